/*
 * Loads the user's friend list once, when the screen is built, with a POST on a worker thread. The
 * list is shown under a title and subtitle taken from the response. The worker stores d.n and d.t
 * into mTitle and mSubTitle before posting the list, so the handler finds them already set. Until
 * that reply arrives, the title shows the "T" extra of the starting intent. Tapping a row opens
 * Parent_FriendInfoScreen with that row's item parameter and image URL.
 */
package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.WindowsManager;
import com.syvomex.parentschool.adapter.Parent_MyFriendsAdapter;
import com.syvomex.parentschool.bean.Parent_HomeVo;
import com.syvomex.parentschool.net.HttpNetUtils;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.utils.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友列表界面
 */
public class Parent_MyFriendsScreen extends WindowsManager implements View.OnClickListener{
	private TextView title;
	private Button backBtn;
	private Gson gson;
	//列表
	private ListView mListView;
	//标题
	private TextView subtitle;
	//加载数据的进度条
	private ProgressBar progressBar;
	//系统存储对象
	private SharedPreferences sp;
	//适配器
	private Parent_MyFriendsAdapter mAdapter;
	/**
	 * what codes for mHandler: either a parsed list to show or a failed request.
	 */
	private final int MSG_MAIN_INDEX=0;
	private final int MSG_INDEX_REQUEST_ERROR=1;
	//下载的数据
	private String mTitle = "";//一级分组名
	/**
	 * mTitle and mSubTitle are filled from the response's n and t on the worker thread. They are
	 * copied to the title views when MSG_MAIN_INDEX arrives.
	 */
	private String mSubTitle = "";//二级分组名
	@Override
	protected void init() {
		setContentView(R.layout.parent_friends_layout);
		gson=new Gson();
		sp=getSharedPreferences(Globe.APPDATA, MODE_PRIVATE);
		initResourse();
		setListener();
		initData();
	}
	
	@Override
	protected void initResourse() {
		mListView=(ListView)findViewById(R.id.parent_friends_listview);
		title=(TextView)findViewById(R.id.parent_custom_title_text);
		subtitle=(TextView)findViewById(R.id.parent_friends_subtitle);
		backBtn=(Button)findViewById(R.id.parent_custom_title_left_btn);
		progressBar=(ProgressBar)findViewById(R.id.parent_custom_title_progressBar);
	}
	
	@Override
	protected void setListener() {
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
	}
	@Override
	protected void initData() {
		title.getPaint().setFakeBoldText(true);
		title.setText(getIntent().getStringExtra("T"));
		progressBar.setVisibility(View.VISIBLE);
		// The spinner is shown before the request starts and is hidden by either handler case,
		// success or error.
		initThread();
	}
	@SuppressLint("HandlerLeak")
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_MAIN_INDEX:
				progressBar.setVisibility(View.INVISIBLE);
				title.setText(mTitle);
				subtitle.setText(mSubTitle);
    			final List<Parent_HomeVo> mList = (List<Parent_HomeVo>)msg.obj;
    			mAdapter=new Parent_MyFriendsAdapter(Parent_MyFriendsScreen.this, mList, mListView);
   				mListView.setAdapter(mAdapter);
   				// The click handler indexes the same list the adapter was given, so position maps
   				// straight to that row's item.
   				mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent =new Intent(Parent_MyFriendsScreen.this, Parent_FriendInfoScreen.class);
						intent.putExtra("A", mList.get(position).getItemParm());
						intent.putExtra("URL", mList.get(position).getImageUrl());
						startActivity(intent);
					}
				});
				break;
			case MSG_INDEX_REQUEST_ERROR:
				progressBar.setVisibility(View.INVISIBLE);
				showShortToast(getResources().getString(R.string.request_notice));
				break;
			
			}
		}
	};
	/**
	 * 开启网络请求线程，请求好友列表
	 */
	private void initThread(){
		new Thread() {
			public void run() {
				super.run();
				String params = null;
				Map<String, String> param = new HashMap<String, String>();
				param.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
				param.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
				param.put(Globe.KEY_A, Globe.APPID);
				param.put(Globe.KEY_V, Globe.VERSIONNAME);
				param.put(Globe.KEY_F, Globe.CHINALID);
				param.put(Globe.KEY_T, Globe.SEARCHCODE);
				param.put(Globe.KEY_M, Globe.FRIENDLIST);
				//传递参数json格式
				String gson_parm =gson.toJson(param);
				// The request uses the same framing as the other screens. The final brace of the
				// Gson map is cut off, then Globe.KEY_D and the fixed object {"t":"0"} are
				// appended, and a closing brace ends the outer object.
				params=gson_parm.substring(0, gson_parm.length()-1)+Globe.KEY_D+"{\"t\":\"0\"}}";
				String result = HttpNetUtils.sendPost(Globe.MAIN_PATH, Globe.REQUEST + "=" + params);
				//接收服务器返回的参数
				if (result.trim().toString().equals(Globe.REQUEST_ERROR)) {
					mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
				} else {
					try {
						JSONObject object = new JSONObject(result);
						// Only status 100 fills the list. Other codes and parse failures are
						// reported as a request error.
						if(object.getInt("t")==100){
							// optJSONObject returns null when d is missing. The next call then
							// throws NullPointerException, which the generic catch below turns
							// into a request error.
							JSONObject obj = object.optJSONObject("d");
							mTitle = obj.optString("n");
							mSubTitle = obj.optString("t");
							List<Parent_HomeVo> list = JsonUtil.parseFriendsData(obj.optJSONArray("ns"));
							Message message = mHandler.obtainMessage(MSG_MAIN_INDEX, list);
		    				mHandler.sendMessage(message);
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
				}
			};
		}.start();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_custom_title_left_btn:
			//返回按钮
			defaultFinish();
			break;
			case R.id.parent_custom_title_ok_btn:
				showShortToast("确定按钮");
				break;
		}
	}
}
