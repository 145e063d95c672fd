/*
 * Wires AngelActivity into the view-binding lifecycle. onCreate injects the preferences and the
 * application. setContentView then fires the notifier, whose callback onViewChanged looks up every
 * view, attaches the click listeners and finally calls refreshContent. The static notifier is
 * swapped only around init_ and super.onCreate, so registerOnViewChangedListener attaches this
 * instance to its own notifier. intentBuilder returns an AngelActivityIntentBuilder that callers
 * use to start the activity.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellator.ddesan.prefs.AccountPref;
import com.bellator.ddesan.prefs.ConstPref;
import com.bellator.ddesan.prefs.InterfacePref;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AngelActivity_ extends AngelActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public static AngelActivityIntentBuilder intentBuilder(Context context) {
		return new AngelActivityIntentBuilder(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier returns the notifier that was current, so it can be put back once this
		// activity's listener is registered.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// init_ runs before super.onCreate, so the preference fields, the application and
		// registerApp are all in place before the superclass setup runs.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout here leads into onViewChanged through the overridden setContentView
		// below.
		setContentView(R.layout.activity_angel);
	}

	private void init_(Bundle savedInstanceState) {
		loginPref = new InterfacePref(this);
		userPref = new AccountPref(this);
		shareInfoPref = new ConstPref(this);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		application = MainApplication_.getInstance();
		registerApp();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Every setContentView overload notifies, so whichever one is used, the views are rebound
		// and refreshContent runs again.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// onBackPressed does not exist on the platform below SDK 5, so a first, non-repeated back
		// press is forwarded by hand there; the event still goes on to the superclass.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		friendRecommendHint = hasViews.findViewById(R.id.angel_friend_recommend_hint);
		statementView = ((TextView) hasViews.findViewById(R.id.angel_statement));
		friendRecommendImage = ((ImageView) hasViews.findViewById(R.id.angel_friend_recommend_image));
		// shareLayout must be assigned before the listener blocks below, because its click
		// listener is attached to this field rather than looked up again.
		shareLayout = ((RelativeLayout) hasViews.findViewById(R.id.share_layout));
		{
			View view = hasViews.findViewById(R.id.share_weibo);
			// Each listener is attached only if the layout contains that id; a layout without the
			// button just leaves it inert.
			if (view != null) {
				view.setOnClickListener(new AngelWeiboShareClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.share_more);
			if (view != null) {
				view.setOnClickListener(new AngelMoreShareClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.angel_share);
			if (view != null) {
				view.setOnClickListener(new AngelShowShareMenuClickListener(this));
			}
		}
		{
			View view = shareLayout;
			if (view != null) {
				view.setOnClickListener(new AngelShareLayoutClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.share_title);
			if (view != null) {
				view.setOnClickListener(new AngelShareTitleClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.share_wechat);
			if (view != null) {
				view.setOnClickListener(new AngelWechatShareClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.share_wechat_timeline);
			if (view != null) {
				view.setOnClickListener(new AngelTimelineShareClickListener(this));
			}
		}
		// refreshContent runs last, after statementView and friendRecommendImage are bound,
		// because it writes to both of them.
		refreshContent();
	}
}
