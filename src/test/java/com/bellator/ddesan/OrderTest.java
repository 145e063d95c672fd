/*
 * Robolectric tests of the order flow. A test picks a station's campaign and confirms a pump
 * count, then the station code screen appears and the backend's scan, delivered by push, opens the
 * receipt. The tests also cover rating, complaining, sharing and the order list. setUp creates the
 * account, sets a mock location, saves credentials and runs the splash until push registration and
 * the QR file exist, then advances the clock and starts main. tearDown clears the backend, mock
 * location, push registrations and recorded share requests. The helpers chain as confirmScreen,
 * submit, order, then pay. next drains the started intents and builds only the matching activity,
 * so other screens launched on the way are never created.
 */
package com.bellator.ddesan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.bellator.ddesan.prefs.AccountPref;
import com.bellator.ddesan.prefs.InterfacePref;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.bellator.ddesan.TestSupport.click;
import static com.bellator.ddesan.TestSupport.tapOk;
import static com.bellator.ddesan.TestSupport.text;

/** The order jobs, from the app's start: confirm, the code at the station, paid, rate/complain, share, my orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
	/**
	 * Account phone; it keys every backend query for this user's orders.
	 */
	private static final String PHONE = "13800000006";
	/**
	 * Station names as the backend serves them; confirmScreen finds list rows by exact match on
	 * shop_name.
	 */
	private static final String SHOP1 = "黄河路加油站";
	private static final String SHOP2 = "西藏南路加油站";
	private Backend backend;
	/**
	 * Main screen reached at the end of setUp; every flow starts from it.
	 */
	private MainActivity_ main;

	@Before
	public void setUp() throws Exception {
		backend = TestSupport.startBackend();
		backend.addAccount(PHONE, "123456");
		// Fixed mock position fed to the location client before location starts, so the shop list
		// request has coordinates.
		LocationClient.setMockLocation(31.2331, 121.4763);
		((MainApplication) RuntimeEnvironment.getApplication()).startLocation();
		// Saved credentials let the splash log in without a login screen.
		new AccountPref(RuntimeEnvironment.getApplication()).edit().phone().put(PHONE).password().put("123456").apply();
		Robolectric.buildActivity(SplashScreen_.class).setup();
		final File qr = new File(MainApplication.APP_DIR + "多多加油QR.png");
		// Push registration and a non-empty QR file mark that login has finished; the 3000 ms
		// advance then lets the splash's delay pass so it launches main.
		TestSupport.waitFor(() -> XGPushManager.isRegistered(PHONE) && qr.length() > 0);
		TestSupport.advance(3000);
		main = TestSupport.startNext(MainActivity_.class);
	}

	@After
	public void tearDown() {
		backend.stop();
		LocationClient.clearMockLocation();
		XGPushManager.clearRegistrations();
		WXAPIFactory.clearSentRequests();
	}

	// ---- helpers

	/** Starts the latest asked-for activity of this type, passing over the others asked for on the way. */
	private static <T extends Activity> T next(Class<T> type) throws Exception {
		// One-element array because the lambda cannot assign a local; every queued intent is
		// drained, non-matching ones are dropped, and the last match wins.
		final Intent[] found = new Intent[1];
		TestSupport.waitFor(() -> {
			for (Intent i = nextIntent(); i != null; i = nextIntent()) {
				if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
					found[0] = i;
				}
			}
			return found[0] != null;
		});
		// setup takes the found activity through create, start and resume with the intent that was
		// asked for.
		return Robolectric.buildActivity(type, found[0]).setup().get();
	}

	private static Intent nextIntent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Waits for an alert with this message. */
	private static AlertDialog alert(String message) throws Exception {
		final AlertDialog[] found = new AlertDialog[1];
		TestSupport.waitFor(() -> {
			// Only dialogs still showing with an exactly equal message count, so a dismissed alert
			// with the same text cannot match; the newest match wins.
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d instanceof AlertDialog && d.isShowing() && shadowOf((AlertDialog) d).getMessage() != null
						&& message.equals(shadowOf((AlertDialog) d).getMessage().toString())) {
					found[0] = (AlertDialog) d;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	private JSONObject stored(String code) {
		// optJSONObject yields null when the stored order has no "CampaignOrder" key.
		return backend.order(code).optJSONObject("CampaignOrder");
	}

	/** Home, shop list, the shop's normal campaign, its first oil type and the lowest payment, submit. */
	private OrderConfirmActivity_ confirmScreen(String shop) throws Exception {
		click(main, R.id.gasRefuelButton);
		ShopActivitiesActivity_ shops = next(ShopActivitiesActivity_.class);
		final ListView list = ((PullToRefreshListView) shops.findViewById(R.id.activity_list_view)).getRefreshableView();
		final View[] row = new View[1];
		TestSupport.waitFor(() -> {
			ListAdapter rows = list.getAdapter();
			// The adapter may still be null while the list loads; the loop treats that as no rows
			// and the wait polls again.
			for (int i = 0; rows != null && i < rows.getCount(); i++) {
				JSONObject item = (JSONObject) rows.getItem(i);
				if (shop.equals(item.optJSONObject("Shop").optString("shop_name"))
						&& item.optJSONObject("Campaign").optInt("campaign_type") == 2) {
					// The row view is built from the adapter so its details button can be clicked
					// as the list would bind it.
					row[0] = rows.getView(i, null, list);
				}
			}
			return row[0] != null;
		});
		row[0].findViewById(R.id.activityDetailsBtn).performClick();
		ShopActivitiesDetailsActivity_ details = next(ShopActivitiesDetailsActivity_.class);
		return submit(details);
	}

	/** On the details screen: first oil type, the lowest payment from the price list, submit. */
	private static OrderConfirmActivity_ submit(ShopActivitiesDetailsActivity_ details) throws Exception {
		click(details, R.id.layout_gas_type_price_A);
		click(details, R.id.layout_gas_pay_price);
		// The price picker is started for a result; it is built by hand from that intent, row 0 is
		// clicked, and its result intent is delivered back to details as RESULT_OK.
		Intent ask = shadowOf(details).getNextStartedActivityForResult().intent;
		SelectPayPriceActivity_ prices = Robolectric.buildActivity(SelectPayPriceActivity_.class, ask).setup().get();
		ListView list = (ListView) prices.findViewById(R.id.listview);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		shadowOf(details).receiveResult(ask, Activity.RESULT_OK, shadowOf(prices).getResultIntent());
		click(details, R.id.shop_activity_details_submit);
		return next(OrderConfirmActivity_.class);
	}

	/** Picks pump 1 and pays: the code screen of the new order. */
	private CodeValidatingActivity_ order(String shop) throws Exception {
		OrderConfirmActivity_ confirm = confirmScreen(shop);
		// The pump field starts empty, so one increase selects pump 1.
		click(confirm, R.id.increase_eqt);
		click(confirm, R.id.order_confirm_pay);
		return next(CodeValidatingActivity_.class);
	}

	/** The station scans the code: the app is told and opens the receipt. */
	private PaySucceedActivity_ pay(String code) throws Exception {
		// Single-argument scan; the payment reaches the app through push, which opens the receipt.
		assertTrue(backend.scan(code));
		return next(PaySucceedActivity_.class);
	}

	private MyActivitiesActivity_ myOrders() throws Exception {
		click(main, R.id.fragment_home_menu_orders);
		MyActivitiesActivity_ orders = next(MyActivitiesActivity_.class);
		// The list loads asynchronously; callers can rely on at least one row.
		TestSupport.waitFor(() -> rows(orders).getCount() > 0);
		return orders;
	}

	private static ListAdapter rows(MyActivitiesActivity_ orders) {
		return ((PullToRefreshListView) orders.findViewById(R.id.my_activities_list_view)).getRefreshableView().getAdapter();
	}

	/** The row of this order, as the list builds it. */
	private static View row(MyActivitiesActivity_ orders, String code) {
		ListAdapter rows = rows(orders);
		for (int i = 0; i < rows.getCount(); i++) {
			if (code.equals(((JSONObject) rows.getItem(i)).optJSONObject("CampaignOrder").optString("order_code"))) {
				// Built with no parent, so the view reflects the adapter's binding for that order;
				// null is returned when the code is not listed.
				return rows.getView(i, null, null);
			}
		}
		return null;
	}

	/** The order codes of the rows, top down. */
	private static List<String> codes(MyActivitiesActivity_ orders) {
		List<String> codes = new ArrayList<String>();
		ListAdapter rows = rows(orders);
		for (int i = 0; i < rows.getCount(); i++) {
			codes.add(((JSONObject) rows.getItem(i)).optJSONObject("CampaignOrder").optString("order_code"));
		}
		return codes;
	}

	/** Checks the status radio button and waits for the list to show just these orders. */
	private static void filter(MyActivitiesActivity_ orders, int button, String... expected) throws Exception {
		orders.findViewById(button).performClick();
		// Exact list equality in order; with no expected codes the wait ends only when the list is
		// empty.
		TestSupport.waitFor(() -> codes(orders).equals(Arrays.asList(expected)));
	}

	// ---- 1. confirm an order

	@Test
	public void confirm_pumpAndPayPlacesTheOrderAndOpensTheCode() throws Exception {
		OrderConfirmActivity_ confirm = confirmScreen(SHOP1);
		View content = confirm.findViewById(R.id.order_confirm_content);
		assertEquals(confirm.getString(R.string.order_confirm_beneficiary_name, SHOP1), text(content, R.id.order_confirm_shop_name));
		click(confirm, R.id.increase_eqt);
		click(confirm, R.id.increase_eqt);
		click(confirm, R.id.reduece_eqt);
		click(confirm, R.id.reduece_eqt);
		// From empty, two increases give 2 and two decreases stop at 1, so the next increase gives
		// the 2 stored as eqt.
		assertEquals("1", text(confirm.getWindow().getDecorView(), R.id.textview_eqt));
		click(confirm, R.id.increase_eqt);
		click(confirm, R.id.order_confirm_pay);
		CodeValidatingActivity_ code = next(CodeValidatingActivity_.class);
		JSONObject placed = stored(backend.lastOrderCode(PHONE));
		// Status 1 is the unpaid order; versionCode 1 is the app version sent with the order.
		assertEquals(1, placed.optInt("status"));
		assertEquals(2, placed.optInt("eqt"));
		assertEquals(1, placed.optInt("versionCode"));
		// The code screen receives the whole order as a JSON string extra, and its order_code must
		// match the stored one.
		assertEquals(placed.optString("order_code"), new JSONObject(code.getIntent()
				.getStringExtra("extraShopCampaignJSONStr")).optJSONObject("CampaignOrder").optString("order_code"));
	}

	@Test
	public void confirm_emptyPumpUnpaidOrderAndExpiredLogin() throws Exception {
		OrderConfirmActivity_ confirm = confirmScreen(SHOP1);
		// Paying with no pump chosen is stopped by an alert, creates no order and leaves the pay
		// button usable.
		click(confirm, R.id.order_confirm_pay);
		alert(confirm.getString(R.string.order_confirm_please_select_eqt));
		assertNull(backend.lastOrderCode(PHONE));
		assertTrue(confirm.findViewById(R.id.order_confirm_pay).isEnabled());
		// pump 0 is sent as typed; the server refuses it and keeps no order
		((TextView) confirm.findViewById(R.id.textview_eqt)).setText("0");
		click(confirm, R.id.order_confirm_pay);
		tapOk(alert("请选择油枪号"));
		assertNull(backend.lastOrderCode(PHONE));

		// The first order stays unpaid, so a second one in the same campaign is refused with a
		// server message naming it, and lastOrderCode is unchanged; the refusal leads back to
		// main.
		order(SHOP1);
		String first = backend.lastOrderCode(PHONE);
		confirm = confirmScreen(SHOP1);
		click(confirm, R.id.increase_eqt);
		click(confirm, R.id.order_confirm_pay);
		tapOk(alert("您在该活动还有未支付的订单（" + first + "），请先完成或取消"));
		assertEquals(first, backend.lastOrderCode(PHONE));
		next(MainActivity_.class);

		confirm = confirmScreen(SHOP2);
		// The token expires after the confirm screen loads, so only the pay request is refused;
		// the app clears its token and opens login.
		backend.expireToken(PHONE);
		click(confirm, R.id.increase_eqt);
		click(confirm, R.id.order_confirm_pay);
		tapOk(alert("登录已失效，请重新登录"));
		assertEquals("", new InterfacePref(confirm).getAccessToken().get());
		next(LoginActivity_.class);
	}

	// ---- 2. the code at the station

	@Test
	public void code_showsTheOrderAndQr_modifyGoesBackToConfirmation() throws Exception {
		CodeValidatingActivity_ code = order(SHOP1);
		String orderCode = backend.lastOrderCode(PHONE);
		View content = code.findViewById(R.id.order_confirm_content);
		assertEquals(code.getString(R.string.order_confirm_beneficiary_name, SHOP1), text(content, R.id.order_confirm_shop_name));
		assertEquals(code.getString(R.string.order_confirm_eqt, "1"), text(content, R.id.order_confirm_eqt));
		assertNotNull(((ImageView) code.findViewById(R.id.code_validating_qrcode)).getDrawable());

		click(code, R.id.modify_order);
		// Modify finishes the code screen and reopens the campaign details.
		assertTrue(code.isFinishing());
		OrderConfirmActivity_ confirm = submit(next(ShopActivitiesDetailsActivity_.class));
		assertEquals("1", text(confirm.getWindow().getDecorView(), R.id.textview_eqt));
		click(confirm, R.id.increase_eqt);
		click(confirm, R.id.order_confirm_pay);
		next(CodeValidatingActivity_.class);
		// Paying again updates the same order, with the same code and eqt now 2, instead of
		// creating a second order.
		assertEquals(orderCode, backend.lastOrderCode(PHONE));
		assertEquals(2, stored(orderCode).optInt("eqt"));
	}

	// ---- 3. paid: the station's scan reaches the app through push

	@Test
	public void paid_scanPushesToTheAppWhichOpensTheReceipt() throws Exception {
		order(SHOP1);
		String orderCode = backend.lastOrderCode(PHONE);
		PaySucceedActivity_ receipt = pay(orderCode);
		JSONObject paid = stored(orderCode);
		// Status 2 after the scan; the receipt formats price and quantity from the stored record,
		// and the attendant name comes from the backend.
		assertEquals(2, paid.optInt("status"));
		View content = receipt.findViewById(R.id.order_confirm_content);
		assertEquals(receipt.getString(R.string.order_confirm_beneficiary_name, SHOP1), text(content, R.id.order_confirm_shop_name));
		assertEquals(receipt.getString(R.string.order_confirm_new_price_money, paid.optDouble("price")), text(content, R.id.order_confirm_new_price));
		assertEquals(receipt.getString(R.string.order_confirm_gas_volume, paid.optDouble("quantity")), text(content, R.id.order_confirm_gas_volume));
		assertEquals("王师傅", text(receipt.getWindow().getDecorView(), R.id.appuser));
		assertFalse(text(receipt.getWindow().getDecorView(), R.id.order_confirm_time).isEmpty());
		// Back finishes the receipt and returns to main.
		receipt.onBackPressed();
		assertTrue(receipt.isFinishing());
		next(MainActivity_.class);
	}

	// ---- 4. rate and complain on the receipt

	@Test
	public void receipt_rateAndComplainOnce() throws Exception {
		order(SHOP1);
		final String orderCode = backend.lastOrderCode(PHONE);
		final PaySucceedActivity_ receipt = pay(orderCode);
		click(receipt, R.id.order_confirm_assessment);
		((RatingBar) receipt.findViewById(R.id.rbComment)).setRating(4);
		click(receipt, R.id.submit_score);
		TestSupport.waitFor(() -> !receipt.findViewById(R.id.order_confirm_assessment).isEnabled());
		// A rating of 4 is stored as "4.0", and the rating button is disabled once the server
		// accepts it.
		assertEquals("4.0", stored(orderCode).optString("score"));

		click(receipt, R.id.order_confirm_complaint);
		click(receipt, R.id.submit_complaint);
		EditText complaint = (EditText) receipt.findViewById(R.id.complaint_edit);
		// An empty complaint is stopped on the field itself; whitespace passes that check but
		// brings an alert and leaves submit enabled.
		assertEquals(receipt.getString(R.string.error_complaint_required), complaint.getError().toString());
		complaint.setText("  ");
		click(receipt, R.id.submit_complaint);
		tapOk(alert("请填写投诉内容"));
		assertTrue(receipt.findViewById(R.id.submit_complaint).isEnabled());
		complaint.setText("排队太久");
		click(receipt, R.id.submit_complaint);
		TestSupport.waitFor(() -> !receipt.findViewById(R.id.order_confirm_complaint).isEnabled());
		// Only real text is stored, after which the complaint button is disabled.
		assertEquals("排队太久", stored(orderCode).optString("complaint"));

		MyActivitiesActivity_ orders = myOrders();
		row(orders, orderCode).findViewById(R.id.activity_item_container).performClick();
		PaySucceedActivity_ again = next(PaySucceedActivity_.class);
		// Reopening the receipt from my orders shows both buttons disabled, so that state is read
		// from the stored order and not only from the screen that submitted it.
		assertFalse(again.findViewById(R.id.order_confirm_assessment).isEnabled());
		assertFalse(again.findViewById(R.id.order_confirm_complaint).isEnabled());
	}

	// ---- 5. share the receipt

	@Test
	public void receipt_shareToWechatWeiboAndOthers() throws Exception {
		order(SHOP1);
		PaySucceedActivity_ receipt = pay(backend.lastOrderCode(PHONE));
		click(receipt, R.id.order_confirm_share);
		click(receipt, R.id.share_wechat);
		// Without the chat app installed, sharing shows a toast and sends no request.
		assertEquals(receipt.getString(R.string.cannot_share_to_wechat), ShadowToast.getTextOfLatestToast());
		assertTrue(WXAPIFactory.getSentRequests().isEmpty());

		PackageInfo wechat = new PackageInfo();
		wechat.packageName = WXAPIFactory.WECHAT_PACKAGE;
		// Registering the chat package lets the next two shares send session and timeline requests
		// in that order.
		shadowOf(receipt.getPackageManager()).installPackage(wechat);
		click(receipt, R.id.order_confirm_share);
		click(receipt, R.id.share_wechat);
		click(receipt, R.id.order_confirm_share);
		click(receipt, R.id.share_wechat_timeline);
		List<SendMessageToWX.Req> sent = WXAPIFactory.getSentRequests();
		assertEquals(2, sent.size());
		assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
		String token = new AccountPref(receipt).getToken().get();
		// The shared link ends with the account's token as from_token, so shares can be traced to
		// this user.
		assertTrue(((WXWebpageObject) sent.get(1).message.mediaObject).webpageUrl.endsWith("?from_token=" + token));

		click(receipt, R.id.order_confirm_share);
		click(receipt, R.id.share_weibo);
		Intent weibo = nextIntent();
		assertEquals(Intent.ACTION_SEND, weibo.getAction());
		// Weibo share is an ACTION_SEND aimed at its package; share_more is a plain-text send
		// carrying the same token suffix.
		assertEquals("com.sina.weibo", weibo.getPackage());
		click(receipt, R.id.order_confirm_share);
		click(receipt, R.id.share_more);
		Intent more = nextIntent();
		assertEquals("text/plain", more.getType());
		assertTrue(more.getStringExtra(Intent.EXTRA_TEXT).endsWith("?from_token=" + token));
	}

	@Test
	public void incompleteOrderData_closesEachScreenWithoutACrash() throws Exception {
		// Shop data with no Campaign, one of three malformed inputs along with "{}" and an empty
		// string.
		String noCampaign = "{\"Shop\":{\"shop_name\":\"" + SHOP1 + "\"}}";
		// Each screen gets its malformed extra, goes through create and destroy, and must have
		// finished itself without throwing.
		assertTrue(Robolectric.buildActivity(CodeValidatingActivity_.class, CodeValidatingActivity_.intentBuilder(main)
				.setShopCampaignJson("{}").get()).create().destroy().get().isFinishing());
		assertTrue(Robolectric.buildActivity(OrderConfirmActivity_.class, OrderConfirmActivity_.createIntentBuilder(main)
				.setShopCampaignJsonStr("").get()).create().destroy().get().isFinishing());
		assertTrue(Robolectric.buildActivity(PaySucceedActivity_.class, PaySucceedActivity_.createIntentBuilder(main)
				.setShopCampaignJsonStr(noCampaign).get()).create().destroy().get().isFinishing());
	}

	// ---- 6. my orders

	@Test
	public void myOrders_showTheFirstPageAnewOnReturn() throws Exception {
		order(SHOP1);
		final String code = backend.lastOrderCode(PHONE);
		MyActivitiesActivity_ orders = myOrders();
		// Instrumentation pause and resume stand for leaving the list and returning; the scan
		// happens while it is paused.
		Instrumentation system = new Instrumentation(); // leaving for another screen and coming back
		system.callActivityOnPause(orders);
		backend.scan(code);
		system.callActivityOnResume(orders);
		// On resume the list reloads its first page, so the paid order's row shows the comment
		// status and no duplicate row appears.
		TestSupport.waitFor(() -> orders.getString(R.string.my_activities_comment_status)
				.equals(text(row(orders, code), R.id.my_activities_comment_info)));
		assertEquals(Arrays.asList(code), codes(orders));
	}

	@Test
	public void myOrders_twoStationsFilterRowsRefreshAndCancel() throws Exception {
		order(SHOP1);
		final String paid = backend.lastOrderCode(PHONE);
		pay(paid);
		order(SHOP2);
		final String open = backend.lastOrderCode(PHONE);
		MyActivitiesActivity_ orders = myOrders();
		// Newest first: the open order from SHOP2, then the paid one; prices are shown with two
		// decimals.
		assertEquals(Arrays.asList(open, paid), codes(orders));
		assertTrue(text(row(orders, paid), R.id.my_activities_price_info).endsWith(String.format("%.2f元", stored(paid).optDouble("price"))));
		filter(orders, R.id.my_activities_status_button_unfinished, open);
		filter(orders, R.id.my_activities_status_button_finished, paid);
		// A paid row opens the receipt and an open row opens the code screen.
		row(orders, paid).findViewById(R.id.activity_item_container).performClick();
		next(PaySucceedActivity_.class);
		filter(orders, R.id.my_activities_status_button_all, open, paid);
		row(orders, open).findViewById(R.id.activity_item_container).performClick();
		next(CodeValidatingActivity_.class);

		PullToRefreshListView list = (PullToRefreshListView) orders.findViewById(R.id.my_activities_list_view);
		// pullUp must start a load; with only two orders the list after refreshing is unchanged
		// and has no duplicates.
		assertTrue(list.pullUp());
		TestSupport.waitFor(() -> !list.isRefreshing());
		assertEquals(Arrays.asList(open, paid), codes(orders));

		View row = row(orders, open);
		row.findViewById(R.id.activity_item_container).performLongClick();
		// Confirming the cancel makes the server set status 3, and the same row view already
		// obtained updates its status text in place.
		tapOk(alert(orders.getString(R.string.my_activities_order_cancel)));
		TestSupport.waitFor(() -> stored(open).optInt("status") == 3);
		TestSupport.waitFor(() -> orders.getString(R.string.my_activities_order_status).equals(text(row, R.id.my_activities_comment_info)));
		// After cancelling, the unfinished filter is empty and the finished filter lists both
		// orders.
		filter(orders, R.id.my_activities_status_button_unfinished);
		filter(orders, R.id.my_activities_status_button_finished, open, paid);
	}

	@Test
	public void myOrders_cancelRefusedWhenPaidMeanwhileAndPullDownShowsIt() throws Exception {
		order(SHOP1);
		final String code = backend.lastOrderCode(PHONE);
		MyActivitiesActivity_ orders = myOrders();
		View row = row(orders, code);
		// The row first shows the unfinished status.
		assertEquals(orders.getString(R.string.my_activities_status_unfinished), text(row, R.id.my_activities_comment_info));
		// The backend pays the order while the list still shows it unpaid, so the later cancel is
		// refused and the status stays 2.
		backend.scan(code);
		row.findViewById(R.id.activity_item_container).performLongClick();
		tapOk(alert(orders.getString(R.string.my_activities_order_cancel)));
		alert(orders.getString(R.string.my_activities_order_no_cancel));
		assertEquals(2, stored(code).optInt("status"));

		((PullToRefreshListView) orders.findViewById(R.id.my_activities_list_view)).pullDown();
		TestSupport.waitFor(() -> orders.getString(R.string.my_activities_comment_status)
				.equals(text(row(orders, code), R.id.my_activities_comment_info)));
	}
}
