/*
 * Sizes and labels a map scale bar from the values MapStatusController reports. updateScale reads
 * the screen width, zoom level and units per pixel once, turns the level's scale distance into a
 * pixel width, moves to higher levels while that width exceeds half the screen, then writes the
 * label and bar width. setNightMode swaps the label color and bar background, and show makes the
 * layout visible.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.ui.routeguide.control.MapStatusController;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.bellator.ddesan.R;

public class ScaleView {
	private Context context;
	private RelativeLayout scaleLayout = null;
	private TextView scaleText = null;
	private TextView scaleBar = null;

	public ScaleView(Context context, View view) {
		this.context = context;
		scaleLayout = (RelativeLayout) view
				.findViewById(R.id.angel_fund_proceeds);
		scaleText = (TextView) view
				.findViewById(R.id.angel_fund_balance);
		scaleBar = (TextView) view
				.findViewById(R.id.angel_fund_balance_sum);
	}

	/**
	 * Example: distance 200 at 0.5 units per pixel gives ceil(400) = 400 px; on a 720 px screen
	 * that exceeds 360, so the next level's distance is tried with the same unitsPerPixel.
	 */
	public void updateScale() {
		int screenWidth = MapStatusController.getInstance().getScreenWidth();
		int level = MapStatusController.getInstance().getZoomLevel();
		double unitsPerPixel = MapStatusController.getInstance().getUnitsPerPixel();
		int distance = MapStatusController.getScaleDistance(level);
		LogUtil.e("Meter", "room updateScale dis=" + distance + " level="
				+ level + " u=" + unitsPerPixel);

		// Step the level up until the scale bar fits into half the screen width
		int barWidth = (int) Math.ceil(distance / unitsPerPixel);
		// The loop also stops once level leaves 3 to 19, so the bar can stay wider than half the
		// screen; since level is incremented before the lookup, a start at 19 can query level 20.
		while (barWidth > screenWidth / 2 && level >= 3 && level <= 19) {
			distance = MapStatusController.getScaleDistance(++level);
			barWidth = (int) Math.ceil(distance / unitsPerPixel);
		}

		String label = "";
		// Integer division truncates: 2500 becomes "2" plus the first suffix, while 999 stays
		// "999" with the second.
		if (distance >= 1000) {
			label = distance / 1000 + JarUtils.getResources().getString(2131230783);
		} else {
			label = distance + JarUtils.getResources().getString(2131230784);
		}
		scaleText.setText(label);
		scaleBar.setWidth(barWidth);
	}

	@SuppressLint("NewApi")
	public void setNightMode(boolean nightMode) {

		if (scaleText != null) {
			scaleText.setTextColor(nightMode ? 0xFF363A3E : 0xFFeff0f0);
		}
		if (scaleBar != null) {
			Drawable drawSum;
			if (nightMode) {
				drawSum = JarUtils.getResources().getDrawable(
						2130837675);
			} else {
				drawSum = JarUtils.getResources().getDrawable(
						2130837676);
			}

			scaleBar.setBackgroundDrawable(drawSum);
		}
	}

	public void show() {
		if (scaleLayout != null) {
			scaleLayout.setVisibility(View.VISIBLE);
		}

	}

}
