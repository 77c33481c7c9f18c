/*
 * Holds either a calendar date or an hour and seconds pair, depending on which constructor is
 * used. Fields left unset stay 0, and toString prints only the date fields.
 */
package com.telvetro.zhjxt.model;

/**
 * 日期实体类
 */
public class DataInfo
{
	public int year;
	public int month;
	public int day;
	public int hour;
	public int seconds;

	public DataInfo(int year, int month, int day)
	{

		this.year = year;
		this.month = month;
		this.day = day;
	}

	public DataInfo(int hour, int seconds)
	{
		this.hour = hour;
		this.seconds = seconds;
	}

	@Override
	public String toString()
	{
		return "DataInfo [year=" + year + ", month=" + month + ", day=" + day + "]";
	}

}
