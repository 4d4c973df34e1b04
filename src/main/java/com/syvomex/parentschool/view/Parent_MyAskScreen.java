/*
 * Shows a pull-to-refresh list of items fetched from a server and sends follow/unfollow requests
 * for them. init wires the views, then initData starts the first list load; later loads come from
 * load(mode), which the pull-down view calls for refresh (mode 2) or load-more (mode 4).
 * initThread posts the request on a new thread, parses the JSON reply, stores the paging tokens
 * and the "wo" attention fields in shared fields, and hands the result to mHandler as a Message.
 * mHandler runs on the main thread and creates, replaces or extends the adapter, or shows a toast,
 * depending on the message code.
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
import com.syvomex.parentschool.adapter.Parent_MyAskAdapter;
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

/**
 * 我的邀请
 */
public class Parent_MyAskScreen extends WindowsManager implements View.OnClickListener, NewsPullDownView.OnLoadListener {
	private NewsPullDownView mPullDownView;
	private ListView mListView;
	private TextView title;
	private Button backBtn, edit_btn;
	private Parent_MyAskAdapter mAdapter;

	/**
	 * These codes serve two roles: 0, 6 and 7 are the request kinds passed to initThread, and
	 * every code is a message code that mHandler switches on.
	 */
	private static final int MSG_MAIN_INDEX = 0;// 初始化
	private static final int MSG_TOP_INDEX = 1;// 下拉更新
	private static final int MSG_BOTTOM_INDEX = 2;// 加载更多
	private static final int MSG_INDEX_REQUEST_ERROR = 3;
	private static final int MSG_ZERO_DATA = 4;
	public final int MSG_NO_NET = 5;
	public final int MSG_ADD_ATTENTION = 6;
	public final int MSG_DEL_ATTENTION = 7;
	/**
	 * Stays -1 until the first pull gesture, then holds 2 (refresh) or 4 (load more); a positive
	 * value means a gesture is waiting for complete().
	 */
	private int mPullDownMode = -1;
	/**
	 * Paging tokens: UPDATE starts from the intent extra "A", and both are overwritten by d.a and
	 * d.p of every successful list reply, even an empty one.
	 */
	private String UPDATE = "", LOAD_MORE = "";
	/**
	 * Set by the first empty page and cleared only by a refresh; while true, load-more is refused
	 * without a request.
	 */
	private boolean isLastPage = false;
	private ProgressBar progressBar;
	private Gson gson;
	private SharedPreferences sp;
	private Dialog loadingDialog;
	/**
	 * Written by the worker thread from the reply's "wo" object and passed to the adapter with
	 * every list message.
	 */
	int attentionIndex = 0;
	Parent_HomeVo attentionVo, divisionVo;

	@Override
	protected void init() {
		setContentView(R.layout.parent_my_invitation_layout);
		gson = new Gson();
		sp = getSharedPreferences(Globe.APPDATA, MODE_PRIVATE);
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
		progressBar = (ProgressBar) findViewById(R.id.parent_custom_title_progressBar);
		edit_btn = (Button) findViewById(R.id.parent_custom_title_edit_btn);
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
		title.setText(getIntent().getStringExtra("T"));
		progressBar.setVisibility(View.VISIBLE);
		// mPullDownMode is still -1 here, so a successful first reply takes the MSG_MAIN_INDEX
		// branch and builds the adapter.
		initThread(UPDATE, LOAD_MORE, MSG_MAIN_INDEX);
		// The dialog is created after the first request starts; it is only ever shown for
		// follow/unfollow requests.
		loadingDialog = BaseUtils.createLoadingDialog(this);
	}

	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_MAIN_INDEX:
				progressBar.setVisibility(View.INVISIBLE);
				// Each MSG_MAIN_INDEX builds a new adapter; the refresh and load-more branches
				// below call methods on mAdapter, so they depend on this having run first.
				List<Parent_HomeVo> mList = (List<Parent_HomeVo>) msg.obj;
				mAdapter = new Parent_MyAskAdapter(Parent_MyAskScreen.this,
						mList, mListView, Parent_MyAskScreen.this);
				mAdapter.setAttention(attentionIndex, attentionVo, divisionVo);
				mListView.setAdapter(mAdapter);
				break;

			case MSG_INDEX_REQUEST_ERROR:
				progressBar.setVisibility(View.INVISIBLE);
				if (loadingDialog != null && loadingDialog.isShowing())
					loadingDialog.dismiss();
				showShortToast(getResources().getString(R.string.request_notice));
				break;
			case MSG_TOP_INDEX:
				// complete() is only called when a pull gesture started the load, since the
				// initial load leaves the mode at -1.
				if (mPullDownMode > 0) {
					mPullDownView.complete(mPullDownMode);
				}
				ArrayList<Parent_HomeVo> refreshData = (ArrayList<Parent_HomeVo>) msg.obj;
				mAdapter.setAttention(attentionIndex, attentionVo, divisionVo);
				mAdapter.refreshData(refreshData);
				break;

			case MSG_BOTTOM_INDEX:
				if (mPullDownMode > 0) {
					mPullDownView.complete(mPullDownMode);
				}
				ArrayList<Parent_HomeVo> newData = (ArrayList<Parent_HomeVo>) msg.obj;
				mAdapter.setAttention(attentionIndex, attentionVo, divisionVo);
				mAdapter.addNew(newData);
				break;

			case MSG_NO_NET:
				showShortToast(getResources().getString(R.string.no_net));
				break;
			case MSG_ZERO_DATA:
				progressBar.setVisibility(View.INVISIBLE);
				break;

			case MSG_ADD_ATTENTION:
				if (loadingDialog != null && loadingDialog.isShowing())
					loadingDialog.dismiss();
				// The server's d.i text is shown as is; optString gives an empty string when "i"
				// is missing, and then no toast appears.
				String addA = (String) msg.obj;
				if (addA.length() > 0)
					showShortToast(addA);

				break;

			case MSG_DEL_ATTENTION:
				if (loadingDialog != null && loadingDialog.isShowing())
					loadingDialog.dismiss();
				String L = (String) msg.obj;

				if (L.length() > 0)
					showShortToast(L);
				break;
			}
		}
	};

	/**
	 * 刷新数据
	 * 
	 * @param updateToken
	 *            下拉刷新标记，关注操作时为对象 id
	 * @param loadMoreToken
	 *            加载更多标记，关注操作时为参数 b
	 * @param index
	 *            0，加载列表数据。6，添加关注 7，取消关注
	 */
	public void initThread(final String updateToken,
			final String loadMoreToken, final int index) {
		// Only follow/unfollow requests show the dialog; mHandler dismisses it on the matching
		// result or on MSG_INDEX_REQUEST_ERROR.
		if ((index == MSG_ADD_ATTENTION || index == MSG_DEL_ATTENTION)
				&& loadingDialog != null) {
			loadingDialog.show();
		}
		new Thread() {

			@Override
			public void run() {
				super.run();
				switch (index) {
				case MSG_MAIN_INDEX:
					String returnStr;
					Map<String, String> paramMap = new HashMap<String, String>();
					paramMap.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					paramMap.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					paramMap.put(Globe.KEY_A, Globe.APPID);
					paramMap.put(Globe.KEY_V, Globe.VERSIONNAME);
					paramMap.put(Globe.KEY_F, Globe.CHINALID);
					paramMap.put(Globe.KEY_T, Globe.SEARCHCODE);
					paramMap.put(Globe.KEY_M, Globe.QANDALIST);
					String paramJson = gson.toJson(paramMap);
					// Drops the closing brace of the Gson map, appends Globe.KEY_D and an object
					// holding a and p, then closes the outer object with the final brace. For
					// tokens "X" and "Y" the tail is {"a":"X","p":"Y"}}.
					String request = paramJson.substring(0,
							paramJson.length() - 1)
							+ Globe.KEY_D
							+ "{\"a\":\""
							+ updateToken
							+ "\",\"p\":\"" + loadMoreToken + "\"}}";
					// HttpNetUtils.sendPost signals failure by returning Globe.REQUEST_ERROR,
					// compared after trimming.
					returnStr = HttpNetUtils.sendPost(Globe.MAIN_PATH,
							Globe.REQUEST + "=" + request);
					if (returnStr.trim().toString()
							.equals(Globe.REQUEST_ERROR)) {
						if (mPullDownView != null && mPullDownMode > 0) {
							mPullDownView.complete(mPullDownMode);
						}
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						return;
					}
					JSONObject object = null;
					try {
						object = new JSONObject(returnStr);
						// Only t == 100 counts as success; any other code is reported as a request
						// error.
						if (object.getInt("t") == 100) {
							JSONObject jsonObject = object.getJSONObject("d");
							// The tokens are saved before the page size is checked, so an empty
							// page still advances them.
							UPDATE = jsonObject.getString("a");
							LOAD_MORE = jsonObject.getString("p");
							// optJSONObject returns null when "wo" is missing; the next line then
							// throws, and the catch-all below reports a request error.
							JSONObject obj = jsonObject.optJSONObject("wo");
							attentionIndex = obj.optInt("i");
							attentionVo = JsonUtil.parseSingleItem(obj
									.getString("to"));
							divisionVo = JsonUtil.parseSingleItem(obj
									.getString("so"));
							List<Parent_HomeVo> dataList = JsonUtil
									.parseHomeData(jsonObject.getString("ns"));
							int num = dataList.size();
							// For an empty page the spinner is hidden; the first empty page only
							// sets isLastPage, and a second one in a row also shows the last-page
							// toast.
							if (num == 0) {
								mHandler.sendEmptyMessage(MSG_ZERO_DATA);
								if (isLastPage) {
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(
													Parent_MyAskScreen.this,
													getResources().getString(
															R.string.isLastPage),
													Toast.LENGTH_SHORT).show();
										}
									});
								}
								isLastPage = true;
								mPullDownView.complete(mPullDownMode);
								return;

							} else {
								Message message;
								// The mode stored by the last load picks the branch: 2 replaces
								// the list, 4 appends, and -1 (never pulled) builds a new adapter.
								// The mode is never reset, so later loads keep following the last
								// gesture.
								if (mPullDownMode == 2) {
									message = mHandler.obtainMessage(
											MSG_TOP_INDEX, dataList);
									mHandler.sendMessage(message);
								} else {
									if (mPullDownMode == 4) {
										message = mHandler.obtainMessage(
												MSG_BOTTOM_INDEX, dataList);
										mHandler.sendMessage(message);
									} else {
										message = mHandler.obtainMessage(
												MSG_MAIN_INDEX, dataList);
										mHandler.sendMessage(message);
									}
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
					break;

				case MSG_ADD_ATTENTION:
				case MSG_DEL_ATTENTION:
					String result;
					Map<String, String> addParamMap = new HashMap<String, String>();
					addParamMap.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					addParamMap
							.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					addParamMap.put(Globe.KEY_A, Globe.APPID);
					addParamMap.put(Globe.KEY_V, Globe.VERSIONNAME);
					addParamMap.put(Globe.KEY_F, Globe.CHINALID);
					addParamMap.put(Globe.KEY_T, Globe.SEARCHCODE);
					addParamMap.put(Globe.KEY_M, Globe.CHANGEFOCUS);
					String addParamJson = gson.toJson(addParamMap);
					// Unlike the list request, b is inserted without quotes, so loadMoreToken must
					// already be a JSON literal, e.g. "1" gives {"a":"X","b":1}}.
					String addRequest = addParamJson.substring(0,
							addParamJson.length() - 1)
							+ Globe.KEY_D
							+ "{\"a\":\""
							+ updateToken
							+ "\",\"b\":"
							+ loadMoreToken + "}}";
					result = HttpNetUtils.sendPost(Globe.MAIN_PATH,
							Globe.REQUEST + "=" + addRequest);
					if (result.trim().toString()
							.equals(Globe.REQUEST_ERROR)) {
						// No pull gesture is involved here, so only the error message is sent; its
						// handler dismisses the loading dialog.
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						return;
					}
					try {
						object = new JSONObject(result);
						if (object.getInt("t") == 100) {
							JSONObject jsonObject = object.getJSONObject("d");
							Message msg;
							if (index == MSG_ADD_ATTENTION) {
								// Both outcomes carry d.i as toast text; only the message code
								// tells add from delete.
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

				default:
					break;
				}
			}
		}.start();
	}

	@Override
	public void load(int mode) {
		// A refresh clears the last-page flag and resends the current UPDATE token with an empty
		// p.
		if (mode == 2) {
			isLastPage = false;
			mPullDownMode = mode;
			initThread(UPDATE, "", MSG_MAIN_INDEX);
		} else if (mode == 4) {
			// When the end was already reached, the gesture is completed at once and no request is
			// made.
			if (isLastPage) {
				Toast.makeText(this,
						getResources().getString(R.string.isLastPage),
						Toast.LENGTH_SHORT).show();
				mPullDownView.complete(mPullDownMode);
			} else {
				mPullDownMode = mode;
				// Load-more sends an empty a and the saved LOAD_MORE token as p.
				initThread("", LOAD_MORE, MSG_MAIN_INDEX);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_custom_title_left_btn:
			// The back button in the title bar closes the screen through defaultFinish.
			defaultFinish();
			break;
		default:
			break;
		}
	}

}
