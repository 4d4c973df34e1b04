/*
 * Stand-in for the share SDK (com.umeng.socialize), which cannot be had here.
 * Only the members the app calls; nothing is sent anywhere.
 */
package com.umeng.socialize.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.sso.UMWXHandler;

public class SocializeConfig {
	private final List<SHARE_MEDIA> order = new ArrayList<SHARE_MEDIA>();
	private final Set<SHARE_MEDIA> removed = new HashSet<SHARE_MEDIA>();
	private final List<UMSsoHandler> ssoHandlers = new ArrayList<UMSsoHandler>();
	private UMWXHandler wxHandler;
	private UMWXHandler wxCircleHandler;
	private String qqAppId;
	private String qqAppKey;
	private String qqTargetUrl;

	/**
	 * The handlers, QQ settings and SSO handlers are only stored here and nothing is registered
	 * with any platform, unlike the real SDK, where these calls set up those platforms for
	 * sharing.
	 */
	public UMWXHandler supportWXPlatform(Context context, String appId, String contentUrl) {
		wxHandler = new UMWXHandler(appId, contentUrl);
		return wxHandler;
	}

	public UMWXHandler supportWXCirclePlatform(Context context, String appId, String contentUrl) {
		wxCircleHandler = new UMWXHandler(appId, contentUrl);
		return wxCircleHandler;
	}

	public void setSsoHandler(UMSsoHandler handler) {
		ssoHandlers.add(handler);
	}

	public void supportQQPlatform(Activity activity, String appId, String appKey, String targetUrl) {
		qqAppId = appId;
		qqAppKey = appKey;
		qqTargetUrl = targetUrl;
	}

	public void removePlatform(SHARE_MEDIA... platforms) {
		removed.addAll(Arrays.asList(platforms));
	}

	public void setPlatformOrder(SHARE_MEDIA... platforms) {
		order.clear();
		order.addAll(Arrays.asList(platforms));
	}

	/** 面板上的平台：设置的顺序，去掉移除的 */
	public List<SHARE_MEDIA> getPlatforms() {
		List<SHARE_MEDIA> list = new ArrayList<SHARE_MEDIA>(order);
		list.removeAll(removed);
		return list;
	}
}
