/*
 * Checks the vehicle screens under Robolectric against a loopback Backend that setUp starts fresh
 * for each test and tearDown stops. Each test logs in as PHONE through the app start and reaches
 * Personal. From the plate row it opens FillVehicleInfoActivity_, which uses
 * BrandSelectorActivity_ to pick a brand and then a series. Robolectric does not pass a finished
 * screen's result back to its caller by itself, so giveResult does that step by hand with
 * receiveResult before the caller's views are checked.
 */
package com.bellator.ddesan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.bellator.ddesan.prefs.InterfacePref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

import static com.bellator.ddesan.TestSupport.text;
import static com.bellator.ddesan.TestSupport.open;

/** Vehicle info and the brand/series picker, from the app's start: main menu header, Personal, plate row. */
@RunWith(RobolectricTestRunner.class)
public class VehicleTest {
	/**
	 * The phone of the account this test logs in with; openPersonal pairs it with the password
	 * "123456", and the expired-session test drops this account's tokens.
	 */
	private static final String PHONE = "13800000004";
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		// A new server per test, so accounts, cars and tokens saved by one test never reach the
		// next.
		backend = TestSupport.startBackend();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** Splash logs in with the stored phone, then the menu header opens Personal, loaded. */
	private PersonalActivity_ openPersonal() throws Exception {
		final PersonalActivity_ personal = open(TestSupport.startApp(backend, PHONE, "123456"), R.id.menu_login_textview,
				PersonalActivity_.class);
		// The nickname view showing the phone is the sign that Personal has loaded the logged-in
		// account, so later steps see a loaded screen.
		TestSupport.waitFor(() -> text(personal, R.id.nickname).equals(PHONE));
		return personal;
	}

	/** Gives the activity's request back to it with the result the finished screen set. */
	private static void giveResult(Activity to, Intent request, Activity finished) throws Exception {
		// The result code and intent are final only once the screen has called finish, so this
		// waits for that first.
		TestSupport.waitFor(() -> finished.isFinishing());
		// The request passed in is the intent that started the finished screen. receiveResult
		// matches it to the caller's pending request and calls the caller's onActivityResult with
		// the finished screen's code and data.
		shadowOf(to).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		// Runs the UI work that onActivityResult posted, so the caller's views are updated before
		// the test asserts on them.
		ShadowLooper.idleMainLooper();
	}

	/** Opens the selector from the view, taps brand (group, child), then series row. */
	private static BrandSelectorActivity_ pick(FillVehicleInfoActivity_ fill, int opener, int group, int child,
			int series) throws Exception {
		// The opener can be any view that starts the selector; the tests use both the brand text
		// and the brand image.
		final BrandSelectorActivity_ selector = open(fill, opener, BrandSelectorActivity_.class);
		final ExpandableListView brands = (ExpandableListView) selector.findViewById(R.id.brand_selector_list);
		// The brand list fills in after loading, and its letter groups start expanded, so the flat
		// positions below count child rows only once group 0 is open.
		TestSupport.waitFor(() -> brands.getExpandableListAdapter().getGroupCount() > 0 && brands.isGroupExpanded(0));
		// Converts (group, child) into a row of the flat list, which also counts every group
		// header above it. With all groups open, child 1 of group 1 sits after header A, all of
		// A's rows, and header B, then one more row.
		int pos = brands.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		brands.performItemClick(null, pos, child);
		final ListView list = (ListView) selector.findViewById(R.id.series_selector_gridView);
		TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
		// The row position and the id are both `series`, so the tap selects that row of the series
		// list.
		list.performItemClick(null, series, series);
		// Hands the selector's result back to the fill screen, which then shows the picked brand
		// and series.
		giveResult(fill, selector.getIntent(), selector);
		return selector;
	}

	@Test
	public void fillVehicleInfo_savesTheLastPickedPairWithThePlate_andPersonalShowsIt() throws Exception {
		final PersonalActivity_ personal = openPersonal();
		FillVehicleInfoActivity_ fill = open(personal, R.id.plate_number_view, FillVehicleInfoActivity_.class);
		// A fresh account has no car, so the plate field starts empty.
		assertEquals("", text(fill, R.id.vehicle_info_number));
		pick(fill, R.id.vehicle_info_brand_txt, 0, 0, 1);
		assertEquals("奥迪 A6L", text(fill, R.id.vehicle_info_brand_txt));
		// A second pick through the brand image replaces the first one. Only "本田 CR-V" is expected
		// from here on, including after the reload at the end.
		pick(fill, R.id.vehicle_info_brand_img, 1, 1, 2);
		assertEquals("本田 CR-V", text(fill, R.id.vehicle_info_brand_txt));
		((EditText) fill.findViewById(R.id.vehicle_info_number)).setText("沪A12345");
		// Confirming sends the plate together with the last picked brand and series codes, then
		// finishes with RESULT_OK.
		fill.findViewById(R.id.vehicle_info_confirm).performClick();
		// The fill screen's result goes back to Personal, which then shows the saved plate.
		giveResult(personal, fill.getIntent(), fill);
		assertEquals(Activity.RESULT_OK, shadowOf(fill).getResultCode());
		TestSupport.waitFor(() -> text(personal, R.id.plate_number).equals("沪A12345"));

		// The saved car goes back into the screen on the next visit.
		fill = open(personal, R.id.plate_number_view, FillVehicleInfoActivity_.class);
		assertEquals("本田 CR-V", text(fill, R.id.vehicle_info_brand_txt));
		assertEquals("沪A12345", text(fill, R.id.vehicle_info_number));
	}

	@Test
	public void brandSelector_listsBrandsByLetter_andReturnsTheTappedSeries() throws Exception {
		PersonalActivity_ personal = openPersonal();
		FillVehicleInfoActivity_ fill = open(personal, R.id.plate_number_view, FillVehicleInfoActivity_.class);
		final BrandSelectorActivity_ selector = open(fill, R.id.vehicle_info_brand_img, BrandSelectorActivity_.class);
		final ExpandableListView brands = (ExpandableListView) selector.findViewById(R.id.brand_selector_list);
		// There are five letter groups. Waiting for group 4, the last one, to be expanded means
		// the whole list has been laid out.
		TestSupport.waitFor(() -> brands.getExpandableListAdapter().getGroupCount() == 5 && brands.isGroupExpanded(4));
		assertEquals("B", brands.getExpandableListAdapter().getGroup(1));
		assertEquals(2, brands.getExpandableListAdapter().getChildrenCount(1));
		// A tap on a letter does not fold it.
		brands.performItemClick(null, brands.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 1);
		assertTrue(brands.isGroupExpanded(1));
		final ListView series = (ListView) selector.findViewById(R.id.series_selector_gridView);
		// The series list stays hidden until a brand row, not a letter, is tapped.
		assertEquals(View.GONE, series.getVisibility());

		// Child 0 of group B is 宝马, which has brand code 102.
		brands.performItemClick(null, brands.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
		TestSupport.waitFor(() -> series.getVisibility() == View.VISIBLE && series.getAdapter() != null);
		assertEquals(3, series.getAdapter().getCount());
		// Row 1 of the three series is 5系, code 10202. The selector finishes as soon as the row is
		// tapped, with no confirm step.
		series.performItemClick(null, 1, 1);
		assertTrue(selector.isFinishing());
		Intent data = shadowOf(selector).getResultIntent();
		// The four result extras are joined with spaces so that a single assertion checks the
		// brand code, brand name, series code and series name together.
		assertEquals("102 宝马 10202 5系", data.getStringExtra("selectedBrandCode") + " " + data.getStringExtra("selectedBrandName")
				+ " " + data.getStringExtra("selectedSeriesCode") + " " + data.getStringExtra("selectedSeriesName"));
		giveResult(fill, selector.getIntent(), selector);
		// The fill screen shows the brand name and series name joined by a space.
		assertEquals("宝马 5系", text(fill, R.id.vehicle_info_brand_txt));
	}

	@Test
	public void fillVehicleInfo_refusesAnEmptyPlate_andAnExpiredSessionLogsOut() throws Exception {
		PersonalActivity_ personal = openPersonal();
		FillVehicleInfoActivity_ fill = open(personal, R.id.plate_number_view, FillVehicleInfoActivity_.class);
		pick(fill, R.id.vehicle_info_brand_txt, 0, 0, 0);
		// The plate is still empty, so the app refuses to save.
		fill.findViewById(R.id.vehicle_info_confirm).performClick();
		AlertDialog alert = alert();
		assertEquals("请输入车牌号", shadowOf(alert).getMessage().toString());
		// A refused save leaves the screen open.
		assertFalse(fill.isFinishing());
		alert.dismiss();
		// Without this reset, getLatestAlertDialog would keep returning the dismissed dialog, and
		// alert() below would read the old message.
		ShadowAlertDialog.reset();

		// Drops every token of this account on the server, so the next save is answered with
		// ERR007 and this message.
		backend.expireToken(PHONE);
		((EditText) fill.findViewById(R.id.vehicle_info_number)).setText("沪A12345");
		fill.findViewById(R.id.vehicle_info_confirm).performClick();
		// The app shows the server's own message for the expired session.
		assertEquals("登录已失效，请重新登录", shadowOf(alert()).getMessage().toString());
		// The stored access token is cleared to an empty string, which logs the user out, and the
		// fill screen still stays open.
		assertEquals("", new InterfacePref(fill).getAccessToken().get());
		assertFalse(fill.isFinishing());
	}

	private static AlertDialog alert() throws Exception {
		// Waits for any dialog to appear, since the app may raise it after an asynchronous
		// request.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
