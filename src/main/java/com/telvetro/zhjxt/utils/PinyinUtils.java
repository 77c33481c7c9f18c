/*
 * Converts text character by character into lowercase pinyin without tones, using pinyin4j.
 */
package com.telvetro.zhjxt.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

	/**
	 * 汉字转为小写无声调的拼音，其他字符原样保留
	 */
	public static String getPingYin(String src) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder py = new StringBuilder();
		try {
			for (char c : src.toCharArray()) {
				String[] temp = PinyinHelper.toHanyuPinyinStringArray(c, format);
				// A character with several readings takes the first one, and a character with no
				// reading, such as a digit, is kept as it is, e.g. "张3" gives "zhang3".
				py.append(temp != null && temp.length > 0 ? temp[0] : String.valueOf(c));
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			// If the format were rejected, the pinyin built up to that character would be
			// returned.
			e.printStackTrace();
		}
		return py.toString();
	}
}
