/*
 * Stand-in for the share SDK (com.umeng.socialize), which cannot be had here.
 * Only the members the app calls; nothing is sent anywhere.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();
	private String shareContent;
	private UMediaObject shareMedia;
	private String lastOpened;

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
		this.shareContent = content;
	}

	public void setShareMedia(UMediaObject media) {
		this.shareMedia = media;
	}

	/** 显示分享面板：分享文字、链接、图片和平台列表 */
	public void openShare(Activity activity, boolean forceLogin) {
		// Unlike the real SDK, whose share panel lets the user pick a platform and then sends the
		// content, this stub only shows the text, link, image and platform names in a dialog.
		String targetUrl = null;
		UMImage image = null;
		if (shareMedia instanceof QZoneShareContent) {
			targetUrl = ((QZoneShareContent) shareMedia).getTargetUrl();
			image = ((QZoneShareContent) shareMedia).getShareImage();
		} else if (shareMedia instanceof UMImage) {
			image = (UMImage) shareMedia;
			targetUrl = image.getTargetUrl();
		}
		StringBuilder sb = new StringBuilder();
		sb.append(shareContent).append('\n').append(targetUrl).append('\n');
		sb.append(image == null ? null : image.getImageUrl() != null ? image.getImageUrl() : "bitmap").append('\n');
		for (SHARE_MEDIA platform : config.getPlatforms()) {
			sb.append(platform).append(' ');
		}
		lastOpened = sb.toString().trim();
		new AlertDialog.Builder(activity).setTitle("分享").setMessage(lastOpened)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/** 最近一次打开的分享面板的内容(文字、链接、图片、平台各一行)，未打开过为null */
	public String getLastOpened() {
		return lastOpened;
	}
}
