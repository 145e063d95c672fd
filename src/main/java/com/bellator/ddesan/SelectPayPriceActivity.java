/*
 * Offers a list of prices from minValue to maxValue in steps of graduation and returns the tapped
 * price to the caller as "extra_value". With the defaults 60, 600 and 10 the list has 55 rows.
 */
package com.bellator.ddesan;

import android.content.Intent;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.bellator.ddesan.view.Topbar;
import com.pridevel.component.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_list)
public class SelectPayPriceActivity
    extends BaseActivity
{

	@Extra
	int minValue = 60;
	@Extra
	int maxValue = 600;
	@Extra
	int graduation = 10;
	ArrayList<Map<String, String>> priceItems = new ArrayList<Map<String, String>>();
	@ViewById(R.id.topbar)
	Topbar topbar;
	@ViewById(R.id.listview)
	ListView listView;

	@AfterInject
	protected void buildPriceList() {
		// graduation must be positive for the loop to end. A max off the grid is left out, e.g. 60
		// to 605 by 10 stops at 600, and a min above the max gives an empty list.
		for (int price = minValue; price <= maxValue; price += graduation) {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("value", getString(R.string.activity_pay_price_money, price));
			priceItems.add(item);
		}
	}

	@ItemClick(R.id.listview)
	protected void onPriceItemClick(int position) {
		Intent data = new Intent();
		// The price is recomputed from the row index: position 3 gives 60 + 10 × 3 = 90, matching
		// the fourth row.
		data.putExtra("extra_value", minValue + (graduation * position));
		setResult(RESULT_OK, data);
		finish();
	}

	@AfterViews
	protected void setupViews() {
		topbar.setTitle(getString(R.string.activity_pay_price));
		listView.setAdapter(new SimpleAdapter(this,
		    priceItems, R.layout.simple_list_item_1,
		    new String[]{"value"},
		    new int[]{R.id.text1}));
	}

}
