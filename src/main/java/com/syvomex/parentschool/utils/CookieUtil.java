/*
 * Writes the stored user ID as cookie "i" for a page's site, so web views loading that site send
 * it.
 */
package com.syvomex.parentschool.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * 把用户ID同步为网页的Cookie*
 */
public class CookieUtil {
	private final Context mContext;

	public CookieUtil(Context context) {
		this.mContext = context;
		// Before API 21, CookieSyncManager must exist before synCookies calls its getInstance.
		if (Build.VERSION.SDK_INT < 21) {
			CookieSyncManager.createInstance(context);
		}
	}

	/** 为该地址所在站点设置Cookie i=用户ID */
	@SuppressWarnings("deprecation")
	public void synCookies(String url) {
		if (url == null || url.length() == 0) {
			return;
		}
		String userId = mContext.getSharedPreferences(Globe.APPDATA, Context.MODE_PRIVATE)
				.getString(Globe.USERID, "");
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// path=/ makes the cookie apply to every path of that site; a missing user ID gives an
		// empty value.
		cookieManager.setCookie(url, "i=" + userId + "; path=/");
		if (Build.VERSION.SDK_INT >= 21) {
			cookieManager.flush();
		} else {
			CookieSyncManager.getInstance().sync();
		}
	}
}
