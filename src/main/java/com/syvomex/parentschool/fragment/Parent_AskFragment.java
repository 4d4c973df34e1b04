/*
 * Shows a pull-to-refresh list of items that is loaded from the server on a background thread, and
 * sends follow or unfollow requests from the same worker. initThread builds a JSON request from a
 * Gson-serialised map and posts it. It then parses the reply and passes results to mHandler, which
 * builds, replaces or extends the adapter on the handler's thread. The worker and the handler
 * share the paging cursors UPDATE and LOAD_MORE, mPullDownMode, isLastPage and the attention
 * fields. gson and sp are set in onCreateView and must exist before any request starts.
 */
package com.syvomex.parentschool.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvomex.parentschool.BaseFragment;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.adapter.Parent_AskAdapter;
import com.syvomex.parentschool.bean.Parent_HomeVo;
import com.syvomex.parentschool.net.HttpNetUtils;
import com.syvomex.parentschool.utils.BaseUtils;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.utils.JsonUtil;
import com.syvomex.parentschool.view.Parent_HomeScreen;
import com.syvomex.parentschool.widget.NewsPullDownView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Parent_AskFragment extends BaseFragment implements NewsPullDownView.OnLoadListener {
	
	/**
	 * These codes serve two roles: the index argument of initThread and the what of handler
	 * messages; MSG_ADD_ATTENTION and MSG_DEL_ATTENTION name both a request kind and its reply.
	 */
	public final int MSG_NO_NET = 5;
	private static final int MSG_MAIN_INDEX = 0;
	private static final int MSG_TOP_INDEX = 1;
	private static final int MSG_BOTTOM_INDEX = 2;
	private static final int MSG_INDEX_REQUEST_ERROR = 3;
	private static final int MSG_ZERO_DATA = 4;
	public final int MSG_ADD_ATTENTION = 6;
	public final int MSG_DEL_ATTENTION = 7;
	/**
	 * DIALOG
	 */
	private Dialog loadingDialog;
	/**
	 * GSON
	 */
	private Gson gson;

	/**
	 * -1 默认
	 * 2 下拉刷新
	 * 4 上拉加载更多
	 */
	private int mPullDownMode = -1;
	/**
	 * UPDATE and LOAD_MORE are cursors the server returns as "a" and "p"; they start empty, so the
	 * first load sends empty cursors, and the worker thread overwrites them on each successful
	 * reply.
	 */
	private String UPDATE = "";
	private String LOAD_MORE = "";
	/**
	 * Becomes true after a reply with no rows; only a pull-down refresh in load(2) sets it back to
	 * false.
	 */
	private boolean isLastPage = false;
	/**
	 * VIEW
	 */
	private ListView mListView;
	private NewsPullDownView mPullDownView;
	/**
	 * ADAPTER
	 */
	private Parent_AskAdapter mAdapter;
	/**
	 * SharedPreferences
	 */
	private SharedPreferences sp;
	/**
	 * HomeVo
	 */
	int attentionIndex = 0;
	/**
	 * attentionVo and divisionVo come from the "to" and "so" fields of the reply's "wo" object,
	 * and are passed to the adapter with attentionIndex on every list message.
	 */
	Parent_HomeVo attentionVo;
	Parent_HomeVo divisionVo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.parent_ask_layout, container, false);
		gson = new Gson();
		// sp and gson are read by the worker thread, so they must be set before onResume or
		// sendRequest can start a request.
		sp = getActivity().getSharedPreferences(Globe.APPDATA, Context.MODE_PRIVATE);
		initResourse(rootView);
		setListener();
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Until initData runs, loadingDialog is null, and initThread then skips showing it for
		// attention requests.
		initData();
	}
	
	@Override
	protected void initResourse(View rootView) {
		mPullDownView = (NewsPullDownView) rootView.findViewById(R.id.parent_ask_pd_view);
		mListView = (ListView) rootView.findViewById(R.id.parent_ask_listview);
	}
	
	@Override
	protected void setListener() {
		mPullDownView.setOnLoadListener(this);
		// The pull-down view also receives the list's scroll events, since it is registered as the
		// list's scroll listener.
		mListView.setOnScrollListener(mPullDownView);
	}
	
	@Override
	protected void initData() {
		loadingDialog = BaseUtils.createLoadingDialog(getActivity());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// This runs only when Globe.isChildrenPage is set; Parent_HomeScreen clears the flag once
		// every tab has resumed, so the next resume does not fetch again.
		if (Globe.isChildrenPage) {
			mPullDownMode = -1;
			((Parent_HomeScreen) getActivity()).showProgressBar(0);
			initThread(UPDATE, LOAD_MORE, MSG_MAIN_INDEX);
		}
	}

	/**
	 * Starts a full load only when there is no adapter or the adapter holds no rows, so calling
	 * this again does not reload a list that is already filled.
	 */
	public void sendRequest() {
		if(mAdapter != null) {
			if (mAdapter.getCount() <= 0) {
				mPullDownMode = -1;
				((Parent_HomeScreen) getActivity()).showProgressBar(0);
				initThread(UPDATE, LOAD_MORE, MSG_MAIN_INDEX);
			}
		}else {
			mPullDownMode = -1;
			((Parent_HomeScreen) getActivity()).showProgressBar(0);
			initThread(UPDATE, LOAD_MORE, MSG_MAIN_INDEX);
		}
	}
	
	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case MSG_MAIN_INDEX:
				((Parent_HomeScreen) getActivity()).showProgressBar(1);
				List<Parent_HomeVo> mList = (List<Parent_HomeVo>) msg.obj;
				// A full load discards the old adapter and builds a new one over the received
				// list; the attention data is set before the adapter is attached.
				mAdapter = new Parent_AskAdapter(getActivity(), mList, mListView, Parent_AskFragment.this);
				mAdapter.setAttention(attentionIndex, attentionVo, divisionVo);
				mListView.setAdapter(mAdapter);
				break;
			case MSG_TOP_INDEX:
				// Mode is -1 when no pull gesture is in progress, so there is nothing to complete.
				if (mPullDownMode > 0) {
					mPullDownView.complete(mPullDownMode);
				}
				ArrayList<Parent_HomeVo> refreshData = (ArrayList<Parent_HomeVo>) msg.obj;
				mAdapter.setAttention(attentionIndex, attentionVo, divisionVo);
				// A refresh replaces the adapter's rows, while MSG_BOTTOM_INDEX below appends them
				// with addNew.
				mAdapter.refreshData(refreshData);
				break;
			case MSG_BOTTOM_INDEX:
				if(mPullDownMode > 0){
					mPullDownView.complete(mPullDownMode);
				}
				ArrayList<Parent_HomeVo> newData = (ArrayList<Parent_HomeVo>) msg.obj;
				mAdapter.setAttention(attentionIndex, attentionVo, divisionVo);
				mAdapter.addNew(newData);
				break;
			case MSG_INDEX_REQUEST_ERROR:
				if(loadingDialog != null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				((Parent_HomeScreen) getActivity()).showProgressBar(1);
				showShortToast(getResources().getString(R.string.request_notice));
				break;
			case MSG_ZERO_DATA:
				((Parent_HomeScreen) getActivity()).showProgressBar(1);
				break;
			case MSG_NO_NET:
				showShortToast(getResources().getString(R.string.no_net));
				break;
			case MSG_ADD_ATTENTION:
				if(loadingDialog != null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				String info = (String) msg.obj;
				// The server's "i" text is shown only when it is not empty; the list itself is not
				// reloaded after a follow change.
				if(info.length() > 0){
					showShortToast(info);
				}
				break;
			case MSG_DEL_ATTENTION:
				if(loadingDialog != null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				String rs = (String) msg.obj;
				if(rs.length() > 0){
					showShortToast(rs);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * index selects the request kind. For a list load the two strings are the "a" and "p" cursors;
	 * for a follow change, updateParam is sent as the quoted "a" and loadMoreParam as the raw "b".
	 * The dialog is shown here, on the caller's thread, before the worker starts.
	 */
	public void initThread(final String updateParam , final String loadMoreParam , final int index){
		if((index == MSG_ADD_ATTENTION || index == MSG_DEL_ATTENTION) && loadingDialog != null){
			loadingDialog.show();
		}
		new Thread(){
			public void run() {
				super.run();
				switch (index) {
				case MSG_MAIN_INDEX:
					Map<String, String> param_0 = new HashMap<String, String>();
					param_0.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					param_0.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					param_0.put(Globe.KEY_A, Globe.APPID);
					param_0.put(Globe.KEY_V, Globe.VERSIONNAME);
					param_0.put(Globe.KEY_F, Globe.CHINALID);
					param_0.put(Globe.KEY_T, Globe.SEARCHCODE);
					param_0.put(Globe.KEY_M, Globe.QANDA);
					String param_1 = gson.toJson(param_0);
					// The serialised map's closing brace is cut off, then Globe.KEY_D and a nested
					// object are appended and both braces are closed. For example, {"k":"v"}
					// becomes {"k":"v" followed by KEY_D and {"a":"X","p":"Y"}}.
					String params = param_1.substring(0, param_1.length() - 1) + Globe.KEY_D + "{\"a\":\"" + updateParam
							+ "\",\"p\":\"" + loadMoreParam + "\"}}";
					String result = HttpNetUtils.sendPost(Globe.MAIN_PATH, Globe.REQUEST + "=" + params);
					// sendPost's failure result is compared with the Globe.REQUEST_ERROR text; on
					// a match, any pull gesture is finished and an error is reported without
					// parsing.
					if(result.trim().toString().equals(Globe.REQUEST_ERROR)){
						if (mPullDownView != null) {
							if (mPullDownMode > 0)
								mPullDownView.complete(mPullDownMode);
						}
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						return;
					}
					try {
						JSONObject object = new JSONObject(result);
						int t = object.getInt("t");
						// Any status other than 100 reports a request error.
						if (t == 100) {
							JSONObject jsonObject = object.getJSONObject("d");
							// The cursors are stored before the rows are parsed, so a later parse
							// failure still leaves them updated.
							UPDATE = jsonObject.getString("a");
							LOAD_MORE = jsonObject.getString("p");

							Parent_HomeVo homeVo = null;
							JSONObject obj = jsonObject.optJSONObject("wo");
							// If "wo" is missing, obj is null and the exception lands in the
							// catch-all below, so an error is reported and the list stays as it was.
							attentionIndex = obj.optInt("i");
							homeVo = JsonUtil.parseSingleItem(obj.getString("to"));
							attentionVo = homeVo;
							homeVo = JsonUtil.parseSingleItem(obj.getString("so"));
							divisionVo = homeVo;
							List<Parent_HomeVo> dataList = JsonUtil.parseHomeData(jsonObject.getString("ns"));
							int num = dataList.size();
							// An empty page hides the progress bar. The "last page" toast appears
							// only if an earlier empty page had already set isLastPage. For
							// example, the first empty reply shows no toast and sets the flag, and
							// a later full load that is also empty shows the toast.
							if(num == 0){
								mHandler.sendEmptyMessage(MSG_ZERO_DATA);
								if(isLastPage){
									// Toasts must be shown from the UI thread
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(getActivity(), getResources().getString(R.string.isLastPage), Toast.LENGTH_SHORT).show();
										}
									});
								}
								isLastPage = true;
								mPullDownView.complete(mPullDownMode);
								return;
							}
							// The pull mode decides how the rows are used: 2 replaces them, 4
							// appends them, anything else builds a new adapter. onResume and
							// sendRequest set it back to -1 for a full load.
							if(mPullDownMode == 2){
								Message message = mHandler.obtainMessage(MSG_TOP_INDEX, dataList);
								mHandler.sendMessage(message);
								return;
							}
							if(mPullDownMode == 4){
								Message message = mHandler.obtainMessage(MSG_BOTTOM_INDEX, dataList);
								mHandler.sendMessage(message);
								return;
							}
							// Mode -1, as set by onResume or sendRequest, reaches this point and
							// rebuilds the adapter.
							Message message = mHandler.obtainMessage(MSG_MAIN_INDEX, dataList);
							mHandler.sendMessage(message);
						} else {
							if (mPullDownView != null) {
								if (mPullDownMode > 0)
									mPullDownView.complete(mPullDownMode);
							}
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						if (mPullDownView != null) {
							if (mPullDownMode > 0)
								mPullDownView.complete(mPullDownMode);
						}
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					} catch (Exception e) {
						e.printStackTrace();
						if (mPullDownView != null) {
							if (mPullDownMode > 0)
								mPullDownView.complete(mPullDownMode);
						}
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					}
					break;
				case MSG_ADD_ATTENTION:
				case MSG_DEL_ATTENTION:
					Map<String, String> param_add0 = new HashMap<String, String>();
					param_add0.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					param_add0.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					param_add0.put(Globe.KEY_A, Globe.APPID);
					param_add0.put(Globe.KEY_V, Globe.VERSIONNAME);
					param_add0.put(Globe.KEY_F, Globe.CHINALID);
					param_add0.put(Globe.KEY_T, Globe.SEARCHCODE);
					// A follow change uses the same envelope as a list load, but with
					// Globe.CHANGEFOCUS as the method.
					param_add0.put(Globe.KEY_M, Globe.CHANGEFOCUS);
					String param_add1 = gson.toJson(param_add0);
					String param_add = param_add1.substring(0, param_add1.length() - 1) + Globe.KEY_D + "{\"a\":\"" + updateParam
							+ "\",\"b\":" + loadMoreParam + "}}";
					String addResult = HttpNetUtils.sendPost(Globe.MAIN_PATH, Globe.REQUEST + "=" + param_add);
					if(addResult.trim().toString().equals(Globe.REQUEST_ERROR)){
						// The error path here leaves the pull view alone, because follow changes
						// are not started by a pull gesture.
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						return;
					}
					try {
						JSONObject object = new JSONObject(addResult);
						int t = object.getInt("t");
						if (t == 100) {
							JSONObject jsonObject = object.getJSONObject("d");
							Message msg = null;
							if(index == MSG_ADD_ATTENTION){
								// Only the "i" string of the reply's "d" object is passed on, to
								// be shown as a toast.
								msg = mHandler.obtainMessage(MSG_ADD_ATTENTION, jsonObject.optString("i"));
							}else{
								msg = mHandler.obtainMessage(MSG_DEL_ATTENTION, jsonObject.optString("i"));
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
			};
		}.start();
	}
	
	@Override
	public void load(int mode) {
		// A refresh clears isLastPage and sends the current UPDATE cursor with an empty load-more
		// cursor. Modes other than 2 and 4 do nothing.
		if(mode == 2){
			isLastPage = false;
			mPullDownMode = mode;
			initThread(UPDATE, "", MSG_MAIN_INDEX);
		}else if(mode == 4){
			// Once the last page has been reached, loading more shows the toast and finishes the
			// gesture at once, without sending a request.
			if(isLastPage){
				Toast.makeText(getActivity(), getResources().getString(R.string.isLastPage), Toast.LENGTH_SHORT).show();
				mPullDownView.complete(mPullDownMode);
			}else{
				mPullDownMode = mode;
				initThread("", LOAD_MORE, MSG_MAIN_INDEX);
			}
		}
	}
}
