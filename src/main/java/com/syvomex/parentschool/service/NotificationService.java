/*
 * Polls the server for a push list while started, and posts a notification for each item it has
 * not shown before. pollTask runs on the main thread and starts a worker thread that sends the
 * request; the worker hands the parsed list back through mHandler. The IDs already shown are kept
 * in shared preferences so they survive restarts, and isRunning gates both the start of polling
 * and the display of results.
 */
package com.syvomex.parentschool.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.google.gson.Gson;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.bean.Parent_HomeVo;
import com.syvomex.parentschool.net.HttpNetUtils;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.utils.JsonUtil;
import com.syvomex.parentschool.view.Parent_MyRecommendScreen;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 推送通知服务：启动后每隔一段时间向服务器请求推送列表，每条未显示过的推送发一条通知，
 * 点击打开推荐列表。由设置界面的开关启动和停止（stopService）。
 */
public class NotificationService extends Service {
	/** 请求间隔（毫秒） */
	private static final long INTERVAL = 60 * 1000;
	private static final String CHANNEL_ID = "parentschool_push";
	/** 已显示过的推送ID，保存在Globe.APPDATA中 */
	private static final String KEY_SHOWN = "pushshown";
	private static final int MSG_INDEX_PUSHLIST = 0;

	private Gson gson;
	private SharedPreferences sp;
	private NotificationManager nm;
	private boolean isRunning = false;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_INDEX_PUSHLIST:
				// A worker may finish after onDestroy has removed the pending messages; this check
				// drops its list instead of posting notifications from a stopped service.
				if (isRunning) {
					showNotifications((List<Parent_HomeVo>) msg.obj);
				}
				break;
			}
		}
	};

	/** 立即请求一次，之后每INTERVAL请求一次 */
	private Runnable pollTask = new Runnable() {
		@Override
		public void run() {
			initThread();
			// The next poll is scheduled one INTERVAL after this one starts, whether or not the
			// request has finished.
			mHandler.postDelayed(this, INTERVAL);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		gson = new Gson();
		sp = getSharedPreferences(Globe.APPDATA, Context.MODE_PRIVATE);
		nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
					getResources().getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT);
			nm.createNotificationChannel(channel);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Repeated start commands do not add a second polling loop; START_STICKY asks the system
		// to recreate the service if its process is killed.
		if (!isRunning) {
			isRunning = true;
			mHandler.post(pollTask);
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		isRunning = false;
		// Removing both the scheduled poll and any queued result stops further requests and
		// notifications.
		mHandler.removeCallbacks(pollTask);
		mHandler.removeMessages(MSG_INDEX_PUSHLIST);
		super.onDestroy();
	}

	/**
	 * 请求推送列表，数据为{"f":COLLECTPARAM,"a":"","p":""}
	 */
	private void initThread() {
		new Thread() {
			public void run() {
				super.run();
				Map<String, String> paramMap = new HashMap<String, String>();
				paramMap.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
				paramMap.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
				paramMap.put(Globe.KEY_A, Globe.APPID);
				paramMap.put(Globe.KEY_V, Globe.VERSIONNAME);
				paramMap.put(Globe.KEY_F, Globe.CHINALID);
				paramMap.put(Globe.KEY_T, Globe.SEARCHCODE);
				paramMap.put(Globe.KEY_M, Globe.PUSHLIST);
				String paramJson = gson.toJson(paramMap);
				// Splices the data object into the envelope by cutting off the map JSON's closing
				// brace. Example: {"i":"7","m":"pushlist"} becomes
				// {"i":"7","m":"pushlist","d":{"f":"collect","a":"","p":""}}. Key order follows
				// the HashMap and is not fixed.
				String params = paramJson.substring(0, paramJson.length() - 1)
						+ Globe.KEY_D + "{" + "\"f\":\""
						+ Globe.COLLECTPARAM + "\"," + "\"a\":\"\"," + "\"p\":\"\"}}";
				String result = HttpNetUtils.sendPost(Globe.MAIN_PATH, Globe.REQUEST + "=" + params);
				// 请求失败时等下一次
				if (!result.trim().toString().equals(Globe.REQUEST_ERROR)) {
					try {
						JSONObject object = new JSONObject(result);
						// Only a response whose "t" is 100 is used; anything else, or a parse
						// error, is ignored until the next poll.
						if (object.getInt("t") == 100) {
							JSONObject jsonObject = object.getJSONObject("d");
							List<Parent_HomeVo> dataList = JsonUtil.parseHomeData(jsonObject.getString("ns"));
							mHandler.sendMessage(mHandler.obtainMessage(MSG_INDEX_PUSHLIST, dataList));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * 每条未显示过的推送（按ItemId）发一条通知
	 */
	@SuppressWarnings("deprecation")
	private void showNotifications(List<Parent_HomeVo> dataList) {
		// The stored set is copied before anything is added, so the instance returned by the
		// preferences is not modified in place.
		Set<String> shown = new HashSet<String>(sp.getStringSet(KEY_SHOWN, new HashSet<String>()));
		boolean changed = false;
		for (Parent_HomeVo vo : dataList) {
			String id = String.valueOf(vo.getItemId());
			if (shown.contains(id)) {
				continue;
			}
			Intent intent = new Intent(this, Parent_MyRecommendScreen.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("A", vo.getItemParm());
			intent.putExtra("T", vo.getItemTitle());
			// The item ID serves as both request code and notification ID, so each item gets its
			// own PendingIntent, and a repeated ID replaces the earlier notification rather than
			// stacking.
			PendingIntent pi = PendingIntent.getActivity(this, vo.getItemId(), intent,
					PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
			Notification.Builder builder;
			if (Build.VERSION.SDK_INT >= 26) {
				builder = new Notification.Builder(this, CHANNEL_ID);
			} else {
				builder = new Notification.Builder(this);
			}
			builder.setSmallIcon(R.drawable.parent_app_icon)
					.setContentTitle(vo.getItemTitle())
					.setContentText(vo.getItemContent())
					.setContentIntent(pi)
					.setAutoCancel(true);
			nm.notify(vo.getItemId(), builder.build());
			shown.add(id);
			changed = true;
		}
		// Preferences are written only when at least one new notification was posted; commit
		// writes synchronously on the main thread.
		if (changed) {
			sp.edit().putStringSet(KEY_SHOWN, shown).commit();
		}
	}
}
