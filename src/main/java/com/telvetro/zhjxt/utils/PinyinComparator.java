package com.telvetro.zhjxt.utils;

import com.telvetro.zhjxt.model.StudentInfo;

import java.util.Comparator;

/*拼音排序*/
public class PinyinComparator  implements Comparator{

	@Override
	public int compare(Object arg0, Object arg1) {
		   // Both arguments must be StudentInfo, or the cast throws ClassCastException.
		   String py1 = PinyinUtils.getPingYin(((StudentInfo)arg0).getPy());
	       String py2 = PinyinUtils.getPingYin(((StudentInfo)arg1).getPy());
	       // Plain String.compareTo, so case and char codes decide the order.
	       return py1.compareTo(py2);
	}

}
