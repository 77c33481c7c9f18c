/*
 * Carries one leave request as public string fields, which the single constructor copies from its
 * eleven arguments in order. Dates, the approval status code and the leave type all stay strings,
 * and nothing is parsed or validated. name and leaveUserName are separate fields, one for the
 * applicant and one for the person on leave.
 */
package com.telvetro.zhjxt.model;

public class LeaveInfo {
	public String id;//请假id
	public String startDate;//请假开始时间
	public String proposerType;//请假类型
	public String approveStatus;//审批状态 1未处理2同意3不同意
	public String status;//状态
	public String writeDate;//申请时间
	public String leaveReason;//请假原因
	public String name;//申请人名字
	public String endDate;//请假结束时间
	public String headPic;//头像地址
	public String leaveUserName;//请假人姓名
	public LeaveInfo(String id, String startDate, String proposerType,
			String approveStatus, String status, String writeDate,
			String leaveReason, String name, String endDate, String headPic,
			String leaveUserName) {
		super();
		this.id = id;
		this.startDate = startDate;
		this.proposerType = proposerType;
		this.approveStatus = approveStatus;
		this.status = status;
		this.writeDate = writeDate;
		this.leaveReason = leaveReason;
		this.name = name;
		this.endDate = endDate;
		this.headPic = headPic;
		this.leaveUserName = leaveUserName;
	}
	
}
