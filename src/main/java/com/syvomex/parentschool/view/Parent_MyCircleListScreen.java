/*
 * Shows a paged list of a circle's posts in a pull-down list view, with each page fetched on a
 * background thread and handed to the UI thread through mHandler by message code. initThread
 * builds the request JSON, posts it and parses the reply. It stores the returned tokens (UPDATE,
 * LOAD_MORE) and the circle attention data in fields that later requests and the adapter read.
 * load(mode) drives refresh (mode 2) and load-more (mode 4), and mPullDownMode decides which
 * handler case receives the parsed list. The same thread method also sends join and leave
 * requests, and onRestart reloads the list when Globe.isChange was set, which the edit button
 * does.
 */
package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.syvomex.parentschool.adapter.Parent_MyCircleListAdapter;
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

public class Parent_MyCircleListScreen extends WindowsManager implements
		View.OnClickListener, NewsPullDownView.OnLoadListener {

	/**
	 * These codes serve two roles: they select the handler case, and MSG_MAIN_INDEX,
	 * MSG_ADD_ATTENTION and MSG_DEL_ATTENTION are also the request kinds passed as the index
	 * argument of initThread.
	 */
	private static final int MSG_MAIN_INDEX = 0;
	private static final int MSG_TOP_INDEX = 1;
	private static final int MSG_BOTTOM_INDEX = 2;
	private static final int MSG_INDEX_REQUEST_ERROR = 3;
	private static final int MSG_ZERO_DATA = 4;
	public final int MSG_NO_NET = 5;
	public final int MSG_ADD_ATTENTION = 6;
	public final int MSG_DEL_ATTENTION = 7;

	private NewsPullDownView mPullDownView;
	private ListView mListView;
	private Gson gson;
	private SharedPreferences sp;
	private Parent_MyCircleListAdapter mAdapter;
	private TextView title;
	private ProgressBar progressBar;
	private Button backBtn;//返回按钮
	/**
	 * -1 means an initial or restart load, 2 a refresh and 4 a load-more; any value above 0 means
	 * the pull-down view has a gesture that must be completed.
	 */
	private int mPullDownMode = -1;
	/**
	 * UPDATE starts from intent extra "A" and LOAD_MORE starts empty; each successful reply
	 * replaces them with its "a" and "p" values.
	 */
	private String UPDATE = "";
	private String LOAD_MORE = "";
	private Button edit_btn;
	private Button member_btn;
	private String titleName = "";//标题名称

	//圈子相关
	private Dialog loadingDialog;
	/**
	 * These three are filled from the reply's "wo" object on the worker thread and passed to the
	 * adapter each time a list is delivered.
	 */
	int attentionIndex = 0;//圈子标识
	Parent_HomeVo attentionVo;
	Parent_HomeVo divisionVo;

	/**
	 * Set once a reply has no items; it blocks further load-more requests until a refresh clears
	 * it.
	 */
	private boolean isLastPage = false;

	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_MAIN_INDEX:// 初始化
				progressBar.setVisibility(View.INVISIBLE);
				title.setText(titleName);
				List<Parent_HomeVo> mList = (List<Parent_HomeVo>) msg.obj;
				// A new adapter replaces the whole list here, while the refresh and load-more
				// cases reuse mAdapter, so those two rely on a main load having delivered first.
				mAdapter = new Parent_MyCircleListAdapter(
						Parent_MyCircleListScreen.this, mList,
						mListView, Parent_MyCircleListScreen.this);
				mAdapter.setAttention(attentionIndex,attentionVo,divisionVo);
				mListView.setAdapter(mAdapter);
				break;
			case MSG_TOP_INDEX:// 下拉刷新
				if (mPullDownMode > 0 ) {
					mPullDownView.complete(mPullDownMode);
				}
				ArrayList<Parent_HomeVo> refreshData = (ArrayList<Parent_HomeVo>) msg.obj;
				mAdapter.setAttention(attentionIndex,attentionVo,divisionVo);
				mAdapter.refreshData(refreshData);
				break;
			case MSG_BOTTOM_INDEX:// 上拉获取更多
				if (mPullDownMode > 0) {
					mPullDownView.complete(mPullDownMode);
				}
				ArrayList<Parent_HomeVo> newData = (ArrayList<Parent_HomeVo>) msg.obj;
				mAdapter.setAttention(attentionIndex,attentionVo,divisionVo);
				mAdapter.addNew(newData);
				break;
			case MSG_INDEX_REQUEST_ERROR:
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
				//加入圈子
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				// For these codes the worker always sends a String, which is empty on failure, so
				// only server-supplied text in "i" produces a toast.
				String a = (String)msg.obj;
				if(a.length() > 0){
					showShortToast(a);
				}
				break;
			case MSG_DEL_ATTENTION:
				//删除圈子
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}

				String a1 = (String)msg.obj;
				if(a1.length() > 0){
					showShortToast(a1);
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void init() {
		// Views must be found before listeners are set and data is requested, and UPDATE must be
		// read before initData sends the first request.
		setContentView(R.layout.parent_my_invitation_layout);
		gson = new Gson();
		sp = getSharedPreferences(Globe.APPDATA, Context.MODE_PRIVATE);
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
		backBtn = (Button)findViewById(R.id.parent_custom_title_left_btn);
		progressBar = (ProgressBar) findViewById(R.id.parent_custom_title_progressBar);
		edit_btn = (Button)findViewById(R.id.parent_custom_title_edit_btn);
		member_btn = (Button)findViewById(R.id.parent_custom_title_member_btn);
	}

	@Override
	protected void setListener() {
		mPullDownView.setOnLoadListener(this);
		mListView.setOnScrollListener(mPullDownView);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		edit_btn.setVisibility(View.VISIBLE);
		edit_btn.setOnClickListener(this);
		member_btn.setVisibility(View.VISIBLE);
		member_btn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		title.getPaint().setFakeBoldText(true);
		// This intent title shows while loading and is replaced by the server's "n" value when the
		// first page arrives.
		title.setText(getIntent().getStringExtra("T"));
		progressBar.setVisibility(View.VISIBLE);
		initThread(UPDATE, LOAD_MORE, MSG_MAIN_INDEX);
		// The dialog is shown only for join and leave requests, so the first list load does not
		// need it to exist yet.
		loadingDialog = BaseUtils.createLoadingDialog(this);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// The edit button sets Globe.isChange before opening the release screen; on return the
		// whole list is reloaded with mode -1 so a fresh adapter is built, and the flag is cleared
		// so later restarts skip the reload.
		if(Globe.isChange){
			mPullDownMode = -1;
			initThread(UPDATE, "", MSG_MAIN_INDEX);
			Globe.isChange = false;
		}
	}
	/**
	 * 网络请求线程
	 */
	public void initThread(final String updateToken, final String loadMoreToken, final int index){

		// The dialog is shown on the calling thread before the worker starts and is dismissed by
		// the handler once the reply message arrives.
		if(index==MSG_ADD_ATTENTION||index==MSG_DEL_ATTENTION){
			if(loadingDialog!=null){
				loadingDialog.show();
			}
		}

		new Thread(){
			public void run() {
				super.run();
				switch (index) {
				case MSG_MAIN_INDEX:
					Map<String, String> paramMap = new HashMap<String, String>();
					paramMap.put(Globe.KEY_I,sp.getString(Globe.USERID, ""));
					paramMap.put(Globe.KEY_X,sp.getString(Globe.DEVICEID, ""));
					paramMap.put(Globe.KEY_A,Globe.APPID);
					paramMap.put(Globe.KEY_V,Globe.VERSIONNAME);
					paramMap.put(Globe.KEY_F,Globe.CHINALID);
					paramMap.put(Globe.KEY_T,Globe.SEARCHCODE);
					paramMap.put(Globe.KEY_M,Globe.POSTLIST);
					// The body is the Gson form of the common map with its closing brace dropped,
					// followed by Globe.KEY_D and a hand-built object, then a final brace. For
					// example, {"k":"v"} becomes {"k":"v" + KEY_D +
					// {"a":"<update>","p":"<page>"}}, with both tokens inserted verbatim between
					// quotes.
					String paramJson = gson.toJson(paramMap);
					String params = paramJson.substring(0,paramJson.length() - 1)+ Globe.KEY_D 
							+ "{\"a\":\""+ updateToken + "\",\"p\":\""
							+ loadMoreToken + "\"}}";
					// The post blocks this worker thread and sends the JSON as the value of
					// Globe.REQUEST in a key=value body.
					String result = HttpNetUtils.sendPost(Globe.MAIN_PATH, Globe.REQUEST+ "=" + params);
					// A reply equal to the REQUEST_ERROR string means the post failed, so any
					// active pull gesture is completed and the error toast is queued.
					if (result.trim().toString().equals(Globe.REQUEST_ERROR)) {
						if(mPullDownView != null){
							if ( mPullDownMode > 0)
								mPullDownView.complete(mPullDownMode);
						}
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					}else {

						try {
							JSONObject object = new JSONObject(result);
							// Only t == 100 is handled; any other code is reported as a request error.
							if (object.getInt("t") == 100) {
								JSONObject jsonObject = object.getJSONObject("d");
								titleName = jsonObject.getString("n");
								// Both tokens are overwritten on every successful reply, including
								// load-more replies, so the next refresh or load-more continues
								// from what the server last returned.
								UPDATE = jsonObject.getString("a");
								LOAD_MORE = jsonObject.getString("p");
								
								// If "wo" is absent, obj is null and the next line throws, and the
								// generic Exception catch turns that into MSG_INDEX_REQUEST_ERROR.
								JSONObject obj  = jsonObject.optJSONObject("wo");
								attentionIndex = obj.optInt("i");
								attentionVo = JsonUtil.parseSingleItem(obj.getString("to"));
								divisionVo = JsonUtil.parseSingleItem(obj.getString("so"));

								List<Parent_HomeVo> dataList = JsonUtil
										.parseHomeData(jsonObject.getString("ns"));
								int num = dataList.size();
								if (num == 0) {
									mHandler.sendEmptyMessage(MSG_ZERO_DATA);
									// The toast appears only on the second empty reply in a row:
									// the first sets isLastPage without a toast, and after that
									// load(4) shows the toast itself without sending a request.
									if(isLastPage)
										mHandler.post(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(Parent_MyCircleListScreen.this, getResources().getString(R.string.isLastPage), 
														Toast.LENGTH_SHORT).show();
											}
										});
									isLastPage = true;
									mPullDownView.complete(mPullDownMode);
								} else {
									// 是否刷新！
									if (mPullDownMode == 2) {
										// Mode 2 replaces the adapter's data, mode 4 appends to
										// it, and any other mode (-1) builds a new adapter.
										// mPullDownMode is not reset after a refresh and stays 2
										// until onRestart sets it to -1.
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
								// Any reply code other than 100 is handled the same way as a
								// transport failure.
								if (mPullDownView != null && mPullDownMode > 0) {
									mPullDownView.complete(mPullDownMode);
								}
								mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
							}

						} catch (JSONException e) {
							e.printStackTrace();
							if(mPullDownView != null){
								if ( mPullDownMode > 0)
									mPullDownView.complete(mPullDownMode);
							}
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}catch (Exception e){
							e.printStackTrace();
							if(mPullDownView != null){
								if ( mPullDownMode > 0)
									mPullDownView.complete(mPullDownMode);
							}
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}
					}
					break;
				// Join and leave share this code through fall-through and differ only in the
				// message code of the reply.
				case MSG_ADD_ATTENTION:
					//加入圈子
				case MSG_DEL_ATTENTION:
					//删除圈子
					
					Map<String, String> addParamMap = new HashMap<String, String>();
					addParamMap.put(Globe.KEY_I,sp.getString(Globe.USERID, ""));
					addParamMap.put(Globe.KEY_X,sp.getString(Globe.DEVICEID, ""));
					addParamMap.put(Globe.KEY_A,Globe.APPID);
					addParamMap.put(Globe.KEY_V,Globe.VERSIONNAME);
					addParamMap.put(Globe.KEY_F,Globe.CHINALID);
					addParamMap.put(Globe.KEY_T,Globe.SEARCHCODE);
					addParamMap.put(Globe.KEY_M,Globe.CHANGEFOCUS);

					String addParamJson = gson.toJson(addParamMap);
					// Here loadMoreToken becomes the unquoted value of "b", so the caller must
					// pass a JSON literal: initThread("x", "1", MSG_ADD_ATTENTION) sends
					// {"a":"x","b":1}.
					String addParamString = addParamJson.substring(0,addParamJson.length() - 1)+ Globe.KEY_D 
							+ "{\"a\":\""+ updateToken + "\",\"b\":"
							+ loadMoreToken + "}}";
					String addResult = HttpNetUtils.sendPost(Globe.MAIN_PATH, Globe.REQUEST+ "=" + addParamString);
					
					if (addResult.trim().toString().equals(Globe.REQUEST_ERROR)) {
						// A failed post queues the generic error toast and also an empty-text
						// message for this request kind, which dismisses the dialog without a
						// second toast.
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						mHandler.obtainMessage(index, "").sendToTarget();
					} else {
						try {
							JSONObject object = new JSONObject(addResult);
							if (object.getInt("t") == 100) {
								JSONObject jsonObject = object.getJSONObject("d");
								Message msg;
								if(index == MSG_ADD_ATTENTION){
									// optString returns "" when "i" is missing, so the handler
									// dismisses the dialog and shows no toast.
									msg = mHandler.obtainMessage(MSG_ADD_ATTENTION, jsonObject.optString("i"));
								}else{
									msg = mHandler.obtainMessage(MSG_DEL_ATTENTION, jsonObject.optString("i"));
								}
								mHandler.sendMessage(msg);
							} else {
								// Any code other than 100 still sends an empty message so that the
								// loading dialog is dismissed.
								mHandler.obtainMessage(index, "").sendToTarget();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							mHandler.obtainMessage(index, "").sendToTarget();
						}catch (Exception e){
							e.printStackTrace();
							mHandler.obtainMessage(index, "").sendToTarget();
						}
					}
					break;
				}

			}
		}.start();
	}
	@Override
	public void load(int mode) {
		// 2: 下拉刷新, 4: 上拉加载更多
		if(mode == 2){
			isLastPage = false;
			mPullDownMode = mode;
			initThread(UPDATE,"",MSG_MAIN_INDEX);
		}else if(mode == 4){
			if(isLastPage){
				Toast.makeText(Parent_MyCircleListScreen.this, getResources().getString(R.string.isLastPage), 
						Toast.LENGTH_SHORT).show();
				// In this branch mPullDownMode keeps its previous value, so the gesture is
				// completed with that old mode.
				mPullDownView.complete(mPullDownMode);
			}else{
				mPullDownMode = mode;
				initThread("",LOAD_MORE,MSG_MAIN_INDEX);
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_custom_title_left_btn:
			defaultFinish();
			break;
		case R.id.parent_custom_title_edit_btn:
			// A guest is sent to the login screen. A logged-in user gets the release screen with
			// the current UPDATE token as "A", and isChange is set so onRestart reloads the list
			// on return.
			if(!Globe.isLogin){
				startActivity(Parent_LoginScreen.class);
			}else{
				Globe.isChange = true;
				Intent intent = new Intent(Parent_MyCircleListScreen.this,
						Parent_ReleaseInviationScreen.class);
				intent.putExtra("T",getResources().getString(R.string.new_ask));
				intent.putExtra("A", UPDATE);
				startActivity(intent);
			}
			break;
		case R.id.parent_custom_title_member_btn:
			startActivity(Parent_CircleMemberScreen.class);
			break;
		default:
			break;
		}
	}
}
