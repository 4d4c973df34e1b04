/*
 * Login form with an account field, a yzm field and an optional yqm field. The get_yzm link and
 * the login button each start a background thread that posts a JSON request. Replies reach
 * mHandler, which shows their text as toasts on the UI thread. A successful login saves the user
 * id and nickname to preferences and the profile fields to RmsAdapter, sets Globe.isLogin and
 * finishes the screen. When the intent extra "qiangzhi" equals "qiangzhi", login sets
 * Globe.isExits, and cancel or back set Globe.isExit.
 */
package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.WindowsManager;
import com.syvomex.parentschool.db.RmsAdapter;
import com.syvomex.parentschool.net.HttpNetUtils;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.utils.OwnTextWatcher;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Parent_LoginScreen extends WindowsManager implements
		View.OnClickListener {

	private Button cancle_btn, login_btn;
	private TextView get_yzm;
	private EditText acount_ed, yzm_ed, yqm_ed;
	private ImageView acount_clear;
	private Gson gson;
	private String userName = "", userYzm = "", userYqm = "";
	private SharedPreferences sp;
	/**
	 * INDEX_LOGIN and MSG_INDEX_GET are also the task selectors passed to initThread.
	 * MSG_INDEX_GET doubles as the message code for the code-request reply. The other three are
	 * only message codes.
	 */
	private static final int INDEX_LOGIN = 0, MSG_INDEX_GET = 1,
			MSG_INDEX_LOGIN_SUCESS = 2, MSG_INDEX_LOGIN_FAIL = 3,
			MSG_INDEX_REQUEST_ERROR = 4;
	private RmsAdapter rms;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String info;
			switch (msg.what) {

			case MSG_INDEX_LOGIN_SUCESS:
				info = (String) msg.obj;
				// An empty server message skips the toast, but a successful login still finishes
				// the screen.
				if (info.length() > 0) {
					showShortToast(info);
				}
				defaultFinish();
				break;
			case MSG_INDEX_LOGIN_FAIL:
				info = (String) msg.obj;
				if (info.length() > 0) {
					showShortToast(info);
				}
				break;
			case MSG_INDEX_GET:
				info = (String) msg.obj;
				if (info.length() > 0) {
					showShortToast(info);
				}
				break;
			case MSG_INDEX_REQUEST_ERROR:
				showShortToast(getResources().getString(R.string.request_notice));
				break;
			}
		}
	};

	protected void init() {
		setContentView(R.layout.parent_login_layout);
		gson = new Gson();
		sp = getSharedPreferences(Globe.APPDATA, WindowsManager.MODE_PRIVATE);
		// RmsAdapter is fetched once and reused by initData and the login thread.
		if (null == rms) {
			rms = RmsAdapter.get();
		}
		initResourse();
		setListener();
		initData();
	}

	protected void initResourse() {
		acount_ed = (EditText) findViewById(R.id.parent_login_acount_ed);
		acount_clear = (ImageView) findViewById(R.id.parent_login_acount_clear);
		yzm_ed = (EditText) findViewById(R.id.parent_login_yzm_ed);
		get_yzm = (TextView) findViewById(R.id.parent_login_get_yzm);
		login_btn = (Button) findViewById(R.id.parent_login_loginbtn);
		cancle_btn = (Button) findViewById(R.id.parent_login_canclebtn);
		yqm_ed = (EditText) findViewById(R.id.parent_login_yqm_ed);
	}

	protected void setListener() {
		login_btn.setOnClickListener(this);
		cancle_btn.setOnClickListener(this);
		get_yzm.setOnClickListener(this);
		acount_clear.setOnClickListener(this);
		acount_ed.addTextChangedListener(new OwnTextWatcher(20, this,
				acount_ed));
		acount_ed.setOnFocusChangeListener(new input_yourAcount_ForcusListener());
	}

	protected void initData() {
		// This adds a second watcher to acount_ed. It runs alongside the OwnTextWatcher added in
		// setListener.
		AddTextChangeListener();
		get_yzm.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// Pre-fills the account with the mobile number stored under KEY_MOBILE by the last
		// successful login.
		acount_ed.setText(rms.getString(Globe.KEY_MOBILE));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initThread(final int index) {
		// Each call starts its own thread. Results only reach the UI through mHandler.
		new Thread() {
			public void run() {
				super.run();
				switch (index) {
				case INDEX_LOGIN: {
					// Header fields go in a HashMap, so their order in the JSON is unspecified.
					// The user id under KEY_I is whatever an earlier login saved, or "" before any
					// login.
					Map<String, String> map = new HashMap<String, String>();
					map.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					map.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					map.put(Globe.KEY_A, Globe.APPID);
					map.put(Globe.KEY_V, Globe.VERSIONNAME);
					map.put(Globe.KEY_F, Globe.CHINALID);
					map.put(Globe.KEY_T, Globe.SEARCHCODE);
					map.put(Globe.KEY_M, Globe.REGISTER);
					String jsons = gson.toJson(map);
					// LinkedHashMap keeps m, v, c in insertion order in the serialized data
					// object.
					Map<String, String> data = new LinkedHashMap<String, String>();
					data.put("m", userName);
					data.put("v", userYzm);
					data.put("c", userYqm);
					// The closing "}" of the header JSON is dropped, then Globe.KEY_D, the data
					// JSON and "}" are appended. For example, {"a":"1"} becomes {"a":"1" + KEY_D +
					// {"m":"..."} + }. The result is a single object only if KEY_D supplies the
					// separator and key name.
					String jis = jsons.substring(0, jsons.length() - 1)
							+ Globe.KEY_D + gson.toJson(data) + "}";
					String path = Globe.MAIN_PATH;
					String value = Globe.REQUEST + "=" + jis;
					// The whole JSON is posted as one REQUEST=value pair to Globe.MAIN_PATH.
					String result = HttpNetUtils.sendPost(path, value);
					String reg = "t";
					// A reply equal to Globe.REQUEST_ERROR after trimming is treated as a failed
					// request and shown as request_notice.
					if (result.trim().toString().equals(Globe.REQUEST_ERROR)) {
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					} else {
						try {
							JSONObject object = new JSONObject(result);
							// A "t" value of 100 means success. Any other value is treated as a
							// rejected login, with the reason taken from d.i.
							if (object.getInt(reg) == 100) {
								// isLogin is set only after the profile is saved and the reply
								// is fully read.
								JSONObject obj = object.getJSONObject("d");
								// The user id is committed before the profile fields, so later
								// requests send it under KEY_I.
								SharedPreferences.Editor ed = sp.edit();
								ed.putString(Globe.USERID, obj.getString("id"));
								ed.putString(Globe.NICKNAME, obj.getString("n"));
								ed.commit();

								// 保存个人资料
								rms.put(Globe.KEY_MOBILE, obj.getString("m"));
								rms.close();
								rms.put(Globe.KEY_JUESE, obj.getString("r"));
								rms.close();
								rms.put(Globe.KEY_BIRTHDAY, obj.getString("b"));
								rms.close();
								rms.put(Globe.KEY_MAIL, obj.getString("e"));
								rms.close();
								rms.put(Globe.KEY_ADDRESS, obj.getString("a"));
								rms.close();
								rms.put(Globe.KEY_QIANMING, obj.getString("s"));
								rms.close();
								rms.put(Globe.KEY_PHOTO, obj.getString("p"));
								rms.close();

								Message message = mHandler.obtainMessage(
										MSG_INDEX_LOGIN_SUCESS,
										obj.getString("i"));
								Globe.isLogin = true;
								mHandler.sendMessage(message);
							} else {
								JSONObject obj = object.getJSONObject("d");
								Message message = mHandler.obtainMessage(
										MSG_INDEX_LOGIN_FAIL,
										obj.getString("i"));
								mHandler.sendMessage(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}
					}
					break;
				}
				case MSG_INDEX_GET: {
					Map<String, String> map = new HashMap<String, String>();
					map.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					map.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					map.put(Globe.KEY_A, Globe.APPID);
					map.put(Globe.KEY_V, Globe.VERSIONNAME);
					map.put(Globe.KEY_F, Globe.CHINALID);
					map.put(Globe.KEY_T, Globe.SEARCHCODE);
					map.put(Globe.KEY_M, Globe.VALIDATIONCODE);
					String jsons = gson.toJson(map);
					Map<String, String> data = new LinkedHashMap<String, String>();
					data.put("m", userName);
					String jis = jsons.substring(0, jsons.length() - 1)
							+ Globe.KEY_D + gson.toJson(data) + "}";
					String path = Globe.MAIN_PATH;
					String value = Globe.REQUEST + "=" + jis;
					String result = HttpNetUtils.sendPost(path, value);
					String reg = "t";
					if (result.trim().toString().equals(Globe.REQUEST_ERROR)) {
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					} else {
						try {
							JSONObject object = new JSONObject(result);
							// For a code request, non-100 replies and parse errors produce no
							// message. The user already saw regist_yzm_notice when they clicked.
							if (object.getInt(reg) == 100) {
								JSONObject obj = object.getJSONObject("d");
								Message message = mHandler.obtainMessage(
										MSG_INDEX_GET, obj.getString("i"));
								mHandler.sendMessage(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				}
				}
			}
		}.start();
	}

	private void AddTextChangeListener() {
		acount_ed.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The clear icon is shown only when the field has text and has focus. The focus
				// listener below applies the same rule when focus changes.
				if (s.length() > 0 && acount_ed.hasFocus()) {
					acount_clear.setVisibility(View.VISIBLE);
				} else {
					acount_clear.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		((InputMethodManager) acount_ed.getContext().getSystemService(
				Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		((InputMethodManager) yzm_ed.getContext().getSystemService(
				Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		((InputMethodManager) yqm_ed.getContext().getSystemService(
				Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		switch (v.getId()) {
		case R.id.parent_login_loginbtn:
			userName = acount_ed.getText().toString();
			userYzm = yzm_ed.getText().toString();
			userYqm = yqm_ed.getText().toString();
			// With the "qiangzhi" extra, Globe.isExits is set before validation. The checks and
			// the request are otherwise the same in both branches.
			if (null != getIntent().getStringExtra("qiangzhi")
					&& getIntent().getStringExtra("qiangzhi").equals("qiangzhi")) {
				Globe.isExits = true;
				// The account is checked first, then yzm. yqm is optional and is sent as "" when
				// empty.
				if (TextUtils.isEmpty(userName)) {
					showShortToast(getResources().getString(R.string.no_acount));
				} else if (TextUtils.isEmpty(userYzm)) {
					showShortToast(getResources().getString(R.string.no_yzm));
				} else {
					initThread(INDEX_LOGIN);
				}
			} else {
				if (TextUtils.isEmpty(userName)) {
					showShortToast(getResources().getString(R.string.no_acount));
				} else if (TextUtils.isEmpty(userYzm)) {
					showShortToast(getResources().getString(R.string.no_yzm));
				} else {
					initThread(INDEX_LOGIN);
				}
			}
			break;
		case R.id.parent_login_acount_clear:
			acount_ed.setText("");
			break;
		case R.id.parent_login_get_yzm:
			// Requesting a code needs only the account. It reads the field again, because the
			// login button may not have been pressed yet.
			userName = acount_ed.getText().toString();
			if (TextUtils.isEmpty(userName)) {
				showShortToast(getResources().getString(R.string.no_acount));
			} else {
				showShortToast(getResources().getString(
						R.string.regist_yzm_notice));
				initThread(MSG_INDEX_GET);
			}
			break;
		case R.id.parent_login_canclebtn:
			// Cancel only differs by setting Globe.isExit before finishing when the "qiangzhi"
			// extra is present.
			if (null != getIntent().getStringExtra("qiangzhi")
					&& getIntent().getStringExtra("qiangzhi").equals("qiangzhi")) {
				Globe.isExit = true;
				defaultFinish();
			} else {
				defaultFinish();
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back behaves exactly like the cancel button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (null != getIntent().getStringExtra("qiangzhi")
					&& getIntent().getStringExtra("qiangzhi").equals("qiangzhi")) {
				Globe.isExit = true;
				defaultFinish();
			} else {
				defaultFinish();
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// 菜单键在此界面被屏蔽
		} else {
			// The menu key falls through with flag still true, so it is consumed and ignored.
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	class input_yourAcount_ForcusListener implements View.OnFocusChangeListener {
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus && acount_ed.getText().toString().length() > 0) {
				acount_clear.setVisibility(View.VISIBLE);
			} else {
				acount_clear.setVisibility(View.INVISIBLE);
			}
		}
	}
}
