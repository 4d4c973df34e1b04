/*
 * Downloads an image over HTTP and decodes it into a Bitmap, returning null for a null URL, a
 * non-200 response, an undecodable body or any exception.
 */
package com.syvomex.parentschool.utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 网络图片*
 */
public class ImageUtil {

	/** 下载并解码图片，失败返回null */
	public static Bitmap returnBitMap(String url) {
		if (url == null) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Waits up to 10 s to connect and 20 s per read; the call blocks, so it must run off
			// the Android main thread.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// The connection is released on every path, including the early non-200 return.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
