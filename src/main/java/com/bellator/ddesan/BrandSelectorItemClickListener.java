/*
 * Handles a tap on a series row. It records the chosen series code and name from the activity's
 * JSON data. It then returns the brand and series codes and names as the activity's OK result, and
 * closes the activity.
 */
package com.bellator.ddesan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;

class BrandSelectorItemClickListener implements AdapterView.OnItemClickListener {
	final BrandSelectorActivity activity;
	BrandSelectorItemClickListener(BrandSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// If the row's JSON lookup throws, the stack trace is printed and the previously stored
		// series values are still returned.
		try {
			activity.selectedSeriesCode = activity.seriesData.getJSONObject(position).optString("code");
			activity.selectedSeriesName = activity.seriesData.getJSONObject(position).optString("name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Intent data = new Intent();
		data.putExtra("selectedBrandCode", activity.selectedBrandCode);
		data.putExtra("selectedBrandName", activity.selectedBrandName);
		data.putExtra("selectedSeriesCode", activity.selectedSeriesCode);
		data.putExtra("selectedSeriesName", activity.selectedSeriesName);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
