/*
 * A general top bar with a title and a back icon taken from XML attributes. The two-argument
 * constructor reads both values before any views exist. applyAttributes shows them once the views
 * are bound, falling back to the app name and the ic_back drawable. Back clicks go to a
 * replaceable TopbarClickCallback, by default a TopbarBackClickListener for this bar.
 */
package com.bellator.ddesan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellator.ddesan.R;
import com.bellator.ddesan.StyleableAttrs;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.topbar)
public class Topbar extends RelativeLayout {
	@ViewById(R.id.topbar_back) ImageView backButton;
	@ViewById(R.id.topbar_title) TextView titleView;
	
	private String title;
	private Drawable backIcon;
	
	private TopbarClickCallback defaultBackHandler = new TopbarBackClickListener(this);
	private TopbarClickCallback backHandler = defaultBackHandler;
	
	public Topbar(Context context) {
		super(context);
	}
	
	/**
	 * Reads the title and back icon attributes declared for StyleableAttrs.Topbar.
	 */
	public Topbar(Context context, AttributeSet attrs) { 
		super(context, attrs);
		// The values are copied into fields here because the views are bound only later, and the
		// TypedArray is recycled straight after reading.
		TypedArray styled = context.obtainStyledAttributes(attrs, StyleableAttrs.Topbar);
		title = styled.getString(StyleableAttrs.Topbar_topbar_title);
		backIcon = styled.getDrawable(StyleableAttrs.Topbar_topbar_image);
		styled.recycle();
	}
	
	@AfterViews
	protected void applyAttributes() {
		// A missing or empty title shows the app name instead.
		if(TextUtils.isEmpty(title)) titleView.setText(R.string.app_name);
		else titleView.setText(title);
		if(backIcon == null) backButton.setImageResource(R.drawable.ic_back);
		else backButton.setImageDrawable(backIcon);
	}
	
	@Click(R.id.topbar_back)
	protected void onBackClick(View v) { backHandler.onViewClick(v); }
	
	public void setOnBackClick(TopbarClickCallback listener) { backHandler = listener; }
	
	/**
	 * Empty or null titles are ignored and the current text stays. The method needs titleView to
	 * be bound already.
	 */
	public void setTitle(String title) {
		if(!TextUtils.isEmpty(title)) titleView.setText(title);
	}
	
}
