/*
 * Exercises the campaign screens end to end against a local backend: the list with its distance
 * filter and paging, the details screen with its map and pay price, and the shake for a place.
 * Each test starts through openList, which fixes the mock position, starts the backend and runs
 * the app's start up to the home button's list. The controller helper stands in for the system: it
 * runs the main looper, takes the started intent of the wanted type and builds that activity.
 */
package com.bellator.ddesan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.bellator.ddesan.adapter.CampaignAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import backend.Backend;

import static com.bellator.ddesan.TestSupport.text;
/**
 * The campaign jobs from the app's start (splash, main, the home button gasRefuelButton) at two
 * user positions. The application starts lazily so the location fix is set before it starts.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ShopTest {
	/** At shop 1 (黄河路: hot campaign 101 with places, normal 102); shop 2 is 1.9 km, shop 3 2.3 km away. */
	private static final double[] HUANGHE = {31.2331, 121.4763};
	/** At shop 2 (西藏南路: hot campaign 201 without places, normal 202); shop 1 is 1.9 km away. */
	private static final double[] XIZANG = {31.2196, 121.4642};
	/**
	 * The account that openList stores for the silent login when a test asks to be logged in.
	 */
	private static final String PHONE = "13800000005";
	/**
	 * Set only by openList, so each test must call it before tearDown can stop the backend.
	 */
	private Backend backend;

	@After
	public void tearDown() {
		backend.stop();
		// The mock fix is cleared so one test's position does not carry into the next.
		LocationClient.clearMockLocation();
	}

	/** The app's start at this position (logged in or not), then the home button's campaign list. */
	private ActivityController<ShopActivitiesActivity_> openList(double[] at, final boolean login) throws Exception {
		// The position is set before the backend and app start, so the start already sees it.
		LocationClient.setMockLocation(at[0], at[1]);
		backend = TestSupport.startBackend();
		// A null phone leaves no stored account, so startApp waits only for the settings sync and
		// the main screen shows the user as logged out.
		MainActivity_ main = TestSupport.startApp(backend, login ? PHONE : null, "123456");
		main.findViewById(R.id.gasRefuelButton).performClick();
		return controller(ShopActivitiesActivity_.class);
	}

	/** Builds and shows, as the system would, the newest activity of this type that was asked for. */
	private static <T extends Activity> ActivityController<T> controller(Class<T> type) {
		// Starts that clicks posted to the looper are run first, so their intents have been
		// recorded before the queue is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent found = null;
		// Every queued intent is drained and only the first match is kept, so a later call starts
		// from an empty queue.
		for (Intent i = nextIntent(); i != null; i = nextIntent()) {
			if (found == null && type.getName().equals(i.getComponent().getClassName())) {
				found = i;
			}
		}
		assertNotNull("no start of " + type.getSimpleName(), found);
		// setup() takes the activity through create, start and resume as a visible screen.
		return Robolectric.buildActivity(type, found).setup();
	}

	private static Intent nextIntent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static ListAdapter rows(final ShopActivitiesActivity list, final int count) throws Exception {
		final ListView view = list.listView.getRefreshableView();
		// The count alone is not enough: the list must also have stopped refreshing, so the count
		// checked is the settled one and not one passed through while a load is still running.
		TestSupport.waitFor(() -> view.getAdapter().getCount() == count && !list.listView.isRefreshing());
		return view.getAdapter();
	}

	private static View row(ShopActivitiesActivity list, int position) {
		ListView view = list.listView.getRefreshableView();
		// A null convertView builds a fresh row from the adapter's current data, not the view on
		// screen.
		return view.getAdapter().getView(position, null, view);
	}

	/** Opens the details of a list row: the hot row's container or the normal row's button. */
	private static ShopActivitiesDetailsActivity_ details(ShopActivitiesActivity list, int position, int id) {
		// The id picks the clickable part, because hot and normal rows open their details from
		// different views.
		row(list, position).findViewById(id).performClick();
		return controller(ShopActivitiesDetailsActivity_.class).get();
	}

	private static AlertDialog alert() throws Exception {
		// The dialog may only appear after background work, so the looper is run until one exists.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	// ---- 1. campaign list

	@Test
	public void list_atHuangheRoad_showsCampaignsInRange_fewerWithSmallerRange_keptOnRotation() throws Exception {
		ActivityController<ShopActivitiesActivity_> c = openList(HUANGHE, true);
		ShopActivitiesActivity_ list = c.get();
		// The list opens at the 3 km range, which gives the five rows below.
		assertEquals(3, list.range);
		rows(list, 5); // shops 1 (hot + normal), 2 (hot + normal), 3
		View hot = row(list, 0);
		assertEquals("黄河路加油站", text(hot, R.id.activityShopName));
		assertEquals("0m", text(hot, R.id.activityDistance));
		assertEquals("1.9km", text(row(list, 2), R.id.activityDistance));

		// Item a is the 1 km range.
		list.findViewById(R.id.activity_distance_item_a).performClick();
		rows(list, 2); // 1 km: shop 1 only
		assertTrue(list.findViewById(R.id.activity_distance_item_a).isSelected());
		list.findViewById(R.id.activity_distance_item_e).performClick();
		rows(list, 5); // no limit: the first page of 8 campaigns
		// The next page adds three rows, taking the list from 5 to all 8 campaigns.
		list.listView.pullUp(); // the next page is appended
		rows(list, 8);
		list.listView.pullDown(); // page 1 again
		rows(list, 5);

		CampaignAdapter adapter = list.adapter;
		c.recreate();
		ShopActivitiesActivity_ again = c.get();
		// The adapter outlives the recreate, so the check on the next line shows that its rows are
		// built for the new activity and not the destroyed one.
		assertSame(adapter, again.adapter);
		assertSame(again, row(again, 0).getContext()); // rows now belong to the new screen
		rows(again, 5); // reloaded with the top bar's default range, 3 km
	}

	@Test
	public void list_atXizangRoad_showsOtherCampaigns_andADetailsTapWithoutLoginAsksForLogin() throws Exception {
		// Opened without a login, so tapping a details button must lead to the login.
		ShopActivitiesActivity_ list = openList(XIZANG, false).get();
		rows(list, 4); // shops 2 and 1
		assertEquals("西藏南路加油站", text(row(list, 0), R.id.activityShopName));
		// Row 1 is shop 2's normal campaign, so it is also at 0 m.
		assertEquals("0m", text(row(list, 1), R.id.activityDistance));
		assertEquals("黄河路加油站", text(row(list, 2), R.id.activityShopName));
		assertEquals("1.9km", text(row(list, 2), R.id.activityDistance));
		list.findViewById(R.id.activity_distance_item_d).performClick();
		// Item d is the 5 km range; the first page shows 5 rows and pullUp adds the sixth.
		rows(list, 5); // 5 km: shops 3 and 4 as well, over two pages
		list.listView.pullUp();
		rows(list, 6);

		row(list, 1).findViewById(R.id.activityDetailsBtn).performClick();
		// The login screen is the first intent taken from the queue, and the main screen the next.
		assertEquals(LoginActivity_.class.getName(), nextIntent().getComponent().getClassName()); // on top of
		assertEquals(MainActivity_.class.getName(), nextIntent().getComponent().getClassName());
	}

	// ---- 2. campaign details, pay price, order confirmation, full quota

	@Test
	public void details_showTheShopOnTheMap_andNavigateNeedsTheMapApp() throws Exception {
		ShopActivitiesActivity_ list = openList(HUANGHE, true).get();
		rows(list, 5);
		// Row 1 is shop 1's normal campaign 102.
		ShopActivitiesDetailsActivity_ d = details(list, 1, R.id.activityDetailsBtn);
		assertEquals("黄河路加油站", d.shopName.getText().toString());
		assertEquals("上海市黄浦区黄河路100号", d.addressText.getText().toString());
		BaiduMap map = d.mapView.getMap();
		assertEquals(HUANGHE[0], map.getMyLocationData().latitude, 1e-9);
		// The first overlay is the shop's marker; it lies on HUANGHE because the user stands at
		// shop 1.
		Marker marker = (Marker) map.getOverlays().get(0);
		assertEquals(31.2331, marker.getPosition().latitude, 1e-9);
		assertEquals(121.4763, marker.getPosition().longitude, 1e-9);

		map.getInfoWindow().performClick(); // no Baidu Maps app installed
		AlertDialog dialog = alert();
		assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", shadowOf(dialog).getMessage().toString());
		// Confirming opens the web page in place of the missing app.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("https://map.baidu.com/", nextIntent().getDataString());

		// Installing the package in the shadow package manager makes the next tap use the app's
		// direction link, with origin and destination equal because position and shop coincide.
		PackageInfo app = new PackageInfo();
		app.packageName = "com.baidu.BaiduMap";
		shadowOf(d.getPackageManager()).installPackage(app);
		map.getInfoWindow().performClick();
		assertEquals("baidumap://map/direction?origin=31.2331,121.4763&destination=31.2331,121.4763",
				nextIntent().getDataString());
		d.findViewById(R.id.back).performClick();
		assertTrue(d.isFinishing());
	}

	@Test
	public void incompleteData_rowsAndDetailsStillWork() throws Exception {
		ShopActivitiesActivity_ list = openList(HUANGHE, true).get();
		// Parsing the row's string gives an independent copy, so the edits below do not touch the
		// adapter's own data.
		JSONObject hot = new JSONObject(rows(list, 5).getItem(0).toString());
		// The copy is made before subtract_price is removed, so it differs from the row only in
		// its null CampaignOrder.
		JSONObject withNullOrder = new JSONObject(hot.toString()).put("CampaignOrder", JSONObject.NULL);
		hot.getJSONObject("Campaign").remove("subtract_price");
		// The rows are fed straight to the adapter, with no backend call, to check that a row
		// without subtract_price still renders.
		list.adapter.setCampaigns(new JSONArray().put(hot));
		assertEquals("黄河路加油站", text(row(list, 0), R.id.activityShopName));

		ShopActivitiesDetailsActivity_ d = Robolectric.buildActivity(ShopActivitiesDetailsActivity_.class,
				ShopActivitiesDetailsActivity_.createIntentBuilder(list).setShopCampaignJsonStr(withNullOrder.toString()).get()).setup().get();
		assertEquals("黄河路加油站", d.shopName.getText().toString());
		// A null CampaignOrder must not close the details screen.
		assertTrue(!d.isFinishing());
		// Without a campaign the screen closes while it is created, so it never resumes.
		d = Robolectric.buildActivity(ShopActivitiesDetailsActivity_.class,
				ShopActivitiesDetailsActivity_.createIntentBuilder(list).setShopCampaignJsonStr("{\"Shop\":{}}").get()).create().destroy().get();
		assertTrue(d.isFinishing());
	}

	@Test
	public void payPrice_givesVolumeAndDiscount_andSubmitOpensOrderConfirmation() throws Exception {
		ShopActivitiesActivity_ list = openList(HUANGHE, true).get();
		rows(list, 5);
		ShopActivitiesDetailsActivity_ d = details(list, 1, R.id.activityDetailsBtn); // campaign 102
		assertEquals(d.getString(R.string.activity_tips_normal_submit), d.submitButton.getText().toString());
		// Submit stays disabled until a pay price is chosen.
		assertTrue(!d.submitButton.isEnabled());
		d.findViewById(R.id.layout_gas_type_price_A).performClick(); // 92: 7.45, 0.30 off
		// Picking the 92 grade first gives the price picker its 7.45 price and 0.30 discount.
		d.findViewById(R.id.layout_gas_pay_price).performClick();

		// min: 7.15 yuan x oil_min 5 l rounded to the step 10 = 40; max: 7.15 x oil_limit 60 below 429 = 420
		SelectPayPriceActivity_ select = controller(SelectPayPriceActivity_.class).get();
		ListView prices = select.listView;
		// From 40 to 420 in steps of 10 gives (420 - 40) / 10 + 1 = 39 prices.
		assertEquals(39, prices.getAdapter().getCount());
		assertEquals("{value=40元}", prices.getAdapter().getItem(0).toString());
		// Position 6 is 40 + 6 × 10 = 100 yuan.
		prices.performItemClick(null, 6, 6); // 100 yuan
		assertTrue(select.isFinishing());
		// Hands the picker's result code and data to the details screen as its activity result.
		shadowOf(d).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

		// 100 yuan at 7.15 buys what 104 yuan buys at 7.45: 13.96 l
		assertEquals(d.getString(R.string.activity_detail_old_price, 104d), d.oldPriceText.getText().toString());
		// The figures match 104 / 7.45 ≈ 13.96, not 100 / 7.15 ≈ 13.99, so the volume follows the
		// rounded old price.
		assertEquals(d.getString(R.string.activity_detail_volume, 13.96), d.volumeText.getText().toString());
		assertTrue(d.submitButton.isEnabled());
		d.submitButton.performClick();
		Intent order = nextIntent();
		assertEquals(OrderConfirmActivity_.class.getName(), order.getComponent().getClassName());
		assertEquals("92", order.getStringExtra("extraGasType"));
		assertEquals(100d, order.getDoubleExtra("extraPayPrice", 0), 1e-9);
		assertEquals(13.96, order.getDoubleExtra("extraGasVolume", 0), 1e-9);
		assertEquals(104d, order.getDoubleExtra("extraOldPrice", 0), 1e-9);
		assertEquals("102", new JSONObject(order.getStringExtra("extraShopCampaignJSONStr"))
				.getJSONObject("Campaign").getString("campaign_id"));
	}

	@Test
	public void details_ofAFullHotCampaign_leadOnToTheShopsNormalCampaign() throws Exception {
		ShopActivitiesActivity_ list = openList(XIZANG, true).get();
		rows(list, 4);
		// Row 0 is shop 2's hot campaign 201, which has no places, so the quota-full state shows.
		final ShopActivitiesDetailsActivity_ d = details(list, 0, R.id.activity_item_container); // campaign 201
		assertEquals(View.VISIBLE, d.quotaFullText.getVisibility());
		assertEquals(d.getString(R.string.activity_tips_full_submit), d.submitButton.getText().toString());
		d.submitButton.performClick();
		// The screen closes on its own once the shop's normal campaign is ready to open, so the
		// test waits for that.
		TestSupport.waitFor(() -> d.isFinishing());
		ShopActivitiesDetailsActivity_ next = controller(ShopActivitiesDetailsActivity_.class).get();
		assertEquals("西藏南路加油站", next.shopName.getText().toString());
		assertEquals(View.VISIBLE, next.normalActivityLayout.getVisibility());
		assertEquals(View.VISIBLE, next.gasTypeLayoutB.getVisibility()); // 202 discounts 92, 95 and 98
	}

	// ---- 3. shake for a place

	@Test
	public void shake_nearTheShop_getsAPlace_andReopensDetailsWithTheOrder() throws Exception {
		ShopActivitiesActivity_ list = openList(HUANGHE, true).get();
		rows(list, 5);
		ShopActivitiesDetailsActivity_ d = details(list, 0, R.id.activity_item_container); // campaign 101
		assertEquals("3", d.quotaText.getText().toString());
		// The shadow sensor manager offers no accelerometer of its own; adding one before submit
		// means the shake screen, built next, has one.
		SensorManager sensors = (SensorManager) d.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		d.submitButton.performClick();
		final ShakeActivity_ shake = controller(ShakeActivity_.class).get();
		// 200 is the shake distance in metres that the backend sends in the settings sync.
		assertEquals(shake.getString(R.string.activity_shake_hint, 200), shake.hintView.getText().toString());

		// A strong reading on all three axes is handed to every registered listener as a shake.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {2f, 15f, 9.8f}).build());
		// Getting the place goes through the backend, so the test waits until the shake screen
		// closes.
		TestSupport.waitFor(() -> shake.isFinishing());
		ShopActivitiesDetailsActivity_ got = controller(ShopActivitiesDetailsActivity_.class).get();
		// The backend now holds an order for this phone, with status 4.
		assertEquals(4, backend.order(backend.lastOrderCode(PHONE)).getJSONObject("CampaignOrder").getInt("status"));
		assertEquals(View.VISIBLE, got.quotaGotText.getVisibility());
		assertEquals(got.getString(R.string.activity_tips_quota_got_submit), got.submitButton.getText().toString());
		// Getting a place lowers the quota from 3 to 2.
		assertEquals("2", got.quotaText.getText().toString());
	}

	@Test
	public void shake_farFromTheShop_showsTheDistanceMessage() throws Exception {
		ShopActivitiesActivity_ list = openList(XIZANG, true).get();
		rows(list, 4);
		// From XIZANG, rows 0 and 1 belong to shop 2, so row 2 is shop 1's hot campaign.
		ShopActivitiesDetailsActivity_ d = details(list, 2, R.id.activity_item_container); // shop 1's 101, 1.9 km away
		d.submitButton.performClick();
		ShakeActivity_ shake = controller(ShakeActivity_.class).get();
		// Tapping the shake area stands in for a sensor event.
		shake.findViewById(R.id.layout_shake).performClick();
		AlertDialog dialog = alert();
		assertEquals(shake.getString(R.string.activity_shake_in_distance, 200), shadowOf(dialog).getMessage().toString());
		// No order was created, because the user is too far away for a place.
		assertNull(backend.lastOrderCode(PHONE));
	}
}
