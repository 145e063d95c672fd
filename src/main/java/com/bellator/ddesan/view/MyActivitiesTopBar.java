/*
 * A top bar holding only a back button. Clicks go to currentHandler, which starts as a
 * BackButtonListener for this bar and can be swapped with setOnBackClick.
 */
package com.bellator.ddesan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bellator.ddesan.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.my_activities_top_bar)
public class MyActivitiesTopBar extends LinearLayout {

	public MyActivitiesTopBar(Context context) {
		super(context);
	}
	
	public MyActivitiesTopBar(Context context, AttributeSet attrs) { super(context, attrs); }
	@SuppressLint("NewApi")
	public MyActivitiesTopBar(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

	/**
	 * Used only to seed currentHandler below.
	 */
	private ViewClickHandler backHandler = new BackButtonListener(this);

	/**
	 * Field initializers run in textual order, so backHandler already exists when this line reads
	 * it.
	 */
	private ViewClickHandler currentHandler = backHandler;

	@Click(R.id.my_activities_topbar_back)
	protected void onBackClick(View view) { this.currentHandler .handleClick(view); }

	public void setOnBackClick(ViewClickHandler handler) {
		this.currentHandler  = handler;
	}

}
