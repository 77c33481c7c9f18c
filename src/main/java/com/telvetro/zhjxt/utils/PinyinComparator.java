/*
 * Orders StudentInfo objects by comparing PinyinUtils.getPingYin of each one's getPy value with
 * String.compareTo; arguments of any other type throw ClassCastException.
 */
package com.telvetro.zhjxt.utils;

import com.telvetro.zhjxt.model.StudentInfo;

import java.util.Comparator;

/*拼音排序*/
public class PinyinComparator  implements Comparator{

	@Override
	public int compare(Object lhs, Object rhs) {
		   String py1 = PinyinUtils.getPingYin(((StudentInfo)lhs).getPy());
	       String py2 = PinyinUtils.getPingYin(((StudentInfo)rhs).getPy());
	       return py1.compareTo(py2);
	}

}
