/*
 * Loads the user's profile from shared preferences and the RmsAdapter store into editable fields,
 * sends all fields to the server on save, and stores the values the server confirms. The mobile
 * number and photo path cannot be edited here and are sent back unchanged. The save runs on a
 * worker thread and answers through mHandler. When the screen was opened with update set to
 * "exit", leaving it before a successful save ends the whole process.
 */
package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.WindowsManager;
import com.syvomex.parentschool.db.RmsAdapter;
import com.syvomex.parentschool.net.HttpNetUtils;
import com.syvomex.parentschool.utils.Globe;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料：显示并修改登录时保存的资料
 * 由首页强制打开时（update=exit），未保存就离开会退出程序
 */
public class Parent_UserInfoScreen extends WindowsManager implements View.OnClickListener {
	/**
	 * Result codes from the save thread; both failure codes re-enable the save button.
	 */
	private static final int MSG_INDEX_SAVE_SUCESS = 0;
	private static final int MSG_INDEX_SAVE_FAIL = 1;
	private static final int MSG_INDEX_REQUEST_ERROR = 2;

	private TextView title;
	private Button backBtn, okBtn;
	private ProgressBar progressBar;
	//首页传来的提示
	private TextView notice;
	private EditText nickname_ed, juese_ed, birthday_ed, mail_ed, address_ed, qianming_ed;
	private TextView mobile_tv, photo_tv;
	private View photoRow;
	private Gson gson;
	private SharedPreferences sp;
	private RmsAdapter rms;
	//"exit"时未保存离开则退出程序
	private String update = "";
	/**
	 * Set to true only when a save succeeds; leave checks it together with update.
	 */
	private boolean isSaved = false;
	private String mobile = "", photo = "";

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String info;
			switch (msg.what) {
			case MSG_INDEX_SAVE_SUCESS:
				progressBar.setVisibility(View.INVISIBLE);
				info = (String) msg.obj;
				if (info.length() > 0) {
					showShortToast(info);
				}
				isSaved = true;
				defaultFinish();
				break;
			case MSG_INDEX_SAVE_FAIL:
				progressBar.setVisibility(View.INVISIBLE);
				okBtn.setEnabled(true);
				info = (String) msg.obj;
				if (info.length() > 0) {
					showShortToast(info);
				}
				break;
			case MSG_INDEX_REQUEST_ERROR:
				progressBar.setVisibility(View.INVISIBLE);
				okBtn.setEnabled(true);
				showShortToast(getResources().getString(R.string.request_notice));
				break;
			}
		}
	};

	@Override
	protected void init() {
		setContentView(R.layout.parent_userinfo_layout);
		gson = new Gson();
		sp = getSharedPreferences(Globe.APPDATA, MODE_PRIVATE);
		// rms is fetched through RmsAdapter.get() only if it is not already set.
		if (rms == null) {
			rms = RmsAdapter.get();
		}
		// update is null when the extra is missing; leave compares it with "exit".equals, so a
		// null value simply counts as not "exit".
		update = getIntent().getStringExtra("update");
		initResourse();
		setListener();
		initData();
	}

	@Override
	protected void initResourse() {
		title = (TextView) findViewById(R.id.parent_custom_title_text);
		backBtn = (Button) findViewById(R.id.parent_custom_title_left_btn);
		okBtn = (Button) findViewById(R.id.parent_custom_title_ok_btn);
		progressBar = (ProgressBar) findViewById(R.id.parent_custom_title_progressBar);
		notice = (TextView) findViewById(R.id.parent_userinfo_notice);
		nickname_ed = (EditText) findViewById(R.id.parent_userinfo_nickname_ed);
		mobile_tv = (TextView) findViewById(R.id.parent_userinfo_mobile_tv);
		juese_ed = (EditText) findViewById(R.id.parent_userinfo_juese_ed);
		birthday_ed = (EditText) findViewById(R.id.parent_userinfo_birthday_ed);
		mail_ed = (EditText) findViewById(R.id.parent_userinfo_mail_ed);
		address_ed = (EditText) findViewById(R.id.parent_userinfo_address_ed);
		qianming_ed = (EditText) findViewById(R.id.parent_userinfo_qianming_ed);
		photo_tv = (TextView) findViewById(R.id.parent_userinfo_photo_tv);
		photoRow = findViewById(R.id.parent_userinfo_photo_row);
	}

	@Override
	protected void setListener() {
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		okBtn.setText(getResources().getString(R.string.userinfo_save));
		okBtn.setVisibility(View.VISIBLE);
		okBtn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		title.getPaint().setFakeBoldText(true);
		title.setText(getResources().getString(R.string.userinfo_title));
		String noticeText = getIntent().getStringExtra("notice");
		// The notice text shows only when the caller passed a non-empty "notice" extra.
		if (!TextUtils.isEmpty(noticeText)) {
			notice.setText(noticeText);
			notice.setVisibility(View.VISIBLE);
		}
		// 登录时保存的资料，手机号和头像只显示不修改
		nickname_ed.setText(sp.getString(Globe.NICKNAME, ""));
		// notNull turns a missing stored value into "", so neither setText nor the later upload
		// sees null; every rms read here is followed by rms.close(), as the writes in initThread
		// are.
		mobile = notNull(rms.getString(Globe.KEY_MOBILE));
		rms.close();
		mobile_tv.setText(mobile);
		juese_ed.setText(notNull(rms.getString(Globe.KEY_JUESE)));
		rms.close();
		birthday_ed.setText(notNull(rms.getString(Globe.KEY_BIRTHDAY)));
		rms.close();
		mail_ed.setText(notNull(rms.getString(Globe.KEY_MAIL)));
		rms.close();
		address_ed.setText(notNull(rms.getString(Globe.KEY_ADDRESS)));
		rms.close();
		qianming_ed.setText(notNull(rms.getString(Globe.KEY_QIANMING)));
		rms.close();
		photo = notNull(rms.getString(Globe.KEY_PHOTO));
		rms.close();
		// The photo row changes from its layout visibility only when a photo path is stored.
		if (photo.length() > 0) {
			photo_tv.setText(photo);
			photoRow.setVisibility(View.VISIBLE);
		}
	}

	private String notNull(String value) {
		return value == null ? "" : value;
	}

	/**
	 * 提交资料，数据为{"n","m","r","b","e","a","s","p"}
	 */
	private void initThread(final Map<String, String> data) {
		new Thread() {
			public void run() {
				super.run();
				// Common request fields naming the user, the device, the app and the SAVEUSERINFO
				// method; the user and device IDs default to "" when they are not stored.
				Map<String, String> map = new HashMap<String, String>();
				map.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
				map.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
				map.put(Globe.KEY_A, Globe.APPID);
				map.put(Globe.KEY_V, Globe.VERSIONNAME);
				map.put(Globe.KEY_F, Globe.CHINALID);
				map.put(Globe.KEY_T, Globe.UPDATECODE);
				map.put(Globe.KEY_M, Globe.SAVEUSERINFO);
				String jsons = gson.toJson(map);
				String jis = jsons.substring(0, jsons.length() - 1)
						+ Globe.KEY_D + gson.toJson(data) + "}";
				String result = HttpNetUtils.sendPost(Globe.MAIN_PATH, Globe.REQUEST + "=" + jis);
				// A reply equal to Globe.REQUEST_ERROR after trimming means the request failed;
				// anything else is parsed as JSON.
				if (result.trim().toString().equals(Globe.REQUEST_ERROR)) {
					mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
				} else {
					try {
						JSONObject object = new JSONObject(result);
						JSONObject obj = object.getJSONObject("d");
						// Only the fields present in d are stored; for example, d = {"n":"new
						// name","e":"new mail","i":"Saved"} updates NICKNAME and KEY_MAIL, leaves
						// the rest as they were and shows "Saved".
						if (object.getInt("t") == 100) {
							// 保存服务器确认的资料，与登录时的键相同
							if (obj.has("n")) {
								SharedPreferences.Editor ed = sp.edit();
								ed.putString(Globe.NICKNAME, obj.getString("n"));
								// commit writes synchronously on this worker thread, before the
								// success message is posted.
								ed.commit();
							}
							// Each pair maps a reply key to its local storage key; the loop writes
							// every pair whose key appears in d.
							String[][] keys = { { "m", Globe.KEY_MOBILE }, { "r", Globe.KEY_JUESE },
									{ "b", Globe.KEY_BIRTHDAY }, { "e", Globe.KEY_MAIL },
									{ "a", Globe.KEY_ADDRESS }, { "s", Globe.KEY_QIANMING },
									{ "p", Globe.KEY_PHOTO } };
							for (String[] key : keys) {
								if (obj.has(key[0])) {
									rms.put(key[1], obj.getString(key[0]));
									rms.close();
								}
							}
							Message message = mHandler.obtainMessage(MSG_INDEX_SAVE_SUCESS, obj.optString("i"));
							mHandler.sendMessage(message);
						} else {
							Message message = mHandler.obtainMessage(MSG_INDEX_SAVE_FAIL, obj.optString("i"));
							mHandler.sendMessage(message);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// A reply that is not JSON, or that lacks "d" or "t", counts as a failure
						// with no message shown.
						mHandler.sendMessage(mHandler.obtainMessage(MSG_INDEX_SAVE_FAIL, ""));
					}
				}
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_custom_title_left_btn:
			leave();
			break;
		case R.id.parent_custom_title_ok_btn:
			if (getCurrentFocus() != null) {
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			// LinkedHashMap保持n, m, r, b, e, a, s, p的顺序
			Map<String, String> data = new LinkedHashMap<String, String>();
			data.put("n", nickname_ed.getText().toString());
			// mobile and photo are the values loaded in initData, since this screen does not edit
			// them.
			data.put("m", mobile);
			data.put("r", juese_ed.getText().toString());
			data.put("b", birthday_ed.getText().toString());
			data.put("e", mail_ed.getText().toString());
			data.put("a", address_ed.getText().toString());
			data.put("s", qianming_ed.getText().toString());
			data.put("p", photo);
			progressBar.setVisibility(View.VISIBLE);
			// Save stays disabled until the handler re-enables it on failure, so one tap sends one
			// request.
			okBtn.setEnabled(false);
			initThread(data);
			break;
		default:
			break;
		}
	}

	/**
	 * 首页强制完善资料时，未保存就离开则退出程序，否则只关闭本界面
	 */
	private void leave() {
		// With update set to "exit" and no successful save, leaving ends the whole process;
		// otherwise only this screen closes.
		if ("exit".equals(update) && !isSaved) {
			finishExit();
		} else {
			defaultFinish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key goes through leave, so the "exit" rule applies to it as well as to the
			// title-bar button.
			leave();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void finishExit() {// 关闭所有界面
		finish();
		// System.exit(0) ends the whole process once this activity is finished.
		System.exit(0);
	}
}
