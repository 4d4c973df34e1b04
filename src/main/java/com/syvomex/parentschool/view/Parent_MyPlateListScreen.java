/*
 * Shows a paged list of posts for one category. Requests run on background threads and their
 * results reach the UI through mHandler. init reads the category ID from the "A" extra into
 * UPDATE, and initData sends the first request. Each good reply supplies the title, the next
 * refresh and load-more cursors (UPDATE, LOAD_MORE), the follow slot data and the rows. load turns
 * pull gestures into further requests and records the gesture in mPullDownMode, so the reply knows
 * whether to rebuild, replace or append the rows. initThread also posts follow and unfollow
 * changes under a loading dialog.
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
import com.syvomex.parentschool.adapter.Parent_MyPlateListAdapter;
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
 * Implements OnLoadListener so NewsPullDownView can call load with the gesture mode, and the list
 * view passes its scroll events to that same pull-down view.
 */
public class Parent_MyPlateListScreen extends WindowsManager implements View.OnClickListener,
		NewsPullDownView.OnLoadListener {
	/**
	 * Message codes for mHandler. MSG_MAIN_INDEX is also the initThread index for every list
	 * request, whichever gesture started it.
	 */
	private static final int MSG_MAIN_INDEX = 0; // 首页
	private static final int MSG_TOP_INDEX = 1; // 下拉
	private static final int MSG_BOTTOM_INDEX = 2; // 上拉
	private static final int MSG_INDEX_REQUEST_ERROR = 3; // 请求失败
	private static final int MSG_ZERO_DATA = 4; // 0数据

	private Button backBtn, editBtn;
	private TextView title;
	private NewsPullDownView mPullDownView;
	private ListView mListView;
	private Parent_MyPlateListAdapter mAdapter;
	private Gson gson;
	private SharedPreferences sp;
	private ProgressBar progressBar;

	/**
	 * These share one switch in handleMessage, and follow and unfollow also share one in
	 * initThread, with the codes above, so their values must stay distinct from 0 to 4.
	 */
	public final int MSG_NO_NET = 5; // 没网
	public final int MSG_ADD_ATTENTION = 6; // 关注
	public final int MSG_DEL_ATTENTION = 7; // 取消关注

	/**
	 * -1 means no gesture, so the reply builds a new adapter and complete is skipped. load sets 2
	 * or 4, and onRestart resets it to -1.
	 */
	private int mPullDownMode = -1; // 下拉刷新的方式
	/**
	 * A refresh sends UPDATE as "a" with an empty "p". A load-more sends an empty "a" with
	 * LOAD_MORE as "p". Each good reply overwrites both from its own "a" and "p".
	 */
	private String UPDATE = "", LOAD_MORE = ""; // UPDATE用于刷新,LOAD_MORE用于加载更多
	private String titleName = ""; // 标题
	Parent_HomeVo attentionVo;
	Parent_HomeVo divisionVo;

	/**
	 * Set by any reply with no rows, which makes load refuse pull-ups until a pull-down clears it.
	 * The flag is read before it is set, so the toast in initThread appears only on a second empty
	 * reply.
	 */
	private boolean isLastPage = false; // 是否已加载到最后一页数据
	
	/**
	 * Index of the follow columns in the list, taken from "wo" "i"; it is passed to the adapter
	 * with attentionVo and divisionVo.
	 */
	int attentionIndex = 0;
	private Dialog loadingDialog; // 加载的dialog
	@Override
	protected void init() {
		setContentView(R.layout.parent_my_invitation_layout);
		gson = new Gson();
		sp = getSharedPreferences(Globe.APPDATA, Context.MODE_PRIVATE);
		// Later replies overwrite this with the server's refresh cursor, and onClick passes the
		// current value on as the category ID.
		UPDATE = getIntent().getStringExtra("A"); // 获得分类ID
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
		editBtn = (Button) findViewById(R.id.parent_custom_title_edit_btn);
		progressBar = (ProgressBar) findViewById(R.id.parent_custom_title_progressBar);
	}

	@Override
	protected void setListener() {
		mPullDownView.setOnLoadListener(this);
		mListView.setOnScrollListener(mPullDownView);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		
		editBtn.setVisibility(View.VISIBLE);
		editBtn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		title.getPaint().setFakeBoldText(true);
		title.setText(getIntent().getStringExtra("T")); // 设置标题
		progressBar.setVisibility(View.VISIBLE);
		initThread(UPDATE, LOAD_MORE, MSG_MAIN_INDEX);
		loadingDialog = BaseUtils.createLoadingDialog(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onClick sets Globe.isChange before opening the new-post screen, so returning here sends
		// a request with UPDATE and an empty "p". Mode -1 makes the reply build a fresh adapter.
		if (Globe.isChange) { // 数据有变化时刷新列表
			mPullDownMode = -1;
			initThread(UPDATE,"", MSG_MAIN_INDEX);
			Globe.isChange = false;
		}
	}
	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_MAIN_INDEX: // 首页
				progressBar.setVisibility(View.INVISIBLE);
				
				// titleName was written by the request thread before this message was sent, and it
				// replaces the "T" extra shown in initData.
				title.setText(titleName);
				
				@SuppressWarnings("unchecked")
				List<Parent_HomeVo> mList = (List<Parent_HomeVo>) msg.obj;
				
				// A new adapter is built each time, so the reload from onRestart drops rows that
				// earlier pull-ups appended.
				mAdapter = new Parent_MyPlateListAdapter(Parent_MyPlateListScreen.this, mList,
						mListView, Parent_MyPlateListScreen.this);
				
				mAdapter.setAttention(attentionIndex, attentionVo, divisionVo);
				mListView.setAdapter(mAdapter);
				break;
				
			case MSG_TOP_INDEX: // 下拉
				// complete is skipped while the mode is still -1, because no gesture started this
				// request.
				if (mPullDownMode > 0) {
					mPullDownView.complete(mPullDownMode);
				}
				@SuppressWarnings("unchecked")
				ArrayList<Parent_HomeVo> refreshData = (ArrayList<Parent_HomeVo>) msg.obj;
				// Each reply rewrites attentionIndex, attentionVo and divisionVo, so they are
				// passed again before the rows change.
				mAdapter.setAttention(attentionIndex, attentionVo, divisionVo);
				mAdapter.refreshData(refreshData);
				break;
				
			case MSG_BOTTOM_INDEX: // 上拉
				if (mPullDownMode > 0) {
					mPullDownView.complete(mPullDownMode);
				}
				@SuppressWarnings("unchecked")
				ArrayList<Parent_HomeVo> newData = (ArrayList<Parent_HomeVo>) msg.obj;
				mAdapter.setAttention(attentionIndex, attentionVo, divisionVo);
				mAdapter.addNew(newData);
				break;
				
			case MSG_INDEX_REQUEST_ERROR: // 错误提示
				progressBar.setVisibility(View.INVISIBLE);
				showShortToast(getResources().getString(R.string.request_notice));
				break;
				
			// Sent when a reply has no rows. Only the spinner is hidden, and the list keeps its
			// current rows.
			case MSG_ZERO_DATA: // 0数据
				progressBar.setVisibility(View.INVISIBLE);
				break;
				
			case MSG_NO_NET: // 没网
				showShortToast(getResources().getString(R.string.no_net));
				break;
				
			case MSG_ADD_ATTENTION: // 关注
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				String addInfo = (String) msg.obj;
				// optString gives "" when "i" is missing, and in that case no toast is shown.
				if (addInfo.length() > 0) {
					showShortToast(addInfo);
				}
				break;
				
			case MSG_DEL_ATTENTION: // 取消关注
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				String delInfo = (String) msg.obj;
				if (delInfo.length() > 0) {
					showShortToast(delInfo);
				}
				
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * 初始化数据请求线程
	 * 
	 * @param str
	 *            刷新
	 * @param str1
	 *            上加载更多
	 */
	public void initThread(final String str, final String str1, final int index) {
		
		// Only follow and unfollow requests show the dialog. It is dismissed once their request ends.
		if ((index == MSG_ADD_ATTENTION || index == MSG_DEL_ATTENTION) 
				&& loadingDialog != null) {
			loadingDialog.show();
		}
		
		// Each call starts a new thread. The thread writes the activity fields (cursors, follow
		// data, titleName) that the handler later reads.
		new Thread() {
			public void run() {
				super.run();
				switch (index) {
				case MSG_MAIN_INDEX: {
					Map<String, String> params = new HashMap<String, String>();
					params.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					params.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					params.put(Globe.KEY_A, Globe.APPID);
					params.put(Globe.KEY_V, Globe.VERSIONNAME);
					params.put(Globe.KEY_F, Globe.CHINALID);
					params.put(Globe.KEY_T, Globe.SEARCHCODE);
					params.put(Globe.KEY_M, Globe.POSTLIST);
					// For params serialized as {...,"m":"x"}, the closing brace is cut and KEY_D
					// is appended, then {"a":"<str>","p":"<str1>"}}, which closes the inner and
					// outer objects. KEY_D must supply the comma and key for that object. str and
					// str1 are inserted as they are, with no escaping.
					String str3 = gson.toJson(params);
					str3 = str3.substring(0, str3.length() - 1) + Globe.KEY_D + "{\"a\":\""
							+ str + "\",\"p\":\"" + str1 + "\"}}";
					String indexResult = HttpNetUtils.sendPost(Globe.MAIN_PATH, Globe.REQUEST + "=" + str3);
					// sendPost signals a failed post with Globe.REQUEST_ERROR, which is compared
					// after trimming.
					if (indexResult.trim().toString().equals(Globe.REQUEST_ERROR)) {
						if (mPullDownView != null && mPullDownMode>0) {
							mPullDownView.complete(mPullDownMode);
						}
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR); // 提示请求失败
					} else {
						try {
							JSONObject object = new JSONObject(indexResult);
							int t = object.getInt("t");
							// Only t == 100 updates the screen. Any other code leaves the list as
							// it is and reports a request error.
							if (t == 100) {  // 访问成功
								JSONObject jsonObject = object.getJSONObject("d");
								
								titleName = jsonObject.getString("n");
								
								UPDATE = jsonObject.getString("a");
								LOAD_MORE = jsonObject.getString("p");
								// optJSONObject gives null when "wo" is missing. The
								// NullPointerException that follows is caught below and reported
								// as a request error.
								JSONObject obj = jsonObject.optJSONObject("wo");
								attentionIndex = obj.optInt("i"); // 首页关注位置
								attentionVo = JsonUtil.parseSingleItem(obj
										.getString("to")); // 我的关注栏目
								divisionVo = JsonUtil.parseSingleItem(obj
										.getString("so")); // 精彩关注栏目
								List<Parent_HomeVo> dataList = JsonUtil.parseHomeData(jsonObject.getString("ns"));
								int num = dataList.size();
								// An empty page hides the spinner and ends the gesture without
								// touching the adapter.
								if (num == 0) {
									mHandler.sendEmptyMessage(MSG_ZERO_DATA);
									if (isLastPage) {
										mHandler.post(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(Parent_MyPlateListScreen.this,
														Parent_MyPlateListScreen.this.getResources().getString(R.string.isLastPage),
														Toast.LENGTH_SHORT).show();
											}
										});
									}
									isLastPage = true;
									mPullDownView.complete(mPullDownMode);
								} else {
									// mPullDownMode keeps the last gesture. 2 replaces the rows, 4
									// appends them, and -1 builds a new adapter.
									if (mPullDownMode == 2) { // 下拉刷新
										Message message = mHandler.obtainMessage(MSG_TOP_INDEX, dataList);
										mHandler.sendMessage(message);
									} else if (mPullDownMode == 4) { // 上拉加载更多
										Message message = mHandler.obtainMessage(MSG_BOTTOM_INDEX, dataList);
										mHandler.sendMessage(message);
									} else { // 首页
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
							if (mPullDownView != null && mPullDownMode>0) {
								mPullDownView.complete(mPullDownMode);
							}
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						} catch (Exception e) {
							e.printStackTrace();
							if (mPullDownView != null && mPullDownMode>0) {
								mPullDownView.complete(mPullDownMode);
							}
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}
					}
					break;
				}
				
				case MSG_ADD_ATTENTION:
				case MSG_DEL_ATTENTION: {
					Map<String, String> params = new HashMap<String, String>();
					params.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					params.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					params.put(Globe.KEY_A, Globe.APPID);
					params.put(Globe.KEY_V, Globe.VERSIONNAME);
					params.put(Globe.KEY_F, Globe.CHINALID);
					params.put(Globe.KEY_T, Globe.SEARCHCODE);
					params.put(Globe.KEY_M, Globe.CHANGEFOCUS);
					String str3 = gson.toJson(params);
					str3 = str3.substring(0, str3.length() - 1) + Globe.KEY_D + "{\"a\":\""
							+ str + "\",\"b\":" + str1 + "}}";
					String indexResult = HttpNetUtils.sendPost(Globe.MAIN_PATH,
							Globe.REQUEST + "=" + str3);
					if (indexResult.trim().toString()
							.equals(Globe.REQUEST_ERROR)) { // 提示请求失败
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					} else {
						try {
							JSONObject object = new JSONObject(indexResult);
							int t = object.getInt("t");
							// Any other t sends no message, so no toast is shown, but the dialog
							// is still dismissed below.
							if (t == 100) {
								JSONObject jsonObject = object
										.getJSONObject("d");
								
								Message msg;
								if (index == MSG_ADD_ATTENTION) {
									msg = mHandler.obtainMessage(
											MSG_ADD_ATTENTION,
											jsonObject.optString("i"));
								} else {
									msg = mHandler.obtainMessage(
											MSG_DEL_ATTENTION,
											jsonObject.optString("i"));
								}
								mHandler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Posted after the try, so replies that are failed or cannot be parsed also
					// close the dialog opened in initThread.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (loadingDialog != null && loadingDialog.isShowing()) {
								loadingDialog.dismiss();
							}
						}
					});
				}
					break;
				default:
					break;
				}
			}
		}.start();
	}

	/**
	 * 下拉刷新 / 上拉加载更多
	 */
	@Override
	public void load(int mode) {
		// NewsPullDownView reports 2 for a pull-down and 4 for a pull-up. Other modes are ignored.
		if (mode == 2) { // 下拉刷新数据
			// A pull-down starts over, so load-more is allowed again.
			isLastPage = false;
			this.mPullDownMode = mode;
			initThread(UPDATE,"", MSG_MAIN_INDEX);
		} else if (mode == 4) { // 上拉加载更多
			if (isLastPage) {
				Toast.makeText(
						this,
						getResources().getString(R.string.isLastPage),
						Toast.LENGTH_SHORT).show();
				// Completes with the previously stored mode, because this path does not record the
				// incoming 4.
				mPullDownView.complete(mPullDownMode);
			} else {
				this.mPullDownMode = mode;
				initThread("", LOAD_MORE, MSG_MAIN_INDEX);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_custom_title_left_btn: // 返回
			defaultFinish();
			break;
		case R.id.parent_custom_title_edit_btn:
			// When the user is not logged in, the login screen opens and isChange is left unset.
			if (!Globe.isLogin) {
				startActivity(Parent_LoginScreen.class);
				break;
			} 
			Globe.isChange = true;
			Intent intent = new Intent(this, Parent_ReleaseInviationScreen.class);
			intent.putExtra("T", getResources().getString(R.string.new_ask));
			intent.putExtra("A", UPDATE); // 分类ID
			startActivity(intent);
			break;
		default:
			break;
		}

	}
}
