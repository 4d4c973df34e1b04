/*
 * Stand-in for the share SDK (com.umeng.socialize), which cannot be had here.
 * Only the members the app calls; nothing is sent anywhere.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage implements UMediaObject {
	private final String imageUrl;
	private final Bitmap bitmap;
	private String title;
	private String targetUrl;

	public UMImage(Context context, String imageUrl) {
		this.imageUrl = imageUrl;
		this.bitmap = null;
	}

	public UMImage(Context context, Bitmap bitmap) {
		this.imageUrl = null;
		this.bitmap = bitmap;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	/** 图片地址，位图图片为null */
	public String getImageUrl() {
		return imageUrl;
	}

	public String getTargetUrl() {
		return targetUrl;
	}
}
