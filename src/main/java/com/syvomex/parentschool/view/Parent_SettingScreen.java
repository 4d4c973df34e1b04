/*
 * Settings screen that shows and clears the on-disk cache size, toggles the notification service
 * and image loading, opens guide and feedback pages, and checks for updates. init finds the views,
 * attaches listeners and restores checkbox state, in that order. initThread runs background jobs
 * chosen by an INDEX_ constant, and those jobs report back only through mHandler, which updates
 * views on the activity's thread. onResume starts a loop that keeps measuring the cache folder
 * while the volatile GET_SIZE flag is true; onPause and the clear-cache confirmation set it false
 * to end that loop.
 */
package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.WindowsManager;
import com.syvomex.parentschool.db.RmsAdapter;
import com.syvomex.parentschool.net.HttpNetUtils;
import com.syvomex.parentschool.utils.FileUtil;
import com.syvomex.parentschool.utils.GetFileSize;
import com.syvomex.parentschool.utils.Globe;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Parent_SettingScreen extends WindowsManager implements View.OnClickListener {
	private Button backBtn;
	private TextView title;
	private CheckBox notice_checkbox;
	private CheckBox loadimg_checkbox;
	private View clear_cacheview;
	private TextView cache_count;
	private View useview;
	private View updateview;
	private View feedbackview;
	private TextView versionTv;
	/**
	 * Job selectors for initThread. The MSG_ values below are the what codes the jobs post to
	 * mHandler, and the DIALOG_ values pick the action of showDialog(int, String).
	 */
	private static final int INDEX_GET_CACHE = 0;
	private static final int INDEX_CLEAR_CACHE = 1;
	private static final int INDEX_CHECK_UPDATE = 2;
	private static final int DIALOG_INDEX_DEAIL = 0;
	private static final int DIALOG_INDEX_CLEARCACHE = 1;
	private static final int MSG_INDEX_GET_CACHE = 0;
	private static final int MSG_INDEX_CLEAR_CACHE = 1;
	private static final int MSG_INDEX_CHECK_UPDATE = 2;
	private static final int MSG_INDEX_REQUEST_ERROR = 3;
	/**
	 * Read by the cache-size thread and written on the UI thread, so volatile makes each write
	 * visible to the loop's next check.
	 */
	private volatile boolean GET_SIZE = false;
	private ProgressBar progressBar;
	private long cacheSize = 0;
	/**
	 * Divisor applied twice to turn cacheSize bytes into megabytes.
	 */
	int size = 1024;
	/**
	 * Last formatted cache size; reset to "0" after a clear.
	 */
	String value = "";
	private RmsAdapter rms;
	private Gson gson;
	private SharedPreferences sp;
	private String sdState;
	private SharedPreferences.Editor ed;

	@Override
	protected void init() {
		setContentView(R.layout.parent_setting_layout);
		gson = new Gson();
		sp = getSharedPreferences(Globe.APPDATA, Activity.MODE_PRIVATE);
		ed = sp.edit();
		// Storage state is read once here, so the size loop and deleteRestoreFile pick the same
		// folder for the life of the screen.
		sdState = android.os.Environment.getExternalStorageState();
		if (rms == null) {
			rms = RmsAdapter.get();
		}
		// Views must be found before setListener and initData use them.
		initResourse();
		setListener();
		initData();
	}

	@Override
	protected void initResourse() {
		backBtn = (Button) findViewById(R.id.parent_custom_title_left_btn);
		title = (TextView) findViewById(R.id.parent_custom_title_text);
		notice_checkbox = (CheckBox) findViewById(R.id.parent_setting_layout_notice_checkbox);
		loadimg_checkbox = (CheckBox) findViewById(R.id.parent_setting_layout_loadimg_checkbox);
		clear_cacheview = findViewById(R.id.parent_setting_layout_clear_cacheview);
		progressBar = (ProgressBar) findViewById(R.id.parent_setting_cache_progressBar);
		cache_count = (TextView) findViewById(R.id.parent_setting_layout_cache_count);
		useview = findViewById(R.id.parent_setting_layout_useview);
		updateview = findViewById(R.id.parent_setting_layout_updateview);
		feedbackview = findViewById(R.id.parent_setting_layout_feedbackview);
		versionTv = (TextView) findViewById(R.id.parent_setting_layout_versiontv);

	}

	@Override
	protected void setListener() {
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		useview.setOnClickListener(this);
		clear_cacheview.setOnClickListener(this);
		updateview.setOnClickListener(this);
		feedbackview.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is set before the thread starts so its while loop runs at least one pass; each
		// resume starts a fresh measuring thread.
		GET_SIZE = true;
		initThread(INDEX_GET_CACHE);
	}

	@Override
	protected void onPause() {
		// Ends the measuring loop after its current pass.
		GET_SIZE = false;
		super.onPause();
	}

	@Override
	protected void initData() {
		title.getPaint().setFakeBoldText(true);
		title.setText(getResources().getString(R.string.setting));
		versionTv.setText(Globe.VERSIONNAME);
		// The stored onof flag is inverted relative to the box: true means notifications were
		// turned off, so a missing key (read as false) shows the box checked.
		if (sp.getBoolean("onof", false)) {
			notice_checkbox.setChecked(false);
		} else {
			notice_checkbox.setChecked(true);
		}

		if (Globe.loadturnof) {
			loadimg_checkbox.setChecked(true);

		} else {
			loadimg_checkbox.setChecked(false);
		}

		// Listeners are attached after the initial setChecked calls, so restoring state does not
		// start or stop the service or rewrite the preference.
		notice_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				// Checking starts the notification service by action, limited to this package, and
				// stores onof=false; unchecking stops it and stores onof=true. commit writes
				// synchronously.
				if (isChecked) {
					Intent intent = new Intent();
					intent.setAction("com.syvomex.parentschool.service.NotificationService");
					intent.setPackage(getPackageName());
					startService(intent);
					ed.putBoolean("onof", false);
					ed.commit();
					Globe.turnof = true;
				} else {
					Intent intent = new Intent();
					intent.setAction("com.syvomex.parentschool.service.NotificationService");
					intent.setPackage(getPackageName());
					stopService(intent);
					ed.putBoolean("onof", true);
					ed.commit();
					Globe.turnof = false;
				}
			}
		});

		// Only the in-memory Globe flag changes; nothing is persisted here.
		loadimg_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					Globe.loadturnof = true;
				} else {
					Globe.loadturnof = false;
				}
			}

		});
	}

	private void initThread(final int index) {
		new Thread() {
			@SuppressLint("SdCardPath")
			public void run() {
				super.run();
				switch (index) {
				case INDEX_GET_CACHE:
					// Repeats without delay while GET_SIZE is true, posting a new size each pass;
					// if the folder does not exist nothing is posted and the label keeps its last
					// text.
					while (GET_SIZE) {
						GetFileSize g = new GetFileSize();
						try {
							String path = "";
							if (sdState.equals("mounted")) {
								path = Environment.getExternalStorageDirectory().getPath() + File.separator + Globe.fileChildPath + File.separator;
							} else {
								path = "/data/data/" + getPackageName() + File.separator + Globe.fileChildPath + File.separator;
							}
							File ff = new File(path);
							if (ff.isDirectory()) {
								cacheSize = g.getFileSize(ff);
								DecimalFormat df = new DecimalFormat("0.0#");
								// Converts bytes to MB with one or two decimals: 1,310,720 / 1024
								// / 1024 = 1.25 gives "1.25", 3,670,016 gives "3.5", and 0 gives
								// "0.0".
								value = df.format((double) (cacheSize) / size / size);
								Message message = mHandler.obtainMessage(MSG_INDEX_GET_CACHE, value);
								mHandler.sendMessage(message);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case INDEX_CLEAR_CACHE:
					// Deletion finishes before MSG_INDEX_CLEAR_CACHE is sent, so the UI resets the
					// label only after the delete call returns.
					deleteRestoreFile();
					mHandler.sendEmptyMessage(MSG_INDEX_CLEAR_CACHE);
					break;
				case INDEX_CHECK_UPDATE:
					Map<String, String> param = new HashMap<String, String>();
					param.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					param.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					param.put(Globe.KEY_A, Globe.APPID);
					param.put(Globe.KEY_V, Globe.VERSIONNAME);
					param.put(Globe.KEY_F, Globe.CHINALID);
					param.put(Globe.KEY_T, Globe.SEARCHCODE);
					param.put(Globe.KEY_M, Globe.VERSIONUPDATE);
					String gson_parm = gson.toJson(param);
					// Drops the closing brace of the Gson object, appends Globe.KEY_D and a nested
					// object, then closes it again: {"k":"v"} becomes {"k":"v" followed by KEY_D,
					// then {"t":"0"}}.
					String str = gson_parm.substring(0, gson_parm.length() - 1) + Globe.KEY_D + "{\"t\":\"0\"}}";
					String params = Globe.REQUEST + "=" + str;
					String result = HttpNetUtils.sendPost(Globe.MAIN_PATH, params);
					// A reply equal to Globe.REQUEST_ERROR reports failure. Otherwise only a t of
					// 100 posts the d object; any other t, or malformed JSON, leaves the screen
					// silent.
					if (result.trim().toString().equals(Globe.REQUEST_ERROR)) {
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					} else {
						try {
							final JSONObject object = new JSONObject(result);
							int t = object.getInt("t");
							if (t == 100) {
								Message message = mHandler.obtainMessage(MSG_INDEX_CHECK_UPDATE, object.getJSONObject("d"));
								mHandler.sendMessage(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				default:
					break;
				}
			}
		}.start();
	}

	/**
	 * Created during construction on the activity's thread, so handleMessage runs there and can
	 * touch views that the worker threads must not.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_INDEX_GET_CACHE:
				cache_count.setText(msg.obj + "M");
				break;
			case MSG_INDEX_CLEAR_CACHE:
				progressBar.setVisibility(View.INVISIBLE);
				showShortToast(getResources().getString(R.string.clear_complete));
				// After a clear the label is set directly; the size loop stays stopped until the
				// next onResume.
				value = "0";
				cache_count.setText("0.0M");
				Globe.isClearCache = true;
				break;
			case MSG_INDEX_CHECK_UPDATE:
				final JSONObject object = (JSONObject) msg.obj;
				final String notice = object.optString("i");
				final String url = object.optString("u");
				// optString gives an empty string when u is absent, so a reply without a link only
				// shows the notice text as a toast.
				if (TextUtils.isEmpty(url)) {
					showShortToast(notice);
				} else {
					showDialog(getResources().getString(R.string.kindly_reminder), notice, getResources().getString(R.string.confirm), getResources().getString(
							R.string.cancle), url);
				}
				break;
			case MSG_INDEX_REQUEST_ERROR:
				showShortToast(getResources().getString(R.string.request_notice));
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Update prompt where confirming opens AppUrl with ACTION_VIEW and cancelling just closes.
	 * Touches outside do not dismiss it, because the flag is set on the dialog returned by show.
	 */
	public void showDialog(String title, String content, String pos, String neg, final String AppUrl) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(content)
				.setPositiveButton(pos, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Uri uri = Uri.parse(AppUrl);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}
				}).setNegativeButton(neg, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).show().setCanceledOnTouchOutside(false);
	}

	@Override
	@SuppressLint("SdCardPath")
	public void deleteRestoreFile() {
		// 删除于程序内部外部存储卡。
		String path = "";
		// Same folder choice as the size loop, so the clear removes what was measured.
		if (sdState.equals("mounted")) {
			path = android.os.Environment.getExternalStorageDirectory().getPath() + File.separator + Globe.fileChildPath + File.separator;
		} else {
			path = "/data/data/" + getPackageName() + File.separator + Globe.fileChildPath + File.separator;
		}
		FileUtil.delete(path);
	}

	@Override
	@SuppressLint("SdCardPath")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_custom_title_left_btn:
			defaultFinish();
			break;
		case R.id.parent_setting_layout_clear_cacheview:
			// Clearing starts only after the user confirms in showDialog(int, String).
			showDialog(DIALOG_INDEX_CLEARCACHE, getResources().getString(R.string.now_clear_cache));
			break;
		case R.id.parent_setting_layout_useview:
			Intent intent = new Intent(this, Parent_AboutScreen.class);
			// Both entries open Parent_AboutScreen with a title under T and a page address under
			// URL.
			intent.putExtra("T", getResources().getString(R.string.sytk)); // 使用指南
			intent.putExtra("URL", Globe.SYTK);
			startActivity(intent);
			break;
		case R.id.parent_setting_layout_feedbackview:
			intent = new Intent(this, Parent_AboutScreen.class);
			intent.putExtra("T", getResources().getString(R.string.suggess)); // 意见反馈
			intent.putExtra("URL", Globe.YJFK);
			startActivity(intent);
			break;
		case R.id.parent_setting_layout_updateview:
			// Runs the network request off the UI thread; results arrive through mHandler.
			initThread(INDEX_CHECK_UPDATE);
			break;
		default:
			break;
		}
	}

	public void showDialog(final int index, String content) {
		new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.kindly_reminder)).setMessage(content)
				.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						try {
							switch (index) {
							case DIALOG_INDEX_DEAIL:

								break;
							case DIALOG_INDEX_CLEARCACHE:
								// Shows progress and stops the size loop after its current pass
								// before starting the delete thread.
								progressBar.setVisibility(View.VISIBLE);
								GET_SIZE = false;
								initThread(INDEX_CLEAR_CACHE);
								break;
							default:
								break;
							}
						} catch (ActivityNotFoundException e) {

						}
					}
				}).setNegativeButton(getResources().getString(R.string.cancle), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).show().setCanceledOnTouchOutside(false);
	}

	@Override
	protected void clearAllData() {
		// Logs out by clearing the login flag and blanking the user id and nick names in
		// preferences. It then blanks each profile and activity key in RmsAdapter, calling close
		// after every put.
		Globe.isLogin = false;
		ed.putString(Globe.USERID, "");
		ed.putString(Globe.NICKNAME, "");
		ed.putString(Globe.CHILDNICKNAME, "");
		ed.commit();
		rms.put(Globe.KEY_MOBILE, "");
		rms.close();
		rms.put(Globe.KEY_JUESE, "");
		rms.close();
		rms.put(Globe.KEY_BIRTHDAY, "");
		rms.close();
		rms.put(Globe.KEY_MAIL, "");
		rms.close();
		rms.put(Globe.KEY_ADDRESS, "");
		rms.close();
		rms.put(Globe.KEY_QIANMING, "");
		rms.close();
		rms.put(Globe.KEY_PHOTO, "");
		rms.close();
		rms.put(Globe.KEY_IREAD, "");
		rms.close();
		rms.put(Globe.KEY_ICOLLECT, "");
		rms.close();
		rms.put(Globe.KEY_IZAN, "");
		rms.close();
		rms.put(Globe.KEY_ISHARE, "");
		rms.close();
		rms.put(Globe.KEY_ICOMMENT, "");
		rms.close();
	}
}
