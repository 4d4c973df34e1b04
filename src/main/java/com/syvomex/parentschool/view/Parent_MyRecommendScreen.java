/*
 * Shows a server-fed list that supports pull-down refresh and pull-up paging, loading the first
 * page as soon as the screen opens. init reads the starting cursor and title from intent extras
 * "A" and "T", wires the views, and initData starts initThread. The worker thread posts one JSON
 * request, stores the returned "n", "a" and "p" values in mTitle, UPDATE and LOAD_MORE, and sends
 * a result message to mHandler. mHandler builds the adapter on the first load and afterwards
 * replaces or appends rows. load() records mPullDownMode, which the thread reads to choose the
 * message, and isLastPage stops page requests after an empty response.
 */
package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.WindowsManager;
import com.syvomex.parentschool.adapter.Parent_CustomAdapter;
import com.syvomex.parentschool.bean.Parent_HomeVo;
import com.syvomex.parentschool.net.HttpNetUtils;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.utils.JsonUtil;
import com.syvomex.parentschool.widget.NewsPullDownView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页推荐列表界面
 */
public class Parent_MyRecommendScreen extends WindowsManager implements View.OnClickListener, NewsPullDownView.OnLoadListener{
	
	/**
	 * Message codes for mHandler. The worker sends TOP when mPullDownMode is 2, BOTTOM when it is
	 * 4, and MAIN otherwise, which covers the first load while the mode is still -1.
	 */
	private static final int MSG_MAIN_INDEX = 0;
	private static final int MSG_TOP_INDEX = 1;
	private static final int MSG_BOTTOM_INDEX = 2;
	private static final int MSG_INDEX_REQUEST_ERROR = 3;
	private static final int MSG_ZERO_DATA = 4;
	
	private Gson gson;
	private SharedPreferences sp;
	private NewsPullDownView mPullDownView;
	private ListView mListView;
	private Parent_CustomAdapter mAdapter;
	private TextView title;
	private ProgressBar progressBar;
	
	private Button backBtn;
	/**
	 * Stays -1 until load() runs, so the first request ends in MSG_MAIN_INDEX and every complete()
	 * call is skipped by its "> 0" guard.
	 */
	private int mPullDownMode = -1;
	/**
	 * Server cursors sent as "a" and "p" in the request data. Every t == 100 reply overwrites
	 * them. A refresh sends UPDATE with an empty "p", and a page request sends an empty "a" with
	 * LOAD_MORE.
	 */
	private String UPDATE = "";
	private String LOAD_MORE = "";
	/**
	 * Set after any reply with zero items and cleared by a refresh. While it is true, load(4)
	 * shows a toast and sends no request.
	 */
	private boolean isLastPage = false;
	private String mTitle = "";
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_TOP_INDEX:
				// TOP:下滑的时候
				if (mPullDownMode > 0) {
					mPullDownView.complete(mPullDownMode);
				}
				ArrayList<Parent_HomeVo> refreshData = (ArrayList<Parent_HomeVo>) msg.obj;
				// Replaces the adapter's rows with the refreshed page.
				mAdapter.refreshData(refreshData);
				break;
			case MSG_BOTTOM_INDEX:
				if (mPullDownMode > 0) {
					mPullDownView.complete(mPullDownMode);
				}
				ArrayList<Parent_HomeVo> newData = (ArrayList<Parent_HomeVo>) msg.obj;
				// Appends the next page after the rows already shown.
				mAdapter.addNew(newData);
				break;
			case MSG_MAIN_INDEX: // 第一次进来读取数据
				Parent_MyRecommendScreen.this.title.setText(mTitle);
				progressBar.setVisibility(View.INVISIBLE);
				List<Parent_HomeVo> mList = (List<Parent_HomeVo>) msg.obj;
				// mAdapter is created only here, so the TOP and BOTTOM cases depend on this
				// first-load message having been handled already.
				mAdapter = new Parent_CustomAdapter(Parent_MyRecommendScreen.this, mList,mListView);
				Parent_MyRecommendScreen.this.mListView.setAdapter(mAdapter);
				break;
			case MSG_ZERO_DATA:
				progressBar.setVisibility(View.INVISIBLE);
				break;
			case MSG_INDEX_REQUEST_ERROR:
				progressBar.setVisibility(View.INVISIBLE);
				showShortToast(getResources().getString(R.string.request_notice));
				break;
			}
		}

	};

	@Override
	protected void init() {
		setContentView(R.layout.parent_searchresult_layout);
		gson = new Gson();
		sp = getSharedPreferences(Globe.APPDATA, Context.MODE_PRIVATE);
		
		UPDATE = getIntent().getStringExtra("A");
		mTitle = getIntent().getStringExtra("T");
		
		initResourse();
		setListener();
		initData();
	}

	@Override
	protected void initResourse() {
		mPullDownView = (NewsPullDownView) findViewById(R.id.parent_searchresult_pd_view);
		mListView = (ListView) findViewById(R.id.parent_searchresult_listview);
		
		title = (TextView) findViewById(R.id.parent_custom_title_text);
		backBtn = (Button) findViewById(R.id.parent_custom_title_left_btn);
		progressBar = (ProgressBar) findViewById(R.id.parent_custom_title_progressBar);
	}

	@Override
	protected void setListener() {
		mPullDownView.setOnLoadListener(this);
		mListView.setOnScrollListener(mPullDownView);

		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		title.getPaint().setFakeBoldText(true);
		
		progressBar.setVisibility(View.VISIBLE);
		
		// LOAD_MORE is still "" at this point, so the first request carries only the cursor from
		// extra "A".
		initThread(UPDATE, LOAD_MORE);
	}
	
	private void initThread(final String updateValue,final String loadMoreValue) {
		new Thread() {
			public void run() {
				super.run();
				Map<String, String> paramMap = new HashMap<String, String>();
				paramMap.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
				paramMap.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
				paramMap.put(Globe.KEY_A, Globe.APPID);
				paramMap.put(Globe.KEY_V, Globe.VERSIONNAME);
				paramMap.put(Globe.KEY_F, Globe.CHINALID);
				paramMap.put(Globe.KEY_T, Globe.SEARCHCODE);
				paramMap.put(Globe.KEY_M, Globe.PUSHLIST);

				String paramJson = gson.toJson(paramMap);
				// Drops the closing brace of the header JSON and appends KEY_D plus a hand-built
				// data object, then "}}" closes both objects. For example, {"x":"1"} becomes
				// {"x":"1" followed by KEY_D and {"f":"…","a":"U","p":""}}. KEY_D therefore
				// supplies all text between the last header value and the data object.
				String params = paramJson.substring(0, paramJson.length() - 1)
						+ Globe.KEY_D + "{" + "\"f\":\""
						+ Globe.COLLECTPARAM + "\"," + "\"a\":\""
						+ updateValue + "\"," + "\"p\":\""
						+ loadMoreValue + "\"}}";

				String result = HttpNetUtils.sendPost(Globe.MAIN_PATH, Globe.REQUEST+"="+params);

				// HttpNetUtils signals failure with the Globe.REQUEST_ERROR string, not with an
				// exception, so the result is compared with that string before any JSON parsing.
				if (result.trim().toString().equals(Globe.REQUEST_ERROR)) {
					if (mPullDownView != null && mPullDownMode > 0) {
						mPullDownView.complete(mPullDownMode);
					}
					mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
				} else {
					try {
						JSONObject object = new JSONObject(result);
						// Only t == 100 carries data. Any other value is reported as a request error.
						if (object.getInt("t") == 100) {
							JSONObject jsonObject = object.getJSONObject("d");
							
							// These are saved before the item count is checked, so an empty page
							// still moves the cursors forward.
							Parent_MyRecommendScreen.this.mTitle = jsonObject.getString("n");
							Parent_MyRecommendScreen.this.UPDATE = jsonObject.getString("a");
							Parent_MyRecommendScreen.this.LOAD_MORE = jsonObject.getString("p");
							
							List<Parent_HomeVo> dataList = JsonUtil.parseHomeData(jsonObject.getString("ns"));
							int num = dataList.size();
							// An empty page hides the progress bar and marks the last page. The
							// toast appears only if the previous page was already empty.
							if (num == 0) {
								mHandler.sendEmptyMessage(MSG_ZERO_DATA);
								if (isLastPage) {
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(Parent_MyRecommendScreen.this, getResources().getString(R.string.isLastPage), Toast.LENGTH_SHORT).show();
										}
									});
								}
								isLastPage = true;
								mPullDownView.complete(mPullDownMode);
							} else {
								// 2: 下拉刷新, 4: 上拉加载更多
								if (mPullDownMode == 2) {
									Message message = mHandler.obtainMessage(MSG_TOP_INDEX, dataList);
									mHandler.sendMessage(message);
								} else if (mPullDownMode == 4) {
									Message message = mHandler.obtainMessage(MSG_BOTTOM_INDEX, dataList);
									mHandler.sendMessage(message);
								} else {
									Message message = mHandler.obtainMessage(MSG_MAIN_INDEX, dataList);
									mHandler.sendMessage(message);
								}
							}
						} else {
							if (mPullDownView != null && mPullDownMode > 0) {
								mPullDownView.complete(mPullDownMode);
							}
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						if (mPullDownView != null && mPullDownMode > 0) {
							mPullDownView.complete(mPullDownMode);
						}
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					} catch (Exception e) {
						e.printStackTrace();
						if (mPullDownView != null && mPullDownMode > 0) {
							mPullDownView.complete(mPullDownMode);
						}
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					}
				}

			};
		}.start();
	}

	@Override
	public void load(int mode) {
		if(mode == 2) {
			isLastPage = false;
			mPullDownMode = mode;
			initThread(UPDATE,"");
		} else if(mode == 4) {
			if(isLastPage) {
				Toast.makeText(this, getResources().getString(R.string.isLastPage), Toast.LENGTH_SHORT).show();
				mPullDownView.complete(mPullDownMode);
			} else {
				mPullDownMode = mode;
				initThread("",LOAD_MORE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_custom_title_left_btn:
			defaultFinish();
			break;

		}
	}

}
