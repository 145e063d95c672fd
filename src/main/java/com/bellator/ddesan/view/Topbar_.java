/*
 * Performs the binding for Topbar and provides only the one- and two-argument constructors, each
 * of which registers this view on its own notifier. The first onFinishInflate inflates the topbar
 * layout and fires the notifier. onViewChanged finds the back button and the title, routes back
 * clicks to onBackClick, and then applies the attributes the constructor read.
 */
package com.bellator.ddesan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.ddesan.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Topbar_ extends Topbar implements HasViews, OnViewChangedListener {

	private boolean viewsInflated = false;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
	
	public Topbar_(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerViewChanges();
	}
	
	public Topbar_(Context context) {
		super(context);
		registerViewChanges();
	}
	
	private void registerViewChanges() {
		// Makes this instance's notifier current just for the registration, then restores the
		// previous one.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onFinishInflate() {
		if(!viewsInflated) {
			viewsInflated = true;
			inflate(getContext(), R.layout.topbar, this);
			viewNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		backButton = (ImageView) hasViews.findViewById(R.id.topbar_back);
		titleView = (TextView) hasViews.findViewById(R.id.topbar_title);
		if(backButton != null) {
			backButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackClick(v);
				}
			});
		}
		// Runs after both fields are set. The constructor finished before inflation, so the title
		// and icon fields are already filled.
		applyAttributes();
	}

}
