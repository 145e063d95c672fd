/*
 * Forwards a tap on a price row to the activity's onPriceItemClick with the row position, ignoring
 * the clicked view and the row id.
 */
package com.bellator.ddesan;

import android.view.View;
import android.widget.AdapterView;

class SelectPayPriceItemClickListener implements AdapterView.OnItemClickListener {
	final SelectPayPriceActivity_ activity;
	SelectPayPriceItemClickListener(SelectPayPriceActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.onPriceItemClick(position);
	}
}
