package com.telvetro.zhjxt.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class SharedPreferencesUtil {
	private SharedPreferences sPreferences;
	private String name="zhjxt_families";
	private int mode_id=Context.MODE_PRIVATE; 
	private SharedPreferences.Editor editor;
	/**
	 * 使用默认参数实例化 SharedPreferences
	 * @param pContext 上下文
	 */
	public SharedPreferencesUtil(Context pContext){
		// One editor is created here and reused by every write; commit() is synchronous and its
		// result is ignored.
		sPreferences = pContext.getSharedPreferences(name, mode_id); 
		editor=sPreferences.edit();
	}
	/**
	 * 根据参数实例化 SharedPreferences
	 * @param pContext 上下文
	 * @param name  文件名
	 * @param mode  存储方式（未使用，始终为私有模式）
	 */
	public SharedPreferencesUtil(Context pContext ,String name,int mode){
		sPreferences=pContext.getSharedPreferences(name, mode_id); 
		editor=sPreferences.edit();
	}
	/***
	 * 添加数据
	 * @param map 要保存的键值对
	 */
	public void add(Map<String, String> map){

		Set<String> set =  map.keySet(); 
		for (String key : set) {
			// All keys go out in one commit. A null value removes that key.
			editor.putString(key, map.get(key));
		}
		editor.commit();
	}
	/*清空所有数据*/
	public void deleteAll(){
		editor.clear();
		editor.commit();
	}
	/*删除指定数据*/
	public void deletekey(String key){
		editor.remove(key);
		editor.commit();
	}
	/*********
	 * 获得对应的value
	 * @param key 键
	 * @return 对应的值，不存在时为空字符串
	 */
	public String getkey(String key){
		String value = "";
		if(sPreferences!=null){
			// A key stored as "" cannot be told apart from a missing one.
			value = sPreferences.getString(key, "");
		}
		return value;
	}
}
