/*
 * Shows nearby shop campaigns in a pull-to-refresh list, paged and filtered by a distance range
 * chosen in the top bar. Setup reads the range, resets the page and starts loadActivities, which
 * queries "shop/activities" off the UI thread with the current position. A pull-down resets to
 * page 1 and replaces the list; a pull-up requests the page number the previous response returned
 * and appends to the list. Location updates arrive through the application's listener registry,
 * and a move of 100 or more from the held position triggers a pull-down reload.
 */
package com.bellator.ddesan;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellator.ddesan.adapter.CampaignAdapter;
import com.bellator.ddesan.api.ApiResponse;
import com.bellator.ddesan.api.RequestFactory;
import com.bellator.ddesan.view.ActivityTopbar;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.NonConfigurationInstance;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.UiThread.Propagation;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

@EActivity(R.layout.activity_activities_list)
public class ShopActivitiesActivity extends SwipeBackActivity implements BDLocationListener, OnRefreshListener2<ListView> {

	@App
	MainApplication app;

	@ViewById(R.id.activity_list_view)
	PullToRefreshListView listView;

	@ViewById(R.id.activity_topbar)
	ActivityTopbar topbar;

	@Bean
	RequestFactory apiClient;

	@Bean
	@NonConfigurationInstance
	CampaignAdapter adapter;

	/**
	 * Last successful response payload; its "list" and "next_page" fields drive the adapter
	 * contents and the paging.
	 */
	private JSONObject data;

	/**
	 * Position sent with each request; it starts as the application's last known location and may
	 * be null.
	 */
	private BDLocation location;

	int range = 3;

	/**
	 * Page to request next: 1 or less replaces the adapter contents, anything above 1 appends to
	 * them.
	 */
	int page = 1;

	public double getLatitude() {
		// Falls back to fixed coordinates while no location is held, so a request can still be
		// sent before the first fix.
		return location == null ? 31.233898 : location.getLatitude();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting the page first makes loadActivities replace the list instead of appending to
		// it.
		page = 1;
		loadActivities();
	}

	public double getLongitude() {
		return location == null ? 21.522064 : location.getLongitude();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Uses the page left by the last response; after a reply with next_page 2, this fetches
		// page 2 and appends it.
		loadActivities();
	}

	@AfterInject
	protected void initLocation() {
		// Runs after injection because it needs app; the registrations made here are undone in
		// onDestroy.
		this.location = app.getLastLocation();

		app.addActivity(this);
		app.addLocationListener(this);
	}

	@AfterViews
	protected void setupViews() {
		getSwipeBackLayout().setEdgeSize(getResources().getDimensionPixelSize(R.dimen.swipeback_small_edge_size));

		listView.setOnRefreshListener(this);
		listView.setMode(Mode.BOTH);
		listView.setAdapter(adapter);

		topbar.setOnItemClick(new ShopActivitiesRangeListener(this));

		// Syncs range with the top bar's initial selection before the first request is sent.
		this.range = topbar.getCurrentSelectedDistance();
		this.page = 1;

		setLoading(true, R.string.progressing);
		loadActivities();
	}

	/**
	 * 加载本地活动数据
	 */
	@Background
	protected void loadActivities() {
		try {
			ApiResponse response = this.apiClient.newRequest("shop/activities")
					.addParam("user_lng", getLongitude())
					.addParam("user_lat", getLatitude())
					.addParam("range", range)
					.addParam("page", page <= 0 ? 1 : page)
					.execute();

			if (TextUtils.equals(response.getStatus(), "OK")) {
				data = response.getDataObject();

				JSONArray campaigns = data.optJSONArray("list");

				if (campaigns != null) {
					JSONArray list;

					// Later pages are added in place onto the adapter's existing array; page 1 or
					// less replaces it with the new array.
					if (page > 1) {
						list = adapter.getCampaigns();
						for (int i = 0; i < campaigns.length(); i++) {
							list.put(campaigns.optJSONObject(i));
						}

					} else {
						list = campaigns;

					}

					adapter.setCampaigns(list);
					// A missing next_page yields 1, so the next pull-up reloads and replaces the
					// first page.
					page = data.optInt("next_page", 1);
				}

				// Every branch, including the catch, calls hideLoading so the refresh indicator
				// and progress state always end.
				hideLoading();

			} else if (TextUtils.equals("ERR007", response.getCode())) {
				hideLoading();

				// The "ERR007" code goes to the application's showAlertAndClear instead of the
				// plain alert used for other failures.
				app.showAlertAndClear(response.getMsg(), this, true);

			} else {
				hideLoading();

				showAlertMessage(response.getMsg());

			}
		} catch (Exception e) {
			// Any exception, whether from the network or from JSON handling, ends loading and
			// shows the internet error toast.
			Log.e(getClass().getSimpleName(), "refreshActivityData Exception", e);

			hideLoading();

			showToast(R.string.internet_error);
		}
	}

	@UiThread(propagation = Propagation.REUSE)
	protected void hideLoading() {
		listView.onRefreshComplete();

		setLoading(false, null);
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy so no location callbacks reach the destroyed
		// activity.
		app.removeLocationListener(this);
		app.removeActivity(this);

		super.onDestroy();
	}

	@Override
	public void onReceiveLocation(final BDLocation location) {
		// Refreshes only when an incoming fix and a held position both exist and are at least 100
		// apart by DistanceUtil. Smaller moves keep the old position, so small steps add up
		// against it until the threshold is crossed.
		if (location != null && this.location != null) {
			double distanceToLast = DistanceUtil.getDistance(new LatLng(location.getLatitude(), location.getLongitude()),
					new LatLng(this.location.getLatitude(), this.location.getLongitude()));

			if (distanceToLast >= 100d) {
				this.location = location;

				onPullDownToRefresh(listView);
			}
		}
	}

}
