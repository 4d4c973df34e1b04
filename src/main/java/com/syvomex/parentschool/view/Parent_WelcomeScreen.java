/*
 * Runs at launch: makes sure a device ID exists, starts the notification service unless the "onof"
 * flag is set, then opens the guide or the home screen and finishes itself.
 */
package com.syvomex.parentschool.view;

import java.util.UUID;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.syvomex.parentschool.WindowsManager;
import com.syvomex.parentschool.utils.Globe;

/**
 * 启动界面：保存设备ID，启动通知服务，再进入用户指导或首页*
 */
public class Parent_WelcomeScreen extends WindowsManager {

	@Override
	protected void init() {
		initResourse();
		setListener();
		initData();
	}

	@Override
	protected void initResourse() {
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void initData() {
		SharedPreferences sp = getSharedPreferences(Globe.APPDATA, MODE_PRIVATE);
		if (sp.getString(Globe.DEVICEID, "").length() == 0) {
			// A random UUID is stored only when no ID exists, so the ID stays the same across
			// launches; commit writes it before later screens read it.
			sp.edit().putString(Globe.DEVICEID, UUID.randomUUID().toString()).commit();
		}
		// 设置中的通知开关默认打开
		if (!sp.getBoolean("onof", false)) {
			Intent intent = new Intent();
			intent.setAction("com.syvomex.parentschool.service.NotificationService");
			intent.setPackage(getPackageName());
			startService(intent);
		}
		// Any LEAD value other than 1, the default 0 included, opens the guide with "gallry" set
		// to 1.
		if (sp.getInt(Globe.LEAD, 0) != 1) {
			Bundle bd = new Bundle();
			bd.putInt("gallry", 1);
			startActivity(Parent_LeadScreen.class, bd);
		} else {
			startActivity(Parent_HomeScreen.class);
		}
		// Finishing this screen means back from the next screen does not return here.
		finish();
	}
}
