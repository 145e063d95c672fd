// Stand-in for the Baidu navigation SDK's layouts (its resource package is not rebuilt): the route-guide screen and the search panel, built with the view ids and types the app's route-guide sub-views look up.
package com.baidu.navisdk.util.jar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellator.ddesan.R;

public class JarLayouts {

	/**
	 * Views are built in code with no layout params, sizes, text or images, so they lay out only
	 * as Android's defaults allow, unlike the SDK, whose layouts are inflated from XML.
	 */
	private static <T extends View> T add(ViewGroup parent, T child, int id) {
		child.setId(id);
		parent.addView(child);
		return child;
	}

	private static LinearLayout column(Context c) {
		LinearLayout column = new LinearLayout(c);
		column.setOrientation(LinearLayout.VERTICAL);
		return column;
	}

	/** The host's route-guide screen: scale bar, zoom buttons and next-road panel. */
	public static ViewGroup routeGuide(Context c) {
		LinearLayout root = column(c);
		RelativeLayout scale = add(root, new RelativeLayout(c), R.id.angel_fund_proceeds);
		add(scale, new TextView(c), R.id.angel_fund_balance);
		add(scale, new TextView(c), R.id.angel_fund_balance_sum);

		RelativeLayout price = add(root, new RelativeLayout(c), R.id.activity_pay_price_money);
		add(price, new ImageView(c), R.id.activity_detail_gas_price);
		add(price, new ImageView(c), R.id.activity_detail_gas_pay_price_hint);
		add(price, new ImageView(c), R.id.activity_detail_old_price);
		add(price, new View(c), R.id.activity_detail_gas_pay_price);
		add(price, new View(c), R.id.activity_detail_old_price_hint);

		RelativeLayout main = add(root, new RelativeLayout(c), R.id.activity_tips_quota_got_submit);
		RelativeLayout normal = add(main, new RelativeLayout(c), R.id.activity_tips_normal_submit);
		add(normal, new ImageView(c), R.id.activity_loaded_all);
		add(normal, new TextView(c), R.id.shop_activity_details);
		add(normal, new ProgressBar(c, null, android.R.attr.progressBarStyleHorizontal), R.id.shop_activity_details_submit);
		add(normal, new ImageView(c), R.id.shop_hot_activity_details_warning);
		add(normal, new TextView(c), R.id.shop_hot_activity_details_remaining_places_1);
		FrameLayout full = add(main, new FrameLayout(c), R.id.activity_tips_full_submit);
		add(full, new ImageView(c), R.id.activity_tips_full);
		RelativeLayout detail = add(main, new RelativeLayout(c), R.id.activity_detail_date_formatter);
		add(detail, new RelativeLayout(c), R.id.error_activity_detail);
		add(detail, new RelativeLayout(c), R.id.shop_hot_activity_details_remaining_places_2);
		add(detail, new RelativeLayout(c), R.id.shop_hot_activity_details_submit_no_places);
		add(detail, new TextView(c), R.id.shop_hot_activity_details_submit);
		add(detail, new TextView(c), R.id.pay_success_date_formatter);
		RelativeLayout panel = add(root, new RelativeLayout(c), R.id.shop_activity_details_submit_oil);
		add(panel, new TextView(c), R.id.shop_activity_details_warning);
		return root;
	}

	/** The route-guide search panel: four catalogue buttons, the hit's detail and the preview's back layer. */
	static ViewGroup searchPanel(Context c) {
		LinearLayout root = column(c);
		LinearLayout menu = add(root, new LinearLayout(c), R.id.menu_my);
		int[][] buttons = { { R.id.menu_angel, R.id.menu_angel_fund, R.id.menu_file, R.id.menu_setting },
				{ R.id.menu_change_password, R.id.menu_check_for_updates, R.id.menu_cache_remover, R.id.menu_cleared_cache },
				{ R.id.menu_contact_us, R.id.menu_contact_us_title, R.id.menu_contact_tel, R.id.menu_contact_us_ok },
				{ R.id.activity_shop, R.id.activity_shop_name, R.id.activity_without_time, 0 } };
		for (int[] ids : buttons) {
			RelativeLayout button = add(menu, new RelativeLayout(c), ids[0]);
			add(button, new ImageView(c), ids[1]);
			add(button, new TextView(c), ids[2]);
			if (ids[3] != 0) {
				add(menu, new View(c), ids[3]);
			}
		}
		LinearLayout orders = add(root, new LinearLayout(c), R.id.menu_orders);
		add(orders, new TextView(c), R.id.menu_activity);
		add(orders, new ImageButton(c), R.id.activity_tips_quota_got);
		RelativeLayout gas = add(root, new RelativeLayout(c), R.id.activity_gas);
		add(gas, new TextView(c), R.id.activity_description);
		add(gas, new TextView(c), R.id.activity_join_activity);
		add(gas, new ImageView(c), R.id.activity_distance);
		add(root, new LinearLayout(c), R.id.menu_red_packet);
		return root;
	}
}
