/*
 * Stand-in for the share SDK (com.umeng.socialize), which cannot be had here.
 * Only the members the app calls; nothing is sent anywhere.
 */
package com.umeng.socialize.sso;

public class UMWXHandler {
	private final String appId;
	private final String contentUrl;
	private String circleTitle;
	private String wxTitle;

	public UMWXHandler(String appId, String contentUrl) {
		this.appId = appId;
		this.contentUrl = contentUrl;
	}

	public void setCircleTitle(String title) {
		this.circleTitle = title;
	}

	public void setWXTitle(String title) {
		this.wxTitle = title;
	}
}
