/*
 * Stand-in for the share SDK (com.umeng.socialize), which cannot be had here.
 * Only the members the app calls; nothing is sent anywhere.
 */
package com.umeng.socialize.media;

public class QZoneShareContent implements UMediaObject {
	private String shareContent;
	private String targetUrl;
	private String title;
	private UMImage shareImage;

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShareImage(UMImage shareImage) {
		this.shareImage = shareImage;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public UMImage getShareImage() {
		return shareImage;
	}
}
