/*
 * Sends form-encoded POST requests and returns the response body as UTF-8 text, mapping a non-200
 * status or any exception to the sentinel Globe.REQUEST_ERROR.
 */
package com.syvomex.parentschool.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import com.syvomex.parentschool.utils.Globe;

/**
 * 网络请求*
 */
public class HttpNetUtils {

	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 20000;

	/**
	 * POST请求：第一个"="之后的内容按表单编码(UTF-8)发送
	 * 
	 * @return 服务器返回的文本，失败时返回Globe.REQUEST_ERROR
	 */
	public static String sendPost(String url, String params) {
		HttpURLConnection conn = null;
		try {
			// Only the text after the first '=' is encoded, so the field name stays literal.
			// Example: request={"a":"1"} becomes request=%7B%22a%22%3A%221%22%7D. A null params
			// throws here and is caught, giving REQUEST_ERROR.
			int eq = params.indexOf('=');
			String body = eq < 0 ? params : params.substring(0, eq + 1)
					+ URLEncoder.encode(params.substring(eq + 1), "UTF-8");
			byte[] data = body.getBytes("UTF-8");

			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// The body length is known up front, so the request is streamed with a fixed
			// Content-Length instead of being buffered.
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();

			// Any status other than 200 returns the sentinel without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return Globe.REQUEST_ERROR;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			in.close();
			return bos.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return Globe.REQUEST_ERROR;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
