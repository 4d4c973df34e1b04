/*
 * Shows a forum list in a pull-down list view and sends follow and unfollow requests, doing each
 * network call on a new background thread and passing results back through mHandler. initThread
 * builds a JSON request body, posts it, parses the reply and stores the returned "a" and "p"
 * values in UPDATE and LOAD_MORE, which later requests send back. The code passed to initThread
 * picks the request, and the same codes, sent as handler messages, pick the UI step.
 * mPullDownMode, set by load, decides whether a list reply builds a new adapter, replaces the rows
 * or appends to them, while isLastPage stops load-more after an empty page.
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
import com.syvomex.parentschool.adapter.Parent_ForumAdapter;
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

/**
 * 论坛列表
 */
public class Parent_ForumFragment extends BaseFragment implements NewsPullDownView.OnLoadListener{
	//主页数据请求与刷新
	private final static int MSG_MAIN_INDEX = 0x00;
	//主页数据头部刷新
	private final static int MSG_TOP_INDEX = 0x01;
	//主页数尾部加载更多
	private final static int MSG_BOTTOM_INDEX = 0x02;
	//请求出现错误
	private final static int MSG_INDEX_REQUEST_ERROR =0x03;
	//返回0条数据
	private final static int MSG_ZERO_DATA =0x04;
	//无网络连接
	public final int MSG_NO_NET = 5;
	//添加关注
	public final int MSG_ADD_ATTENTION= 6;
	//取消关注
	public final int MSG_DEL_ATTENTION = 7;
	//操作等待
	private Dialog loadingDialog;
	//适配器
	private Parent_ForumAdapter mAdapter;
	//列表控件
	private ListView mListView;
	//解析
	private Gson gson;
	private SharedPreferences sp;
	private NewsPullDownView mPullDownView;
	//当前刷新模式
	private int mPullDownMode = -1;
	/**
	 * Starts empty, so the first request sends blank "a" and "p"; each successful list reply
	 * overwrites both from its "d" object.
	 */
	private String UPDATE = "";//id标识号
	/**
	 * Sent as "p" by load-more; a refresh in load(2) sends an empty page value instead.
	 */
	private String LOAD_MORE = "";//历史数据分页查找
	/**
	 * Set after a page parses to zero rows and cleared only by load(2); while set, load(4) makes
	 * no request.
	 */
	private boolean isLastPage = false;//是否是最后一页
	/**
	 * Attention data from the "wo" object of the latest list reply, written on the request thread
	 * and passed to the adapter by each list message.
	 */
	int attentionIndex=0;
	Parent_HomeVo attentionVo,divisionVo;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.parent_forum_layout, null);
		gson = new Gson();
		// Supplies the user and device ids put into every request body.
		sp = getActivity().getSharedPreferences(Globe.APPDATA,Context.MODE_PRIVATE);
		initResourse(view);
		setListener();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	@Override
	protected void initResourse(View view) {
		mPullDownView = (NewsPullDownView) view.findViewById(R.id.parent_forum_pd_view);
		mListView = (ListView) view.findViewById(R.id.parent_forum_listview);
	}

	@Override
	protected void setListener() {
		// Registering this fragment as load listener and the pull-down view as scroll listener
		// links list scrolling to the load callback below.
		mPullDownView.setOnLoadListener(this);
		mListView.setOnScrollListener(mPullDownView);
	}

	@Override
	protected void initData() {
		// Until this runs loadingDialog is null, and initThread then skips showing it for follow
		// and unfollow requests.
		loadingDialog = BaseUtils.createLoadingDialog(getActivity());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// This flag triggers one reload; Parent_HomeScreen clears it once every tab has resumed.
		if (Globe.isChildrenPage) {
			// -1 makes the reply build a new adapter instead of refreshing or appending, and makes
			// the error paths skip completing the pull-down.
			mPullDownMode = -1;
			((Parent_HomeScreen) getActivity()).showProgressBar(0);
			initThread(UPDATE, LOAD_MORE, MSG_MAIN_INDEX);
		}
	}
	
	

	/**
	 * 列表尚无数据时请求数据
	 */
	public void sendRequest() {
		// Loads only when the list is empty, meaning no adapter yet or an adapter with zero rows;
		// otherwise the call does nothing.
		if (mAdapter != null) {
			if (mAdapter.getCount() <= 0) {
				mPullDownMode = -1;
				((Parent_HomeScreen) getActivity()).showProgressBar(0);
				initThread(UPDATE, LOAD_MORE, MSG_MAIN_INDEX);
			}
		} else {
			mPullDownMode = -1;
			((Parent_HomeScreen) getActivity()).showProgressBar(0);
			initThread(UPDATE, LOAD_MORE, MSG_MAIN_INDEX);
		}

	}
	
	/**
	 * Built with no looper argument, so it runs on the looper of the thread that creates the
	 * fragment; each case is the UI half of a reply posted from initThread's thread.
	 */
	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Replies arriving after the fragment leaves its activity are dropped, since every
			// case needs the activity or its resources.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
				case MSG_MAIN_INDEX:
					// 首次加载数据
					((Parent_HomeScreen) getActivity()).showProgressBar(1);
					List<Parent_HomeVo> mList = (List<Parent_HomeVo>) msg.obj;
					// A fresh adapter each time, so earlier rows are discarded; MSG_TOP_INDEX and
					// MSG_BOTTOM_INDEX later reuse this adapter.
					mAdapter = new Parent_ForumAdapter(getActivity(), mList,mListView,Parent_ForumFragment.this);
					mAdapter.setAttention(attentionIndex, attentionVo, divisionVo);
					mListView.setAdapter(mAdapter);
					break;
				case MSG_TOP_INDEX:
					//刷新
					if (mPullDownMode > 0) {
						mPullDownView.complete(mPullDownMode);
					}
					ArrayList<Parent_HomeVo> refreshData = (ArrayList<Parent_HomeVo>) msg.obj;
					mAdapter.setAttention(attentionIndex, attentionVo, divisionVo);
					mAdapter.refreshData(refreshData);
					break;
				case MSG_BOTTOM_INDEX:
					//加载更多
					if (mPullDownMode > 0) {
						mPullDownView.complete(mPullDownMode);
					}
					ArrayList<Parent_HomeVo> newData = (ArrayList<Parent_HomeVo>) msg.obj;
					mAdapter.setAttention(attentionIndex, attentionVo, divisionVo);
					mAdapter.addNew(newData);
					break;
				case MSG_INDEX_REQUEST_ERROR:
					// Shared by every failure path, including failed follow requests, so it also
					// closes the dialog opened by initThread.
					if (loadingDialog != null && loadingDialog.isShowing()) {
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
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
					String info1 = (String) msg.obj;
					// The text comes from optString, which yields an empty string when the reply
					// lacks "i", so no empty toast is shown.
					if (info1.length() > 0) {
						showShortToast(info1);
					}
					break;
				case MSG_DEL_ATTENTION:
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
					String info = (String) msg.obj;
					if (info.length() > 0) {
						showShortToast(info);
					}
					break;
				default:
					break;
			}
		}
	};
	
	/**
	 * 拼接网络数据
	 */
	public void initThread(final String updateValue,final String pageValue,final int index){
	// The nested if is the whole body of the outer one, so the dialog opens only for the follow
	// and unfollow codes.
	if(index==MSG_ADD_ATTENTION||index==MSG_DEL_ATTENTION)
		if(loadingDialog!=null){
			loadingDialog.show();
		}
	// Each call starts a new thread; overlapping calls all write UPDATE, LOAD_MORE and the
	// attention fields, and the last to finish wins.
	new Thread(){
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
				paramMap.put(Globe.KEY_M, Globe.FORUM);
				String paramJson = gson.toJson(paramMap);
				// Gson writes the map as one JSON object; dropping its closing brace lets
				// Globe.KEY_D and a nested object follow, and the final "}}" closes both. With
				// updateValue "u" and pageValue "p1" the body ends with {"a":"u","p":"p1"}}.
				String temp = paramJson.substring(0, paramJson.length() - 1);
				String params = temp + Globe.KEY_D + "{\"a\":"
						+ "\"" + updateValue + "\"" + ",\"p\":" + "\""
						+ pageValue + "\"" + "}}";
				String result = HttpNetUtils.sendPost(Globe.MAIN_PATH, Globe.REQUEST + "=" + params);
				// A reply equal to Globe.REQUEST_ERROR marks a failed post; the pull-down is
				// completed only when a gesture started the load.
				if (result.trim().toString().equals(Globe.REQUEST_ERROR)) {
					if (mPullDownView != null && mPullDownMode > 0) {
						mPullDownView.complete(mPullDownMode);
					}
					mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
				} else {
					JSONObject object;
					try {
						object = new JSONObject(result);
						// Only t == 100 counts as success. Other codes complete the pull-down and
						// post the request error.
						if (object.getInt("t") == 100) {
							JSONObject jsonObject = object.getJSONObject("d");
							// Both markers are overwritten before the row count is checked, so
							// even an empty page moves the cursor.
							UPDATE = jsonObject.getString("a");
							LOAD_MORE = jsonObject.getString("p");
							JSONObject obj = jsonObject.optJSONObject("wo");
							// If "wo" is missing, obj is null. The resulting exception lands in
							// the generic catch, which completes the pull-down and posts the request error.
							attentionIndex = obj.optInt("i");
							attentionVo = JsonUtil.parseSingleItem(obj.getString("to"));
							divisionVo = JsonUtil.parseSingleItem(obj.getString("so"));
							List<Parent_HomeVo> dataList = JsonUtil.parseHomeData(jsonObject.getString("ns"));
							int num = dataList.size();
							if (num == 0) {// 当前请求解析产生的数据为0时，标记为最后一页并调用complete
								mHandler.sendEmptyMessage(MSG_ZERO_DATA);
								// The toast appears only on the second empty reply in a row; the
								// first just sets the flag. Example: load-more returns 0 rows,
								// isLastPage becomes true, and the next load(4) stops in load
								// without a request.
								if (isLastPage) {
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(getActivity(),getResources().getString(R.string.isLastPage), Toast.LENGTH_SHORT).show();
										}
									});
								}
								isLastPage = true;
								mPullDownView.complete(mPullDownMode);
							} else {
								// Routing depends on mPullDownMode: 2 replaces the list, 4 appends
								// to it, and anything else (-1 for a load from onResume or
								// sendRequest) builds a new adapter.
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
						}catch (Exception e) {
							e.printStackTrace();
							if (mPullDownView != null && mPullDownMode > 0) {
								mPullDownView.complete(mPullDownMode);
							}
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}
					}
				break;
				// Both codes build the same request and differ only in the message code posted
				// back.
				case MSG_ADD_ATTENTION:		//添加关注
				case MSG_DEL_ATTENTION:		//取消关注
					Map<String, String> addParamMap = new HashMap<String, String>();
					addParamMap.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					addParamMap.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					addParamMap.put(Globe.KEY_A, Globe.APPID);
					addParamMap.put(Globe.KEY_V, Globe.VERSIONNAME);
					addParamMap.put(Globe.KEY_F, Globe.CHINALID);
					addParamMap.put(Globe.KEY_T, Globe.SEARCHCODE);
					addParamMap.put(Globe.KEY_M, Globe.CHANGEFOCUS);
					String addParamJson = gson.toJson(addParamMap);
					String addtemp = addParamJson.substring(0, addParamJson.length() - 1);
					// Here pageValue goes in unquoted, so it appears as a raw JSON value:
					// initThread("u", "1", MSG_ADD_ATTENTION) ends with {"a":"u","b":1}}.
					String addParams = addtemp + Globe.KEY_D + "{\"a\":"
							+ "\"" +  updateValue + "\"" + ",\"b\":"
							+ pageValue + "}}";
					String addResult = HttpNetUtils.sendPost(Globe.MAIN_PATH,
							Globe.REQUEST + "=" + addParams);
					if (addResult.trim().toString()
							.equals(Globe.REQUEST_ERROR)) {
						// Posts the list error code, whose handler case closes the dialog and
						// shows the generic request notice.
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);

					} else {
						JSONObject object;
						try {
							object = new JSONObject(addResult);
							if (object.getInt("t") == 100) {
								JSONObject jsonObject = object.getJSONObject("d");
								Message msg = null;
								if(index == MSG_ADD_ATTENTION){
									msg = mHandler.obtainMessage(MSG_ADD_ATTENTION,
											jsonObject.optString("i"));
								}else{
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
						}catch (Exception e) {
							e.printStackTrace();
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}
					}
					break;
				}
			}
		}.start();
	}

	@Override
	public void load(int mode) {
		if (mode == 2) {// 从服务器重新请求新的数据
			// A refresh clears the last-page flag and sends an empty page value with the stored
			// update marker.
			isLastPage = false;
			mPullDownMode = mode;
			initThread(UPDATE, "", MSG_MAIN_INDEX);
		} else if (mode == 4) {// 通过分页加载加载更多
			// No request is made; the pull-down is completed at once with the mode stored by the
			// previous load, since mPullDownMode is not set to 4 here.
			if (isLastPage) {
				Toast.makeText(getActivity(),
						getResources().getString(R.string.isLastPage),
						Toast.LENGTH_SHORT).show();
				mPullDownView.complete(mPullDownMode);
			} else {
				mPullDownMode = mode;
				initThread("", LOAD_MORE, MSG_MAIN_INDEX);
			}
		}
	}
}
