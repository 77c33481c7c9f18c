/*
 * Reports true only when external storage is mounted read-write; read-only or absent media give
 * false.
 */
package com.telvetro.zhjxt.utils;

import android.os.Environment;

public class ExistSDCard {
	//判断sd卡是否存在//用于检测是否存在SD卡，也可以用于检测设备是否可以读写SD卡。  
	public boolean isSDCard() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	} 
}
