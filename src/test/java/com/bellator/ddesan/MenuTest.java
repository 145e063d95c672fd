/*
 * Robolectric tests that drive the main screen's menu and home actions against a local Backend.
 * Each test starts the app through TestSupport.startApp, either logged in as PHONE or with null
 * credentials, then opens a screen by clicking a view id. It then checks that screen's views,
 * dialogs, started intents, notifications or stored preferences. setUp starts a fresh backend and
 * tearDown stops it, so accounts, orders and tokens from one test never reach the next. The
 * helpers consume the shadow application's queue of started activities and wait for the newest
 * alert dialog, so the checks depend on the order in which intents are queued.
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
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bellator.ddesan.api.SharedRequestFactory;
import com.bellator.ddesan.prefs.ConstPref;
import com.bellator.ddesan.prefs.InterfacePref;
import com.bellator.ddesan.view.SlideMenu;
import com.pridevel.util.DensityUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

import static com.bellator.ddesan.TestSupport.tapOk;
import static com.bellator.ddesan.TestSupport.text;
import static com.bellator.ddesan.TestSupport.open;
import static com.bellator.ddesan.TestSupport.started;

/** The main menu and home jobs, each from the app's start (splash, then main screen). */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Account phone for the tests that log in; the same value keys backend queries such as
	 * inviteToken and lastOrderCode, so the checked data belongs to the session the app holds.
	 */
	private static final String PHONE = "13800000001";
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = TestSupport.startBackend();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * getNextStartedActivity removes and returns the oldest started intent not yet read, or null
	 * when none is left, so repeated calls walk the launches in order.
	 */
	private static Intent nextIntent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static AlertDialog alert() throws Exception {
		// Dialogs can appear only after a background request answers, so the helper polls until
		// one exists; it returns the newest dialog, and any earlier one is not looked at.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Taps OK on the login alert and expects main, then login, to open. */
	private static void expectLogin(String message) throws Exception {
		AlertDialog alert = alert();
		assertEquals(message, shadowOf(alert).getMessage().toString());
		tapOk(alert);
		// started() must report exactly this string, which pins both launches and the order in
		// which TestSupport lists them, not just that a login screen appeared.
		assertEquals("[LoginActivity_, MainActivity_]", started());
	}

	private static Bitmap bitmap(Activity activity, int id) {
		// Assumes the ImageView holds a BitmapDrawable; if the view has no drawable, the cast of
		// null succeeds and getBitmap throws a NullPointerException.
		return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
	}

	// ---- 1. my QR code (home)

	@Test
	public void myQrCode_showsThePersonalCodeSavedAtLogin() throws Exception {
		MainActivity_ main = TestSupport.startApp(backend, PHONE, "123456");
		DimensionCodeActivity_ code = open(main, R.id.dimension_code, DimensionCodeActivity_.class);
		assertEquals(code.getString(R.string.my_code), text(code.getWindow().getDecorView(), R.id.topbar_title));
		// The login step is expected to have written this file under APP_DIR; only widths are
		// compared, so the shown image must be the saved file at its own size, with pixels left
		// unchecked.
		Bitmap saved = android.graphics.BitmapFactory.decodeFile(MainApplication.APP_DIR + "多多加油QR.png");
		assertEquals(saved.getWidth(), bitmap(code, R.id.code_validating_two_dimensional_code).getWidth());
	}

	@Test
	public void myQrCode_withoutLoginLeadsToLogin() throws Exception {
		MainActivity_ main = TestSupport.startApp(backend, null, null);
		DimensionCodeActivity_ code = open(main, R.id.dimension_code, DimensionCodeActivity_.class);
		// Without a login there is no saved code, so the image stays empty before the login alert
		// is handled.
		assertNull(((ImageView) code.findViewById(R.id.code_validating_two_dimensional_code)).getDrawable());
		expectLogin(code.getString(R.string.error_login_no));
	}

	// ---- 2. invite friends (menu)

	@Test
	public void inviteFriends_showsPointsCodeAndShares() throws Exception {
		MainActivity_ main = TestSupport.startApp(backend, PHONE, "123456");
		AngelActivity_ angel = open(main, R.id.menu_angel, AngelActivity_.class);
		assertEquals(angel.getString(R.string.angel_statement, "50", "5"), text(angel.getWindow().getDecorView(), R.id.angel_statement));
		assertNotNull(bitmap(angel, R.id.angel_friend_recommend_image));
		// The exact text every share target must carry: the backend's base URL plus the invite
		// token the backend issued for PHONE.
		String shared = "加油有优惠，邀请你一起来加油 " + backend.baseUrl() + "/share?from_token=" + backend.inviteToken(PHONE);
		int[] buttons = { R.id.share_wechat, R.id.share_wechat_timeline, R.id.share_weibo, R.id.share_more };
		List<Intent> intents = new ArrayList<Intent>();
		View panel = angel.findViewById(R.id.share_layout);
		// Each share button hides the panel again, so angel_share is tapped before every button to
		// reopen it; intents are added in button order, so index 0 to 3 matches the buttons array.
		for (int button : buttons) {
			angel.findViewById(R.id.angel_share).performClick();
			assertEquals(View.VISIBLE, panel.getVisibility());
			angel.findViewById(button).performClick();
			assertEquals(View.GONE, panel.getVisibility());
			intents.add(nextIntent());
		}
		// Index 0 and 1 name fixed share activities by class, with the timeline variant carrying
		// the text as "Kdescription" plus an image stream; index 2 targets a package only; index 3
		// has no component, so any app may answer the send.
		assertEquals("com.tencent.mm.ui.tools.ShareImgUI", intents.get(0).getComponent().getClassName());
		assertEquals(shared, intents.get(0).getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", intents.get(1).getComponent().getClassName());
		assertEquals(shared, intents.get(1).getStringExtra("Kdescription"));
		assertNotNull(intents.get(1).getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("com.sina.weibo", intents.get(2).getPackage());
		assertEquals(shared, intents.get(2).getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Intent.ACTION_SEND, intents.get(3).getAction());
		assertNull(intents.get(3).getComponent());
		assertEquals(shared, intents.get(3).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void inviteFriends_withoutLoginLeadsToLogin() throws Exception {
		MainActivity_ main = TestSupport.startApp(backend, null, null);
		AngelActivity_ angel = open(main, R.id.menu_angel, AngelActivity_.class);
		expectLogin(angel.getString(R.string.error_login_no));
	}

	@Test
	public void inviteImage_isDecodedNoLargerThanNeeded() throws Exception {
		MainActivity_ main = TestSupport.startApp(backend, null, null);
		new File(MainApplication.APP_DIR).mkdirs();
		// A 1600 by 1600 PNG is written to the invite image path before the screen opens, so the
		// screen must decode this oversized file.
		ImageIO.write(new BufferedImage(1600, 1600, BufferedImage.TYPE_INT_RGB), "png", new File(MainApplication.APP_DIR + "多多加油.png"));
		AngelActivity_ angel = open(main, R.id.menu_angel, AngelActivity_.class);
		int width = bitmap(angel, R.id.angel_friend_recommend_image).getWidth();
		// Target width is 180dp in pixels; the accepted range is [shown, 2*shown), so if shown
		// were 180 any width from 180 to 359 passes, and keeping the full 1600 fails.
		int shown = DensityUtil.dpToPx(angel, 180.0F);
		assertTrue(width + " for " + shown, width >= shown && width < 2 * shown);
	}

	// ---- 3. points (menu)

	/** An order of this price, paid at the station with up to point of the balance. */
	private void paidOrder(Context context, int price, double point) throws Exception {
		// Posts an order through the app's own request factory, so it carries the logged-in
		// session, then has the backend scan the newest order code for PHONE; scan must report
		// success.
		SharedRequestFactory.getInstance(context).newRequest("COrder/order_push").addParam("campaign_id", (Object) "102")
				.addParam("shop_id", (Object) "1").addParam("oil_type", (Object) "92").addParam("price", price)
				.addParam("eqt", 1).execute();
		assertTrue(backend.scan(backend.lastOrderCode(PHONE), point));
	}

	@Test
	public void points_showBalanceIncomeAndSpending() throws Exception {
		MainActivity_ main = TestSupport.startApp(backend, PHONE, "123456");
		// Two orders, the first paid with no points and the second using 2.
		paidOrder(main, 300, 0);
		paidOrder(main, 100, 2);
		AngelFundActivity_ fund = open(main, R.id.menu_angel_fund, AngelFundActivity_.class);
		final ListView in = (ListView) fund.findViewById(R.id.angel_fund_object_listview);
		final ListView out = (ListView) fund.findViewById(R.id.angel_fund_oil_listview);
		// Both the income adapter and the balance text fill in asynchronously; waiting on only one
		// could read the other before it is set.
		TestSupport.waitFor(() -> in.getAdapter() != null && fund.balanceSumView.getText().length() > 0);
		// 3 + 1 earned on the two orders (1% of 300 and 100), 2 spent on the second
		assertEquals(fund.getString(R.string.angel_fund_balance_sum, 2.0), fund.balanceSumView.getText().toString());
		// One income row per paid order; the expense list gets no adapter until its tab is chosen.
		assertEquals(2, in.getAdapter().getCount());
		assertNull(out.getAdapter());
		// Choosing the expense tab starts its own load and swaps which list is visible.
		fund.findViewById(R.id.angel_fund_expense_radiobuttom).performClick();
		TestSupport.waitFor(() -> out.getAdapter() != null);
		assertEquals(View.VISIBLE, out.getVisibility());
		assertEquals(View.GONE, in.getVisibility());
		assertEquals(fund.getString(R.string.angel_fund_oil), text(fund.getWindow().getDecorView(), R.id.angel_fund_text));
		ListAdapter spent = out.getAdapter();
		assertEquals(1, spent.getCount());
		// The row is built straight from the adapter with no recycled view, so its text comes from
		// the adapter's binding alone.
		View row = spent.getView(0, null, out);
		assertEquals(backend.lastOrderCode(PHONE), text(row, R.id.angel_fund_oil));
		assertEquals(fund.getString(R.string.angel_fund_award_sum, 2.0), text(row, R.id.angel_fund_award));
	}

	@Test
	public void points_newAccountHasNone() throws Exception {
		MainActivity_ main = TestSupport.startApp(backend, PHONE, "123456");
		AngelFundActivity_ fund = open(main, R.id.menu_angel_fund, AngelFundActivity_.class);
		final ListView in = (ListView) fund.findViewById(R.id.angel_fund_object_listview);
		// A fresh account must still produce an adapter and a balance text, with a 0.0 balance and
		// no rows.
		TestSupport.waitFor(() -> in.getAdapter() != null && fund.balanceSumView.getText().length() > 0);
		assertEquals(fund.getString(R.string.angel_fund_balance_sum, 0.0), fund.balanceSumView.getText().toString());
		assertEquals(0, in.getAdapter().getCount());
	}

	@Test
	public void points_expiredLoginLeadsToLogin() throws Exception {
		MainActivity_ main = TestSupport.startApp(backend, PHONE, "123456");
		// The token becomes invalid on the server while the app still holds it, so the first
		// points request is refused.
		backend.expireToken(PHONE);
		AngelFundActivity_ fund = open(main, R.id.menu_angel_fund, AngelFundActivity_.class);
		AlertDialog alert = alert();
		// The app clears its stored token to an empty string before the login alert; the alert's
		// own message is passed to expectLogin, so only the flow is checked, not the wording.
		assertEquals("", new InterfacePref(fund).getAccessToken().get());
		expectLogin(shadowOf(alert).getMessage().toString());
	}

	// ---- 4. check for update (menu and splash)

	@Test
	public void checkUpdate_newerVersionOffersTheInstallUrl() throws Exception {
		// The backend now reports version code 2 named "1.1", which makes the check at startup
		// find an update.
		backend.setAppVersion(2, "1.1");
		MainActivity_ main = TestSupport.startApp(backend, null, null);
		final NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// At startup the update shows only as notification id 1024, without any dialog.
		TestSupport.waitFor(() -> shadowOf(manager).getNotification(1024) != null);
		Notification notification = shadowOf(manager).getNotification(1024);
		assertEquals("1.1: 修复已知问题", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		main.findViewById(R.id.menu_check_update).performClick();
		// The menu check shows the same text in a dialog; OK opens the backend's download URL with
		// ACTION_VIEW.
		AlertDialog dialog = alert();
		assertEquals("1.1: 修复已知问题", shadowOf(dialog).getMessage().toString());
		tapOk(dialog);
		Intent install = nextIntent();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(backend.baseUrl() + "/download", install.getDataString());
	}

	@Test
	public void checkUpdate_sameVersionShowsNothing() throws Exception {
		MainActivity_ main = TestSupport.startApp(backend, null, null);
		main.findViewById(R.id.menu_check_update).performClick();
		// Nothing should appear, so there is no condition to wait on; the main looper is idled 50
		// times at 20 ms, about one second, before absence is asserted.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(manager).size());
	}

	@Test
	public void slideMenu_opensToItsWidthWhereverItSits() throws Exception {
		MainActivity_ main = TestSupport.startApp(backend, null, null);
		SlideMenu slide = (SlideMenu) main.findViewById(R.id.slidemenu);
		View menu = slide.getChildAt(0), content = slide.getChildAt(1);
		// Measured at 480 by 800 and laid out 40 pixels down; child positions are relative to the
		// parent, so content top is 0 and both children take the full 800 height.
		slide.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		slide.layout(0, 40, 480, 840); // below a bar
		assertEquals(0, content.getTop());
		assertEquals(800, content.getHeight());
		assertEquals(800, menu.getHeight());
		// Each tap gets 400 ms of clock and a computeScroll, so the scroll animation finishes; the
		// end scrollX must be minus the menu's width whatever the layout's top offset.
		for (int i = 0; i < 2; i++) { // the second tap finds the menu open
			main.findViewById(R.id.home_login_image).performClick();
			TestSupport.advance(400);
			slide.computeScroll();
		}
		assertEquals(-menu.getWidth(), content.getScrollX());
	}

	// ---- 5. clear cache, contact us (menu)

	@Test
	public void clearCacheThenContactUs() throws Exception {
		MainActivity_ main = TestSupport.startApp(backend, PHONE, "123456");
		final File cache = main.app.getSdkClient().cacheDir();
		// Waiting until both login images have drawables ensures the image loads have put files in
		// the SDK cache, so the emptiness check after clearing means something.
		TestSupport.waitFor(() -> ((ImageView) main.findViewById(R.id.menu_login_image)).getDrawable() != null
				&& ((ImageView) main.findViewById(R.id.home_login_image)).getDrawable() != null);
		assertTrue(cache.list().length > 0);
		main.findViewById(R.id.menu_cache_remover).performClick();
		// Clearing must finish before the click returns, since the cache is checked with no wait.
		assertEquals(0, cache.list().length);
		AlertDialog cleared = alert();
		assertEquals(main.getString(R.string.menu_cleared_cache), shadowOf(cleared).getMessage().toString());
		// Dismissing the first alert and comparing identity proves the contact tap made a new
		// dialog rather than leaving the old one as latest.
		cleared.dismiss();
		main.findViewById(R.id.menu_contact_us).performClick();
		AlertDialog contact = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(contact == cleared);
		assertEquals(main.getString(R.string.menu_contact_tel), shadowOf(contact).getMessage().toString());
		tapOk(contact);
		// OK on the contact alert opens the dialer with the fixed number and does not place the
		// call.
		Intent dial = nextIntent();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
	}

	// ---- 6. product settings

	@Test
	public void productSettings_storedAndReadBack() throws Exception {
		MainActivity_ main = TestSupport.startApp(backend, null, null);
		final MainApplication app = main.app;
		// The app answers "92#" until the product settings download replaces it, so this wait
		// marks the moment the settings arrive.
		TestSupport.waitFor(() -> !"92#".equals(app.getStringSafe("92")));
		assertEquals("92号汽油", app.getStringSafe("92"));
		// A key absent from the downloaded settings keeps the value ending in "#", the same form
		// "92" showed before the download.
		assertEquals("91#", app.getStringSafe("91"));
		// The raw settings JSON is stored in ConstPref and holds keys that the other checks do not
		// read.
		assertEquals("95号汽油", new JSONObject(new ConstPref(main).getProductSetting().get()).getString("95"));
	}
}
