/*
 * Fetches a paged list of home items from the server, shows it in a pull-to-refresh ListView, and
 * sends add or delete attention requests for list items. On init, the views are bound, the back
 * button is wired and the first fetch starts. initThread runs each request on a new thread and
 * reports back by sending Messages to mHandler, which updates the views on the main thread. The
 * worker thread writes the paging cursors UPDATE and LOAD_MORE, titleName and the attention fields
 * before it posts its message, and the handler reads them. mPullDownMode decides whether a fetched
 * page builds a new adapter, replaces its data or is appended.
 */
package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import com.syvomex.parentschool.adapter.Parent_MyCircleAdapter;
import com.syvomex.parentschool.bean.Parent_HomeVo;
import com.syvomex.parentschool.net.HttpNetUtils;
import com.syvomex.parentschool.utils.BaseUtils;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.utils.JsonUtil;
import com.syvomex.parentschool.widget.NewsPullDownView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Parent_MyCircleScreen extends WindowsManager implements View.OnClickListener,
		NewsPullDownView.OnLoadListener {
	private NewsPullDownView mPullDownView;
	private ListView mListView;
	private Parent_MyCircleAdapter mAdapter;
	private Gson gson;
	private SharedPreferences sp;
	private Dialog loadingDialog;
	/**
	 * Codes 0 to 2 serve both as the request kind passed to initThread and as the Message.what
	 * values the handler switches on; the attention codes below play the same double role.
	 */
	private static final int MSG_MAIN_INDEX = 0;
	private static final int MSG_TOP_INDEX = 1;
	private static final int MSG_BOTTOM_INDEX = 2;
	private static final int MSG_INDEX_REQUEST_ERROR = 3;
	private static final int MSG_ZERO_DATA = 4;
	public final int MSG_NO_NET = 5;
	public final int MSG_ADD_ATTENTION = 6;
	public final int MSG_DEL_ATTENTION = 7;
	/**
	 * Stays -1 until the first pull, so the initial page builds a new adapter; load sets 2 for a
	 * top refresh and 4 for load-more.
	 */
	private int mPullDownMode = -1;
	/**
	 * Starts as the intent's "A" extra and is replaced by the server's "a" after each successful
	 * page, then sent again as "a" on refresh.
	 */
	private String UPDATE = "";
	/**
	 * Empty for the first page, then holds the server's "p" cursor, which a load-more sends back.
	 */
	private String LOAD_MORE = "";
	private String titleName = "";
	/**
	 * Set after a page comes back empty and blocks further load-more until a top refresh clears
	 * it.
	 */
	private boolean isLastPage = false;
	private Button backBtn, searchBtn, addBtn;
	private ProgressBar progressBar;
	private TextView title;
	
	@Override
	protected void init() {
		setContentView(R.layout.parent_my_invitation_layout);
		gson = new Gson();
		sp = getSharedPreferences(Globe.APPDATA, MODE_PRIVATE);
		// Must be read before initData, because the first request sends UPDATE.
		UPDATE = this.getIntent().getStringExtra("A");
		initResourse();
		setListener();
		initData();
	}

	@Override
	protected void initResourse() {
		mPullDownView = (NewsPullDownView) findViewById(R.id.parent_my_invitation_pd_view);
		mListView = (ListView) findViewById(R.id.parent_my_invitation_listview);
		title = (TextView) findViewById(R.id.parent_custom_title_text);
		backBtn = (Button) findViewById(R.id.parent_custom_title_left_btn);
		progressBar = (ProgressBar) findViewById(R.id.parent_custom_title_progressBar);
		searchBtn = (Button) findViewById(R.id.parent_custom_title_search_btn);
		addBtn = (Button) findViewById(R.id.parent_custom_title_add_btn);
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
		title.setText(this.getIntent().getStringExtra("T"));
		progressBar.setVisibility(View.VISIBLE);
		initThread(UPDATE, LOAD_MORE, MSG_MAIN_INDEX);
		// Created after the first fetch starts; initThread shows the dialog only for attention
		// requests, so the initial load does not need it.
		loadingDialog = BaseUtils.createLoadingDialog(this);
	}

	/**
	 * For MSG_MAIN_INDEX, update and loadMore are sent as the quoted "a" and "p" strings; for the
	 * attention codes, loadMore is written unquoted as "b", so it must already be a JSON literal
	 * such as a number.
	 */
	public void initThread(final String update, final String loadMore,
			final int index) {
		if (index == MSG_ADD_ATTENTION || index == MSG_DEL_ATTENTION) {
			if (loadingDialog != null) {
				loadingDialog.show();
			}
		}
		new Thread() {
			@Override
			public void run() {
				super.run();
				String params = "";
				switch (index) {
				case MSG_MAIN_INDEX://index
					Map<String, String> map_0 = new HashMap<String, String>();
					map_0.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					map_0.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					map_0.put(Globe.KEY_A, Globe.APPID);
					map_0.put(Globe.KEY_V, Globe.VERSIONNAME);
					map_0.put(Globe.KEY_F, Globe.CHINALID);
					map_0.put(Globe.KEY_T, Globe.SEARCHCODE);
					map_0.put(Globe.KEY_M, Globe.GROUPLIST);
					String json_0 = gson.toJson(map_0);
					// The closing brace of Gson's map JSON is cut off, so Globe.KEY_D and the
					// inner object, with its extra "}", complete the outer object; update and
					// loadMore are inserted as raw text.
					params = json_0.substring(0, json_0.length() - 1)
							+ Globe.KEY_D + "{\"a\":\""
							+ update + "\",\"p\":\""
							+ loadMore + "\"}}";
					String result = HttpNetUtils.sendPost(Globe.MAIN_PATH, Globe.REQUEST + "="
							+ params);
					// Globe.REQUEST_ERROR marks a failed post; the pull view is completed only
					// when a pull began (mode above 0), so the initial load skips it.
					if (result.trim().toString().equals(Globe.REQUEST_ERROR)) {
						if (mPullDownView != null && mPullDownMode > 0)
							mPullDownView.complete(mPullDownMode);
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						break;
					}
					try {
						JSONObject object = new JSONObject(result);
						// Only a "t" of 100 counts as success; any other value takes the error
						// path.
						if (object.getInt("t") == 100) {
							JSONObject jsonObject = object.getJSONObject("d");
							titleName = jsonObject.getString("n");
							// Saving both cursors here lets the next refresh or load-more continue
							// from this response.
							UPDATE = jsonObject.getString("a");
							LOAD_MORE = jsonObject.getString("p");
							JSONObject obj = jsonObject.optJSONObject("wo");
							// These attention fields are set before the page message is sent, so
							// the handler applies the values from this same response.
							attentionIndex = obj.optInt("i");
							attentionVo = JsonUtil.parseSingleItem(obj.getString("to"));
							divisionVo = JsonUtil.parseSingleItem(obj.getString("so"));
							List<Parent_HomeVo> dataList = JsonUtil.parseHomeData(jsonObject.getString("ns"));
							int num = dataList.size();
							// On an empty page, the first one only sets isLastPage; a second empty
							// page in a row also posts the last-page toast, because the flag is
							// still true when it is checked.
							if (num == 0) {
								mHandler.sendEmptyMessage(MSG_ZERO_DATA);
								if (isLastPage) {
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(Parent_MyCircleScreen.this,
													getResources().getString(R.string.isLastPage), Toast.LENGTH_SHORT).show();
										}
									});
								}
								isLastPage = true;
								mPullDownView.complete(mPullDownMode);
								break;
							}
							// Mode 2 replaces the adapter data, mode 4 appends to it, and any
							// other mode, including the initial -1, builds a fresh adapter.
							if (mPullDownMode == 2) {
								Message message = mHandler.obtainMessage(
										MSG_TOP_INDEX, dataList);
								mHandler.sendMessage(message);
							} else if (mPullDownMode == 4) {
								Message message = mHandler.obtainMessage(
										MSG_BOTTOM_INDEX, dataList);
								mHandler.sendMessage(message);
							} else {
								Message message = mHandler.obtainMessage(
										MSG_MAIN_INDEX, dataList);
								mHandler.sendMessage(message);
							}
						} else {
							if (mPullDownView != null && mPullDownMode > 0) {
								mPullDownView.complete(mPullDownMode);
							}
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						if (mPullDownView != null && mPullDownMode > 0)
							mPullDownView.complete(mPullDownMode);
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					} catch (Exception e) {
						e.printStackTrace();
						if (mPullDownView != null && mPullDownMode > 0)
							mPullDownView.complete(mPullDownMode);
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					}

					break;
				case MSG_ADD_ATTENTION: 	//add attention
				case MSG_DEL_ATTENTION: 	//del attention
					Map<String, String> map_add = new HashMap<String, String>();
					map_add.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					map_add.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					map_add.put(Globe.KEY_A, Globe.APPID);
					map_add.put(Globe.KEY_V, Globe.VERSIONNAME);
					map_add.put(Globe.KEY_F, Globe.CHINALID);
					map_add.put(Globe.KEY_T, Globe.SEARCHCODE);
					map_add.put(Globe.KEY_M, Globe.CHANGETOP);
					String json_add = gson.toJson(map_add);
					params = json_add.substring(0, json_add.length() - 1)
							+ Globe.KEY_D + "{\"a\":\""
							+ update + "\",\"b\":"
							+ loadMore + "}}";
					String result_add = HttpNetUtils.sendPost(Globe.MAIN_PATH, Globe.REQUEST + "="
							+ params);
					// A failed attention post shows the generic request notice; the handler's
					// error case also dismisses the loading dialog.
					if (result_add.trim().toString().equals(Globe.REQUEST_ERROR)) {
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						break;
					}
					try {
						JSONObject object = new JSONObject(result_add);
						// The server's "i" text becomes the message payload; an empty string makes
						// the handler skip the toast.
						if (object.getInt("t") == 100) {
							JSONObject jsonObject = object.getJSONObject("d");
							Message msg;
							if (index == MSG_ADD_ATTENTION)
								msg = mHandler.obtainMessage(MSG_ADD_ATTENTION, jsonObject.optString("i"));
							else
								msg = mHandler.obtainMessage(MSG_DEL_ATTENTION, jsonObject.optString("i"));
							mHandler.sendMessage(msg);
						} else {
							// A non-100 reply or a parse failure only closes the dialog and shows
							// no toast.
							postDismissLoading();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						postDismissLoading();
					} catch (Exception e) {
						e.printStackTrace();
						postDismissLoading();
					}
					break;
				}
			}
		}.start();
	}

	/**
	 * Created as a field initializer, so it binds to the looper of the thread that builds the
	 * activity; every view change from a request happens here.
	 */
	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_MAIN_INDEX:
				progressBar.setVisibility(View.INVISIBLE);
				title.setText(titleName);
				List<Parent_HomeVo> mList = (List<Parent_HomeVo>) msg.obj;
				mAdapter = new Parent_MyCircleAdapter(
						Parent_MyCircleScreen.this, mList, mListView, Parent_MyCircleScreen.this);
				mAdapter.setAttention(attentionIndex, attentionVo, divisionVo);
				mListView.setAdapter(mAdapter);
				break;
			// Needs mAdapter, which only an earlier MSG_MAIN_INDEX result creates.
			case MSG_TOP_INDEX:
				if (mPullDownMode > 0)
					mPullDownView.complete(mPullDownMode);
				@SuppressWarnings("unchecked")
				ArrayList<Parent_HomeVo> refreshData = (ArrayList<Parent_HomeVo>) msg.obj;
				// Attention data is pushed to the adapter before the list changes, so the redrawn
				// rows use the latest response.
				mAdapter.setAttention(attentionIndex, attentionVo, divisionVo);
				mAdapter.refreshData(refreshData);
				break;
			case MSG_BOTTOM_INDEX:
				if (mPullDownMode > 0)
					mPullDownView.complete(mPullDownMode);
				@SuppressWarnings("unchecked")
				ArrayList<Parent_HomeVo> newData = (ArrayList<Parent_HomeVo>) msg.obj;
				mAdapter.setAttention(attentionIndex, attentionVo, divisionVo);
				mAdapter.addNew(newData);
				break;
			// Shared by page and attention failures, so it both hides the progress bar and closes
			// any open dialog.
			case MSG_INDEX_REQUEST_ERROR:
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				progressBar.setVisibility(View.INVISIBLE);
				showShortToast(getResources().getString(R.string.request_notice));
				break;
			case MSG_ZERO_DATA:
				progressBar.setVisibility(View.INVISIBLE);
				break;
			case MSG_NO_NET:
				showShortToast(getResources().getString(R.string.no_net));
				break;
			case MSG_ADD_ATTENTION: 
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				String info_add = (String) msg.obj;
				if (info_add.length() > 0)
					showShortToast(info_add);
				// The position and item come from Globe.attentionVo, not from the message, so they
				// must be set before the attention request is started.
				mAdapter.AddAttention(Globe.attentionVo.getPos(), Globe.attentionVo.getHomeVo());
				break;
			case MSG_DEL_ATTENTION: 
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				String info_del = (String) msg.obj;
				if (info_del.length() > 0)
					showShortToast(info_del);
				mAdapter.DelAttention(Globe.attentionVo.getPos(), Globe.attentionVo.getHomeVo());
				break;
			default:
				break;
			}
		}
	};
	int attentionIndex = 0; 
	Parent_HomeVo attentionVo, divisionVo;

	/**
	 * Used by the worker thread, so the dismissal is posted to run on mHandler's thread.
	 */
	private void postDismissLoading() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		});
	}

	/**
	 * Called by the pull view. For mode 2 the request sends UPDATE with an empty "p"; for mode 4
	 * it sends an empty "a" with LOAD_MORE, or just ends the pull when the last page was already
	 * reached.
	 */
	@Override
	public void load(int mode) {
		if (mode == 2) {
			isLastPage = false;
			mPullDownMode = mode;
			initThread(UPDATE, "", MSG_MAIN_INDEX);
		} else if (mode == 4) {
			if (isLastPage) {
				Toast.makeText(this, getResources().getString(R.string.isLastPage), Toast.LENGTH_SHORT).show();
				// Ends the pull with the mode kept from the earlier request, because mPullDownMode
				// is not updated on this path.
				mPullDownView.complete(mPullDownMode);
			} else {
				mPullDownMode = mode;
				initThread("", LOAD_MORE, MSG_MAIN_INDEX);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_custom_title_left_btn:
			// Closes the screen through defaultFinish.
			defaultFinish();
			break;
		case R.id.parent_custom_title_search_btn:
			startActivity(Parent_SearchScreen.class);
			break;
		case R.id.parent_custom_title_add_btn:
			showShortToast("添加什么呢");
			break;
		}
	}

}
