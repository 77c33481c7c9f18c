/*
 * Sends a form-encoded POST and returns the whole reply as text. Every failure is logged and then
 * turned into the string "error".
 */
package com.telvetro.zhjxt.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtil {

	/**
	 * 以表单方式POST参数，返回服务器的应答；任何失败（连不上、超时、非200）都返回 "error"。
	 */
	public static String doPost(String url, Map<String, String> params) {
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// Pairs are joined with & in the map's iteration order, e.g. name "a b" and pwd
				// "1" give "name=a+b&pwd=1"; a null key or value throws inside the try and yields
				// "error".
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Both timeouts are 10 seconds, so an unreachable server gives "error" after about
			// that long.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return "error";
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				result.write(buffer, 0, len);
			}
			in.close();
			conn.disconnect();
			// Decoding only after the whole body has been read keeps UTF-8 characters intact when
			// they are split across 4096-byte reads.
			return result.toString("UTF-8");
		} catch (Exception e) {
			Log.e("FamiliesSchoolConmunitcation", "doPost " + url + ": " + e);
			return "error";
		}
	}
}
