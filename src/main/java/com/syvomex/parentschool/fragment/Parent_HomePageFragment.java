/*
 * Shows a parent home page: a list with a header carousel of adverts. Its data comes from one
 * server endpoint, fetched on a background thread and handed to the UI through a Handler.
 * onActivityCreated adds the header and starts the first load. The pull view calls load, which
 * sets mPullDownMode and then starts a request. The worker thread parses the reply, stores the
 * paging cursors and attention data in fields, and posts a message whose what code picks how
 * mHandler builds or updates the adapter. The same thread method also sends add or remove
 * attention requests and posts the reply text back.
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
import com.syvomex.parentschool.adapter.Parent_AdverAdapter;
import com.syvomex.parentschool.adapter.Parent_HomePageAdapter;
import com.syvomex.parentschool.bean.Parent_HomeVo;
import com.syvomex.parentschool.net.HttpNetUtils;
import com.syvomex.parentschool.utils.BaseUtils;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.utils.JsonUtil;
import com.syvomex.parentschool.view.Parent_HomeScreen;
import com.syvomex.parentschool.widget.CircleFlowIndicator;
import com.syvomex.parentschool.widget.NewsPullDownView;
import com.syvomex.parentschool.widget.ViewFlow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pull view calls load through OnLoadListener, with mode 2 or 4.
 */
public class Parent_HomePageFragment extends BaseFragment implements NewsPullDownView.OnLoadListener {
	private NewsPullDownView mPullDownView;
	private ListView mListView;
	private Parent_HomePageAdapter mAdapter;
	private View headView;
	private ViewFlow mViewFlow;
	private CircleFlowIndicator mFlowIndic;
	/**
	 * Message codes shared by the worker thread and mHandler. MSG_MAIN_INDEX, MSG_ADD_ATTENTION
	 * and MSG_DEL_ATTENTION are also passed to initThread to pick the request kind.
	 */
	private final int MSG_MAIN_INDEX = 0;
	private final int MSG_TOP_INDEX=1;
	private final int MSG_BOTTOM_INDEX=2;
	private final int MSG_ADVER_INDEX=3;
	private final int MSG_INDEX_REQUEST_ERROR=4;
    private final int MSG_ZERO_DATA=5;
    public final int MSG_NO_NET=6;
	public final int MSG_ADD_ATTENTION=7;
	public final int MSG_DEL_ATTENTION=8;
	/**
	 * -1 marks a plain load from sendRequest or onResume, 2 a pull-to-refresh and 4 a load more.
	 * Values above zero are the ones handed to mPullDownView.complete.
	 */
	private int mPullDownMode=-1;
	private Gson gson;
	/**
	 * Paging cursors from fields a and p of the last successful home reply. They are empty before
	 * the first reply and are written from the worker thread.
	 */
	private String UPDATE="";
	private String LOAD_MORE="";
	/**
	 * Set after a home reply with no items. While it is set, load more sends no request, and only
	 * a pull-to-refresh clears it.
	 */
	private boolean isLastPage=false;
    private Dialog loadingDialog;
	private SharedPreferences sp;
    private SharedPreferences.Editor ed;
    /**
     * Attention data from the wo object of the last home reply, passed to the adapter through
     * setAttention each time rows are shown.
     */
    Parent_HomeVo attentionVo,divisionVo;
    int attentionIndex=0;
    /**
     * Child nickname from field c of the home reply; it becomes the activity title and is saved to
     * preferences.
     */
    private String NickName="";
    
    
	/**
	 * The worker thread posts its results here so the list, carousel and toasts are updated on
	 * this Handler's thread.
	 */
	@SuppressLint("HandlerLeak")
	public Handler mHandler=new Handler(){

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Messages can still arrive after the fragment has lost its activity, and the casts
			// and resource lookups below need one.
			if(getActivity()==null)return;
			ArrayList<Parent_HomeVo> mList;
			List<Parent_HomeVo>  AdverList=null;
			switch (msg.what) {
			// A full load always builds a new adapter, so onResume reloads replace the list.
			// showProgressBar(1) pairs with the showProgressBar(0) issued before the request.
			case MSG_MAIN_INDEX:
				((Parent_HomeScreen)getActivity()).showProgressBar(1);
				((Parent_HomeScreen)getActivity()).setTitle(NickName);
				List<Parent_HomeVo> mainList=(List<Parent_HomeVo>) msg.obj;
				mAdapter=new Parent_HomePageAdapter(getActivity(), mainList, mListView, Parent_HomePageFragment.this);
				mAdapter.setAttention(attentionIndex,attentionVo,divisionVo);
				mListView.setAdapter(mAdapter);
				break;
			case MSG_TOP_INDEX:// pull-to-refresh result replaces the list
				// Only modes above zero came from the pull view, so only those need completing.
				if(mPullDownMode>0)mPullDownView.complete(mPullDownMode);
				mList=(ArrayList<Parent_HomeVo>) msg.obj;
				mAdapter.setAttention(attentionIndex,attentionVo,divisionVo);
				mAdapter.refreshData(mList);
				break;
			case MSG_BOTTOM_INDEX:// load-more result is appended
				if(mPullDownMode>0)mPullDownView.complete(mPullDownMode);
				ArrayList<Parent_HomeVo> newData=(ArrayList<Parent_HomeVo>) msg.obj;
				mAdapter.setAttention(attentionIndex,attentionVo,divisionVo);
				mAdapter.addNew(newData);
				break;
			// The side buffer is set to the advert count, and auto-scrolling starts only when at
			// least one advert exists.
			case MSG_ADVER_INDEX:
				AdverList=(List<Parent_HomeVo>) msg.obj;
				Parent_AdverAdapter adverAdapter=new Parent_AdverAdapter(getActivity(), AdverList, mViewFlow);
				mViewFlow.setAdapter(adverAdapter);
				mViewFlow.setmSideBuffer(AdverList.size());
				mViewFlow.setFlowIndicator(mFlowIndic);
				mViewFlow.setTimeSpan(3000);// auto-scroll interval in ms
				mViewFlow.setListView(mListView);
				if(AdverList.size()>0){
					mViewFlow.startAutoFlowTimer();
				}
				break;
			// Errors from attention requests arrive here too, so the dialog they opened is closed
			// as well.
			case MSG_INDEX_REQUEST_ERROR:
				if(loadingDialog!=null&&loadingDialog.isShowing())loadingDialog.dismiss();
				((Parent_HomeScreen)getActivity()).showProgressBar(1);
				showShortToast(getResources().getString(R.string.request_notice));
				break;
			case MSG_ZERO_DATA:
				((Parent_HomeScreen)getActivity()).showProgressBar(1);
				break;
			case MSG_NO_NET:
				showShortToast(getResources().getString(R.string.no_net));
				break;
			// Both attention replies close the dialog opened in initThread and show the server
			// text from field i.
			case MSG_ADD_ATTENTION:
			case MSG_DEL_ATTENTION:
				if(loadingDialog!=null&&loadingDialog.isShowing())loadingDialog.dismiss();
				String info=(String) msg.obj;
				// An empty "i" in the reply shows no toast.
				if(info.length()>0)showShortToast(info);
				break;

			default:
				break;
			}
		};
	};


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView=inflater.inflate(R.layout.parent_homepage_layout, container, false);
		gson=new Gson();
		// Preferences supply the user and device ids sent with each request and hold the saved
		// child nickname.
		sp = getActivity().getSharedPreferences(Globe.APPDATA, Context.MODE_PRIVATE);
        ed = sp.edit();
		// The header carries the advert carousel and is added to the list in initData, before any
		// reply can set an adapter.
		headView=inflater.inflate(R.layout.parent_homepage_headview, null);
		mViewFlow=(ViewFlow)headView.findViewById(R.id.parent_homepage_headview_viewflow);
		mFlowIndic=(CircleFlowIndicator)headView.findViewById(R.id.parent_homepage_headview_indicator);
		initResourse(rootView);
		setListener();
		return rootView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	    initData();
	}


	 
	@Override
	protected void initResourse(View rootView) {
		mPullDownView=(NewsPullDownView)rootView.findViewById(R.id.parent_homepage_pd_view);
		mListView=(ListView)rootView.findViewById(R.id.parent_homepage_listview);
	}
	@Override
	protected void setListener() {
		mPullDownView.setOnLoadListener(this);
		// The pull view receives the list's scroll events.
		mListView.setOnScrollListener(mPullDownView);
	}
	@Override
	protected void initData() {
		mListView.addHeaderView(headView);
		sendRequest();
		// Created after the first request starts, since only attention requests show it.
		loadingDialog=BaseUtils.createLoadingDialog(getActivity());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The flag is shared by the four tabs; Parent_HomeScreen clears it once every tab has
		// resumed, so the reload happens once per return.
		if(Globe.isChildrenPage){// reload after returning from the children page
			mPullDownMode=-1;
			((Parent_HomeScreen)getActivity()).showProgressBar(0);
			// Reuses the stored cursors. Mode -1 routes the reply to MSG_MAIN_INDEX, which builds
			// a new adapter.
			initThread(UPDATE,LOAD_MORE, MSG_MAIN_INDEX);
		}
		
	}

	
	
	/**
	 * Starts a full load only when no adapter exists yet or it holds no rows; a non-empty list is
	 * left unchanged.
	 */
	public void sendRequest(){
		if(mAdapter!=null){
			if(mAdapter.getCount()<=0){
				mPullDownMode=-1;
				((Parent_HomeScreen)getActivity()).showProgressBar(0);
				initThread(UPDATE,LOAD_MORE, MSG_MAIN_INDEX);
			}
		}else{
			mPullDownMode=-1;
			((Parent_HomeScreen)getActivity()).showProgressBar(0);
			initThread(UPDATE,LOAD_MORE, MSG_MAIN_INDEX);
		}
		
	}

	/**
	 * index picks the request kind, and update and more become the two fields of the data object
	 * d. For the home request they are the cursors a and p; for attention requests they are a and
	 * b. Each call starts a new thread, and results return through mHandler.
	 */
	public void initThread(final String update,final String more, final int index) {
		// The handler dismisses this dialog on either the reply or an error.
		if((index==MSG_ADD_ATTENTION||index==MSG_DEL_ATTENTION)&&loadingDialog!=null)loadingDialog.show();
		new Thread() {
			public void run() {	
				super.run();
				switch (index) {
				case MSG_MAIN_INDEX:// main home page request
					Map<String,String> paramMap=new HashMap<String, String>();
					paramMap.put(Globe.KEY_I,sp.getString(Globe.USERID, ""));
					paramMap.put(Globe.KEY_X,sp.getString(Globe.DEVICEID, ""));
					paramMap.put(Globe.KEY_A,Globe.APPID);
					paramMap.put(Globe.KEY_V,Globe.VERSIONNAME);
					paramMap.put(Globe.KEY_F,Globe.CHINALID);
					paramMap.put(Globe.KEY_T,Globe.SEARCHCODE);
					paramMap.put(Globe.KEY_M,Globe.DEFAULT);
					String paramJson=gson.toJson(paramMap);
					// drop the closing brace and append the data object
					String params=paramJson.substring(0, paramJson.length()-1)+Globe.KEY_D+"{\"a\":\""+update+"\",\"p\":\""+more+"\"}}";
					String result = HttpNetUtils.sendPost(
							Globe.MAIN_PATH,Globe.REQUEST+"="+params);
					// A reply equal to Globe.REQUEST_ERROR counts as a failed request: the pull
					// view is completed and an error is reported.
					if (result.trim().toString().equals(Globe.REQUEST_ERROR)) {
						if(mPullDownView!=null&&mPullDownMode>0)mPullDownView.complete(mPullDownMode);
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						return;
					}
					try {
						JSONObject object = new JSONObject(result);
						// Only t == 100 is handled. Any other value completes the pull view and
						// reports a request error.
						if (object.getInt("t") == 100) {
							JSONObject jsonObject = object.getJSONObject("d");
							// The cursors are replaced on each successful reply, so the next
							// refresh sends the new a and the next load more sends the new p.
							UPDATE=jsonObject.getString("a");
							LOAD_MORE=jsonObject.getString("p");
							NickName=jsonObject.getString("c");
							ed.putString(Globe.CHILDNICKNAME, NickName);
							ed.commit();
							// Fields to and so each parse to a single item, and i is the attention
							// index given to the adapter.
							JSONObject obj=jsonObject.optJSONObject("wo");
							attentionIndex=obj.optInt("i");
							attentionVo=JsonUtil.parseSingleItem(obj.getString("to"));
							divisionVo=JsonUtil.parseSingleItem(obj.getString("so"));
							List<Parent_HomeVo> dataList=JsonUtil.parseHomeData(jsonObject.getString("ns"));
							List<Parent_HomeVo> AdverList=JsonUtil.parseHomeAdverData(jsonObject.getString("cs"));
							// Adverts are posted before the list so the carousel is set even when
							// the list comes back empty.
							Message msg=mHandler.obtainMessage(MSG_ADVER_INDEX, AdverList);
							mHandler.sendMessage(msg);

							int num=dataList.size();
							// The first empty reply only sets isLastPage; a second empty reply in
							// a row also shows the last-page toast. Here the pull view is
							// completed with the current mode, even -1.
							if(num==0){
								mHandler.sendEmptyMessage(MSG_ZERO_DATA);
								if(isLastPage){
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(getActivity(), getResources().getString(R.string.isLastPage), Toast.LENGTH_SHORT).show();
										}
									});
								}
								isLastPage=true;
								mPullDownView.complete(mPullDownMode);
								return;
							}
							// mPullDownMode is 2 after a pull-to-refresh and 4 after a load more.
							// It is -1 for a load from onResume or sendRequest, which routes to
							// MSG_MAIN_INDEX.
							if(mPullDownMode==2){// pull-to-refresh
								 Message message1=mHandler.obtainMessage(MSG_TOP_INDEX,dataList);
								 mHandler.sendMessage(message1);
							}else if(mPullDownMode==4){// load more
								Message message1=mHandler.obtainMessage(MSG_BOTTOM_INDEX,dataList);
								mHandler.sendMessage(message1);
							}else{
								 Message message1=mHandler.obtainMessage(MSG_MAIN_INDEX,dataList);
								 mHandler.sendMessage(message1);
							}
							
						}else{
							if(mPullDownView!=null&&mPullDownMode>0)mPullDownView.complete(mPullDownMode);
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						if(mPullDownView!=null&&mPullDownMode>0)mPullDownView.complete(mPullDownMode);
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					} catch (Exception e) {
						e.printStackTrace();
						if(mPullDownView!=null&&mPullDownMode>0)mPullDownView.complete(mPullDownMode);
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					}
					break;
				case MSG_ADD_ATTENTION:// add attention
				case MSG_DEL_ATTENTION:// remove attention
					Map<String,String> addParamMap=new HashMap<String, String>();
					addParamMap.put(Globe.KEY_I,sp.getString(Globe.USERID, ""));
					addParamMap.put(Globe.KEY_X,sp.getString(Globe.DEVICEID, ""));
					addParamMap.put(Globe.KEY_A,Globe.APPID);
					addParamMap.put(Globe.KEY_V,Globe.VERSIONNAME);
					addParamMap.put(Globe.KEY_F,Globe.CHINALID);
					addParamMap.put(Globe.KEY_T,Globe.SEARCHCODE);
					addParamMap.put(Globe.KEY_M,Globe.CHANGEFOCUS);
					String addParamJson=gson.toJson(addParamMap);
					// Unlike the home request, b is written without quotes, so more must already
					// be a JSON value such as a number.
					String param_add=addParamJson.substring(0, addParamJson.length()-1)+Globe.KEY_D+"{\"a\":\""+update+"\",\"b\":"+more+"}}";
					String result_add = HttpNetUtils.sendPost(Globe.MAIN_PATH,Globe.REQUEST+"="+param_add);
					// Attention failures leave the pull view alone and only report the error,
					// which also closes the dialog.
					if (result_add.trim().toString().equals(Globe.REQUEST_ERROR)) {
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						return;
					}
					try {
						JSONObject object_add = new JSONObject(result_add);
						if (object_add.getInt("t") == 100) {
							JSONObject jsonObject_add = object_add.getJSONObject("d");
							Message msg;
							if(index==MSG_ADD_ATTENTION){
								// optString gives an empty string when i is absent, and the
								// handler then shows no toast.
								msg=mHandler.obtainMessage(MSG_ADD_ATTENTION,jsonObject_add.optString("i"));
							}else{
								msg=mHandler.obtainMessage(MSG_DEL_ATTENTION,jsonObject_add.optString("i"));
							}
							mHandler.sendMessage(msg);
						}else{
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					}catch (Exception e) {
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
		if(mode==2){// pull-to-refresh
			isLastPage=false;
			mPullDownMode=mode;
			// A refresh sends the stored a cursor with an empty p and resets isLastPage, so load
			// more works again afterwards.
			initThread(UPDATE,"", MSG_MAIN_INDEX);
		}else if(mode==4){// load more
			// Past the last page no request is sent, and mPullDownMode keeps its previous value,
			// which complete receives.
			if(isLastPage){
				Toast.makeText(getActivity(), getResources().getString(R.string.isLastPage), Toast.LENGTH_SHORT).show();
				mPullDownView.complete(mPullDownMode);
			}
			else{
				mPullDownMode=mode;
				// A load more sends an empty a and the stored p cursor. A reply routes to
				// MSG_BOTTOM_INDEX and is appended to the list.
				initThread("",LOAD_MORE, MSG_MAIN_INDEX);
			}
		}
	}
    
}
