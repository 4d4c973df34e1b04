/*
 * Shows the classroom feed in a list inside a pull-to-refresh view, and sends follow or unfollow
 * requests for its items. initThread builds a JSON request on a new thread, posts it with
 * HttpNetUtils, parses the reply and hands the results to mHandler, which updates the adapter,
 * progress bar, dialog and toasts on the main thread. The server's "a" and "p" values are kept in
 * UPDATE and LOAD_MORE and sent back as cursors: a top pull sends UPDATE alone, and a bottom pull
 * sends LOAD_MORE alone. mPullDownMode is set before each request and decides whether the reply
 * builds a new adapter, refreshes it or appends to it. isLastPage records that a reply came back
 * empty.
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
import com.syvomex.parentschool.adapter.Parent_ClassRoomAdapter;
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

public class Parent_ClassRoomFragment extends BaseFragment implements NewsPullDownView.OnLoadListener {
	/**
	 * Codes for follow and unfollow requests. Each one serves both as the index passed to
	 * initThread and as the handler's message code; unlike the loading codes they are public
	 * instance fields.
	 */
	public final int MSG_NO_NET = 5 ;
	public final int MSG_ADD_ATTENTION = 6 ;
	public final int MSG_DEL_ATTENTION = 7 ;
	private static final int MSG_MAIN_INDEX = 0 ;
	private static final int MSG_TOP_INDEX = 1 ;
	private static final int MSG_BOTTOM_INDEX = 2 ;
	private static final int MSG_INDEX_REQUEST_ERROR = 3 ;
	private static final int MSG_ZERO_DATA = 4 ;
	private NewsPullDownView mPullDownView ;
	/**
	 * -1 marks a full load from onResume or sendRequest. 2 and 4 are the top and bottom pull modes
	 * passed to load(). Values above zero tell the error paths to end the pull animation.
	 */
	private int mPullDownMode = -1 ; // 判断是顶部还是底部更新的
	private ListView mListView ;
	private Parent_ClassRoomAdapter mAdapter ;
	/**
	 * Cursors taken from the "a" and "p" fields of the last successful reply. Both start empty, so
	 * the first request carries no cursor.
	 */
	private String UPDATE = "" ;
	private String LOAD_MORE = "" ;
	private Gson gson;
	private Dialog loadingDialog;
	private boolean isLastPage = false; 		//判断是否是最后一页
	/**
	 * Filled from the reply's "wo" object, and handed to the adapter through setAttention before
	 * each update.
	 */
	int attentionIndex = 0;		//表明关注和分区的位置
	Parent_HomeVo attentionVo;
	Parent_HomeVo divisionVo;
	private SharedPreferences sp;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.parent_classroom_layout, null) ;
		gson = new Gson();
		// Read on the worker thread to add the user id and device id to every request, with ""
		// when they are missing.
		sp = getActivity().getSharedPreferences(Globe.APPDATA, Context.MODE_PRIVATE);
		initResourse(view) ;
		setListener() ;
		return view ;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData() ;
	}

	@Override
	protected void initResourse(View view) {
		mPullDownView = (NewsPullDownView) view.findViewById(R.id.parent_classroom_pd_view);
		mListView = (ListView) view.findViewById(R.id.parent_classroom_listview);
	}

	@Override
	protected void setListener() {
		mPullDownView.setOnLoadListener(this) ;
		mListView.setOnScrollListener(mPullDownView);
	}

	@Override
	protected void initData() {
		// The dialog is shown only for follow and unfollow requests. It is dismissed when their
		// result arrives or when any request fails.
		loadingDialog = BaseUtils.createLoadingDialog(getActivity());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// This is a one-shot flag. The page reloads on this resume only; Parent_HomeScreen clears
		// the flag once every tab has resumed, so that later resumes do not request again.
		if(Globe.isChildrenPage){
			mPullDownMode = -1 ;
			((Parent_HomeScreen)getActivity()).showProgressBar(0) ;
			initThread(UPDATE,LOAD_MORE,MSG_MAIN_INDEX) ;
		}
	}
	
	/**
	 * Loads only when there is no adapter yet, or when the adapter holds no rows. A list that
	 * already has data is left as it is.
	 */
	public void sendRequest(){
		// 如果不存在数据，显示进度条然后发送请求
		if(mAdapter != null){
			if(mAdapter.getCount() <= 0){
				mPullDownMode = -1 ;
				((Parent_HomeScreen)getActivity()).showProgressBar(0) ;
				initThread(UPDATE,LOAD_MORE,MSG_MAIN_INDEX) ;
			}
		}else{ 
			mPullDownMode = -1 ;
			((Parent_HomeScreen)getActivity()).showProgressBar(0) ;
			initThread(UPDATE,LOAD_MORE,MSG_MAIN_INDEX) ;
		}
	}
	
	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler(){
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Messages can arrive after the fragment has been detached. Without an activity, the
			// casts and resource lookups below would fail, so the message is dropped.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case MSG_MAIN_INDEX:
				((Parent_HomeScreen) getActivity()).showProgressBar(1);
				List<Parent_HomeVo> mList = (List<Parent_HomeVo>) msg.obj;
				// A full load always builds a new adapter around the returned list. Refresh and
				// append both reuse it.
				mAdapter = new Parent_ClassRoomAdapter(getActivity(), mList,
						mListView, Parent_ClassRoomFragment.this);		
				//设置是否是已关注的大v
				mAdapter.setAttention(attentionIndex,attentionVo, divisionVo);
				mListView.setAdapter(mAdapter);
				break;
			case MSG_TOP_INDEX:
				// The pull animation is ended only for pull-triggered loads, since a -1 full load
				// has no animation running.
				if (mPullDownMode > 0) {
					mPullDownView.complete(mPullDownMode);
				}
				ArrayList<Parent_HomeVo> refreshData = (ArrayList<Parent_HomeVo>) msg.obj;
				//设置是否已关注
				mAdapter.setAttention(attentionIndex,attentionVo, divisionVo);
				mAdapter.refreshData(refreshData);
				break;
			case MSG_BOTTOM_INDEX:
				if (mPullDownMode > 0) {
					mPullDownView.complete(mPullDownMode);
				}
				ArrayList<Parent_HomeVo> newData = (ArrayList<Parent_HomeVo>) msg.obj;
				//设置是否已关注
				mAdapter.setAttention(attentionIndex,attentionVo, divisionVo);			
				mAdapter.addNew(newData);
				break;
			case MSG_INDEX_REQUEST_ERROR:
				if(loadingDialog != null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				((Parent_HomeScreen)getActivity()).showProgressBar(1) ;	
				showShortToast(getResources().getString(R.string.request_notice));
				break;
			case MSG_ZERO_DATA:				
				((Parent_HomeScreen)getActivity()).showProgressBar(1) ;
				break;
			case MSG_NO_NET:
				showShortToast(getResources().getString(R.string.no_net)) ;
				break;
				
			case MSG_ADD_ATTENTION:
			case MSG_DEL_ATTENTION: 
				if(loadingDialog != null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				String info = (String) msg.obj;
				// The info text comes from optString, which yields "" when "i" is missing, so an
				// empty reply shows no toast.
				if(info.length()>0){
					showShortToast(info);
				}		
				break;
			default:
				break;
			}
		}
	};
	
	//加载数据
	public void initThread(final String UPDATE,final String POSITION,final int index){
		
        //关注、取消关注任务的加载框
		if((index == MSG_ADD_ATTENTION || index == MSG_DEL_ATTENTION) &&  
				 loadingDialog != null){
			 loadingDialog.show();
		}
		
		// index selects the request type. The parameter UPDATE shadows the field of the same name,
		// which is why the reply's cursor is stored through Parent_ClassRoomFragment.this.UPDATE.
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
					paramMap.put(Globe.KEY_M, Globe.CLASSROOM);
					String paramJson = gson.toJson(paramMap);
					// Gson's map JSON loses its closing brace so that Globe.KEY_D and a nested
					// object can be appended, and the extra "}}" closes both objects. For example,
					// a map JSON ending in "m":"x"} becomes ..."m":"x" + KEY_D +
					// {"a":"u","p":"p1"}}.
					String params = paramJson.substring(0, paramJson.length()-1)+Globe.KEY_D+
							"{\"a\":\""+UPDATE+"\",\"p\":\""+POSITION+"\"}}";
					//发送请求,返回数据
					String result = HttpNetUtils.sendPost(Globe.MAIN_PATH, Globe.REQUEST+"="+params);
					
					// HttpNetUtils returns the Globe.REQUEST_ERROR text instead of a body when the
					// post fails. That is checked before any JSON parsing.
					if(result.trim().toString().equals(Globe.REQUEST_ERROR)){
						if(mPullDownView!=null && mPullDownMode > 0){
							mPullDownView.complete(mPullDownMode);
						}						
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR) ;
						return ;
					}
					
					try {
						JSONObject object = new JSONObject(result);
						// Only t == 100 is handled. Any other code is reported as a request error.
						if(object.getInt("t") == 100){
							JSONObject jsonObject = object.getJSONObject("d");
							Parent_ClassRoomFragment.this.UPDATE = jsonObject.getString("a") ;
							LOAD_MORE = jsonObject.getString("p") ;
							//"wo":{"i":1,"to":{},"so":{}}
							//获取关注和分区的位置
							
							JSONObject obj = jsonObject.optJSONObject("wo");
							// optJSONObject yields null when "wo" is absent. The later call on obj
							// then throws, and the generic catch reports it as a request error.
							attentionIndex = obj.optInt("i");
							//获取关注和分区
							attentionVo = JsonUtil.parseSingleItem(obj.getString("to"));
							divisionVo = JsonUtil.parseSingleItem(obj.getString("so"));
							
							List<Parent_HomeVo> dataList = com.syvomex.parentschool.utils.JsonUtil.parseHomeData(jsonObject.getString("ns"));
							int num = dataList.size() ;
							// An empty page marks the end of the data. The last-page toast appears
							// only from the second empty reply on, because isLastPage is set after
							// the check.
							if(num == 0){
								//返回数据为零
								mHandler.sendEmptyMessage(MSG_ZERO_DATA);
								//显示最后一页的提示信息
								if (isLastPage) {
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(getActivity(),
													getResources().getString(R.string.isLastPage), Toast.LENGTH_SHORT).show();
										}
									});
								} 
								isLastPage = true;
								mPullDownView.complete(mPullDownMode);
							}else{
								// mPullDownMode picks how the UI uses the list. 2 means a top
								// refresh replaces the rows, 4 means a bottom load appends them,
								// and anything else (such as -1) builds a new adapter.
								if(mPullDownMode == 2) {
									// 顶部刷新数据
									Message message = mHandler.obtainMessage(
											MSG_TOP_INDEX, dataList);
									mHandler.sendMessage(message);
								}else if(mPullDownMode == 4){
									// 底部加载数据
									Message message = mHandler.obtainMessage(
											MSG_BOTTOM_INDEX, dataList);
									mHandler.sendMessage(message);
								}else{
									Message message = mHandler.obtainMessage(
											MSG_MAIN_INDEX, dataList);
									mHandler.sendMessage(message);
								}
							}
						}else{
							if(mPullDownView!=null && mPullDownMode> 0){
								mPullDownView.complete(mPullDownMode);
							}
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}
					}catch (JSONException e) {
						e.printStackTrace();
						if(mPullDownView!=null && mPullDownMode> 0){
							mPullDownView.complete(mPullDownMode);
						}
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					} catch (Exception e) {
						e.printStackTrace();
						if(mPullDownView!=null && mPullDownMode> 0){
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
					addParamMap.put(Globe.KEY_M, Globe.CHANGEFOCUS);
					String addParamJson = gson.toJson(addParamMap);
					// Unlike the loading request, POSITION goes in unquoted as "b", so callers
					// must pass text that is valid JSON, such as a number.
					String addParams = addParamJson.substring(0,
							addParamJson.length() - 1 )+ Globe.KEY_D 
							+ "{\"a\":\"" + UPDATE 
							+ "\",\"b\":" + POSITION 
							+ "}}";
		 			//发送请求返回数据
					String addResult = HttpNetUtils.sendPost(Globe.MAIN_PATH, Globe.REQUEST + "=" + addParams);		
					if(addResult.trim().toString().equals(Globe.REQUEST_ERROR)){
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						return;
					}		
					try {
						JSONObject jobject = new JSONObject(addResult);
						if(jobject.getInt("t")== 100){
							JSONObject jsonObject = jobject.getJSONObject("d");
							Message msg = null;
							// Each case sends its own code, and both codes go to the same handler
							// branch, which dismisses the dialog and toasts the "i" text.
							if(index == MSG_ADD_ATTENTION){
								msg = mHandler.obtainMessage(MSG_ADD_ATTENTION, 
										jsonObject.optString("i"));
							}else{
								msg = mHandler.obtainMessage(MSG_DEL_ATTENTION, 
										jsonObject.optString("i"));
							}		
							mHandler.sendMessage(msg);
						}else{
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
	
	/*拉动刷新*/
	@Override
	public void load(int mode) {
		// Mode 2 is a top pull. It clears isLastPage and sends only the UPDATE cursor with an
		// empty position, so the reply arrives as MSG_TOP_INDEX.
		if(mode == 2){
			// 顶部更新
			isLastPage = false;
			mPullDownMode = mode ;
			initThread(UPDATE,"",MSG_MAIN_INDEX) ;
		}else if(mode == 4){
			// 底部更新
			if(isLastPage){
				Toast.makeText(getActivity(), getResources().getString(R.string.isLastPage), Toast.LENGTH_SHORT).show();
				mPullDownView.complete(mPullDownMode);
			}else{
			mPullDownMode = mode ;
			// Only the LOAD_MORE cursor is sent for a bottom pull, with an empty update value.
			initThread("",LOAD_MORE,MSG_MAIN_INDEX) ;
			}
		}
	}
}
