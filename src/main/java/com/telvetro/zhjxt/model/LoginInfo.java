/*
 * Serves two roles, chosen by constructor. One is a login request holding a name, a password and a
 * device key. The other is a signed-in user holding an id, a name, a classID and an image url;
 * fields that constructor does not set stay null or 0.
 */
package com.telvetro.zhjxt.model;

public class LoginInfo {
	
	public String name;//用户名称
	public String password;//用户密码
	public String keynum;//设备KEY
	public int userId;//用户ID
	public String userName;//用户名称
	public String url;//图片路径
	public String classID;//默认班级
	
	public LoginInfo(String name, String password, String keynum) {
		super();
		this.name = name;
		this.password = password;
		this.keynum = keynum;
	}

	public LoginInfo(int userId, String userName, String classID,String url) {
		super();
		this.userId = userId;
		this.userName = userName;
		this.url = url;
		this.classID = classID;
	}
	
}
