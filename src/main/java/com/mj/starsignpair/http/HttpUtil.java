package com.mj.starsignpair.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts already encoded forms to the fortune site and reads its replies.
 */
public class HttpUtil {

	/**
	 * Posts the form as application/x-www-form-urlencoded and returns the reply read in the given
	 * charset, or null when the request fails.
	 */
	public static String postForm(String url, String form, String charset) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(form.getBytes("US-ASCII"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			in.close();
			return new String(body.toByteArray(), charset);
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Percent-encodes the text in the given charset.
	 */
	public static String urlEncode(String text, String charset) {
		try {
			return URLEncoder.encode(text, charset);
		} catch (Exception e) {
			return null;
		}
	}
}
