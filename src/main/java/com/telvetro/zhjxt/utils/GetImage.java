/*
 * Downloads a picture into a cache directory the first time it is asked for, then serves the
 * cached file, which is keyed by an MD5 of the URL.
 */
package com.telvetro.zhjxt.utils;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class GetImage {

	/**
	 * 下载图片到缓存目录（已下载过的直接使用），返回本地文件的Uri
	 * (the plain path, which ImageView.setImageURI reads with Drawable.createFromPath)
	 */
	public static Uri getImage(String path, File cache) throws Exception {
		// The name is the URL's MD5 in hex plus everything from its last dot, e.g. ".../a.png"
		// ends in ".png"; a URL without a dot throws StringIndexOutOfBoundsException.
		String name = new BigInteger(1, MessageDigest.getInstance("MD5").digest(path.getBytes("UTF-8"))).toString(16)
				+ path.substring(path.lastIndexOf("."));
		File file = new File(cache, name);
		if (!file.exists()) {
			HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Any status other than 200 throws, so nothing is cached for that URL.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException(path + ": " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			// Writing to a .part file and renaming it at the end keeps a broken download from
			// passing the exists() check on a later call.
			File part = new File(cache, name + ".part");
			FileOutputStream out = new FileOutputStream(part);
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
			conn.disconnect();
			part.renameTo(file);
		}
		return Uri.parse(file.getAbsolutePath());
	}
}
