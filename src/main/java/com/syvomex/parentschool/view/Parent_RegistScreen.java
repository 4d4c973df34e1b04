/*
 * Registration or login form that sends two kinds of requests from a background thread. The
 * get_yzm view sends the phone number with Globe.VALIDATIONCODE, and the register button sends the
 * phone, yzm and yqm with Globe.REGISTER. On a t == 100 submit reply, the thread saves the id and
 * nickname in preferences, stores the profile fields through RmsAdapter and sets Globe.isLogin. It
 * then hands the "d" object to mHandler, which shows a dialog or toast depending on "s". The
 * intent's "flag" extra decides whether cancel only closes the screen or ends the process.
 */
package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * 注册界面
 */
public class Parent_RegistScreen extends WindowsManager implements View.OnClickListener{
	
	/**
	 * Codes for mHandler. GET and REGIST_SUCESS carry the reply's "d" object, REGIST carries its
	 * "i" text, and REQUEST_ERROR carries nothing.
	 */
	private static final int MSG_INDEX_GET = 0;
	private static final int MSG_INDEX_REGIST = 1;
	private static final int MSG_INDEX_REGIST_SUCESS = 2;
	private static final int MSG_INDEX_REQUEST_ERROR = 3;
	
	/**
	 * Arguments to initThread that select which request to build.
	 */
	private static final int INDEX_GET = 0;
	private static final int INDEX_SUBMIT = 1;
	
	private Button cancle_btn, regist_btn;
	private EditText phone_ed,yzm_ed,yqm_ed;
	private TextView notice,get_yzm;
	
	private String phoneNum ="";
	private String flag = "";
	private String yzm = "";
	private String info ="";
	private String yqm = "";
	private Gson gson;
	private SharedPreferences sp;
	private RmsAdapter rms;
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_INDEX_GET:
				try {
					JSONObject codeObj = (JSONObject) msg.obj;
					// optInt returns 0 when "s" is missing, so a missing flag takes the dialog
					// branch. Values other than 0 and 1 show nothing.
					if(codeObj.optInt("s")==0){
						showDialog(codeObj.optString("i"));
					}else if(codeObj.getInt("s") == 1){
						showShortToast(codeObj.optString("i"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case MSG_INDEX_REGIST:
				String registInfo = (String) msg.obj;
				showShortToast(registInfo);
				break;
			case MSG_INDEX_REGIST_SUCESS:
				try {
					JSONObject obj = (JSONObject) msg.obj;
					// s == 0 opens a dialog that closes the screen. s == 1 sets Globe.isRegist,
					// shows a toast and closes the screen.
					if(obj.optInt("s")==0){
						showDialog(obj.optString("i"));
					}else if(obj.getInt("s")==1){
						Globe.isRegist = true;
						showShortToast(getResources().getString(R.string.regist_sucess));
						defaultFinish();
					}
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

	@Override
	protected void init() {
		setContentView(R.layout.parent_regist_layout);
		flag = getIntent().getStringExtra("flag");
		info = getIntent().getStringExtra("info");
		gson = new Gson();
		sp = getSharedPreferences(Globe.APPDATA, MODE_PRIVATE);
		// rms is null only on the first init, so an existing RmsAdapter is kept.
		if (null == rms) {
			rms = RmsAdapter.get();
		}
		initResourse();
		setListener();
		initData();
	}

	@Override
	protected void initResourse() {
		cancle_btn = (Button) findViewById(R.id.parent_regist_canclebtn);
		regist_btn = (Button) findViewById(R.id.parent_regist_registbtn);
		get_yzm = (TextView) findViewById(R.id.parent_regist_get_yzm);
		
		phone_ed = (EditText) findViewById(R.id.parent_regist_phone_ed);
		yzm_ed = (EditText) findViewById(R.id.parent_regist_yzm_ed);
		yqm_ed = (EditText) findViewById(R.id.parent_regist_yqm_ed);
		notice = (TextView) findViewById(R.id.parent_regist_notice);
	}

	@Override
	protected void setListener() {
		cancle_btn.setOnClickListener(this);
		regist_btn.setOnClickListener(this);
		get_yzm.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// Both branches set regist_btn to the login string, so only the cancel label depends on
		// flag.
		if(flag != null && flag.equals("exit")){
			cancle_btn.setText(getResources().getString(R.string.exit));
			regist_btn.setText(getResources().getString(R.string.login));
		}else{
			cancle_btn.setText(getResources().getString(R.string.cancle));
			regist_btn.setText(getResources().getString(R.string.login));
		}
		
		if(info != null){
			notice.setText(info);
		}
	}
	
	private void initThread(final int index) {
		new Thread() {

			public void run() {
				super.run();
				// 请求头与登录界面相同，数据对象拼接在KEY_D之后
				Map<String, String> map = new HashMap<String, String>();
				map.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
				map.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
				map.put(Globe.KEY_A, Globe.APPID);
				map.put(Globe.KEY_V, Globe.VERSIONNAME);
				map.put(Globe.KEY_F, Globe.CHINALID);
				map.put(Globe.KEY_T, Globe.SEARCHCODE);
				// LinkedHashMap keeps the data keys in insertion order, so the JSON always lists
				// "m" before "v" and "c".
				Map<String, String> data = new LinkedHashMap<String, String>();
				data.put("m", phoneNum);
				switch (index) {
				case INDEX_GET:
					map.put(Globe.KEY_M, Globe.VALIDATIONCODE);
					break;
				case INDEX_SUBMIT:
					map.put(Globe.KEY_M, Globe.REGISTER);
					data.put("v", yzm);
					data.put("c", yqm);
					break;
				}
				String jsons = gson.toJson(map);
				// Uses the same splice as the recommend screen: the header's closing brace is
				// replaced by KEY_D, the data JSON and a final "}". For example, {"k":"v"} becomes
				// {"k":"v" followed by KEY_D and {"m":"…"}}.
				String jis = jsons.substring(0, jsons.length() - 1)
						+ Globe.KEY_D + gson.toJson(data) + "}";
				String result = HttpNetUtils.sendPost(Globe.MAIN_PATH, Globe.REQUEST + "=" + jis);
				if (result.trim().toString().equals(Globe.REQUEST_ERROR)) {
					mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					return;
				}
				try {
					JSONObject object = new JSONObject(result);
					// "d" is read before "t" is checked, so a reply without "d" ends in the
					// JSONException handler and the error toast, even for a code request.
					JSONObject obj = object.getJSONObject("d");
					if (index == INDEX_GET) {
						// 非100的回复不提示，与登录界面相同
						if (object.getInt("t") == 100) {
							mHandler.sendMessage(mHandler.obtainMessage(MSG_INDEX_GET, obj));
						}
					} else if (object.getInt("t") == 100) {
						SharedPreferences.Editor ed = sp.edit();
						ed.putString(Globe.USERID, obj.getString("id"));
						ed.putString(Globe.NICKNAME, obj.getString("n"));
						ed.commit();
						Globe.isLogin = true;

						// 保存个人资料
						rms.put(Globe.KEY_MOBILE, obj.optString("m"));
						// Each put is followed by close(). optString writes "" for any field
						// missing from the reply.
						rms.close();
						rms.put(Globe.KEY_JUESE, obj.optString("r"));
						rms.close();
						rms.put(Globe.KEY_BIRTHDAY, obj.optString("b"));
						rms.close();
						rms.put(Globe.KEY_MAIL, obj.optString("e"));
						rms.close();
						rms.put(Globe.KEY_ADDRESS, obj.optString("a"));
						rms.close();
						rms.put(Globe.KEY_QIANMING, obj.optString("s"));
						rms.close();
						rms.put(Globe.KEY_PHOTO, obj.optString("p"));
						rms.close();
						// The session is already saved at this point, and the handler still checks
						// "s" to choose between the dialog and a successful finish.
						mHandler.sendMessage(mHandler.obtainMessage(MSG_INDEX_REGIST_SUCESS, obj));
					} else {
						// Non-100 submit replies show the server's "i" text. If "i" is missing,
						// getString throws and the request error toast is shown.
						mHandler.sendMessage(mHandler.obtainMessage(MSG_INDEX_REGIST, obj.getString("i")));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
				}
			};
		}.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_regist_canclebtn:
			if(flag != null && flag.equals("exit")){
				finishExit();
			}else{
				defaultFinish();
			}
			break;
		case R.id.parent_regist_get_yzm:
			phoneNum = phone_ed.getText().toString();
			// An empty phone number is rejected before any request is sent.
			if (TextUtils.isEmpty(phoneNum)) {
				showShortToast(getResources().getString(R.string.no_acount));
			} else {
				initThread(INDEX_GET);
			}
			break;
		case R.id.parent_regist_registbtn:
			phoneNum = phone_ed.getText().toString();
			yzm = yzm_ed.getText().toString();
			yqm = yqm_ed.getText().toString();
			// Only the phone and yzm are required. yqm may be empty and is still sent as "c".
			if (TextUtils.isEmpty(phoneNum)) {
				showShortToast(getResources().getString(R.string.no_acount));
			} else if (TextUtils.isEmpty(yzm)) {
				showShortToast(getResources().getString(R.string.no_yzm));
			} else {
				initThread(INDEX_SUBMIT);
			}
			break;
		}
	}
	/**
	 * 显示提示信息
	 * @param content
	 */
	public void showDialog(String content){
		// The dialog's OK button closes the screen, and touching outside the dialog cannot dismiss
		// it.
		new AlertDialog.Builder(this).setTitle("温馨提示").setMessage(content)
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialogInterface, int i) {
        	   defaultFinish();
           }
        })
		.show().setCanceledOnTouchOutside(false);  //设置点击外部不可取消
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back always uses defaultFinish, even when flag is "exit", so only the cancel button ends
		// the process.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			defaultFinish();
			result = true;
		}else{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	private void finishExit() {// 关闭所有界面
		// Finishes this screen, then System.exit(0) stops the whole process.
		finish();
		System.exit(0);
	}
}
