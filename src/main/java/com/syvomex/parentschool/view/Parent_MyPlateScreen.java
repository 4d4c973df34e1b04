/*
 * Shows a pull-to-refresh list of board items loaded from the server, and sends follow and
 * unfollow requests for them. init wires the views and initData starts the first request.
 * initThread builds a JSON request on a new background thread, posts it, parses the reply, and
 * hands the result to mHandler, which runs on the UI thread and creates or updates the adapter.
 * The paging cursors UPDATE and LOAD_MORE, mPullDownMode, isLastPage and the attention fields are
 * written by the worker threads and read by load() and the handler. load() is the pull view's
 * callback and chooses between refresh and load-more.
 */
package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import com.syvomex.parentschool.adapter.Parent_MyPlateAdapter;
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

public class Parent_MyPlateScreen extends WindowsManager implements
		View.OnClickListener, NewsPullDownView.OnLoadListener {

	/**
	 * These codes share one number space with the private ones below (0 to 7). Each value serves
	 * as both initThread's request kind and the handler's msg.what.
	 */
	public final int MSG_NO_NET = 5;
	public final int MSG_ADD_ATTENTION = 6;
	public final int MSG_DEL_ATTENTION = 7;
	/**
	 * Used both as the request kind for a list fetch and as the message that builds a fresh
	 * adapter on first load.
	 */
	private static final int MSG_MAIN_INDEX = 0;
	private static final int MSG_TOP_INDEX = 1;
	private static final int MSG_BOTTOM_INDEX = 2;
	private static final int MSG_INDEX_REQUEST_ERROR = 3;
	private static final int MSG_ZERO_DATA = 4;

	private NewsPullDownView mPullDownView;
	private ListView mListView;
	private Parent_MyPlateAdapter mAdapter;
	private Gson gson;
	private TextView title;
	private Button backBtn;
	private Button searchBtn;
	private Button addBtn;
	private SharedPreferences sp;
	/**
	 * Stays -1 until a pull gesture starts; 2 is refresh and 4 is load-more. Any value above 0
	 * means the pull view is waiting for complete().
	 */
	private int mPullDownMode = -1;
	private ProgressBar progressBar;
	/**
	 * Holds intent extra "A" at first and is then replaced by each successful reply's "a";
	 * LOAD_MORE likewise takes the reply's "p".
	 */
	private String UPDATE = "";
	private String LOAD_MORE = "";
	private Dialog loadingDialog;
	/**
	 * Set after a page comes back with zero items. It blocks further load-more until a refresh
	 * clears it.
	 */
	private boolean isLastPage = false;
	/**
	 * Filled from the reply's "wo" object on the worker thread and passed to the adapter by the
	 * handler.
	 */
	Parent_HomeVo attentionVo;
	Parent_HomeVo divisionVo;
	int attentionIndex = 0;

	@Override
	protected void init() {
		setContentView(R.layout.parent_my_invitation_layout);
		gson = new Gson();
		sp = getSharedPreferences(Globe.APPDATA, Context.MODE_PRIVATE);
		// Must be read before initData, because initData sends it as the first request's "a"
		// value.
		UPDATE = getIntent().getStringExtra("A");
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
		searchBtn = (Button) findViewById(R.id.parent_custom_title_search_btn);
		addBtn = (Button) findViewById(R.id.parent_custom_title_add_btn);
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
		title.setText(getResources().getString(R.string.luntanplate));
		progressBar.setVisibility(View.VISIBLE);
		initThread(UPDATE, LOAD_MORE, MSG_MAIN_INDEX);
		// The dialog is created after the first request has started. Only attention requests show
		// it, and initThread's null check covers any call made before this line.
		loadingDialog = BaseUtils.createLoadingDialog(this);
	}

	/**
	 * For list requests the two tags become the quoted "a" and "p" values. For attention requests
	 * loadMoreTag is written unquoted as "b", so it must already be a JSON literal such as a
	 * number.
	 */
	public void initThread(final String updateTag, final String loadMoreTag,
			final int index) {
		if ((index == MSG_ADD_ATTENTION || index == MSG_DEL_ATTENTION)
				&& loadingDialog != null) {
			loadingDialog.show();
		}
		// A new thread is started for every call and nothing cancels it. Results reach the UI only
		// through mHandler messages.
		new Thread() {
			@Override
			public void run() {
				super.run();
				switch (index) {
				case MSG_MAIN_INDEX:
					Map<String, String> paramMap = new HashMap<String, String>();
					paramMap.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					paramMap.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					paramMap.put(Globe.KEY_A, Globe.APPID);
					paramMap.put(Globe.KEY_V, Globe.VERSIONNAME);
					paramMap.put(Globe.KEY_F, Globe.CHINALID);
					paramMap.put(Globe.KEY_T, Globe.SEARCHCODE);
					paramMap.put(Globe.KEY_M, Globe.PLATELIST);

					// Drops the closing brace of the Gson output and appends Globe.KEY_D raw, then
					// a nested object. The tags are not escaped, so they must not contain quotes.
					// For updateTag "x" and an empty loadMoreTag the tail is "a":"x","p":""}}.
					String paramJson = gson.toJson(paramMap);
					StringBuilder sbuilder = new StringBuilder();
					sbuilder.append(paramJson.substring(0,
							paramJson.length() - 1));
					sbuilder.append(Globe.KEY_D).append("{");
					sbuilder.append("\"a\":\"").append(updateTag);
					sbuilder.append("\",\"p\":\"").append(loadMoreTag);
					sbuilder.append("\"}}");
					String params = sbuilder.toString();

					String result = HttpNetUtils.sendPost(Globe.MAIN_PATH,
							Globe.REQUEST + "=" + params);
					// A reply equal to Globe.REQUEST_ERROR after trimming counts as a transport
					// failure.
					if (result.trim().toString().equals(Globe.REQUEST_ERROR)) {
						// Stops the pull indicator only when a gesture started it; the initial
						// load has mode -1.
						if (mPullDownView != null && mPullDownMode > 0) {
							mPullDownView.complete(mPullDownMode);
						}
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						return;
					}
					try {
						JSONObject object = new JSONObject(result);
						// Only t == 100 is handled as success. Any other value is reported as a request error.
						if (object.getInt("t") == 100) {
							JSONObject jsonObject = object.getJSONObject("d");
							// The cursors are stored before the list is checked, so an empty page
							// still advances them.
							UPDATE = jsonObject.getString("a");
							LOAD_MORE = jsonObject.getString("p");
							// If "wo" is absent this is null and the next line throws a
							// NullPointerException. The generic Exception branch catches it and
							// reports a request error.
							JSONObject obj = jsonObject.optJSONObject("wo");
							attentionIndex = obj.optInt("i");
							attentionVo = JsonUtil.parseSingleItem(obj
									.getString("to"));

							divisionVo = JsonUtil.parseSingleItem(obj
									.getString("so"));

							List<Parent_HomeVo> dataList = JsonUtil
									.parseHomeData(jsonObject.getString("ns"));
							int num = dataList.size();
							// The toast appears only on the second empty page in a row, because
							// isLastPage is set only after this check. From then on load() refuses
							// load-more until a refresh.
							if (num == 0) {
								mHandler.sendEmptyMessage(MSG_ZERO_DATA);
								if (isLastPage) {
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(
													Parent_MyPlateScreen.this,
													getResources().getString(
															R.string.isLastPage),
													Toast.LENGTH_SHORT).show();
										}
									});
								}

								isLastPage = true;
								mPullDownView.complete(mPullDownMode);
								return;
							}
							// 2 = pull down to refresh, 4 = pull up to load more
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
					break;
				// Follow and unfollow send the same request and differ only in the message code.
				// The reply's "i" string becomes the toast text.
				case MSG_ADD_ATTENTION:
				case MSG_DEL_ATTENTION:
					Map<String, String> addParamMap = new HashMap<String, String>();
					addParamMap.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					addParamMap.put(Globe.KEY_X,
							sp.getString(Globe.DEVICEID, ""));
					addParamMap.put(Globe.KEY_A, Globe.APPID);
					addParamMap.put(Globe.KEY_V, Globe.VERSIONNAME);
					addParamMap.put(Globe.KEY_F, Globe.CHINALID);
					addParamMap.put(Globe.KEY_T, Globe.SEARCHCODE);
					addParamMap.put(Globe.KEY_M, Globe.CHANGETOP);

					String addParamJson = gson.toJson(addParamMap);
					StringBuilder addSbuilder = new StringBuilder();
					addSbuilder.append(addParamJson.substring(0,
							addParamJson.length() - 1));
					addSbuilder.append(Globe.KEY_D).append("{");
					addSbuilder.append("\"a\":\"").append(updateTag);
					addSbuilder.append("\",\"b\":").append(loadMoreTag);
					addSbuilder.append("}}");
					String addParams = addSbuilder.toString();

					String addResult = HttpNetUtils.sendPost(Globe.MAIN_PATH,
							Globe.REQUEST + "=" + addParams);
					// There is no complete() call here, because an attention request never starts
					// a pull gesture.
					if (addResult.trim().toString().equals(Globe.REQUEST_ERROR)) {
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						return;
					}
					try {
						JSONObject object = new JSONObject(addResult);
						if (object.getInt("t") == 100) {
							JSONObject jsonObject = object.getJSONObject("d");
							Message msg = null;
							if (index == MSG_ADD_ATTENTION) {
								msg = mHandler.obtainMessage(MSG_ADD_ATTENTION,
										jsonObject.optString("i"));
							} else {
								msg = mHandler.obtainMessage(MSG_DEL_ATTENTION,
										jsonObject.optString("i"));
							}
							mHandler.sendMessage(msg);
						} else {
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					} catch (Exception e) {
						e.printStackTrace();
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					}
					break;
				}
			}
		}.start();
	}

	/**
	 * Mode 2 clears isLastPage and sends UPDATE with an empty "p". Mode 4 sends LOAD_MORE with an
	 * empty "a", unless the last page was reached, in which case it shows a toast and ends the
	 * gesture at once. Other modes are ignored.
	 */
	@Override
	public void load(int mode) {
		if (mode == 2) {
			isLastPage = false;
			mPullDownMode = mode;
			initThread(UPDATE, "", MSG_MAIN_INDEX);
		} else if (mode == 4) {
			if (isLastPage) {
				Toast.makeText(Parent_MyPlateScreen.this,
						getResources().getString(R.string.isLastPage),
						Toast.LENGTH_SHORT).show();
				mPullDownView.complete(mPullDownMode);
			} else {
				mPullDownMode = mode;
				initThread("", LOAD_MORE, MSG_MAIN_INDEX);
			}

		}
	}

	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_NO_NET:
				showShortToast(getResources().getString(R.string.no_net));
				break;
			case MSG_MAIN_INDEX:
				progressBar.setVisibility(View.INVISIBLE);
				// Each initial load replaces any earlier adapter. The attention data is set before
				// setAdapter so the first draw already has it.
				List<Parent_HomeVo> mList = (List<Parent_HomeVo>) msg.obj;
				mAdapter = new Parent_MyPlateAdapter(Parent_MyPlateScreen.this,
						mList, mListView, Parent_MyPlateScreen.this);
				mAdapter.setAttention(attentionIndex, attentionVo, divisionVo);
				mListView.setAdapter(mAdapter);
				break;
			case MSG_TOP_INDEX:
				// Refresh and load-more expect mAdapter to exist from an earlier initial load. The
				// casts need parseHomeData to return an ArrayList.
				if (mPullDownMode > 0)
					mPullDownView.complete(mPullDownMode);
				@SuppressWarnings("unchecked")
				ArrayList<Parent_HomeVo> refreshData = (ArrayList<Parent_HomeVo>) msg.obj;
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
			// Also dismisses the loading dialog, because a failed attention request may have shown
			// it.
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
			case MSG_ADD_ATTENTION:
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				String info = (String) msg.obj;
				if (info.length() > 0) {
					showShortToast(info);
				}
				// Position and item come from the shared Globe.attentionVo, so it must hold the
				// target item when the reply arrives.
				mAdapter.AddAttention(Globe.attentionVo.getPos(),
						Globe.attentionVo.getHomeVo());
				break;
			case MSG_DEL_ATTENTION:
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				String info1 = (String) msg.obj;
				if (info1.length() > 0) {
					showShortToast(info1);
				}
				mAdapter.DelAttention(Globe.attentionVo.getPos(),
						Globe.attentionVo.getHomeVo());
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		// Of the three title buttons, setListener gives this listener only to the back button.
		switch (v.getId()) {
		case R.id.parent_custom_title_left_btn:
			defaultFinish();
			break;
		case R.id.parent_custom_title_search_btn:
			startActivity(Parent_SearchScreen.class);
			break;
		case R.id.parent_custom_title_add_btn:
			showShortToast("添加什么呢");
			break;
		default:
			break;
		}
	}
}
