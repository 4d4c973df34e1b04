/*
 * Shows a paged list of invitations with pull-to-refresh and load-more, plus requests that add or
 * remove an attention entry. init builds the views and starts the first load. initThread runs the
 * network request on a new thread, parses the response into paging cursors, attention data and a
 * list, and posts a message to mHandler, which updates the adapter on the main thread.
 * mPullDownMode, set by load, decides whether a result builds a new adapter, refreshes it or
 * appends to it. onClick sets Globe.isChange before opening the release screen, and onRestart then
 * reloads the whole list.
 */
package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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
import com.syvomex.parentschool.adapter.Parent_MyInvitationAdapter;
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
 * 我的邀约
 * **/
@SuppressLint("HandlerLeak")
public class Parent_MyInvitationScreen extends WindowsManager implements View.OnClickListener,NewsPullDownView.OnLoadListener{
	/**
	 * Chained message codes 0 to 4 serve both as msg.what for mHandler and as the index argument
	 * of initThread.
	 */
	private static final int 
			MSG_MAIN_INDEX = 0,
			MSG_TOP_INDEX = MSG_MAIN_INDEX + 1,
			MSG_BOTTOM_INDEX = MSG_TOP_INDEX + 1,
			MSG_INDEX_REQUEST_ERROR = MSG_BOTTOM_INDEX + 1,
			MSG_ZERO_DATA = MSG_INDEX_REQUEST_ERROR + 1;
	/**
	 * Continues the chain as 5, 6 and 7, so add and remove attention are 6 and 7; these are public
	 * so code holding this screen can pass them to initThread.
	 */
	public final int 
			MSG_NO_NET = MSG_ZERO_DATA + 1,
			MSG_ADD_ATTENTION = MSG_NO_NET + 1,
			MSG_DEL_ATTENTION = MSG_ADD_ATTENTION + 1;
	private TextView title;
	private Button backBtn;
	private Button edit_btn;
	private ProgressBar progressBar;
	private ListView mListView;
	private Parent_MyInvitationAdapter mAdapter;
	private NewsPullDownView mPullDownView;
	/**
	 * -1 means no pull gesture is pending, 2 is pull-down refresh and 4 is pull-up load-more;
	 * complete is called only for values above 0 in most paths.
	 */
	private int mPullDownMode = -1;
	private Gson gson;
	private SharedPreferences sp;
	/**
	 * Paging cursors: UPDATE starts from the intent extra "A" and LOAD_MORE starts empty; each
	 * successful list response overwrites both with its "a" and "p" fields.
	 */
	private String 
			UPDATE = "",
			LOAD_MORE = "";
	private Dialog loadingDialog;
	private String titleName = "";
	/**
	 * Set after a page comes back empty and cleared only by a pull-down refresh.
	 */
	private boolean isLastPage = false;//用来判断当前页是最后一页
	/**
	 * Attention data parsed from the response's "wo" object, handed to the adapter through
	 * setAttention on every list update.
	 */
	Parent_HomeVo attentionVo;
	Parent_HomeVo divisionVo;
	int attentionIndex = 0;
	@Override
	protected void init() {
		// The layout must be set before initResourse looks up views, and listeners and data
		// loading need those views, so the order of these calls matters.
		setContentView(R.layout.parent_my_invitation_layout);
		gson = new Gson();
		sp = getSharedPreferences(Globe.APPDATA, Activity.MODE_PRIVATE);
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
		// The pull-down view receives the list's scroll events and calls back into load through
		// the listener set just above.
		mListView.setOnScrollListener(mPullDownView);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		edit_btn.setVisibility(View.VISIBLE);
		edit_btn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		title.getPaint().setFakeBoldText(true);
		title.setText(getIntent().getStringExtra("T"));
		progressBar.setVisibility(View.VISIBLE);
		// First load: mPullDownMode is still -1, so the result goes to MSG_MAIN_INDEX and builds a
		// new adapter.
		initThread(UPDATE, LOAD_MORE, MSG_MAIN_INDEX);
		// The dialog is only shown for attention requests, so creating it after the first load has
		// started does not affect that load.
		loadingDialog = BaseUtils.createLoadingDialog(this);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Globe.isChange is set when the release screen is opened; resetting the mode makes the
		// reload rebuild the adapter, and clearing the flag stops repeat reloads.
		if(Globe.isChange){
			mPullDownMode = -1;
			initThread(UPDATE, "", MSG_MAIN_INDEX);
			Globe.isChange = false;
		}
	}
	/**
	 * 主数据获取
	 * @param String update :第一次的值为空		 : 取第一页数据的时候为上一次获取到的 updateid
	 * @param String loadMore :刷新的时候为空    : 取下一页数据的时候为上一次获取到的 loadid
	 * @param int index : 0 获取主数据
	 * 					6/7 添加/取消关注
	 * **/
	public void initThread(final String update/*取新数据 (第一页查询)*/,
			final String loadMore/*取旧数据 (下一页查询)*/, final int index){
		// The dialog covers only attention changes. It is dismissed in the handler's
		// MSG_ADD_ATTENTION / MSG_DEL_ATTENTION case, or in MSG_INDEX_REQUEST_ERROR on failure.
		if(index == MSG_ADD_ATTENTION || index == MSG_DEL_ATTENTION){
			if(loadingDialog != null){
				loadingDialog.show();
			}
		}
		// The request runs off the main thread and hands its results to mHandler as messages.
		new Thread(){
			public void run() {
				super.run();
				switch (index) {
				case MSG_MAIN_INDEX:
					Map<String, String> map = new HashMap<String, String>();
					map.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					map.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					map.put(Globe.KEY_A, Globe.APPID);
					map.put(Globe.KEY_V, Globe.VERSIONNAME);
					map.put(Globe.KEY_F, Globe.CHINALID);
					map.put(Globe.KEY_T, Globe.SEARCHCODE);
					map.put(Globe.KEY_M, Globe.POSTLIST);

					String json = gson.toJson(map);
					// Strips the closing brace from Gson's output, appends Globe.KEY_D and an
					// inner object, then closes both objects; for example, update "x" and loadMore
					// "" give an inner object of {"a":"x","p":""}.
					json = json.substring(0, json.length()-1) + Globe.KEY_D + "{"
							+ "\"a\":\"" + update + "\","
							+ "\"p\":\"" + loadMore + "\""
							+ "}}";
					// The whole JSON is sent as a single form field named by Globe.REQUEST.
					String params = Globe.REQUEST + "=" + json;
					String result = HttpNetUtils.sendPost(Globe.MAIN_PATH, params);
					result = result.trim().toString();
					// sendPost returns the Globe.REQUEST_ERROR string on failure; the pull
					// indicator is ended so it does not stay visible.
					if (result.equals(Globe.REQUEST_ERROR)) {
						if(mPullDownView != null){
							if(mPullDownMode > 0 ){
								mPullDownView.complete(mPullDownMode);
							}
						}
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					} else {
						JSONObject jsonObj;
						try {
							jsonObj = new JSONObject(result);
							int t = jsonObj.getInt("t");
							// Only t == 100 carries data. Any other t is reported as a request error.
							if (t == 100) {
								JSONObject jsonObject = jsonObj.getJSONObject("d");
								titleName = jsonObject.getString("n");
								// Storing the new cursors here lets the next refresh or load-more
								// continue from this response.
								UPDATE = jsonObject.getString("a");
								LOAD_MORE = jsonObject.getString("p");
								JSONObject obj = jsonObject.optJSONObject("wo");
								// If the response has no "wo" object, obj is null; the exception
								// that follows is caught by the generic handler below and reported
								// as a request error.
								attentionIndex = obj.optInt("i");
								attentionVo = JsonUtil.parseSingleItem(obj.getString("to"));
								divisionVo = JsonUtil.parseSingleItem(obj.getString("so"));
								List<Parent_HomeVo> dataList = JsonUtil.parseHomeData(jsonObject.getString("ns"));
								int num = dataList.size();
								// An empty page hides the progress bar. The toast appears only if
								// the previous page was already empty, and isLastPage is then set
								// so that load stops further load-more requests on its own.
								if(num == 0){
									mHandler.sendEmptyMessage(MSG_ZERO_DATA);
									if(isLastPage){
										mHandler.post(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(Parent_MyInvitationScreen.this, getResources().getString(R.string.isLastPage), Toast.LENGTH_SHORT).show();
											}
										});
									}
									isLastPage = true;
									mPullDownView.complete(mPullDownMode);
								}else{
									// mPullDownMode keeps the last pull mode. onRestart resets it,
									// so its reload takes the main branch.
									if(mPullDownMode == 2){ // 下拉刷新
										// The list travels as msg.obj, and the handler picks
										// refresh or append by the message code.
										Message msg = mHandler.obtainMessage(MSG_TOP_INDEX, dataList);
										mHandler.sendMessage(msg);
									}else if(mPullDownMode == 4){ // 上拉加载更多
										Message msg = mHandler.obtainMessage(MSG_BOTTOM_INDEX, dataList);
										mHandler.sendMessage(msg);
									}else{
										Message msg = mHandler.obtainMessage(MSG_MAIN_INDEX, dataList);
										mHandler.sendMessage(msg);
									}
								}
							}else{
								if(mPullDownView != null){
									if(mPullDownMode > 0 ){
										mPullDownView.complete(mPullDownMode);
									}
								}
								mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if(mPullDownView != null){
								if(mPullDownMode > 0 ){
									mPullDownView.complete(mPullDownMode);
								}
							}
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}catch(Exception e){
							e.printStackTrace();
							if(mPullDownView != null){
								if(mPullDownMode > 0 ){
									mPullDownView.complete(mPullDownMode);
								}
							}
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}
					}
					break;
				case MSG_ADD_ATTENTION:
				case MSG_DEL_ATTENTION:
					// Same envelope as the list request, but with the Globe.CHANGEFOCUS method.
					Map<String, String> map2 = new HashMap<String, String>();
					map2.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					map2.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					map2.put(Globe.KEY_A, Globe.APPID);
					map2.put(Globe.KEY_V, Globe.VERSIONNAME);
					map2.put(Globe.KEY_F, Globe.CHINALID);
					map2.put(Globe.KEY_T, Globe.SEARCHCODE);
					map2.put(Globe.KEY_M, Globe.CHANGEFOCUS);

					String json2 = gson.toJson(map2);
					json2 = json2.substring(0, json2.length()-1) + Globe.KEY_D + "{"
							+ "\"a\":\"" + update + "\","
							+ "\"b\":" + loadMore
							+ "}}";
					String params2 = Globe.REQUEST + "=" + json2;
					String result2 = HttpNetUtils.sendPost(Globe.MAIN_PATH, params2);
					result2 = result2.trim().toString();
					if (result2.equals(Globe.REQUEST_ERROR)) {
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					} else {
						JSONObject jsonObj;
						try {
							jsonObj = new JSONObject(result2);
							int t = jsonObj.getInt("t");
							if (t == 100) {
								JSONObject jsonObject = jsonObj.getJSONObject("d");
								Message msg = null;
								if(index == MSG_ADD_ATTENTION){
									// optString returns "" when "i" is missing, and the handler
									// shows a toast only for a non-empty text.
									msg = mHandler.obtainMessage(MSG_ADD_ATTENTION,jsonObject.optString("i"));
								}else{
									msg = mHandler.obtainMessage(MSG_DEL_ATTENTION,jsonObject.optString("i"));
								}
								mHandler.sendMessage(msg);
							}else{
								mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}catch(Exception e){
							e.printStackTrace();
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}
					}
					break;
				default:
					break;
				}
			};
		}.start();
	}

	/**
	 * Created during construction of the activity on the main thread, so handleMessage runs on the
	 * UI thread.
	 */
	public Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case MSG_MAIN_INDEX: // 初始化主数据
				progressBar.setVisibility(View.INVISIBLE);
				title.setText(titleName);
				List<Parent_HomeVo> mList = (List<Parent_HomeVo>) msg.obj;
				// Each main load replaces the adapter, dropping any earlier pages.
				mAdapter = new Parent_MyInvitationAdapter(Parent_MyInvitationScreen.this,mList,mListView, Parent_MyInvitationScreen.this);
				// Attention data is set before setAdapter so the first drawing already includes
				// it.
				mAdapter.setAttention(attentionIndex, attentionVo, divisionVo);
				mListView.setAdapter(mAdapter);
				break;
			case MSG_TOP_INDEX: //刷新
				if(mPullDownMode > 0 ){
					mPullDownView.complete(mPullDownMode);
				}
				ArrayList<Parent_HomeVo> refreshData = (ArrayList<Parent_HomeVo>) msg.obj;
				mAdapter.setAttention(attentionIndex, attentionVo, divisionVo);
				// A refresh replaces the adapter's data, while MSG_BOTTOM_INDEX below appends with
				// addNew.
				mAdapter.refreshData(refreshData);
				break;
			case MSG_BOTTOM_INDEX: //上拉加载更多
				if(mPullDownMode > 0 ){
					mPullDownView.complete(mPullDownMode);
				}
				ArrayList<Parent_HomeVo> newData = (ArrayList<Parent_HomeVo>) msg.obj;
				mAdapter.setAttention(attentionIndex, attentionVo, divisionVo);
				mAdapter.addNew(newData);
				break;
			case MSG_ZERO_DATA: 		// 刷新数据返回为0页数据
				progressBar.setVisibility(View.INVISIBLE);
				break;
			case MSG_INDEX_REQUEST_ERROR: // 请求失败
				progressBar.setVisibility(View.INVISIBLE);
				// Dismisses the dialog in case the failed request was an attention change that
				// showed it.
				if(loadingDialog != null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				showShortToast(getResources().getString(R.string.request_notice));
				break;
			case MSG_NO_NET: // 网络不可用
				showShortToast(getResources().getString(R.string.no_net));
				break;
			case MSG_ADD_ATTENTION:
			case MSG_DEL_ATTENTION:
				if(loadingDialog != null){
					if(loadingDialog.isShowing()){
						loadingDialog.dismiss();
					}
				}	
				String moreInfo = (String) msg.obj;
				// An empty server message ends the request without a toast.
				if(moreInfo.length() > 0){
					showShortToast(moreInfo);
				}
				break;
			}
		};
	};
	@Override
	public void load(int mode) {
		// Refresh clears the last-page flag and sends only UPDATE, which asks for the first page
		// again.
		if(mode == 2){ // 下拉刷新
			isLastPage = false;
			mPullDownMode = mode;
			initThread(UPDATE, "",MSG_MAIN_INDEX);
		}else if(mode == 4){ // 上拉加载更多
			// Past the last page no request is sent; the indicator is ended here directly.
			if(isLastPage){
				Toast.makeText(this, getResources().getString(R.string.isLastPage), Toast.LENGTH_SHORT).show();
				mPullDownView.complete(mPullDownMode);
			}else{
				mPullDownMode = mode;
				// Load-more sends an empty update and the stored LOAD_MORE cursor.
				initThread("", LOAD_MORE,MSG_MAIN_INDEX);
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.parent_custom_title_left_btn:
			defaultFinish();
			break;
		case R.id.parent_custom_title_edit_btn:
			// Opening the release screen requires login; otherwise the login screen opens instead.
			if(!Globe.isLogin){
				startActivity(Parent_LoginScreen.class);
				return;
			}else{
				// Setting the flag makes onRestart reload the list when the user returns, and the
				// current UPDATE cursor is passed on as "A".
				Globe.isChange = true;
				Intent intent = new Intent(this, Parent_ReleaseInviationScreen.class);
				intent.putExtra("T", getResources().getString(R.string.new_invitation));
				intent.putExtra("A", UPDATE);
				startActivity(intent);
			}
			break;
		}
	}
}
