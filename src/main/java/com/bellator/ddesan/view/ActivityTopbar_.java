/*
 * Performs the view binding that ActivityTopbar's annotations declare. Each constructor creates
 * the ConstPref and registers this view as a listener on its own notifier. The first
 * onFinishInflate inflates the layout into this view and fires that notifier. onViewChanged then
 * looks up the six subviews, routes their clicks to onDistanceClick and onBackClick, and finally
 * calls initSelection. Views are therefore usable only after inflation has finished.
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityTopbar_ 
	extends ActivityTopbar implements HasViews, OnViewChangedListener {
	
	/**
	 * Guards the inflate-and-bind step so it runs only on the first onFinishInflate.
	 */
	private boolean viewsInflated = false;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public ActivityTopbar_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		registerViewChanges();
	}

	public ActivityTopbar_(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerViewChanges();
	}

	public ActivityTopbar_(Context context) {
		super(context);
		registerViewChanges();
	}

	private void registerViewChanges() {
		// The static registration call targets whichever notifier is current. This instance's
		// notifier is made current just for that call, and the previous one is put back
		// afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		// Created in the constructor, before any binding, so initSelection can read it.
		prefs = new ConstPref(getContext());
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onFinishInflate() {
		if(!viewsInflated) {
			viewsInflated = true;
			// Passing this as the parent attaches the inflated children directly to this view.
			inflate(getContext(), R.layout.activity_topbar, this);
			viewNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// An id that is absent leaves its field null. The null checks below then skip wiring a
		// listener for it.
		distanceItemE = (RelativeLayout) hasViews.findViewById(R.id.activity_distance_item_e);
		distanceItemB = (TextView) hasViews.findViewById(R.id.activity_distance_item_b);
		distanceItemC = (TextView) hasViews.findViewById(R.id.activity_distance_item_c);
		backButton = (ImageView) hasViews.findViewById(R.id.activity_topbar_back);
		distanceItemA = (TextView) hasViews.findViewById(R.id.activity_distance_item_a);
		distanceItemD = (TextView) hasViews.findViewById(R.id.activity_distance_item_d);
		if(distanceItemA != null) {
			distanceItemA.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onDistanceClick(v);
				}
			});
		}
		if(distanceItemB != null) {
			distanceItemB.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onDistanceClick(v);
				}
			});
		}
		if(distanceItemC != null) {
			distanceItemC.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onDistanceClick(v);
				}
			});
		}
		if(distanceItemD != null) {
			distanceItemD.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onDistanceClick(v);
				}
			});
		}
		if(distanceItemE != null) {
			distanceItemE.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onDistanceClick(v);
				}
			});
		}
		if(backButton != null) {
			backButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackClick(v);
				}
			});
		}
		// Runs last, after all six fields have been assigned.
		initSelection();
	}

}
