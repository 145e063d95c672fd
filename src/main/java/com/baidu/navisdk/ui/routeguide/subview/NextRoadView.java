/*
 * Drives one route-guidance panel: the constructor looks up every widget from the given view, and
 * later calls push data in through Bundles. updateData applies either next-maneuver values
 * (updatetype 1: progress bar, remaining distance, icon, road name) or route totals (updatetype 2:
 * total distance and time). restoreState reapplies whichever of those keys are present and, near a
 * matching maneuver, removes index 1 of RoutePlanModel.sNavNodeList and starts a
 * HistoryRefreshRunnable on a new thread. Distance and time strings get their non-numeric runs
 * resized by spans, and the remaining methods toggle visibility, slide-in animations and day/night
 * colors of mainLayout, panelView and their children.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.model.ContinueNaviHistoryHelper;
import com.baidu.navisdk.util.SysOSAPI;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.logic.RoutePlanUtil;
import com.bellator.ddesan.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NextRoadView extends BaseSubView {
	private View panelView;
	private RelativeLayout normalLayout;
	private RelativeLayout noPlacesLayout;
	private RelativeLayout errorLayout;
	private RelativeLayout remainingPlacesLayout;
	private RelativeLayout detailLayout;
	TextView roadNameText;
	private TextView timeText;
	private TextView totalDistanceText;
	private TextView distanceText;
	private TextView levelText;
	private ProgressBar progressBar;
	private RelativeLayout mainLayout;
	FrameLayout fullLayout;
	ImageView fullIcon;
	private ImageView iconImage;
	private ImageView directionIcon;
	HashMap cache = new HashMap();
	/**
	 * Sizes, in pixels, for the AbsoluteSizeSpans put on unit text; the constructor replaces both
	 * defaults with 15 times SysOSAPI.density, so a density of 2.0 gives 30.
	 */
	private int distanceTextSize = 15;
	private int roadTextSize = 15;
	/**
	 * Set true by show and false by hide; no other method in this class writes it.
	 */
	private boolean visible;
	Context context;

	/**
	 * Every widget comes from the passed view except errorLayout, remainingPlacesLayout and
	 * noPlacesLayout, which are searched inside detailLayout, so detailLayout must be looked up
	 * before them.
	 */
	public NextRoadView(Context context, View view, SubViewHost viewHost) {
		this.context = context;
		host = viewHost;
		mainLayout = ((RelativeLayout) view
				.findViewById(R.id.activity_tips_quota_got_submit));
		fullLayout = (FrameLayout) view
				.findViewById(R.id.activity_tips_full_submit);
		normalLayout = (RelativeLayout) view
				.findViewById(R.id.activity_tips_normal_submit);
		fullIcon = (ImageView) view
				.findViewById(R.id.activity_tips_full);
		detailLayout = (RelativeLayout) view
				.findViewById(R.id.activity_detail_date_formatter);
		errorLayout = (RelativeLayout) detailLayout
				.findViewById(R.id.error_activity_detail);
		remainingPlacesLayout = (RelativeLayout) detailLayout
				.findViewById(R.id.shop_hot_activity_details_remaining_places_2);
		noPlacesLayout = (RelativeLayout) detailLayout
				.findViewById(R.id.shop_hot_activity_details_submit_no_places);
		iconImage = ((ImageView) view
				.findViewById(R.id.activity_loaded_all));
		distanceText = (TextView) view
				.findViewById(R.id.shop_activity_details);
		progressBar = ((ProgressBar) view
				.findViewById(R.id.shop_activity_details_submit));
		// Starts the bar empty until updateProgress receives distances.
		progressBar.setProgress(0);
		normalLayout.setOnTouchListener(new NormalTouchListener(this));
		panelView = view
				.findViewById(R.id.shop_activity_details_submit_oil);
		roadNameText = (TextView) view
				.findViewById(R.id.shop_activity_details_warning);
		totalDistanceText = (TextView) view
				.findViewById(R.id.shop_hot_activity_details_submit);

		timeText = (TextView) view
				.findViewById(R.id.pay_success_date_formatter);
		panelView.setOnTouchListener(new PanelTouchListener(this));
		directionIcon = (ImageView) view
				.findViewById(R.id.shop_hot_activity_details_warning);
		levelText = (TextView) view
				.findViewById(R.id.shop_hot_activity_details_remaining_places_1);
		// Must run after directionIcon and levelText are assigned, since it writes to both.
		updateLocateIcon();
		distanceTextSize = (int) (SysOSAPI.density * 15.0f);
		roadTextSize = (int) (SysOSAPI.density * 15.0f);
		init();
	}

	/**
	 * Sets the bar to the share of the leg already covered, in whole percent by integer division.
	 * Example: startDis 500 and remDis 200 give (500 - 200) * 100 / 500 = 60. A zero or negative
	 * value in either argument gives 100, and remDis above startDis gives 0.
	 */
	private void updateProgress(int remDis, int startDis) {
		int pro = 100;
		if (remDis > 0 && startDis > 0) {
			if (remDis > startDis) {
				pro = 0;
			} else {
				pro = (startDis - remDis) * 100 / startDis;
			}
		}

		LogUtil.e("RouteGuide", "next road Pos = " + pro + " startDist = "
				+ startDis + " Rem = " + remDis);
		progressBar.setProgress(pro);
	}

	/**
	 * Null or empty input returns early and leaves the previous text. The pattern matches each run
	 * of characters that are neither digits nor '<', and each run gets distanceTextSize, so in
	 * "1h20m" only "h" and "m" are spanned while the digits keep the view's own size.
	 */
	private void setTimeText(String str) {
		if (TextUtils.isEmpty(str)) {
			return;
		}
		Spannable sp = new SpannableString(str);
		String regex = "[^0-9<]+";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(str);

		while (matcher.find()) {
			sp.setSpan(new AbsoluteSizeSpan(distanceTextSize),
					matcher.start(), matcher.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		timeText.setText(sp);
	}

	/**
	 * Same scheme as setTimeText, but '.' is also kept out of the matched runs so a decimal stays
	 * whole: "12.5km" spans only "km".
	 */
	private void setTotalDistance(String str) {
		if (TextUtils.isEmpty(str)) {
			return;
		}
		Spannable sp = new SpannableString(str);
		String regex = "[^0-9.<]+";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(str);

		while (matcher.find()) {
			sp.setSpan(new AbsoluteSizeSpan(distanceTextSize),
					matcher.start(), matcher.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		totalDistanceText.setText(sp);
	}

	/**
	 * Same pattern as setTotalDistance, but sized with roadTextSize and written to distanceText.
	 */
	private void setRemainDistance(String str) {
		if (TextUtils.isEmpty(str)) {
			return;
		}
		Spannable sp = new SpannableString(str);
		String regex = "[^0-9.<]+";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(str);

		while (matcher.find()) {
			sp.setSpan(new AbsoluteSizeSpan(roadTextSize), matcher.start(),
					matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		distanceText.setText(sp);
	}

	/**
	 * Locate mode 2 hides levelText and any other mode shows it; the icon is made visible in both
	 * branches. updateLevel also skips mode 2, so the level number and its icon only change
	 * outside that mode.
	 */
	private void updateLocateIcon() {
		if (BNavConfig.pRGLocateMode == 2) {
			directionIcon.setImageDrawable(JarUtils.getResources().getDrawable(
					2130837671));
			levelText.setVisibility(View.GONE);
		} else {
			directionIcon.setImageDrawable(JarUtils.getResources().getDrawable(
					2130837673));
			levelText.setVisibility(View.VISIBLE);
		}

		directionIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * Clears every stored history entry, then adds each node of RoutePlanModel.sNavNodeList from
	 * index 1 on, so the first node is never stored; a list of three nodes adds two entries.
	 */
	final void refreshHistory() {
		ContinueNaviHistoryHelper.getInstance(context).clearAllHistories();
		for (int i = 1; i < RoutePlanModel.sNavNodeList.size(); i++) {
			ContinueNaviHistoryHelper.getInstance(context).addHistory(
					RoutePlanModel.sNavNodeList.get(i));
		}
	}

	@Override
	public void show() {
		LogUtil.e("RouteGuide", "show BEGIN");
		mainLayout.setVisibility(View.VISIBLE);
		panelView.setVisibility(View.VISIBLE);
		visible = true;
	}

	/**
	 * A null Bundle is ignored. Bundle.getInt returns 0 for a missing key, so a type 1 update
	 * without start_dist reaches updateProgress with 0 and fills the bar to 100.
	 */
	public void updateData(Bundle data) {
		if (data != null) {
			LogUtil.e("RouteGuide", "updateData");
			int updateType = data.getInt("updatetype");
			if (updateType == 1) {
				int remainDist = data.getInt("remain_dist");
				int startDist = data.getInt("start_dist");
				LogUtil.e("RouteGuide", "next road startDist = "
						+ startDist + " Rem = " + remainDist);
				updateProgress(remainDist, startDist);
				StringBuffer dirDisBuffer = new StringBuffer();
				RoutePlanUtil.formatDistance(remainDist,
						RoutePlanUtil.UnitLangEnum.ZH, dirDisBuffer);
				if (dirDisBuffer != null) {
					String dirDisStr = dirDisBuffer.toString();
					setRemainDistance(dirDisStr);
				}

				// Icon and road name change only when their keys are present; otherwise the
				// previous ones stay.
				if (data.containsKey("resid")) {
					int resId = data.getInt("resid");
					Drawable drawable = JarUtils.getResources().getDrawable(
							resId);
					iconImage.setImageDrawable(drawable);
				}

				if (data.containsKey("road_name")) {
					String roadName = data.getString("road_name");
					LogUtil.e("RouteGuide", roadName);
					roadNameText.setText(roadName);
				}
			} else if (updateType == 2) {
				// Type 2 carries only route totals and leaves the progress bar, icon and road name
				// untouched.
				int time = data.getInt("totaltime");
				int distance = data.getInt("totaldist");
				StringBuffer totaldist = new StringBuffer();
				RoutePlanUtil.formatDistance(distance,
						RoutePlanUtil.UnitLangEnum.ZH, totaldist);
				setTotalDistance(totaldist.toString());

				setTimeText(RoutePlanUtil.formatTime2(time, 2));
			} else {
				// Any other type, including 0 when updatetype is absent, changes nothing and is
				// only logged.
				LogUtil.e("RouteGuide", "SimpleGuideModel updateType = "
						+ updateType);
			}
		}
	}

	/**
	 * level must be non-null because it is unboxed. Example: level 4 falls in the 3 to 5 band and
	 * sets that band's drawable, and levelText shows "4"; the text is updated for every level
	 * outside locate mode 2.
	 */
	public void updateLevel(Integer level) {
		if (BNavConfig.pRGLocateMode != 2) {
			int levelValue = level.intValue();

			if (levelValue < 3) {
				directionIcon.setImageDrawable(JarUtils.getResources()
						.getDrawable(2130837673));
			} else if (levelValue >= 3 && levelValue <= 5) {
				directionIcon.setImageDrawable(JarUtils.getResources()
						.getDrawable(2130837674));
			} else if (levelValue > 5) {
				directionIcon.setImageDrawable(JarUtils.getResources()
						.getDrawable(2130837672));
			}
			levelText.setText(level.toString());
		}
	}

	/**
	 * Runs only when normalLayout, panelView and roadNameText were all found. normalLayout and
	 * panelView always get the same background drawable; at night all four texts share one color,
	 * while by day roadNameText is opaque white and the other three share a grey.
	 */
	public void setNightMode(boolean nightMode) {
		if (normalLayout != null && panelView != null && roadNameText != null) {
			normalLayout
					.setBackgroundDrawable(nightMode ? JarUtils.getResources()
							.getDrawable(
									R.drawable.bg_green_stroke_button_light)
							: JarUtils
									.getResources()
									.getDrawable(
											R.drawable.bg_green_stroke_button));
			panelView
					.setBackgroundDrawable(nightMode ? JarUtils.getResources()
							.getDrawable(
									R.drawable.bg_green_stroke_button_light)
							: JarUtils
									.getResources()
									.getDrawable(
											R.drawable.bg_green_stroke_button));
			roadNameText.setTextColor(nightMode ? 0xff4c535e : 0xffffffff);
			totalDistanceText
					.setTextColor(nightMode ? 0xff4c535e : 0xffb3bcc1);
			timeText.setTextColor(nightMode ? 0xff4c535e : 0xffb3bcc1);
			levelText.setTextColor(nightMode ? 0xff4c535e : 0xffb3bcc1);
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps the views' layout space, so surrounding views do not shift.
	 */
	@Override
	public void hide() {
		mainLayout.setVisibility(View.INVISIBLE);
		panelView.setVisibility(View.INVISIBLE);
		visible = false;
	}

	/**
	 * Unlike updateData there is no update type: each known key is applied on its own when
	 * present, so one Bundle can restore icon, progress, road name and totals together. data must
	 * be non-null. resId starts at 0 and remainDist at -1 so the check below cannot pass unless
	 * both keys were present.
	 */
	public void restoreState(Bundle data) {
		int resId = 0;
		int remainDist = -1;
		if (data.containsKey("resid")) {
			resId = data.getInt("resid");
			Drawable drawable = JarUtils.getResources().getDrawable(resId);
			iconImage.setImageDrawable(drawable);
		}

		if (data.containsKey("remain_dist")) {
			remainDist = data.getInt("remain_dist");
			int startDist = data.getInt("start_dist");
			updateProgress(remainDist, startDist);
			StringBuffer dirDisBuffer = new StringBuffer();
			RoutePlanUtil.formatDistance(remainDist,
					RoutePlanUtil.UnitLangEnum.ZH, dirDisBuffer);
			if (dirDisBuffer != null) {
				String dirDisStr = dirDisBuffer.toString();
				setRemainDistance(dirDisStr);
			}
		}

		if (data.containsKey("road_name")) {
			String roadTips = data.getString("road_name");
			roadNameText.setText(roadTips);
		}

		if (data.containsKey("totaldist")) {
			int totalDist = data.getInt("totaldist");
			StringBuffer totaldist = new StringBuffer();
			RoutePlanUtil.formatDistance(totalDist,
					RoutePlanUtil.UnitLangEnum.ZH, totaldist);
			setTotalDistance(totaldist.toString());
		}
		if (data.containsKey("totaltime")) {
			setTimeText(RoutePlanUtil.formatTime2(data.getInt("totaltime"), 2));
		}

		// Close to a via point: drop it from the route and store the rest in the background
		if (RoutePlanModel.sNavNodeList.size() >= 3
				&& (resId == 2130837744 || resId == 2130837745)
				&& remainDist < 120 && remainDist >= 0) {
			// Example: with four nodes, resId equal to one of the two listed ids and remainDist
			// 80, index 1 is removed and three nodes remain. The check runs on every call, so each
			// qualifying call removes one more node while at least three remain, and index 0 is
			// never removed.
			RoutePlanModel.sNavNodeList.remove(1);
			// The thread is neither kept nor joined, so this method returns without waiting for
			// the runnable.
			new Thread(new HistoryRefreshRunnable(this)).start();
		}
	}

	public void clearCache() {
		cache.clear();
	}

	public void init() {
	}

	public void showMainLayout() {
		mainLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * The slide-in animation is attached only when roadNameText is not currently shown (isShown
	 * also checks its ancestors), so an already visible panel appears without sliding;
	 * roadNameText is then forced visible along with the panel.
	 */
	public void slideInPanel() {
		if (panelView != null) {
			Animation animation = JarUtils.loadAnimation(
					context, R.anim.slide_in_right);
			animation.setAnimationListener(new ShowAnimationListener(this));

			if (!roadNameText.isShown()) {
				panelView.setAnimation(animation);
			}
			roadNameText.setVisibility(View.VISIBLE);
			panelView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same test as slideInPanel, but with no animation listener and without changing
	 * roadNameText's visibility.
	 */
	public void showPanelQuick() {
		if (panelView != null) {
			Animation animation = JarUtils.loadAnimation(
					context, R.anim.slide_in_right);

			if (!roadNameText.isShown()) {
				panelView.setAnimation(animation);
			}
			panelView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Opposite test from slideInPanel: the upward slide is attached only while roadNameText is
	 * shown, and it carries a HideAnimationListener.
	 */
	public void slideInUpPanel() {
		if (panelView != null) {
			Animation animation = JarUtils.loadAnimation(
					context, R.anim.slide_in_up);
			animation.setAnimationListener(new HideAnimationListener(this));

			if (roadNameText.isShown()) {
				panelView.setAnimation(animation);
			}
			panelView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Nothing happens unless all three views were found. clearAnimation drops any animation still
	 * set on fullLayout so it shows at once, and fullIcon is removed from layout with GONE.
	 */
	public void showFullLayout() {
		if (mainLayout != null && fullLayout != null && fullIcon != null) {
			mainLayout.setVisibility(View.VISIBLE);
			fullLayout.setVisibility(View.VISIBLE);
			fullLayout.clearAnimation();
			fullIcon.setVisibility(View.GONE);
		}
	}

}
