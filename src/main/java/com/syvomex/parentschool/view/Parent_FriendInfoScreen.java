/*
 * Shows a friend's profile fetched from the server. initData starts two worker threads. The first
 * posts a request for the friend id from extra "A"; when the reply's t equals 100, it hands the
 * "d" object to mHandler, which fills the text fields on the main thread. The second downloads the
 * avatar from extra "URL", makes it round and posts it for display. When the profile gives a
 * non-empty picture "p", the handler stores it in imageUrl and starts the avatar thread again, so
 * the avatar can be fetched twice.
 */
package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.WindowsManager;
import com.syvomex.parentschool.net.HttpNetUtils;
import com.syvomex.parentschool.utils.BaseUtils;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.utils.ImageUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*******************************************************************************
 * File : Parent_FriendInfoScreen.java
 * 
 * Description : 朋友信息详情页
 ******************************************************************************/
public class Parent_FriendInfoScreen extends WindowsManager implements
		View.OnClickListener {
	private TextView title;
	private Button backBtn;
	private ImageView headImg;
	private TextView telePhone, nickName, juese, birthday, eMail, addRess,
			qianMing;
	private SharedPreferences sp;
	/**
	 * These are message codes for mHandler and also task selectors for initThread.
	 */
	private final int MSG_INDEX_GETUSERINFO = 0;
	private final int MSG_INDEX_SAVEUSERINFO = 1;
	private final int MSG_INDEX_REQUEST_ERROR = 2;
	private String friendId = "";
	private Gson gson;
	/**
	 * Written by init and by the main-thread handler, and read by the avatar worker thread.
	 */
	private String imageUrl = "";

	@Override
	protected void init() {
		setContentView(R.layout.parent_friendinfo_layout);
		gson = new Gson();
		sp = this.getSharedPreferences(Globe.APPDATA, MODE_PRIVATE);
		friendId = getIntent().getStringExtra("A");
		imageUrl = getIntent().getStringExtra("URL");
		initResourse();
		setListener();
		initData();
	}

	@Override
	protected void initResourse() {
		title = (TextView) findViewById(R.id.parent_custom_title_text);
		backBtn = (Button) findViewById(R.id.parent_custom_title_left_btn);
		headImg = (ImageView) findViewById(R.id.parent_friend_headimg);
		telePhone = (TextView) findViewById(R.id.parent_friend_telephone_text);
		nickName = (TextView) findViewById(R.id.parent_friend_nickname_text);
		birthday = (TextView) findViewById(R.id.parent_friend_bir_text);
		eMail = (TextView) findViewById(R.id.parent_friend_mail_text);
		addRess = (TextView) findViewById(R.id.parent_friend_address_text);
		qianMing = (TextView) findViewById(R.id.parent_friend_qianming_text);
		juese = (TextView) findViewById(R.id.parent_friend_juese_text);

	}

	@Override
	protected void setListener() {
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 获取用户信息
			case MSG_INDEX_GETUSERINFO:
				JSONObject obj = (JSONObject) msg.obj;
				try {
					// getString throws on a missing key, so a profile missing any field leaves the
					// later fields unset and skips the avatar reload.
					title.setText(obj.getString("t"));
					telePhone.setText(obj.getString("m"));
					nickName.setText(obj.getString("n"));
					juese.setText(obj.getString("r"));
					birthday.setText(obj.getString("b"));
					eMail.setText(obj.getString("e"));
					addRess.setText(obj.getString("a"));
					qianMing.setText(obj.getString("s"));
					imageUrl = obj.getString("p");
					if (!TextUtils.isEmpty(imageUrl))
						initThread(MSG_INDEX_SAVEUSERINFO);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case MSG_INDEX_SAVEUSERINFO:
				Bitmap bmp = (Bitmap) msg.obj;
				headImg.setImageBitmap(bmp);
				break;
			case MSG_INDEX_REQUEST_ERROR:
				showShortToast(getResources().getString(
						R.string.request_notice));
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void initData() {
		title.getPaint().setFakeBoldText(true);
		// Both threads start together, so their results can reach the handler in either order.
		initThread(MSG_INDEX_GETUSERINFO);
		initThread(MSG_INDEX_SAVEUSERINFO);
	}

	private void initThread(final int index) {
		new Thread() {
			public void run() {
				super.run();
				switch (index) {
				case MSG_INDEX_GETUSERINFO:
					Map<String, String> param = new HashMap<String, String>();
					// User and device ids come from saved preferences, and an empty string is sent
					// when none is stored.
					param.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					param.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					param.put(Globe.KEY_A, Globe.APPID);
					param.put(Globe.KEY_V, Globe.VERSIONNAME);
					param.put(Globe.KEY_F, Globe.CHINALID);
					param.put(Globe.KEY_T, Globe.SEARCHCODE);
					param.put(Globe.KEY_M, Globe.FRIENDINFO);
					String paramJson = gson.toJson(param);
					// Splices the request data into Gson's output by dropping its closing brace
					// and appending KEY_D, {"a":"<friendId>"} and a new closing brace. For
					// friendId 42 and Gson output {"k":"v"}, the result is {"k":"v" followed by
					// KEY_D and {"a":"42"}}.
					String paramsEncoded = paramJson.substring(0,
							paramJson.length() - 1)
							+ Globe.KEY_D + "{\"a\":\"" + friendId + "\"}}";
					String result = HttpNetUtils.sendPost(Globe.MAIN_PATH,
							Globe.REQUEST + "=" + paramsEncoded);
					// An exact match with REQUEST_ERROR after trimming counts as a failed request,
					// and break skips parsing.
					if (result.trim().toString().equals(Globe.REQUEST_ERROR)) {
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						break;
					}
					try {
						JSONObject object = new JSONObject(result);
						// "d" is read before "t" is checked, so a reply without "d" ends in the
						// JSONException handler, and any t other than 100 posts nothing.
						JSONObject jsonObject = object.getJSONObject("d");
						if (object.getInt("t") == 100) {
							Message msg = mHandler.obtainMessage(
									MSG_INDEX_GETUSERINFO, jsonObject);
							mHandler.sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case MSG_INDEX_SAVEUSERINFO:
					if(!TextUtils.isEmpty(imageUrl)){
						// Download and rounding run on this worker thread, and only the finished
						// bitmap goes to the handler.
						Bitmap bitMap = ImageUtil.returnBitMap(imageUrl);
						Bitmap bm = BaseUtils.toRoundBitmaps(Parent_FriendInfoScreen.this, bitMap);
						Message msg = mHandler.obtainMessage(
								MSG_INDEX_SAVEUSERINFO,bm);
						mHandler.sendMessage(msg);
					}
					break;
				}
			}
		}.start();
	}

	@Override
	@SuppressLint("SdCardPath")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_custom_title_left_btn:
			defaultFinish();
			break;

		}
	}
}
