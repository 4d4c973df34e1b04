/*
 * Shows the user's points. One POST on a worker thread fetches them when the screen is built, and
 * mHandler copies nine fields of the response's d object into the score views. initThread takes
 * the message code to send, so the d object reaches whichever handler case the caller names;
 * initData passes MSG_INDEX_INTEGRAL. Only the exact Globe.REQUEST_ERROR reply produces the error
 * toast. A status other than 100, or a JSON parse failure, ends the thread without any message and
 * leaves the views as they were.
 */
package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.WindowsManager;
import com.syvomex.parentschool.net.HttpNetUtils;
import com.syvomex.parentschool.utils.Globe;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的积分页面
 */
public class Parent_MyIntegralScreen extends WindowsManager implements View.OnClickListener{
	private TextView title,total_ingeral,month_ingeral,week_ingeral,class_ingeral,forum_ingeral,
										circle_ingeral,ask_ingeral,share_ingeral,other_ingeral;
	private Button backBtn;
	private Gson gson;
	private SharedPreferences sp;
	/**
	 * The two what codes; MSG_INDEX_INTEGRAL is also passed as initThread's type argument.
	 */
	private static final int MSG_INDEX_INTEGRAL = 0, MSG_INDEX_REQUEST_ERROR = 1;
	//头像
	private ImageView headImg;
	private View myInfo,myInvite,myCollect,mySetting,myInvitation,myIntegral,myFriends,myMarket;
	@Override
	protected void init() {
		setContentView(R.layout.parent_ingeral_layout);
		gson=new Gson();
		sp=getSharedPreferences(Globe.APPDATA, MODE_PRIVATE);
		initResourse();
		setListener();
		initData();
	}
	@Override
	protected void initResourse() {
		title=(TextView)findViewById(R.id.parent_custom_title_text);
		backBtn=(Button)findViewById(R.id.parent_custom_title_left_btn);
		headImg=(ImageView)findViewById(R.id.parent_ingeral_headimg);
		total_ingeral=(TextView)findViewById(R.id.parent_total_ingeral);
		month_ingeral=(TextView)findViewById(R.id.parent_month_ingeral);
		week_ingeral=(TextView)findViewById(R.id.parent_week_ingeral);
		class_ingeral=(TextView)findViewById(R.id.parent_class_ingeral);
		forum_ingeral=(TextView)findViewById(R.id.parent_forum_ingeral);
		circle_ingeral=(TextView)findViewById(R.id.parent_circle_ingeral);
		ask_ingeral=(TextView)findViewById(R.id.parent_ask_ingeral);
		share_ingeral=(TextView)findViewById(R.id.parent_share_ingeral);
		other_ingeral=(TextView)findViewById(R.id.parent_other_ingeral);
		
	}
	@Override
	protected void setListener() {
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
	}
	@Override
	protected void onResume(){
		super.onResume();
	}
	@Override
	protected void initData() {
		title.getPaint().setFakeBoldText(true);
		title.setText(getResources().getString(R.string.wdjf));
		// No progress indicator is shown; the points appear only once the reply arrives.
		initThread(MSG_INDEX_INTEGRAL);
	}
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_INDEX_INTEGRAL:
				JSONObject obj = (JSONObject) msg.obj;
				// Each key is read with getString, so a missing key throws and leaves that view
				// and every view after it unset, while earlier views keep the values already
				// written.
				try {
					total_ingeral.setText(obj.getString("t"));
					month_ingeral.setText(obj.getString("m"));
					week_ingeral.setText(obj.getString("w"));
					class_ingeral.setText(obj.getString("c"));
					forum_ingeral.setText(obj.getString("f"));
					circle_ingeral.setText(obj.getString("q"));
					ask_ingeral.setText(obj.getString("a"));
					share_ingeral.setText(obj.getString("s"));
					other_ingeral.setText(obj.getString("o"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case MSG_INDEX_REQUEST_ERROR:
				showShortToast(getResources().getString(R.string.request_notice));
				break;
			}
		}
	};
	/**
	 * 开启网络请求线程
	 */
	private void initThread(final int type){
		new Thread() {
			public void run() {
				super.run();
				Map<String, String> param = new HashMap<String, String>();
				param.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
				param.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
				param.put(Globe.KEY_A, Globe.APPID);
				param.put(Globe.KEY_V, Globe.VERSIONNAME);
				param.put(Globe.KEY_F, Globe.CHINALID);
				param.put(Globe.KEY_T, Globe.SEARCHCODE);
				param.put(Globe.KEY_M, Globe.MYINTEGRAL);
				String paramJson = gson.toJson(param);
				// The closing brace of the Gson map is cut off, then Globe.KEY_D, an empty object
				// and a closing brace are appended.
				String params = paramJson.substring(0, paramJson.length() - 1) + Globe.KEY_D + "{}}";
				String result = HttpNetUtils.sendPost(Globe.MAIN_PATH, Globe.REQUEST + "=" + params);
				if (result.trim().toString().equals(Globe.REQUEST_ERROR)) {
					mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					// Returning here skips JSON parsing of the error reply.
					return;
				}
				try {
					JSONObject object = new JSONObject(result);
					if (object.getInt("t") == 100) {
						// The whole d object is handed to the handler, which reads its fields on
						// the main thread.
						mHandler.sendMessage(mHandler.obtainMessage(type, object.getJSONObject("d")));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				}
		}.start();
	}
	
	@Override
	@SuppressLint("SdCardPath")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_custom_title_left_btn:
			//返回按钮
			defaultFinish();
			break;
		}
	}
}
