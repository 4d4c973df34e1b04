/*
 * Helpers for byte-limited string truncation, appending user and device IDs to page addresses,
 * building paths in the app's cache folder, and deleting files.
 */
package com.syvomex.parentschool.utils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

/**
 * 文件与字符串工具*
 */
public class FileUtil {

	/**
	 * 按字符集截取字符串，结果最多maxLen个字节，不截断半个字符
	 */
	public static String truncate(String s, int maxLen, String charsetName)
			throws UnsupportedEncodingException {
		if (s == null || s.getBytes(charsetName).length <= maxLen) {
			return s;
		}
		int bytes = 0;
		int i = 0;
		// Walks by code point so surrogate pairs stay whole. Example in UTF-8 with maxLen 5: "家长a"
		// is 7 bytes; 家 brings the sum to 3 and 长 to 6, so the loop stops and "家" is returned.
		while (i < s.length()) {
			int next = s.offsetByCodePoints(i, 1);
			bytes += s.substring(i, next).getBytes(charsetName).length;
			if (bytes > maxLen) {
				break;
			}
			i = next;
		}
		return s.substring(0, i);
	}

	/** 页面地址加上用户ID(i)和设备ID(x) */
	public static String charge(Context context, String url) {
		if (url == null || url.length() == 0) {
			return url;
		}
		SharedPreferences sp = context.getSharedPreferences(Globe.APPDATA,
				Context.MODE_PRIVATE);
		// Picks the joiner: none if the address already ends in ? or &, "&" if it already has a
		// query, else "?". Example: /page?id=3 becomes /page?id=3&i=...&x=...
		String sep = url.endsWith("?") || url.endsWith("&") ? "" : url.indexOf('?') < 0 ? "?" : "&";
		try {
			return url + sep + "i=" + URLEncoder.encode(sp.getString(Globe.USERID, ""), "UTF-8")
					+ "&x=" + URLEncoder.encode(sp.getString(Globe.DEVICEID, ""), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return url;
		}
	}

	/** 程序缓存文件夹中文件的完整路径(存储卡或程序内部) */
	public static String SdCard(Context context, String fileName) {
		String root;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			root = Environment.getExternalStorageDirectory().getPath();
		} else {
			// Without mounted external storage, the app's own data directory is used instead.
			root = "/data/data/" + context.getPackageName();
		}
		return root + File.separator + Globe.fileChildPath + File.separator + fileName;
	}

	public static boolean fileIsExists(String path) {
		return new File(path).exists();
	}

	public static void deleteFile(String path) {
		File file = new File(path);
		if (file.isFile()) {
			file.delete();
		}
	}

	/** 删除文件夹及其全部内容 */
	public static void delete(String dirPath) {
		deleteAll(new File(dirPath));
	}

	private static void deleteAll(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				// Children are removed first because a non-empty directory cannot be deleted; a
				// plain file has no children and is deleted directly.
				deleteAll(child);
			}
		}
		file.delete();
	}
}
