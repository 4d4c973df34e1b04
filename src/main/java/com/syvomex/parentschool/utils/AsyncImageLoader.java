/*
 * Loads bitmaps by address through three layers: a per-instance memory cache of soft references, a
 * file in the given cache directory named by the address's MD5, and an HTTP download. A cache hit
 * returns at once; otherwise the work runs on a pool of three threads shared by all instances, and
 * the result is cached and passed to the callback on the main thread.
 */
package com.syvomex.parentschool.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

/**
 * 异步加载图片：内存缓存、本地文件缓存、网络下载*
 */
public class AsyncImageLoader {

	private static final ExecutorService executor = Executors.newFixedThreadPool(3);

	private final Map<String, SoftReference<Bitmap>> imageCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageCallback {
		void imageLoaded(Bitmap imageDrawable, String imageUrl);
	}

	/**
	 * 已在内存中的图片直接返回；否则返回null，在后台从cacheDir中的文件或网络加载后，在主线程回调(失败时为null)
	 */
	public Bitmap loadDrawable(final String imageUrl, final String cacheDir,
			final ImageCallback imageCallback) {
		if (imageUrl == null) {
			return null;
		}
		SoftReference<Bitmap> ref = imageCache.get(imageUrl);
		// A soft reference may be cleared by the garbage collector, so both the reference and its
		// bitmap are checked.
		if (ref != null && ref.get() != null) {
			return ref.get();
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = loadImage(imageUrl, cacheDir);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null) {
							// Only successful loads are cached; a null result still reaches the
							// callback.
							imageCache.put(imageUrl, new SoftReference<Bitmap>(bitmap));
						}
						imageCallback.imageLoaded(bitmap, imageUrl);
					}
				});
			}
		});
		return null;
	}

	/** 先读本地文件，没有则下载到cacheDir再读 */
	private static Bitmap loadImage(String imageUrl, String cacheDir) {
		File file = new File(cacheDir, fileName(imageUrl));
		try {
			if (!file.exists()) {
				download(imageUrl, file);
			}
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
			// A file that does not decode is deleted, so the next request downloads it again
			// instead of failing on the same file.
			if (bitmap == null) {
				file.delete();
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void download(String imageUrl, File file) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(imageUrl).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + conn.getResponseCode() + " " + imageUrl);
			}
			file.getParentFile().mkdirs();
			// Writing to a temporary file and renaming it means a partial download never appears
			// under the final name, which loadImage treats as complete once it exists.
			File tmp = File.createTempFile("img_" + file.getName(), ".tmp", file.getParentFile());
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(tmp);
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			out.close();
			in.close();
			tmp.renameTo(file);
		} finally {
			conn.disconnect();
		}
	}

	/** 以地址的MD5作为文件名 */
	private static String fileName(String imageUrl) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(imageUrl.getBytes("UTF-8"));
			// %032x keeps leading zeros, so the name is always 32 hex digits.
			return String.format("%032x", new BigInteger(1, md5));
		} catch (Exception e) {
			// Falls back to the hex of the string's hash code if MD5 or UTF-8 is unavailable.
			return Integer.toHexString(imageUrl.hashCode());
		}
	}
}
