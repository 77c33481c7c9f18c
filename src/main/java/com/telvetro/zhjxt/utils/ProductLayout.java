/*
 * Vertical container whose constructor stores the given list, then adds a vertical wrapper holding
 * a ScrollView with an empty vertical LinearLayout. The list must have at least four elements, and
 * elements 0 and 3 must be string lists. Both are cast, element 0's size is logged, and no views
 * are built from either.
 */
package com.telvetro.zhjxt.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

public class ProductLayout extends LinearLayout {
	private Resources resources;
	private LayoutParams fww = new LayoutParams(LayoutParams.MATCH_PARENT,
			LayoutParams.WRAP_CONTENT, 1);
	private LayoutParams fw = new LayoutParams(LayoutParams.MATCH_PARENT,
			LayoutParams.WRAP_CONTENT);
	private LayoutParams ff = new LayoutParams(LayoutParams.MATCH_PARENT,
			LayoutParams.MATCH_PARENT);

	private List<Object> list_data;

	public ProductLayout(Context context, Resources resources,List<Object> list_content) {
		super(context);
		this.resources = resources;
		list_data=list_content;
		initLayout(context);
	}

	private void initLayout(Context context) {
		LinearLayout layout_big=new LinearLayout(context);
		layout_big.setOrientation(LinearLayout.VERTICAL);
		ScrollView sv=new ScrollView(context);
		sv.setLayoutParams(fw);
		//变化部分
		List<String> sublist=(List<String>) list_data.get(0);
		
		Log.i("FamiliesSchoolConmunitcation", sublist.size()+"");
		// A non-list element at index 0 or 3 throws ClassCastException, and a list shorter than
		// four throws IndexOutOfBoundsException. The unchecked cast does not check the element
		// types inside those lists.
		List<String> listscore=(List<String>) list_data.get(3); 
		sv.setVerticalScrollBarEnabled(false);
		LinearLayout layout=new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		sv.addView(layout);   
		layout_big.addView(sv);
		this.addView(layout_big);
	}
}
