/*
 * Shows the user's collected items as a pull-to-refresh list. Each page is fetched with a POST on
 * a worker thread, and the result is handed to mHandler on the main thread. Every onResume reloads
 * with the stored cursors in mode -1, which makes the handler build a new adapter. load(2)
 * refreshes with the UPDATE cursor and load(4) appends with LOAD_MORE. Each successful response
 * overwrites UPDATE and LOAD_MORE from its d.a and d.p fields, so the next request continues from
 * the point the server returned. isLastPage is set by an empty page, cleared by a refresh, and
 * while set it blocks further load-more requests.
 */
package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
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

public class Parent_MyCollectScreen extends WindowsManager implements View.OnClickListener,NewsPullDownView.OnLoadListener{
	private TextView title;
	private Button backBtn;
	private Gson gson;
	//列表控件对象
	private ListView mListView;
	//加载数据的进度条
	private ProgressBar progressBar;
	//系统存储对象
	private SharedPreferences sp;
	//适配器
	private Parent_CustomAdapter mAdapter;
	/**
	 * Message codes sent from the worker thread; mHandler switches on them to build the list,
	 * replace its rows, append to it, show an error or handle an empty page.
	 */
	private static final int MSG_MAIN_INDEX=0;
	private static final int MSG_TOP_INDEX=1;
	private static final int MSG_BOTTOM_INDEX=2;
	private static final int MSG_INDEX_REQUEST_ERROR=3;
	private static final int MSG_ZERO_DATA=4;
	private NewsPullDownView mPullDownView;
	/**
	 * -1 marks a load started by onResume; load() sets 2 for a pull-down refresh and 4 for
	 * load-more, and the worker thread reads this value to pick the message type.
	 */
	private int mPullDownMode = -1;
	//更新和历史控制变量
	private String UPDATE="";
	/**
	 * UPDATE and LOAD_MORE are paging cursors, both empty until the first successful response
	 * fills them from d.a and d.p. UPDATE is sent as a on refresh and LOAD_MORE as p on load-more.
	 */
	private String LOAD_MORE="";
	/**
	 * Set once a page comes back empty. While true, load(4) shows a toast instead of requesting,
	 * and a further empty page also shows it. load(2) resets it to false.
	 */
	private boolean isLastPage=false;
	private boolean isLast=true;
	private boolean isCache=true;
	@Override
	protected void init() {
		setContentView(R.layout.parent_searchresult_layout);
		gson=new Gson();
		sp=getSharedPreferences(Globe.APPDATA, MODE_PRIVATE);
		initResourse();
		setListener();
		initData();
	}
	@Override
	protected void initResourse() {
		mPullDownView = (NewsPullDownView)findViewById(R.id.parent_searchresult_pd_view);
		mListView=(ListView)findViewById(R.id.parent_searchresult_listview);
		title=(TextView)findViewById(R.id.parent_custom_title_text);
		backBtn=(Button)findViewById(R.id.parent_custom_title_left_btn);
		progressBar=(ProgressBar)findViewById(R.id.parent_custom_title_progressBar);
	}
	@Override
	protected void setListener() {
		mPullDownView.setOnLoadListener(this);
        mListView.setOnScrollListener(mPullDownView);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
	}
	@Override
	protected void onResume(){
		super.onResume();
		progressBar.setVisibility(View.VISIBLE);
		// Resetting to -1 sends the next response to MSG_MAIN_INDEX, which rebuilds the adapter.
		// It also keeps complete() from being called for a gesture that never started.
		mPullDownMode = -1;
		initThread(UPDATE,LOAD_MORE);
	}
	 @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        Globe.isLast = false;
	    }
	@Override
	protected void initData() {
		title.getPaint().setFakeBoldText(true);
		title.setText(getResources().getString(R.string.wdsc));
	}
	@SuppressLint("HandlerLeak")
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_MAIN_INDEX:
				progressBar.setVisibility(View.INVISIBLE);
    			List<Parent_HomeVo> mList = (List<Parent_HomeVo>)msg.obj;
   				// A fresh adapter is created on each main load; MSG_TOP_INDEX and MSG_BOTTOM_INDEX
   				// then work on this mAdapter, so they rely on it already existing.
   				mAdapter=new Parent_CustomAdapter(Parent_MyCollectScreen.this,mList,mListView);
   				mListView.setAdapter(mAdapter);
				break;
			case MSG_TOP_INDEX:
				// complete() is called only for a pending pull gesture (mode 2 or 4); the -1
				// resume mode has no gesture to close.
				if(mPullDownMode > 0){
					mPullDownView.complete(mPullDownMode);
			   	}
				ArrayList<Parent_HomeVo> refreshData = (ArrayList<Parent_HomeVo>) msg.obj;
   				mAdapter.refreshData(refreshData);
				break;
			case MSG_BOTTOM_INDEX:
				if(mPullDownMode > 0){
					mPullDownView.complete(mPullDownMode);
				}
				ArrayList<Parent_HomeVo> newData = (ArrayList<Parent_HomeVo>) msg.obj;
	   			mAdapter.addNew(newData);
				break;
			case MSG_INDEX_REQUEST_ERROR:
				progressBar.setVisibility(View.INVISIBLE);
				showShortToast(getResources().getString(R.string.request_notice));
				break;
			case MSG_ZERO_DATA:
				progressBar.setVisibility(View.INVISIBLE);
				// 重新加载时收藏已全部取消：清空列表（加载更多时的空页只表示没有更多）
				if (mAdapter != null && mPullDownMode != 4) {
					mAdapter.refreshData(new ArrayList<Parent_HomeVo>());
				}
				break;
			}
		}
	};
	/**
	 * 开启网络请求线程，请求收藏列表
	 * @param update 更新分页参数
	 * @param loadmore 历史分页参数
	 */
	private void initThread(final String update,final String loadmore){
		new Thread() {
			public void run() {
				super.run();
				String params = null;
				Map<String, String> paramMap = new HashMap<String, String>();
				paramMap.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
				paramMap.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
				paramMap.put(Globe.KEY_A, Globe.APPID);
				paramMap.put(Globe.KEY_V, Globe.VERSIONNAME);
				paramMap.put(Globe.KEY_F, Globe.CHINALID);
				paramMap.put(Globe.KEY_T, Globe.SEARCHCODE);
				paramMap.put(Globe.KEY_M, Globe.SEARCHRESULT);
				//传递参数json格式
				String paramJson=gson.toJson(paramMap);
				// Gson's output for the flat map ends with its closing brace. That brace is cut
				// off, Globe.KEY_D and a nested object with f, a and p are appended, and a final
				// brace closes the outer object. For a map rendered as {"k":"v"}, the result is
				// {"k":"v" followed by KEY_D, the nested object and }.
				params=paramJson.substring(0, paramJson.length()-1)+Globe.KEY_D+
						"{\"f\":\""+Globe.COLLECTPARAM+"\",\"a\":\""+update+"\",\"p\":\""+loadmore+"\"}}";
				// The whole JSON is sent as the value of one form field named by Globe.REQUEST.
				// Below, the reply is compared to Globe.REQUEST_ERROR and otherwise parsed as a
				// JSON object.
				String result = HttpNetUtils.sendPost(Globe.MAIN_PATH, Globe.REQUEST + "=" + params);
				//接收服务器返回的参数
				if (result.trim().toString().equals(Globe.REQUEST_ERROR)) {
					if(mPullDownView != null){
						if(mPullDownMode > 0){
							mPullDownView.complete(mPullDownMode);
						}
					}
					mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
				} else {
					try {
						JSONObject object = new JSONObject(result);
						// Only status 100 is handled; any other status is reported as a request error.
						if(object.getInt("t")==100){
							JSONObject jsonObject = object.getJSONObject("d");
							// The cursors are stored before the list size is checked, so an empty
							// page still updates them for the next request.
							UPDATE= jsonObject.getString("a");
							LOAD_MORE = jsonObject.getString("p");
							List<Parent_HomeVo> dataList = JsonUtil.parseHomeData(jsonObject.getString("ns"));
							int num = dataList.size();
							// An empty page shows the last-page toast only if the previous page
							// was already empty. It then marks isLastPage, so later load-more
							// gestures stop inside load().
							if(num ==0){
								mHandler.sendEmptyMessage(MSG_ZERO_DATA);
								if(isLastPage){
		    						//如果是最后一页数据则提示是否为最后一页
		    						mHandler.post(new Runnable() {
		    							@Override
		    							public void run() {
				    						Toast.makeText(Parent_MyCollectScreen.this, getResources().getString(R.string.isLastPage), Toast.LENGTH_SHORT).show();
		    							}
		    						});
		    					}
		    					//如果网络请求没有数据
		    					isLastPage=true;
		    					mPullDownView.complete(mPullDownMode);
		    				}else{
		    					// Mode 2 replaces the adapter's rows and mode 4 appends to them.
		    					// Any other mode, such as the -1 resume load, builds a new
		    					// adapter.
		    					if(mPullDownMode == 2){
		    						Message message = mHandler.obtainMessage(MSG_TOP_INDEX, dataList);
		    						mHandler.sendMessage(message);
		    					}else if(mPullDownMode == 4){
		    						Message message = mHandler.obtainMessage(MSG_BOTTOM_INDEX, dataList);
		    						mHandler.sendMessage(message);
		    					}else{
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
						if(mPullDownView != null){
							if(mPullDownMode > 0){
								mPullDownView.complete(mPullDownMode);
							}
						}
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					} catch (Exception e) {
						e.printStackTrace();
						if(mPullDownView != null){
							if(mPullDownMode > 0){
								mPullDownView.complete(mPullDownMode);
							}
						}
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					}
				}
			};
		}.start();
	}
	
	@Override
	public void load(int mode) {
		if (mode == 2) {
   			isLastPage=false;
   			mPullDownMode = mode;
   			// A refresh sends only the UPDATE cursor, with an empty p.
   			initThread(UPDATE, "");
   		} else if (mode == 4) {
   			// When no further pages are expected, no request is made and the gesture is closed at
   			// once.
   			if(isLastPage){
   				Toast.makeText(this, getResources().getString(R.string.isLastPage), Toast.LENGTH_SHORT).show();
   				mPullDownView.complete(mPullDownMode);
   			}else{
   				mPullDownMode = mode;
   				// Load-more sends only the LOAD_MORE cursor, with an empty a.
   				initThread("", LOAD_MORE);
   			}
   		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_custom_title_left_btn:
			//返回按钮
			defaultFinish();
			break;
		}
	}
}
