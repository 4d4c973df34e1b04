/*
 * Loads a paged, pull-to-refresh list for the current user from one server endpoint, and sends add
 * and delete attention requests whose results the list adapter applies. Each request runs on a new
 * background thread started by initThread. Results come back to the UI thread as Handler messages
 * whose what codes reuse the request codes, so MSG_MAIN_INDEX both starts a page load and delivers
 * a first page. Paging state lives in UPDATE and LOAD_MORE, which every successful response
 * overwrites, and in mPullDownMode, which decides whether a page builds a new adapter, refreshes
 * it or is appended to it. Add and delete results call into mAdapter, so a first page must have
 * arrived before they are used.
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
import com.syvomex.parentschool.adapter.Parent_MyAttentionAdapter;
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

public class Parent_MyAttentionScreen extends WindowsManager implements
		View.OnClickListener, NewsPullDownView.OnLoadListener {

	private Button backBtn;
	private NewsPullDownView mPullDownView;// 下拉刷新页面
	private ListView mListView;// 列表
	private ProgressBar progressBar;// 进度条
	private Parent_MyAttentionAdapter mAdapter;
	private TextView title;
	private Gson gson;
	private SharedPreferences sp;
	/**
	 * These codes serve both initThread's request switch and mHandler's message switch;
	 * MSG_MAIN_INDEX is both the page request and the first-page result.
	 */
	private static final int MSG_MAIN_INDEX = 0;
	private static final int MSG_TOP_INDEX = 1;
	private static final int MSG_BOTTOM_INDEX = 2;
	private static final int MSG_INDEX_REQUEST_ERROR = 3;
	private static final int MSG_ZERO_DATA = 4;
	public final int MSG_NO_NET = 5;// 无网络提示
	public final int MSG_ADD_ATTENTION = 6;
	public final int MSG_DEL_ATTENTION = 7;
	/**
	 * Created in initData after the first page request has started. Only add and delete requests
	 * show it, and the add, delete and error messages dismiss it.
	 */
	private Dialog loadingDialog;
	Parent_HomeVo attentionVo;
	Parent_HomeVo divisionVo;
	/**
	 * Stays -1 until the first pull gesture. load sets 2 for pull-down or 4 for pull-up and
	 * nothing resets it, so every later page result is routed by the last gesture.
	 */
	private int mPullDownMode = -1;
	/**
	 * Paging cursors sent as "a" and "p". UPDATE starts from the intent extra "A" and LOAD_MORE
	 * starts empty; each successful page response overwrites both.
	 */
	private String UPDATE = "";
	private String LOAD_MORE = "";
	private String titleName = "";
	/**
	 * Set once a page comes back empty. It blocks further pull-up requests until a pull-down
	 * clears it.
	 */
	private boolean isLastPage = false;
	/**
	 * The "i" value from the response's "wo" object, passed with attentionVo and divisionVo to the
	 * adapter on every page result.
	 */
	int attentionIndex = 0;

	@Override
	protected void init() {
		setContentView(R.layout.parent_my_invitation_layout);
		gson = new Gson();
		sp = getSharedPreferences(Globe.APPDATA, Context.MODE_PRIVATE);
		UPDATE = getIntent().getStringExtra("A");
		initResourse();// 初始化组件
		setListener();// 设置监听器
		initData();// 初始化数据
	}

	@Override
	protected void initResourse() {
		mPullDownView = (NewsPullDownView) findViewById(R.id.parent_my_invitation_pd_view);
		mListView = (ListView) findViewById(R.id.parent_my_invitation_listview);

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
		title.setText(getIntent().getStringExtra("T"));

		progressBar.setVisibility(View.VISIBLE);
		initThread(UPDATE, LOAD_MORE, MSG_MAIN_INDEX);
		loadingDialog = BaseUtils.createLoadingDialog(this);
	}

	/**
	 * Runs one request on a fresh thread. MSG_MAIN_INDEX loads a page, using the two values as
	 * cursors. MSG_ADD_ATTENTION and MSG_DEL_ATTENTION send a change in which updateValue goes out
	 * as the string "a" and loadMoreValue is inserted unquoted as "b", so it must already be valid
	 * JSON. Any other index does nothing.
	 */
	public void initThread(final String updateValue,final String loadMoreValue,final int index) {
		// Page loads show progress through the title progress bar or the pull view, so the dialog
		// is only for add and delete.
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
					Map<String, String> paramMap = new HashMap<String, String>();
					paramMap.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					paramMap.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					paramMap.put(Globe.KEY_A, Globe.APPID);
					paramMap.put(Globe.KEY_V, Globe.VERSIONNAME);
					paramMap.put(Globe.KEY_F, Globe.CHINALID);
					paramMap.put(Globe.KEY_T, Globe.SEARCHCODE);

					paramMap.put(Globe.KEY_M, Globe.MYFOCUS);
					String getParams = gson.toJson(paramMap);
					// Gson's output ends in "}", so dropping the last character reopens the
					// object. Globe.KEY_D and a nested object are appended, and the final extra
					// brace closes the outer object again. For example, updateValue "" and
					// loadMoreValue "x" give the nested part {"a":"","p":"x"}.
					String params = getParams.substring(0,getParams.length() - 1)
							+ Globe.KEY_D+ "{\"a\":\"" + updateValue + "\",\"p\":\"" + loadMoreValue
							+ "\"}}";
					String result = HttpNetUtils.sendPost(Globe.MAIN_PATH,
							Globe.REQUEST + "=" + params);
					// A failed post comes back as Globe.REQUEST_ERROR. The pull view is released
					// only when mPullDownMode > 0, because the initial load has no gesture in
					// progress.
					if (result.trim().toString().equals(Globe.REQUEST_ERROR)) {
						if (mPullDownView != null && mPullDownMode > 0) {
							mPullDownView.complete(mPullDownMode);
						}
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						break;
					}
					try {
						JSONObject object = new JSONObject(result);
						// Only t == 100 is handled. Any other code is reported as a request
						// error.
						if (object.getInt("t") == 100) {
							JSONObject jsonObject = object.getJSONObject("d");
							titleName = jsonObject.getString("n");
							// The cursors are stored before the list is checked, so even an empty
							// page overwrites them.
							UPDATE = jsonObject.getString("a");
							LOAD_MORE = jsonObject.getString("p");
							JSONObject obj = jsonObject.optJSONObject("wo");
							// optJSONObject returns null when "wo" is absent. The call on it then
							// throws, and the generic catch below reports a request error.
							attentionIndex = obj.optInt("i");
							attentionVo = JsonUtil.parseSingleItem(obj.getString("to"));
							divisionVo = JsonUtil.parseSingleItem(obj.getString("so"));
							List<Parent_HomeVo> dataList = JsonUtil.parseHomeData(jsonObject.getString("ns"));
							int num = dataList.size();
							// The toast appears only if isLastPage was already set before this
							// response arrived; after that check it is set either way.
							if (num == 0) {
								mHandler.sendEmptyMessage(MSG_ZERO_DATA);
								if (isLastPage)
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(Parent_MyAttentionScreen.this,
													getResources().getString(R.string.isLastPage),Toast.LENGTH_SHORT).show();
										}
									});
								isLastPage = true;
								// 通知mPullDownView更新状态,此时界面上的文字和位置都会发生改变
								mPullDownView.complete(mPullDownMode);
							} else if (mPullDownMode == 2) {
								Message message = mHandler.obtainMessage(MSG_TOP_INDEX, dataList);
								mHandler.sendMessage(message);
							} else if (mPullDownMode == 4) {
								Message message = mHandler.obtainMessage(MSG_BOTTOM_INDEX, dataList);
								mHandler.sendMessage(message);
							} else {
								Message message = mHandler.obtainMessage(MSG_MAIN_INDEX, dataList);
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
							// 通知mPullDownView更新状态,此时界面上的文字和位置都会发生改变
							mPullDownView.complete(mPullDownMode);
						}
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					} catch (Exception e) {
						e.printStackTrace();
						if (mPullDownView != null && mPullDownMode > 0) {
							// 通知mPullDownView更新状态,此时界面上的文字和位置都会发生改变
							mPullDownView.complete(mPullDownMode);
						}
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					}
					break;

				case MSG_ADD_ATTENTION:
				case MSG_DEL_ATTENTION:
					Map<String, String> addParamMap = new HashMap<String, String>();
					addParamMap.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					addParamMap.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					addParamMap.put(Globe.KEY_A, Globe.APPID);
					addParamMap.put(Globe.KEY_V, Globe.VERSIONNAME);
					addParamMap.put(Globe.KEY_F, Globe.CHINALID);
					addParamMap.put(Globe.KEY_T, Globe.SEARCHCODE);
					// Uses Globe.CHANGETOP as the method value where the page request uses
					// Globe.MYFOCUS; the other parameters are the same.
					addParamMap.put(Globe.KEY_M, Globe.CHANGETOP);
					String getAddParams = gson.toJson(addParamMap);
					// Splices the braces the same way as the page request, but "b" is written
					// without quotes.
					String addParams = getAddParams.substring(0,getAddParams.length() - 1)
							+ Globe.KEY_D+ "{\"a\":\"" + updateValue + "\",\"b\":"
							+ loadMoreValue + "}}";
					String addResult = HttpNetUtils.sendPost(Globe.MAIN_PATH,
							Globe.REQUEST + "=" + addParams);
					if (addResult.trim().toString()
							.equals(Globe.REQUEST_ERROR)) {
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						break;
					}
					try {
						JSONObject object = new JSONObject(addResult);
						if (object.getInt("t") == 100) {
							JSONObject jsonObject = object.getJSONObject("d");
							Message msg;
							// The "i" string from "d" becomes the toast text. optString yields ""
							// when it is missing, and the handler skips empty text.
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
				default:
					break;
				}
			}
		}.start();
	}

	/** 使用Handler刷新UI */
	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {
		// The no-argument Handler binds to the Looper of the thread that constructs this screen.
		// So every case here runs on the UI thread, and the worker thread only sends messages.
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_MAIN_INDEX:
				progressBar.setVisibility(View.INVISIBLE);
				title.setText(titleName);
				List<Parent_HomeVo> mList = (List<Parent_HomeVo>) msg.obj;
				// A fresh adapter is built for each first-page result and also receives this
				// screen. The values the worker parsed are handed over through setAttention before
				// the list is attached.
				mAdapter = new Parent_MyAttentionAdapter(Parent_MyAttentionScreen.this,mList, mListView,Parent_MyAttentionScreen.this);
				mAdapter.setAttention(attentionIndex,attentionVo,divisionVo);
				mListView.setAdapter(mAdapter);
				break;
			case MSG_TOP_INDEX:
				if (mPullDownMode > 0) {
					// 通知mPullDownView更新状态,此时界面上的文字和位置都会发生改变
					mPullDownView.complete(mPullDownMode);
				}
				ArrayList<Parent_HomeVo> refreshData = (ArrayList<Parent_HomeVo>) msg.obj;
				mAdapter.setAttention(attentionIndex,attentionVo,divisionVo);
				mAdapter.refreshData(refreshData);
				break;
			case MSG_BOTTOM_INDEX:
				if (mPullDownMode > 0) {
					// 通知mPullDownView更新状态,此时界面上的文字和位置都会发生改变
					mPullDownView.complete(mPullDownMode);
				}
				ArrayList<Parent_HomeVo> newData = (ArrayList<Parent_HomeVo>) msg.obj;
				mAdapter.setAttention(attentionIndex,attentionVo,divisionVo);
				mAdapter.addNew(newData);
				break;
			// An empty page only hides the progress bar; the worker has already released the pull
			// view.
			case MSG_ZERO_DATA:
				progressBar.setVisibility(View.INVISIBLE);
				break;
			// Every failed request ends here, including add and delete, so this case also closes
			// the loading dialog.
			case MSG_INDEX_REQUEST_ERROR:
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				progressBar.setVisibility(View.INVISIBLE);
				showShortToast(getResources().getString(
						R.string.request_notice));
				break;
			case MSG_NO_NET:
				showShortToast(getResources().getString(R.string.no_net));
				break;
			case MSG_ADD_ATTENTION:
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				String addInfo = (String) msg.obj;
				// An empty server message produces no toast.
				if (addInfo.length() > 0)
					showShortToast(addInfo);
				// The position and item are read from Globe.attentionVo, so it must be filled in
				// before the request is started. mAdapter must already exist, which requires a
				// finished first page.
				mAdapter.AddAttention(Globe.attentionVo.getPos(),Globe.attentionVo.getHomeVo());
				break;
			case MSG_DEL_ATTENTION:
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				String delInfo = (String) msg.obj;
				if (delInfo.length() > 0)
					showShortToast(delInfo);
				mAdapter.DelAttention(Globe.attentionVo.getPos(),Globe.attentionVo.getHomeVo());
				break;
			}
		}
	};

	// 下拉刷新时重新加载,上拉时加载下一页
	@Override
	public void load(int mode) {
		// Mode 2 (pull-down) clears isLastPage and reloads from the UPDATE cursor with an empty
		// page cursor. Mode 4 (pull-up) fetches the LOAD_MORE page with an empty update cursor.
		// Once the last page has been reached, pull-up only shows a toast and releases the pull
		// view. Other modes are ignored.
		if (mode == 2) {
			isLastPage = false;
			mPullDownMode = mode;
			initThread(UPDATE,"",MSG_MAIN_INDEX);
		} else if (mode == 4) {
			if (isLastPage) {
				Toast.makeText(this, getResources().getString(R.string.isLastPage),
						Toast.LENGTH_SHORT).show();
				mPullDownView.complete(mPullDownMode);
			} else {
				mPullDownMode = mode;
				initThread("",LOAD_MORE,MSG_MAIN_INDEX);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the title's back button is handled, and it closes the screen through defaultFinish.
		switch (v.getId()) {
		case R.id.parent_custom_title_left_btn:
			defaultFinish();
			break;
		}
	}

}
