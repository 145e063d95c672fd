/*
 * Lets the user pick a car brand and then one of its series. setupViews shows a loading state and
 * starts loadBrands, which fetches config/cars, fills the expandable brand list and expands every
 * group. A child click stores the brand code and name and calls loadSeries. loadSeries fetches the
 * same endpoint with p_id set to that code and shows the series names in a list that slides in.
 * The selected fields carry choices between the click handlers and the background loaders, and
 * seriesItemClickListener receives clicks on the series list.
 */
package com.bellator.ddesan;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.bellator.ddesan.adapter.BrandSelectorAdapter;
import com.bellator.ddesan.api.ApiResponse;
import com.bellator.ddesan.api.RequestFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.NonConfigurationInstance;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 品牌选择
 */
@EActivity(R.layout.extandable_listview_brand_selector)
public class BrandSelectorActivity extends SwipeBackActivity implements ExpandableListView.OnChildClickListener,
		ExpandableListView.OnGroupClickListener {

	@App
	MainApplication application;

	@ViewById(R.id.brand_selector_list)
	ExpandableListView brandList;
	@ViewById(R.id.series_selector_gridView)
	ListView seriesGridView;

	/**
	 * Raw brand array from the last successful loadBrands; it is null before that, and it stays
	 * null when the response has no data array.
	 */
	private JSONArray brandsData;

	/**
	 * Marked to be kept across configuration changes, so the brands already loaded into the
	 * adapter are kept when the activity is recreated.
	 */
	@Bean
	@NonConfigurationInstance
	BrandSelectorAdapter brandAdapter;

	@Bean
	RequestFactory apiClient;

	/**
	 * Series array from the latest loadSeries; each call replaces it, together with seriesItems.
	 */
	JSONArray seriesData;

	private AdapterView.OnItemClickListener seriesItemClickListener;
	private SimpleAdapter seriesAdapter;
	private List seriesItems;

	String selectedBrandCode; // 品牌代号
	String selectedSeriesCode;
	String selectedBrandName; // 品牌名称
	String selectedSeriesName;

	/**
	 * 注册到应用
	 */
	@AfterInject
	protected void registerApp() {
		application.addActivity(this);
	}

	/**
	 * 初始化视图
	 */
	@AfterViews
	protected void setupViews() {
		// Every outcome of loadBrands ends with a call to setLoading(false, …), paired with this call.
		setLoading(true, R.string.progressing);
		loadBrands();
		// The adapter is attached right after the request starts; groups appear once loadBrands
		// hands it the data and expandAllGroups runs.
		brandList.setAdapter(brandAdapter);
		brandList.setOnChildClickListener(this);
		brandList.setOnGroupClickListener(this);
		// The series list starts hidden and appears only after a series load succeeds.
		hideSeriesList();
		seriesItemClickListener = new BrandSelectorItemClickListener(this);
	}

	/**
	 * 读取品牌
	 */
	@Background
	protected void loadBrands() {
		try {
			final ApiResponse resp = apiClient.newRequest("config/cars").execute();
			if (TextUtils.equals(resp.getStatus(), "OK")) {
				brandsData = resp.getDataArray();
				// With no data array the adapter is left unchanged, but loading is still cleared
				// below.
				if (brandsData != null) {
					brandAdapter.setBrandGroups(brandsData);
					expandAllGroups();
				}
				setLoading(false, null);
			} else {
				setLoading(false, resp.getMsg());
			}
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), "submit brand selector Exception", e);
			setLoading(false, R.string.internet_error);
		}
	}

	/**
	 * 展开全部品牌
	 */
	@UiThread
	protected void expandAllGroups() {
		// Expands every group so all brands are visible at once; onGroupClick keeps them open.
		for (int i = 0; i < brandAdapter.getGroupCount(); i++) {
			brandList.expandGroup(i);
		}
	}

	/**
	 * 读取对应品牌的车系
	 */
	@Background
	protected void loadSeries() {
		try {
			// Same endpoint as the brand list; setting the p_id parameter to the chosen brand code
			// requests that brand's series.
			final ApiResponse resp = apiClient.newRequest("config/cars").addParam("p_id", selectedBrandCode).execute();
			if (TextUtils.equals(resp.getStatus(), "OK")) {
				seriesData = resp.getDataArray();
				if (seriesData != null) {
					seriesItems = new ArrayList();
					// Each entry becomes a one-key map under "series_name", the key that
					// SimpleAdapter binds to series_selector_series_name; for example, entries
					// named A and B give two rows, A and B. An entry that is not an object makes
					// getJSONObject throw, which ends in the internet_error message.
					for (int i = 0; i < seriesData.length(); i++) {
						final Map map = new HashMap();
						map.put("series_name", seriesData.getJSONObject(i).optString("name"));
						seriesItems.add(map);
					}
					// The adapter is built before the list is shown, so the list slides in with
					// its rows already in place.
					showSeriesAdapter();
					showSeriesList();
				}
				setLoading(false, null);
			} else {
				setLoading(false, resp.getMsg());
			}
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), "submit series selector Exception", e);
			setLoading(false, R.string.internet_error);
		}
	}

	@UiThread
	protected void showSeriesAdapter() {
		seriesAdapter = new SimpleAdapter(this, seriesItems, R.layout.item_series_selector, new String[] { "series_name" }, new int[] { R.id.series_selector_series_name });
		seriesGridView.setAdapter(seriesAdapter);
		seriesGridView.setOnItemClickListener(seriesItemClickListener);
	}

	@UiThread
	public void showSeriesList() {
		seriesGridView.setVisibility(View.VISIBLE);
		// Visibility is set before the slide-in animation starts, so the animation can be seen.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.rbm_in_from_right);
		seriesGridView.startAnimation(animation);
	}

	@UiThread
	public void hideSeriesList() {
		seriesGridView.setVisibility(View.GONE);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.rbm_out_to_right);
		seriesGridView.startAnimation(animation);
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning true consumes the click, so tapping a header never collapses its group, and
		// expandGroup keeps it open.
		parent.expandGroup(groupPosition);
		return true;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		final JSONObject brandInfo = brandAdapter.getBrandItem(groupPosition, childPosition);
		// A null item is ignored, but the click is still consumed.
		if (brandInfo != null) {
			// Code and name are stored before loadSeries is called, because loadSeries reads
			// selectedBrandCode on its background thread.
			selectedBrandCode = brandInfo.optString("code");
			selectedBrandName = brandInfo.optString("name");
			setLoading(true, R.string.progressing);
			loadSeries();
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		application.removeActivity(this);
		super.onDestroy();
	}
}
