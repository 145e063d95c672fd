/*
 * Drives the route-guide sub-views over the host's screen layout built in setUp, then checks their
 * displayed text, colors and the state of the shared controllers and models. Every sub-view here
 * is built over a root or container and finds its widgets by the ids used below. The controllers
 * and models come from getInstance or static fields, so values a test sets on them, such as zoom
 * level, units per pixel, current point or node list, are what the views read when updated. Colors
 * are compared by reading the solid color of GradientDrawables, both from the views and from SDK
 * resources by id.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import static org.junit.Assert.*;
import static com.bellator.ddesan.TestSupport.text;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.*;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.*;
import android.widget.*;

import com.baidu.navisdk.comapi.poisearch.BNPoiSearcher;
import com.baidu.navisdk.model.*;
import com.baidu.navisdk.model.datastruct.*;
import com.baidu.navisdk.ui.routeguide.control.*;
import com.baidu.navisdk.util.SysOSAPI;
import com.baidu.navisdk.util.jar.JarLayouts;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.*;
import com.baidu.nplatform.comjni.tools.JNITools;
import com.bellator.ddesan.R;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The route-guide sub-views, created as the SDK's route-guide screen (the host) creates them. */
@RunWith(RobolectricTestRunner.class)
public class SubviewsTest {
	private Context app;
	private ViewGroup root; // the host's route-guide screen

	@Before
	public void setUp() {
		// The SDK resource helper gets the application context before the layout is built;
		// sdkColor and the asserted unit strings later read resources through JarUtils.
		app = RuntimeEnvironment.getApplication();
		JarUtils.setContext(app);
		root = JarLayouts.routeGuide(app);
	}

	/**
	 * Builds a Bundle from alternating keys and values: a String value goes in with putString, any
	 * other value is cast to Integer and stored with putInt. An odd count or a value of another
	 * type throws.
	 */
	private static Bundle bundle(Object... keysAndValues) {
		Bundle b = new Bundle();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			if (keysAndValues[i + 1] instanceof String) b.putString((String) keysAndValues[i], (String) keysAndValues[i + 1]);
			else b.putInt((String) keysAndValues[i], (Integer) keysAndValues[i + 1]);
		}
		return b;
	}
	/**
	 * Reads the solid color of a GradientDrawable; any other drawable type throws
	 * ClassCastException.
	 */
	private static int color(Drawable d) { return ((GradientDrawable) d).getColor().getDefaultColor(); }
	private static int sdkColor(int id) { return color(JarUtils.getResources().getDrawable(id)); }
	/**
	 * Builds a GeoPoint through its E6 setters, longitude first.
	 */
	private static GeoPoint point(int lon, int lat) { GeoPoint p = new GeoPoint(); p.setLongitudeE6(lon); p.setLatitudeE6(lat); return p; }

	@Test
	public void scaleBarStepsUpUntilItFitsHalfTheScreen() {
		ScaleView scale = new ScaleView(app, root);
		TextView bar = (TextView) root.findViewById(R.id.angel_fund_balance_sum);
		MapStatusController map = MapStatusController.getInstance();
		map.setScreenWidth(480);
		map.setZoomLevel(15); // 500 m at 2 units/px = 250 px > 240: one level up, 200 m = 100 px
		map.setUnitsPerPixel(2.0);
		// updateScale reads the screen width, zoom level and units per pixel set on the map
		// controller just above.
		scale.updateScale();
		// The label is the step value followed by the SDK unit string, and the bar's minimum width
		// is the step's pixel length, 100.
		assertEquals("200" + JarUtils.getResources().getString(2131230784) + " 100", text(root, R.id.angel_fund_balance) + " " + bar.getMinWidth());
		map.setZoomLevel(12); // 5000 m at 40 units/px = 125 px
		map.setUnitsPerPixel(40.0);
		// Second case: 5000 m at 40 units per px gives 125 px, under half of 480, so no step up.
		scale.updateScale();
		// The distance shows as 5 with a different unit string from the first case.
		assertEquals("5" + JarUtils.getResources().getString(2131230783) + " 125", text(root, R.id.angel_fund_balance) + " " + bar.getMinWidth());
		// Night mode swaps the bar background to the color of the SDK night drawable.
		scale.setNightMode(true);
		assertEquals(sdkColor(2130837675), color(bar.getBackground()));
	}

	@Test
	public void zoomButtonsToggleAndReportToTheListener() {
		GasPriceControlView control = new GasPriceControlView(app, root);
		// The full-view button is clicked before setListener, so nothing is recorded for it.
		root.findViewById(R.id.activity_detail_old_price).performClick(); // no listener yet: nothing happens
		final StringBuilder calls = new StringBuilder();
		control.setListener(new GasPriceControlView.ZoomControlListener() {
			@Override public void onZoomInClick(boolean on) { calls.append("in:" + on + " "); }
			@Override public void onZoomOutClick(boolean on) { calls.append("out:" + on + " "); }
			@Override public void onFullViewClick() { calls.append("full"); }
		});
		ImageView zoomIn = (ImageView) root.findViewById(R.id.activity_detail_gas_price);
		ImageView zoomOut = (ImageView) root.findViewById(R.id.activity_detail_gas_pay_price_hint);
		// First click turns zoom-in off; the listener records in:false.
		zoomIn.performClick();
		assertEquals(sdkColor(2130837598), color(zoomIn.getDrawable())); // off
		// Clicks zoom-in (back on), zoom-out (off) and full view, in that order, giving the three
		// remaining entries.
		for (View v : new View[] { zoomIn, zoomOut, root.findViewById(R.id.activity_detail_old_price) }) {
			v.performClick();
		}
		assertEquals("in:false in:true out:false full", calls.toString());
		assertEquals(sdkColor(2130837600), color(zoomIn.getDrawable())); // on again
		long now = SystemClock.uptimeMillis();
		// A lone ACTION_UP touch event at 0,0 is expected to set the zoom-in background to the
		// color of the SDK pressed-state resource.
		zoomIn.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(sdkColor(2130837590), color(zoomIn.getBackground()));
		MapStatus ms = RouteGuideMapController.getInstance().getMapStatus();
		ms._Level = 19; // top level: the first button goes off, the second on
		RouteGuideMapController.getInstance().setMapStatus(ms, 0);
		// updateZoomButtons rereads the level from the map status just stored.
		control.updateZoomButtons();
		assertEquals(sdkColor(2130837598), color(zoomIn.getDrawable()));
		assertEquals(sdkColor(2130837604), color(zoomOut.getDrawable()));
		control.setDayStyle(false); // the night images of the same states
		assertEquals(sdkColor(2130837599), color(zoomIn.getDrawable()));
		assertEquals(sdkColor(2130837605), color(zoomOut.getDrawable()));
	}

	@Test
	public void nextRoadPanelShowsProgressDistancesAndDropsPassedViaPoint() {
		// With density 2 the unit span below is 15 * 2 = 30 px.
		SysOSAPI.density = 2f;
		NextRoadView next = new NextRoadView(app, root, null);
		ProgressBar bar = (ProgressBar) root.findViewById(R.id.shop_activity_details_submit);
		// Update type 1 carries road progress: (1000 - 250) / 1000 gives 75 percent.
		next.updateData(bundle("updatetype", 1, "remain_dist", 250, "start_dist", 1000, "road_name", "延安高架路"));
		assertEquals(75, bar.getProgress());
		assertEquals("延安高架路", text(root, R.id.shop_activity_details_warning));
		Spanned dist = (Spanned) ((TextView) root.findViewById(R.id.shop_activity_details)).getText();
		assertEquals("250米", dist.toString());
		AbsoluteSizeSpan[] spans = dist.getSpans(0, dist.length(), AbsoluteSizeSpan.class);
		assertEquals(1, spans.length); // only the unit, at 15 * density px
		assertEquals(30, spans[0].getSize());
		// The span starts at index 3, right after the three digits of 250.
		assertEquals(3, dist.getSpanStart(spans[0]));
		// Update type 2 carries route totals: 12500 m shows as 12.5 km, and 12000 s shows as 3 h
		// 20 min.
		next.updateData(bundle("updatetype", 2, "totaldist", 12500, "totaltime", 12000));
		assertEquals("12.5公里", text(root, R.id.shop_hot_activity_details_submit));
		assertEquals("3小时20分钟", text(root, R.id.pay_success_date_formatter));
		RoutePlanNode start = new RoutePlanNode(), via = new RoutePlanNode(), end = new RoutePlanNode();
		// Start, via point and end; only the middle node may be dropped when the via point is
		// passed.
		RoutePlanModel.sNavNodeList = new ArrayList<RoutePlanNode>(Arrays.asList(start, via, end));
		next.restoreState(bundle("resid", 2130837744, "remain_dist", 150)); // via-point icon
		assertEquals(3, RoutePlanModel.sNavNodeList.size()); // 150 m is not yet close, 50 m is
		next.restoreState(bundle("resid", 2130837744, "remain_dist", 50));
		// Only the via node is removed, and the order of the rest is kept.
		assertEquals(Arrays.asList(start, end), RoutePlanModel.sNavNodeList);
	}

	@Test
	public void catalogSearchRadiusFollowsTheButtonAndTheChosenHitJoinsTheRoute() {
		// This view needs a real Activity, built through Robolectric; its panel is the container's
		// first child.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout container = new FrameLayout(activity);
		RouteGuideSearchView search = new RouteGuideSearchView(activity, container, null);
		View panel = container.getChildAt(0);
		// The car's position, which the search centres on.
		RouteGuideController.getInstance().setCurrentPoint(point(11639750, 3990850));
		BNPoiSearcher searcher = BNPoiSearcher.getInstance();
		String[] codes = JarUtils.getResources().getStringArray(R.id.webview);
		panel.findViewById(R.id.activity_shop).performClick(); // fourth catalogue: the wide search
		assertEquals((int) Integer.decode("0x" + codes[3]), searcher.getQueryCatalog());
		// The fourth catalogue searches a 60000 radius, while the first one below searches 5000.
		assertEquals(60000, searcher.getQueryCircle().mRadius);
		panel.findViewById(R.id.menu_angel).performClick(); // first catalogue
		assertEquals((int) Integer.decode("0x" + codes[0]), searcher.getQueryCatalog());
		assertEquals(5000, searcher.getQueryCircle().mRadius);
		// A search is pending, so a loading message is set until the results arrive.
		assertNotNull(RouteGuideViewController.getInstance().getLoadingMessage());
		ArrayList<SearchPoi> pois = new ArrayList<SearchPoi>(Arrays.asList(new SearchPoi(), new SearchPoi()));
		for (int i = 0; i < 2; i++) { pois.get(i).mName = "AB".substring(i, i + 1); pois.get(i).mViewPoint = point(11640000 + i * 1000, 3991000); }
		((PoiSearchModel) NaviDataEngine.getInstance().getModel("PoiSearchModel")).setPoiList(pois);
		// Delivering the two hits caches their view points in order and clears the loading
		// message.
		searcher.notifyTipsMessage(0, 1, 2, 0, pois);
		assertEquals(Arrays.asList(pois.get(0).mViewPoint, pois.get(1).mViewPoint), searcher.getBkgCache());
		assertNull(RouteGuideViewController.getInstance().getLoadingMessage());
		MapStatus ms = RouteGuideMapController.getInstance().getMapStatus(); // centred on the car, at level 15
		assertEquals(15f, ms._Level, 0f);
		// The centre X equals the car position converted by LL2MC, with each int divided by
		// 100000.
		assertEquals(JNITools.LL2MC(11639750 / 100000.0, 3990850 / 100000.0).getInt("MCx"), ms._CenterPtX);
		// showPoi(1) puts the second hit's name, B, in the panel.
		search.showPoi(1);
		assertEquals("B", text(panel, R.id.activity_join_activity));
		// The join button appends the shown hit as the last via point.
		panel.findViewById(R.id.activity_gas).performClick();
		List<SearchPoi> via = RouteGuideController.getInstance().getViaPoints();
		assertSame(pois.get(1), via.get(via.size() - 1));
	}
}
