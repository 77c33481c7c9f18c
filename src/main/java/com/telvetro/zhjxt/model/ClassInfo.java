/*
 * Describes one class with its id, picture, name, head teacher, student count and photo count, all
 * held as public strings. The no-argument constructor leaves every field null so that callers can
 * assign the fields later.
 */
package com.telvetro.zhjxt.model;

public class ClassInfo {
	public String id;//班级id
	public String image;//班级图片
	public String className;//班级名称
	public String headmasterName;//班主任
	public String peopleNum;//学生人数
	public String picNum;//上传照片
	
	public ClassInfo(String id, String image, String className,
			String headmasterName, String peopleNum, String picNum) {
		super();
		this.id = id;
		this.image = image;
		this.className = className;
		this.headmasterName = headmasterName;
		this.peopleNum = peopleNum;
		this.picNum = picNum;
	}
	
	public ClassInfo(){
		
	}
}
