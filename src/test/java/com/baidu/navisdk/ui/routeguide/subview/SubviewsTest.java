package com.baidu.navisdk.ui.routeguide.subview;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.*;
import android.content.res.Resources;
import android.graphics.drawable.*;
import android.os.Bundle;
import android.text.*;
import android.text.style.AbsoluteSizeSpan;
import android.view.*;
import android.widget.*;

import com.baidu.navisdk.comapi.poisearch.BNPoiSearcher;
import com.baidu.navisdk.model.*;
import com.baidu.navisdk.model.datastruct.*;
import com.baidu.navisdk.ui.routeguide.control.*;
import com.baidu.navisdk.util.SysOSAPI;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.*;
import com.baidu.nplatform.comjni.tools.JNITools;
import com.bellator.ddesan.R;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The SDK's resource package and layouts are not in the app: JarUtils gets a stand-in for them. */
@RunWith(RobolectricTestRunner.class)
public class SubviewsTest {
	private Context app;
	private View inflated; // what JarUtils.inflate hands out

	/** Every drawable is a ColorDrawable whose colour is its id; the strings the views read. */
	static class SdkResources extends Resources {
		SdkResources(Resources r) { super(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()); }
		@Override public Drawable getDrawable(int id) { return new ColorDrawable(id); }
		@Override public String getString(int id) { return id == 2131230783 ? "公里" : id == 2131230784 ? "米" : "tip"; }
		@Override public String[] getStringArray(int id) { return new String[] { "1a", "2b", "3c", "4d" }; }
	}

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		final Resources sdkRes = new SdkResources(app.getResources());
		final LayoutInflater inflater = new LayoutInflater(app) {
			@Override public LayoutInflater cloneInContext(Context c) { return this; }
			@Override public View inflate(int layout, ViewGroup root) { return inflated; }
		};
		JarUtils.setContext(new ContextWrapper(app) {
			@Override public Resources getResources() { return sdkRes; }
			@Override public Object getSystemService(String name) {
				return LAYOUT_INFLATER_SERVICE.equals(name) ? inflater : super.getSystemService(name);
			}
		});
	}

	@SuppressWarnings("unchecked")
	private ViewGroup tree(Object... idsAndTypes) throws Exception {
		FrameLayout root = new FrameLayout(app);
		for (int i = 0; i < idsAndTypes.length; i += 2) {
			View v = ((Class<? extends View>) idsAndTypes[i + 1]).getConstructor(Context.class).newInstance(app);
			v.setId((Integer) idsAndTypes[i]);
			root.addView(v);
		}
		return root;
	}

	private static Bundle bundle(Object... keysAndInts) {
		Bundle b = new Bundle();
		for (int i = 0; i < keysAndInts.length; i += 2) b.putInt((String) keysAndInts[i], (Integer) keysAndInts[i + 1]);
		return b;
	}
	private static int color(View root, int id) { return ((ColorDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getColor(); }
	private static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }
	private static GeoPoint point(int lon, int lat) { GeoPoint p = new GeoPoint(); p.setLongitudeE6(lon); p.setLatitudeE6(lat); return p; }

	@Test
	public void scaleBarStepsUpUntilItFitsHalfTheScreen() throws Exception {
		ViewGroup root = tree(R.string.angel_fund_proceeds, RelativeLayout.class, R.string.angel_fund_balance, TextView.class, R.string.angel_fund_balance_sum, TextView.class);
		ScaleView scale = new ScaleView(app, root);
		TextView bar = (TextView) root.findViewById(R.string.angel_fund_balance_sum);
		MapStatusController map = MapStatusController.getInstance();
		map.setScreenWidth(480);
		map.setZoomLevel(15); // 500 m at 2 units/px = 250 px > 240: one level up, 200 m = 100 px
		map.setUnitsPerPixel(2.0);
		scale.updateScale();
		assertEquals("200米 100", text(root, R.string.angel_fund_balance) + " " + bar.getMinWidth());
		map.setZoomLevel(12); // 5000 m at 40 units/px = 125 px
		map.setUnitsPerPixel(40.0);
		scale.updateScale();
		assertEquals("5公里 125", text(root, R.string.angel_fund_balance) + " " + bar.getMinWidth());
	}

	@Test
	public void priceButtonsToggleAndReportToTheListener() throws Exception {
		ViewGroup root = tree(R.string.activity_pay_price_money, RelativeLayout.class, R.string.activity_detail_gas_price, ImageView.class,
				R.string.activity_detail_gas_pay_price_hint, ImageView.class, R.string.activity_detail_old_price, ImageView.class);
		GasPriceControlView control = new GasPriceControlView(app, root);
		final StringBuilder calls = new StringBuilder();
		control.setListener(new GasPriceControlView.PriceListener() {
			@Override public void onGasPriceClick(boolean on) { calls.append("gas:" + on + " "); }
			@Override public void onPayPriceClick(boolean on) { calls.append("pay:" + on + " "); }
			@Override public void onOldPriceClick() { calls.append("old"); }
		});
		for (int id : new int[] { R.string.activity_detail_gas_price, R.string.activity_detail_gas_price,
				R.string.activity_detail_gas_pay_price_hint, R.string.activity_detail_old_price }) {
			root.findViewById(id).performClick();
		}
		assertEquals("gas:false gas:true pay:false old", calls.toString());
		MapStatus ms = RouteGuideMapController.getInstance().getMapStatus();
		ms._Level = 19; // top level: the first button goes off, the second on
		RouteGuideMapController.getInstance().setMapStatus(ms, 0);
		control.updateZoomButtons();
		assertEquals(2130837598, color(root, R.string.activity_detail_gas_price));
		assertEquals(2130837604, color(root, R.string.activity_detail_gas_pay_price_hint));
	}

	@Test
	public void nextRoadPanelShowsProgressDistancesAndDropsPassedViaPoint() throws Exception {
		SysOSAPI.density = 2f;
		ViewGroup root = tree(R.string.activity_tips_quota_got_submit, RelativeLayout.class, R.string.activity_tips_normal_submit, RelativeLayout.class,
				R.string.activity_detail_date_formatter, RelativeLayout.class, R.string.activity_loaded_all, ImageView.class,
				R.string.shop_activity_details, TextView.class, R.string.shop_activity_details_submit_oil, RelativeLayout.class,
				R.string.shop_activity_details_warning, TextView.class, R.string.shop_hot_activity_details_submit, TextView.class,
				R.string.pay_success_date_formatter, TextView.class, R.string.shop_hot_activity_details_warning, ImageView.class,
				R.string.shop_hot_activity_details_remaining_places_1, TextView.class);
		ProgressBar bar = new ProgressBar(app, null, android.R.attr.progressBarStyleHorizontal);
		bar.setId(R.string.shop_activity_details_submit);
		root.addView(bar);
		NextRoadView next = new NextRoadView(app, root, null);
		next.updateData(bundle("updatetype", 1, "remain_dist", 250, "start_dist", 1000));
		assertEquals(75, bar.getProgress());
		Spanned dist = (Spanned) ((TextView) root.findViewById(R.string.shop_activity_details)).getText();
		assertEquals("250米", dist.toString());
		AbsoluteSizeSpan[] spans = dist.getSpans(0, dist.length(), AbsoluteSizeSpan.class);
		assertEquals(1, spans.length); // only the unit, at 15 * density px
		assertEquals(30, spans[0].getSize());
		assertEquals(3, dist.getSpanStart(spans[0]));
		next.updateData(bundle("updatetype", 2, "totaldist", 12500, "totaltime", 12000));
		assertEquals("12.5公里", text(root, R.string.shop_hot_activity_details_submit));
		assertEquals("3小时20分钟", text(root, R.string.pay_success_date_formatter));
		RoutePlanNode start = new RoutePlanNode(), via = new RoutePlanNode(), end = new RoutePlanNode();
		RoutePlanModel.sNavNodeList = new ArrayList<RoutePlanNode>(Arrays.asList(start, via, end));
		next.restoreState(bundle("resid", 2130837744, "remain_dist", 150)); // via-point icon
		assertEquals(3, RoutePlanModel.sNavNodeList.size()); // 150 m is not yet close, 50 m is
		next.restoreState(bundle("resid", 2130837744, "remain_dist", 50));
		assertEquals(Arrays.asList(start, end), RoutePlanModel.sNavNodeList);
	}

	@Test
	public void catalogSearchDrawsHitsAndAddsTheChosenOneToTheRoute() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		inflated = tree(R.string.menu_my, LinearLayout.class, R.string.menu_angel, RelativeLayout.class, R.string.menu_change_password, RelativeLayout.class,
				R.string.menu_contact_us, RelativeLayout.class, R.string.activity_shop, RelativeLayout.class, R.string.activity_distance, ImageView.class,
				R.string.activity_gas, RelativeLayout.class, R.string.menu_red_packet, LinearLayout.class,
				R.string.activity_tips_quota_got, ImageButton.class, R.string.activity_join_activity, TextView.class);
		RouteGuideSearchView search = new RouteGuideSearchView(activity, new FrameLayout(activity), null);
		RouteGuideController.getInstance().setCurrentPoint(point(11639750, 3990850));
		inflated.findViewById(R.string.menu_angel).performClick(); // first catalog code, "1a"
		BNPoiSearcher searcher = BNPoiSearcher.getInstance();
		assertEquals(0x1a, searcher.getQueryCatalog());
		assertEquals(5000, searcher.getQueryCircle().mRadius);
		assertNotNull(RouteGuideViewController.getInstance().getLoadingMessage());
		ArrayList<SearchPoi> pois = new ArrayList<SearchPoi>(Arrays.asList(new SearchPoi(), new SearchPoi()));
		for (int i = 0; i < 2; i++) { pois.get(i).mName = "AB".substring(i, i + 1); pois.get(i).mViewPoint = point(11640000 + i * 1000, 3991000); }
		((PoiSearchModel) NaviDataEngine.getInstance().getModel("PoiSearchModel")).setPoiList(pois);
		searcher.notifyTipsMessage(0, 1, 2, 0, pois);
		assertEquals(Arrays.asList(pois.get(0).mViewPoint, pois.get(1).mViewPoint), searcher.getBkgCache());
		assertNull(RouteGuideViewController.getInstance().getLoadingMessage());
		MapStatus ms = RouteGuideMapController.getInstance().getMapStatus(); // centred on the car, at level 15
		assertEquals(15f, ms._Level, 0f);
		assertEquals(JNITools.LL2MC(11639750 / 100000.0, 3990850 / 100000.0).getInt("MCx"), ms._CenterPtX);
		search.showPoi(1);
		assertEquals("B", text(inflated, R.string.activity_join_activity));
		inflated.findViewById(R.string.activity_gas).performClick();
		List<SearchPoi> via = RouteGuideController.getInstance().getViaPoints();
		assertSame(pois.get(1), via.get(via.size() - 1));
	}
}
