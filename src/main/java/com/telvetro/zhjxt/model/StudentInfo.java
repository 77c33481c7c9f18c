/*
 * Holds one person's profile as strings (student, parent relation, contact and identity fields)
 * and replaces a missing value with the placeholder "暂无数据". A value counts as missing when it
 * equals "" or the text "null". The guarded setters and both field-taking constructors apply this
 * rule, but id, name, img and py are always stored as given. Each guarded value must be non-null,
 * because equals is called on the argument itself. An instance is built either with the
 * no-argument constructor plus setters or with one of the two field-taking constructors.
 */
package com.telvetro.zhjxt.model;

public class StudentInfo
{

	/**
	 * 男
	 */
	public static final String SEX_TAG_BOY = "1";

	/**
	 * 女
	 */
	public static final String SEX_TAG_GIRL = "0";

	/**
	 * 用户id
	 */
	private String id;
	/**
	 * 家长姓名
	 */
	private String parentName;
	/**
	 * 用户名
	 */
	private String name;
	/**
	 * 用户班级
	 */
	private String className;
	/**
	 * 用户性别
	 */
	private String sex;

	/**
	 * 用户头像
	 */
	private String img;
	/**
	 * 拼音
	 */
	private String py;

	/**
	 * 用户生日
	 */
	private String birthday;
	/**
	 * 家庭住址
	 */
	private String address;
	/**
	 * 学号
	 */
	private String studentCode;
	
	/**
	 * 家庭关系
	 */
	private String parentRelation;
	
	/**
	 * 联系电话
	 */
	private String selftel;
	/**
	 * 身份证号
	 */
	private String idCardNo;
	/**
	 * 职责
	 */
	private String dutyPosition;
	
	public String getSelftel() {
		return selftel;
	}

	/**
	 * For example, setSelftel("null") and setSelftel("") both store "暂无数据", setSelftel("5") stores
	 * "5", and setSelftel(null) throws NullPointerException. setIdCardNo, setParentRelation,
	 * setStudentCode, setAddress, setClassName, setParentName, setSex and setBirthday follow the
	 * same rule.
	 */
	public void setSelftel(String selftel) {
		if(!selftel.equals("") && !selftel.equals("null")){
			this.selftel = selftel;
		}else{
			this.selftel = "暂无数据";
		}
		
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		if(!idCardNo.equals("") && !idCardNo.equals("null")){
			this.idCardNo = idCardNo;
		}else{
			this.idCardNo = "暂无数据";
		}
	}

	public String getParentRelation() {
		return parentRelation;
	}

	public void setParentRelation(String parentRelation) {
		if(!parentRelation.equals("") && !parentRelation.equals("null")){
			this.parentRelation = parentRelation;
		}else{
			this.parentRelation = "暂无数据";
		}
		
	}

	public String getStudentCode() {
		return studentCode;
	}

	public void setStudentCode(String studentCode) {
		if(!studentCode.equals("") && !studentCode.equals("null")){
			this.studentCode = studentCode;
		}else{
			this.studentCode = "暂无数据";
		}
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		if(!address.equals("") && !address.equals("null")){
			this.address = address;
		}else{
			this.address =  "暂无数据";
		}
		
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		if(!className.equals("") && !className.equals("null")){
			this.className = className;
		}else{
			this.className =  "暂无数据";
		}
		
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		if(!parentName.equals("") && !parentName.equals("null")){
			this.parentName = parentName;
		}else{
			this.parentName = "暂无数据";
		}
		
	}

	public String getDutyPosition() {
		return dutyPosition;
	}

	/**
	 * Stores dutyPosition as given, with no placeholder, while the twelve-argument constructor
	 * does apply the placeholder to it.
	 */
	public void setDutyPosition(String dutyPosition) {
		this.dutyPosition = dutyPosition;
	}

	public String getPy() {
		return py;
	}

	public void setPy(String py) {
		this.py = py;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	/**
	 * Any non-missing value is stored, whether or not it matches SEX_TAG_BOY or SEX_TAG_GIRL.
	 */
	public void setSex(String sex) {
		if(!sex.equals("") && !sex.equals("null")){
			this.sex = sex;
		}else{
			this.sex =  "暂无数据";
		}
		
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		if(!birthday.equals("") && !birthday.equals("null")){
			this.birthday = birthday;
		}else{
			this.birthday =  "暂无数据";
		}
		
	}

	/**
	 * Applies the placeholder rule only to sex and birthday. The contact, relation, code, address,
	 * class, parent and duty fields stay null.
	 */
	public StudentInfo(String id,  String name, String sex, String img,
			String birthday,String py) {
		super();
		this.id = id;
		this.name = name;
		if(!sex.equals("") && !sex.equals("null")){
			this.sex = sex;
		}else{
			this.sex = "暂无数据";
		}
		this.img = img;
		if(!birthday.equals("") && !birthday.equals("null")){
			this.birthday = birthday;
		}else{
			this.birthday = "暂无数据";
		}
		
		this.py= py;
	}
	
	/**
	 * Every argument except name and img goes through the placeholder rule, so those ten arguments
	 * must be non-null, while name and img may be null. id and py stay null.
	 */
	public StudentInfo(String name, String sex,String img, String birthday,String selftel,String idCardNo,String parentRelation,String studentCode, String address, String className, String parentName,String dutyPosition) {
		super();
		if(!birthday.equals("") && !birthday.equals("null")){
			this.birthday = birthday;
		}else{
			this.birthday = "暂无数据";
		}
		if(!sex.equals("") && !sex.equals("null")){
			this.sex = sex;
		}else{
			this.sex = "暂无数据";
		}
		if(!parentName.equals("") && !parentName.equals("null")){
			this.parentName = parentName;
		}else{
			this.parentName = "暂无数据";
		}
		if(!className.equals("") && !className.equals("null")){
			this.className = className;
		}else{
			this.className = "暂无数据";
		}
		if(!address.equals("") && !address.equals("null")){
			this.address = address;
		}else{
			this.address = "暂无数据";
		}
		if(!studentCode.equals("") && !studentCode.equals("null")){
			this.studentCode = studentCode;
		}else{
			this.studentCode = "暂无数据";
		}
		if(!parentRelation.equals("") && !parentRelation.equals("null")){
			this.parentRelation = parentRelation;
		}else{
			this.parentRelation = "暂无数据";
		}
		this.name = name;
		this.img = img;
		if(!selftel.equals("") && !selftel.equals("null")){
			this.selftel = selftel;
		}else{
			this.selftel = "暂无数据";
		}
		if(!idCardNo.equals("") && !idCardNo.equals("null")){
			this.idCardNo = idCardNo;
		}else{
			this.idCardNo = "暂无数据";
		}
		
		if(!dutyPosition.equals("") && !dutyPosition.equals("null")){
			this.dutyPosition = dutyPosition;
		}else{
			this.dutyPosition = "暂无数据";
		}
	}

	/**
	 * Leaves every field null; the guarded setters then apply the placeholder rule one field at a
	 * time.
	 */
	public StudentInfo()
	{
         
	}

}
