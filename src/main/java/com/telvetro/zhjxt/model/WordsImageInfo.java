/*
 * Pairs an in-memory Bitmap with a file path string, both set at construction.
 */
package com.telvetro.zhjxt.model;

import android.graphics.Bitmap;

/**
 * 家长留言
 */
public class WordsImageInfo {
	
	public Bitmap imgFile;//文件图片
	public String file;//文件路径
	public WordsImageInfo(Bitmap imgFile, String file) {
		super();
		this.imgFile = imgFile;
		this.file = file;
	}
	
}
