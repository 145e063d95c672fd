/*
 * A top bar offering five distance choices (A to E) and a back button. After the subviews are
 * bound, initSelection fills the four text choices from ConstPref and selects the one at the saved
 * default index. A click on a choice parses its text as an integer and asks the IntFilter; the
 * selection moves only if the filter accepts. getCurrentSelectedDistance reads the selection back
 * as a number, and callers can replace both the filter and the back handler.
 */
package com.bellator.ddesan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellator.ddesan.R;
import com.bellator.ddesan.prefs.ConstPref;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EViewGroup(R.layout.activity_topbar)
public class ActivityTopbar extends RelativeLayout {
	/**
	 * Static, so every instance starts with this same filter until setOnItemClick replaces it.
	 */
	private static IntFilter DEFAULT_DISTANCE_HANDLER = new AcceptAllFilter();
	@Pref ConstPref prefs;
	@ViewById(R.id.activity_distance_item_a) TextView distanceItemA;
	@ViewById(R.id.activity_distance_item_b) TextView distanceItemB;
	@ViewById(R.id.activity_distance_item_c) TextView distanceItemC;
	@ViewById(R.id.activity_distance_item_d) TextView distanceItemD;
	/**
	 * Choice E is a RelativeLayout rather than a TextView, so parseDistance always yields 0 for
	 * it.
	 */
	@ViewById(R.id.activity_distance_item_e) RelativeLayout distanceItemE;
	@ViewById(R.id.activity_topbar_back) ImageView backButton;
	
	private IntFilter distanceHandler = DEFAULT_DISTANCE_HANDLER; 
	/**
	 * The default handler sends the back press to the hosting Activity.
	 */
	private ViewClickHandler backHandler = new ActivityTopbarBackListener(this);
	
	public ActivityTopbar(Context context) {
		super(context);
	}
	
	public ActivityTopbar(Context context, AttributeSet attrs) { super(context, attrs); }
	public ActivityTopbar(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }
	
	/**
	 * Yields 0 when the view is not a TextView or its text is not a plain integer. For example,
	 * "5" gives 5, and "5km" gives 0.
	 */
	private int parseDistance(View view) {
		int distance = 0;
		if(view instanceof TextView) {
			try {
				distance = Integer.parseInt(((TextView)view).getText().toString());				
			}catch(NumberFormatException e) {}
		}
		return distance;
	}
	
	/**
	 * Clears all five choices before selecting v, so afterwards v is the only selected one among
	 * them.
	 */
	private void setItemSelect(View v) {
		distanceItemA.setSelected(false);
		distanceItemB.setSelected(false);
		distanceItemC.setSelected(false);
		distanceItemD.setSelected(false);
		distanceItemE.setSelected(false);
		v.setSelected(true);
	}
	
	/**
	 * Runs once the subviews are bound, because it dereferences them. A saved default index
	 * outside 0 to 4 matches no case and leaves every choice unselected.
	 */
	@AfterViews
	protected void initSelection() {
		distanceItemA.setText(prefs.getDistanceA().get());
		distanceItemB.setText(prefs.getDistanceB().get());
		distanceItemC.setText(prefs.getDistanceC().get());
		distanceItemD.setText(prefs.getDistanceD().get());
		switch(prefs.getSelectDistanceDefault().get()){
		case 0: setItemSelect(distanceItemA); break;
		case 1: setItemSelect(distanceItemB); break;
		case 2: setItemSelect(distanceItemC); break;
		case 3: setItemSelect(distanceItemD); break;
		case 4: setItemSelect(distanceItemE); break;
		}
	}
	
	@Click({R.id.activity_distance_item_a,R.id.activity_distance_item_b,R.id.activity_distance_item_c,
		R.id.activity_distance_item_d,R.id.activity_distance_item_e}) 
	protected void onDistanceClick(View v) {
		// Choice E and non-numeric labels reach the filter as 0. A refusal leaves the previous
		// selection in place.
		int d = parseDistance(v);
		if(distanceHandler.accept(d)) 
			setItemSelect(v);
	}

	@Click(R.id.activity_topbar_back)
	protected void onBackClick(View v) { backHandler.handleClick(v); }
	
	/**
	 * Checks run from A to E, so the first selected choice wins. If none is selected, the fallback
	 * is C's value.
	 */
	public int getCurrentSelectedDistance() {
		View v = distanceItemC;
		if(distanceItemA.isSelected()) v = distanceItemA;
		else if(distanceItemB.isSelected()) v = distanceItemB;
		else if(distanceItemC.isSelected()) v = distanceItemC;
		else if(distanceItemD.isSelected()) v = distanceItemD;
		else if(distanceItemE.isSelected()) v = distanceItemE;
		return parseDistance(v);
	}
	
	public void setOnBackClick(ViewClickHandler handler) { backHandler = handler; }
	public void setOnItemClick(IntFilter handler) { distanceHandler = handler; }

}
