/*
 * Holds one exam result for a student as eleven strings that the one constructor copies in
 * argument order: class details, class and grade order values, exam title, total score and
 * comment. Nothing is parsed, so numeric values compare as text unless callers convert them.
 */
package com.telvetro.zhjxt.model;

public class StudentGradeInfo {
	public String className;
	public String classAsc;
	public String classId;
	public String classOrder;//班次
	public String classValue;
	public String flg;
	public String grandAsc;
	public String grandOrder;//年级 
	public String title;//考试名称
	public String totalScore;//总分
	public String bzrcomments;//评语
	
	
	public StudentGradeInfo(String className, String classAsc, String classId,
			String classOrder, String classValue, String flg, String grandAsc,
			String grandOrder, String title, String totalScore,
			String bzrcomments) {
		super();
		this.className = className;
		this.classAsc = classAsc;
		this.classId = classId;
		this.classOrder = classOrder;
		this.classValue = classValue;
		this.flg = flg;
		this.grandAsc = grandAsc;
		this.grandOrder = grandOrder;
		this.title = title;
		this.totalScore = totalScore;
		this.bzrcomments = bzrcomments;
	}

}
