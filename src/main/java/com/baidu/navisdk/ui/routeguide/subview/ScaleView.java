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

/**
 * Scale bar for the route-guide map: a text label with the distance and a bar whose pixel width
 * matches that distance at the current zoom.
 */
public class ScaleView {
	private Context context;
	private RelativeLayout proceedsLayout = null;
	private TextView balanceText = null;
	private TextView balanceSumText = null;

	public ScaleView(Context context, View view) {
		this.context = context;
		proceedsLayout = (RelativeLayout) view
				.findViewById(R.id.angel_fund_proceeds);
		balanceText = (TextView) view
				.findViewById(R.id.angel_fund_balance);
		balanceSumText = (TextView) view
				.findViewById(R.id.angel_fund_balance_sum);
	}

	public void updateScale() {
		int screenWidth = MapStatusController.getInstance().getScreenWidth();
		int level = MapStatusController.getInstance().getZoomLevel();
		double u = MapStatusController.getInstance().getUnitsPerPixel();
		int progressMax = MapStatusController.getScaleDistance(level);
		LogUtil.e("Meter", "room updateScale dis=" + progressMax + " level="
				+ level + " u=" + u);

		// Step the level up until the scale bar fits into half the screen width
		int progress = (int) Math.ceil(progressMax / u);
		// The loop stops once level passes 19, so the bar can still be wider than half the screen.
		// Example: distance 500 at 2.0 units per pixel gives 250 px, which steps up on a 480 px
		// wide screen.
		while (progress > screenWidth / 2 && level >= 3 && level <= 19) {
			progressMax = MapStatusController.getScaleDistance(++level);
			progress = (int) Math.ceil(progressMax / u);
		}

		String s = "";
		// Integer division truncates, so 1500 gives "1" plus the unit suffix.
		if (progressMax >= 1000) {
			s = progressMax / 1000 + JarUtils.getResources().getString(2131230783);
		} else {
			s = progressMax + JarUtils.getResources().getString(2131230784);
		}
		balanceText.setText(s);
		balanceSumText.setWidth(progress);
	}

	@SuppressLint("NewApi")
	public void setNightMode(boolean nightMode) {

		if (balanceText != null) {
			balanceText.setTextColor(nightMode ? 0xFF363A3E : 0xFFeff0f0);
		}
		if (balanceSumText != null) {
			Drawable drawSum;
			if (nightMode) {
				drawSum = JarUtils.getResources().getDrawable(
						2130837675);
			} else {
				drawSum = JarUtils.getResources().getDrawable(
						2130837676);
			}

			balanceSumText.setBackgroundDrawable(drawSum);
		}
	}

	public void show() {
		if (proceedsLayout != null) {
			proceedsLayout.setVisibility(View.VISIBLE);
		}

	}

}
