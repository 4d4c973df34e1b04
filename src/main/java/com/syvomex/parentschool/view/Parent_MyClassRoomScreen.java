/*
 * Shows a paged classroom news list with pull-to-refresh and load-more, and also sends add/remove
 * attention requests. initThread builds and posts each request on a worker thread. It saves the
 * server's cursors and attention data into fields, then sends a Message to mHandler, which updates
 * the adapter and views on the main thread. load picks the cursor pair for each pull mode. The
 * first MSG_MAIN_INDEX result must arrive before refresh or load-more results, because only that
 * case creates mAdapter.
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
import com.syvomex.parentschool.adapter.Parent_MyClassRoomAdapter;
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

public class Parent_MyClassRoomScreen extends WindowsManager implements View.OnClickListener,NewsPullDownView.OnLoadListener{
	/**
	 * These codes serve both as request kinds passed to initThread and as what values read by
	 * mHandler.
	 */
	private static final int MSG_MAIN_INDEX = 0x00;
	private static final int MSG_TOP_INDEX = 0x01;
	private static final int MSG_BOTTOM_INDEX = 0x02;
	private static final int MSG_INDEX_REQUEST_ERROR = 0x03; // 请求错误
	private static final int MSG_ZERO_DATA = 0x04;//最后一页没有数据
	
	public final int MSG_NO_NET = 0x05;
	public final int MSG_ADD_ATTENTION = 0x06;
	public final int MSG_DEL_ATTENTION = 0x07;

	private Button backBtn;
	private TextView title;
	private ProgressBar progressBar;
	private NewsPullDownView mPullDownView;
	private ListView mListView;

	private SharedPreferences sp;
	private Gson gson;
	
	private Parent_MyClassRoomAdapter mAdapter;
	private Dialog loadingDialog;
	/**
	 * Last pull mode from load: 2 for pull-down, 4 for load-more. It stays -1 until the first
	 * pull, so results of the initial load fall through to MSG_MAIN_INDEX.
	 */
	private int mPullDownMode = -1;
	/**
	 * Cursors sent as "a" and "p". The intent extra "A" seeds UPDATE, and each successful list
	 * response overwrites both cursors.
	 */
	private String UPDATE = ""; // 更新
	private String LOAD_MORE = ""; // 加载
	private String titleName = "";
	/**
	 * Set once a response returns an empty list. load(4) then toasts without sending a request;
	 * load(2) clears it.
	 */
	private boolean isLastPage = false;
	

	// 关注
	int  attentionIndex = 0;
	Parent_HomeVo attentionVo;
	Parent_HomeVo divisionVo;
	
	@Override
	protected void init() {
		// The views must be found in initResourse before setListener and initData use them.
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
		//init the pulldownview
		mPullDownView = (NewsPullDownView) findViewById(R.id.parent_my_invitation_pd_view);
		mListView = (ListView) findViewById(R.id.parent_my_invitation_listview);
		//init the title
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
		// LOAD_MORE is still empty here, so the first request sends only the cursor taken from the
		// intent.
		initThread(UPDATE, LOAD_MORE, MSG_MAIN_INDEX);
	
		// The dialog is created after the thread starts, but initThread shows it only for
		// attention requests, so the initial load does not need it.
		loadingDialog = BaseUtils.createLoadingDialog(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_custom_title_left_btn:
			defaultFinish();
			break;
		}
	}

	/**
	 * 网络连接方法 返回值的t=100的时候是成功 是弹出提示信息
	 */
	public void initThread(final String updateValue ,final String loadMoreValue,final int index){
		// The modal dialog covers only attention changes; list loads use the title progress bar or
		// the pull view instead.
		if((index == MSG_ADD_ATTENTION || index == MSG_DEL_ATTENTION) && loadingDialog != null){
			loadingDialog.show();
		}
		new Thread(){
			public void run() {
				super.run();
				switch (index) {
				case MSG_MAIN_INDEX:
					
					Map<String, String> mainMap = new HashMap<String,String>();
					mainMap.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					mainMap.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					mainMap.put(Globe.KEY_A, Globe.APPID);
					mainMap.put(Globe.KEY_V, Globe.VERSIONNAME);
					mainMap.put(Globe.KEY_F, Globe.CHINALID);
					mainMap.put(Globe.KEY_T, Globe.SEARCHCODE);
					mainMap.put(Globe.KEY_M, Globe.THECLASSROOM);
					String mainMapStr = gson.toJson(mainMap);
					// The map's closing brace is cut off and the appended text closes both
					// objects. For example, {"i":"7"} becomes {"i":"7" then KEY_D then
					// {"a":"x","p":""}}. Both values are spliced in as-is.
					mainMapStr = mainMapStr.substring(0, mainMapStr.length()-1) + Globe.KEY_D +"{\"a\":\"" + updateValue + "\",\"p\":\"" + loadMoreValue + "\"}}";
					String mainNewsResult = HttpNetUtils.sendPost(
							Globe.MAIN_PATH, Globe.REQUEST + "="
									+ mainMapStr);

					// A transport failure comes back as the REQUEST_ERROR string rather than as an
					// exception. The pull view is completed here so its header or footer stops
					// waiting.
					if (mainNewsResult.trim().toString().equals(Globe.REQUEST_ERROR)) {
						if (mPullDownView != null&&mPullDownMode>0) {
							mPullDownView.complete(mPullDownMode);
						}
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);	
							return;
					}
					try {
						JSONObject newsObject = new JSONObject(mainNewsResult);
						final int newsT = newsObject.getInt("t");
						if (newsT == 100) {
							JSONObject dObject = newsObject.getJSONObject("d");
							titleName = dObject.getString("n");
							// The new cursors replace the old ones before the list is posted, so
							// the next load(2) or load(4) continues from this response.
							UPDATE = dObject.getString("a");
							LOAD_MORE = dObject.getString("p");
							
							// 关注
							JSONObject w = dObject.optJSONObject("wo");
							attentionIndex = w.optInt("i");
							attentionVo = JsonUtil.parseSingleItem(w.getString("to"));
							divisionVo = JsonUtil.parseSingleItem(w.getString("so"));
							
							List<Parent_HomeVo> newsList = JsonUtil.parseHomeData(dObject
									.getString("ns"));
							int newssCount = newsList.size();
							
							// Empty page: the first time only isLastPage is set, and a toast
							// appears only if a previous response was already empty.
							if (newssCount == 0) {
								mHandler.sendEmptyMessage(MSG_ZERO_DATA);
								if(isLastPage){
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(Parent_MyClassRoomScreen.this, 
													getResources().getString(R.string.isLastPage), Toast.LENGTH_SHORT).show();
										}
									});
								}
								isLastPage = true;
								mPullDownView.complete(mPullDownMode);
								return;
							}
							
							// Pull mode decides how the list is applied: 2 replaces the list, 4
							// appends to it, and any other value, including the initial -1, builds
							// a new adapter.
							if (mPullDownMode == 2) {
								Message msg = mHandler.obtainMessage(MSG_TOP_INDEX,
										newsList);
								mHandler.sendMessage(msg);
								return;
							} if (mPullDownMode == 4) {
									Message msg = mHandler.obtainMessage(MSG_BOTTOM_INDEX,
											newsList);
									mHandler.sendMessage(msg);
								return;
							}
							Message msg = mHandler.obtainMessage(MSG_MAIN_INDEX,
									newsList);
							mHandler.sendMessage(msg);
						} else {
							// Any status other than 100 is treated the same as a network error.
							if (mPullDownView != null && mPullDownMode > 0) {
								mPullDownView.complete(mPullDownMode);
							}
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						if (mPullDownView != null&&mPullDownMode>0) {
							mPullDownView.complete(mPullDownMode);
						}
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					}catch (Exception e) {
						e.printStackTrace();
						if (mPullDownView != null&&mPullDownMode>0) {
							mPullDownView.complete(mPullDownMode);
						}
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					}
					break;
				case MSG_ADD_ATTENTION: // 加
				case MSG_DEL_ATTENTION: // 减
					Map<String, String> cancleMap = new HashMap<String,String>();
					cancleMap.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					cancleMap.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					cancleMap.put(Globe.KEY_A, Globe.APPID);
					cancleMap.put(Globe.KEY_V, Globe.VERSIONNAME);
					cancleMap.put(Globe.KEY_F, Globe.CHINALID);
					cancleMap.put(Globe.KEY_T, Globe.SEARCHCODE);
					cancleMap.put(Globe.KEY_M, Globe.CHANGEFOCUS);
					String str = gson.toJson(cancleMap);
					// Unlike the list request, "b" is left unquoted, so loadMoreValue must already
					// be valid JSON, such as a number.
					str = str.substring(0, str.length()-1) + Globe.KEY_D +"{\"a\":\"" + updateValue + "\",\"b\":" + loadMoreValue + "}}";
					String cancelResult = HttpNetUtils.sendPost(
							Globe.MAIN_PATH, Globe.REQUEST + "="
									+ str);

					if (cancelResult.trim().toString().equals(Globe.REQUEST_ERROR)) {
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
							return;
					}
					
					try {
						JSONObject cancelObject = new JSONObject(cancelResult);
						final int int100 = cancelObject.getInt("t");
						// On success the server's "i" text becomes the handler's message. A status
						// other than 100, or a parse exception, falls through to the error message
						// below.
						if (int100 == 100) {
							JSONObject dObject = cancelObject.getJSONObject("d");
							Message msg ;
							if(index == MSG_ADD_ATTENTION){
								msg = mHandler.obtainMessage(MSG_ADD_ATTENTION, dObject.optString("i"));
							}
							else{
								msg = mHandler.obtainMessage(MSG_DEL_ATTENTION, dObject.optString("i"));
							}
							
							mHandler.sendMessage(msg);
							return;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}catch (Exception e) {
						e.printStackTrace();
					}
					mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					break;
				}
			};
		}.start();
	}

	
	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_MAIN_INDEX: //首次加载
				progressBar.setVisibility(View.INVISIBLE);
				title.setText(titleName);
				List<Parent_HomeVo> mList = (List<Parent_HomeVo>) msg.obj;
				// A fresh adapter is built on each initial-load result. The later refresh and
				// append cases call methods on this instance.
				mAdapter = new Parent_MyClassRoomAdapter(Parent_MyClassRoomScreen.this, mList, mListView, Parent_MyClassRoomScreen.this);
				mAdapter.setAttention(attentionIndex,attentionVo,divisionVo);
				mListView.setAdapter(mAdapter);
				break;
			case MSG_TOP_INDEX: // 下拉刷新
				// complete is called on the main thread before the data changes, which ends the
				// pull animation.
				if (mPullDownMode > 0) {
					mPullDownView.complete(mPullDownMode);
				}
				ArrayList<Parent_HomeVo> refreshData = (ArrayList<Parent_HomeVo>) msg.obj;
				// Attention data is passed again on each refresh or append because every response
				// may change it.
				mAdapter.setAttention(attentionIndex,attentionVo,divisionVo);
				mAdapter.refreshData(refreshData);
				break;
			case MSG_BOTTOM_INDEX: // 增加
				if (mPullDownMode > 0) {
					mPullDownView.complete(mPullDownMode);
				}
				ArrayList<Parent_HomeVo> newData = (ArrayList<Parent_HomeVo>) msg.obj;
				mAdapter.setAttention(attentionIndex,attentionVo,divisionVo);
				mAdapter.addNew(newData);
				break;
		    case MSG_INDEX_REQUEST_ERROR:
		    	// The dialog is dismissed here as well because a failed attention request ends in
		    	// this case.
		    	if(loadingDialog != null && loadingDialog.isShowing()){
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
		    case MSG_ADD_ATTENTION:// 加
		    case MSG_DEL_ATTENTION:// 减
		    	if(loadingDialog != null && loadingDialog.isShowing()){
		    		loadingDialog.dismiss();
		    	}
				// The server's "i" text is shown only when it is not empty; an empty string just
				// closes the dialog.
				String  add_String = (String)msg.obj;
				if(add_String.length() > 0){
					showShortToast(add_String);
				}
				break;
			}
		}
	};

	@Override
	public void load(int mode) {
		
		// Pull-down sends the stored UPDATE cursor with an empty page cursor and clears the
		// last-page flag. Load-more does the opposite, sending only LOAD_MORE.
		if(mode == 2){
			isLastPage = false;
			mPullDownMode = mode;
			initThread(UPDATE, "", MSG_MAIN_INDEX);
		}else if(mode == 4){
			// When the last page is already reached, mPullDownMode is left unchanged and the pull
			// view is completed with the previous mode.
			if(isLastPage){
				Toast.makeText(this, getResources().getString(R.string.isLastPage), Toast.LENGTH_SHORT).show();
				mPullDownView.complete(mPullDownMode);
			}else{
				mPullDownMode = mode;
				initThread("", LOAD_MORE, MSG_MAIN_INDEX);
			}
			
		}
	}
}
