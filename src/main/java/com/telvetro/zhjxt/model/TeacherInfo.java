/*
 * Describes a teacher through two constructors. One sets headPic, tid and name; the other sets
 * orgname, tid, telphone, name and sname. Fields that neither constructor sets, such as email,
 * sex, teachno and zhicheng, stay null.
 */
package com.telvetro.zhjxt.model;

public class TeacherInfo {
	public String orgname;
	public String birthday;//教师生日
	public String headPic;//教师头像
	public int tid;//教师id
	public String name;//教师姓名
	public String email;//教师邮箱
	public String sex;//教师性别男1女0
	public String teachno;//教师工号
	public String zhicheng;//教师职位
	public String telphone;//	教师手机
	public String sname;//老师科目
	
	public TeacherInfo(String headPic, int tid, String name) {
		super();
		this.headPic = headPic;
		this.tid = tid;
		this.name = name;
	}

	public TeacherInfo(String orgname, int tid,String telphone, String name, String sname) {
		super();
		this.orgname = orgname;
		this.tid = tid;
		this.telphone = telphone;
		this.name = name;
		this.sname = sname;
	}

}
