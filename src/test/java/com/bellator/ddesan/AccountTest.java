/*
 * Runs account flows end to end: each test starts a fresh local backend, launches the app through
 * TestSupport, opens screens by clicking ids, types into fields and waits for asynchronous
 * results. State is checked in three places: field errors and alerts on screen, the stored
 * AccountPref and InterfacePref values, and the backend itself through direct API requests. A
 * finished screen's result reaches the screen that opened it only through returnResult, called by
 * hand. startApp's last two arguments give the account to start logged in with, or none when they
 * are null.
 */
package com.bellator.ddesan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.bellator.ddesan.api.SharedRequestFactory;
import com.bellator.ddesan.prefs.AccountPref;
import com.bellator.ddesan.prefs.InterfacePref;
import com.tencent.android.tpush.XGPushManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

import static com.bellator.ddesan.TestSupport.click;
import static com.bellator.ddesan.TestSupport.text;
import static com.bellator.ddesan.TestSupport.open;
import static com.bellator.ddesan.TestSupport.started;

/** The account jobs, each from the app's start (splash, then the main menu), with two accounts. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * Two valid mobile numbers with 8-character passwords; A is added to the backend by tests that
	 * need an existing account, and B is the number registered in the register test.
	 */
	private static final String A = "13800000011", A_PW = "secret11";
	private static final String B = "13900000022", B_PW = "secret22";
	private Backend backend;
	private Context context;

	/**
	 * A fresh backend for each test, stopped in tearDown, so accounts, codes and tokens do not
	 * carry over between tests.
	 */
	@Before
	public void setUp() throws Exception {
		backend = TestSupport.startBackend();
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * The stored access token; the tests treat an empty string as logged out.
	 */
	private String token() {
		return new InterfacePref(context).getAccessToken().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * The field's error text, or null when none is set.
	 */
	private static String error(Activity a, int id) {
		CharSequence error = ((EditText) a.findViewById(id)).getError();
		return error == null ? null : error.toString();
	}

	/** Waits for a newly shown alert and returns its message; the alert is left open. */
	private static String alert() throws Exception {
		// Polls until the latest dialog exists and is showing, so an alert raised after a
		// background response is still caught.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static void dismissAlert() {
		// Closes only the most recent dialog, so the screen behind it can be driven again.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
	}

	/** Hands the finished screen's result back to the screen that started it, as the system does. */
	private static void returnResult(Activity to, Activity from) {
		// Passes the starter's original intent, with the finished screen's result code and data,
		// to the starter's onActivityResult.
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	/**
	 * Encodes an 8 by 8 RGB image, all pixels zero, as PNG bytes with ImageIO.
	 */
	private static byte[] png() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	private static void write(File file, byte[] bytes) throws Exception {
		// Creates missing parent directories first, since the crop output path may not exist yet.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(bytes);
		out.close();
	}

	// ---- 1. log in (menu header, no token)

	@Test
	public void login_storesTheAccountRegistersPushSavesQrAndCloses() throws Exception {
		backend.addAccount(A, A_PW);
		// No account is given, so the menu header opens the login screen.
		LoginActivity_ login = open(TestSupport.startApp(backend, null, null), R.id.menu_login_textview, LoginActivity_.class);
		// A 7-digit phone fails the local format check, and the button stays usable.
		type(login, R.id.login_phone, "1380000");
		type(login, R.id.login_password, A_PW);
		click(login, R.id.login_login);
		assertEquals(login.getString(R.string.error_phone_incorrect), error(login, R.id.login_phone));
		assertTrue(login.findViewById(R.id.login_login).isEnabled());
		type(login, R.id.login_phone, A);
		click(login, R.id.login_login);
		// Login completes asynchronously; the screen finishing marks success.
		TestSupport.waitFor(login::isFinishing);
		AccountPref account = new AccountPref(context);
		assertEquals(A, account.getPhone().get());
		assertEquals(A_PW, account.getPassword().get());
		assertFalse(token().isEmpty());
		// Push registration uses the phone number as its account.
		assertTrue(XGPushManager.isRegistered(A));
		// Login also writes two image files into the app directory; a non-zero length shows each
		// was written.
		assertTrue(new File(MainApplication.APP_DIR + "多多加油.png").length() > 0);
		assertTrue(new File(MainApplication.APP_DIR + "多多加油QR.png").length() > 0);
	}

	// ---- 2. register (from login), then logged in with it

	@Test
	public void register_sendsCodeCountsDownRegistersAndLogsIn() throws Exception {
		LoginActivity_ login = open(TestSupport.startApp(backend, null, null), R.id.menu_login_textview, LoginActivity_.class);
		final RegisterActivity_ register = open(login, R.id.login_register, RegisterActivity_.class);
		final TextView getCode = (TextView) register.findViewById(R.id.register_get_checkcode);
		// Submit stays disabled until a code has been requested.
		assertFalse(register.findViewById(R.id.register_submit).isEnabled());
		type(register, R.id.register_phone, B);
		click(register, R.id.register_get_checkcode);
		// After the request the code button shows the countdown at 59 and submit becomes enabled;
		// the wait needs both.
		TestSupport.waitFor(() -> register.findViewById(R.id.register_submit).isEnabled()
				&& register.getString(R.string.validate_phone_count_down, 59).equals(getCode.getText().toString()));
		assertFalse(getCode.isEnabled());
		// The backend reports the last code it sent to B.
		type(register, R.id.register_code, backend.lastCode(B));
		type(register, R.id.register_password, B_PW);
		// A confirmation that differs from the password, caught locally with a field error.
		type(register, R.id.register_password_again, "secret2");
		click(register, R.id.register_submit);
		assertEquals(register.getString(R.string.error_password_again_incorrect), error(register, R.id.register_password_again));
		assertTrue(register.findViewById(R.id.register_submit).isEnabled());
		type(register, R.id.register_password_again, B_PW);
		click(register, R.id.register_submit);
		TestSupport.waitFor(register::isFinishing);
		// Registration finishes with RESULT_OK; handed to login, that screen then logs in with B
		// and finishes.
		assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
		returnResult(login, register);
		TestSupport.waitFor(login::isFinishing);
		assertEquals(B, new AccountPref(context).getPhone().get());
		assertEquals(B_PW, new AccountPref(context).getPassword().get());
	}

	// ---- 3. reset password (from login), then logged in with the new one

	@Test
	public void resetPassword_sendsCodeResetsAndLogsIn() throws Exception {
		backend.addAccount(A, A_PW);
		LoginActivity_ login = open(TestSupport.startApp(backend, null, null), R.id.menu_login_textview, LoginActivity_.class);
		final ResetPasswordActivity_ reset = open(login, R.id.login_forget, ResetPasswordActivity_.class);
		// With no phone typed, requesting a code gives the required-field error.
		click(reset, R.id.reset_password_get_checkcode);
		assertEquals(reset.getString(R.string.error_phone_required), error(reset, R.id.reset_password_phone));
		type(reset, R.id.reset_password_phone, A);
		click(reset, R.id.reset_password_get_checkcode);
		TestSupport.waitFor(() -> reset.findViewById(R.id.reset_password_submit).isEnabled());
		type(reset, R.id.reset_password_code, backend.lastCode(A));
		type(reset, R.id.reset_password_password, "newpass1");
		type(reset, R.id.reset_password_password_again, "newpass1");
		click(reset, R.id.reset_password_submit);
		TestSupport.waitFor(reset::isFinishing);
		returnResult(login, reset);
		TestSupport.waitFor(login::isFinishing);
		// The stored password is the new one, so the login after reset used it.
		assertEquals("newpass1", new AccountPref(context).getPassword().get());
		assertFalse(token().isEmpty());
	}

	// ---- 4. change password (menu)

	@Test
	public void changePassword_wrongOldThenChanged() throws Exception {
		// Starts logged in as A.
		MainActivity_ main = TestSupport.startApp(backend, A, A_PW);
		ChangePasswordActivity_ change = open(main, R.id.menu_change_password, ChangePasswordActivity_.class);
		type(change, R.id.change_password_old, "wrong11");
		type(change, R.id.change_password_new, "changed1");
		type(change, R.id.change_password_again_new, "changed1");
		click(change, R.id.change_password_submit);
		// The backend's wrong-old-password message appears in an alert, and the screen stays open.
		assertEquals("原密码错误", alert());
		dismissAlert();
		assertFalse(change.isFinishing());
		type(change, R.id.change_password_old, A_PW);
		click(change, R.id.change_password_submit);
		TestSupport.waitFor(change::isFinishing);
		// Checks the backend directly: a login request with the new password returns status OK.
		assertEquals("OK", SharedRequestFactory.getInstance(context).newRequest("customer/login").addParam("phone", (Object) A)
				.addParam("password", (Object) "changed1").execute().getStatus());
	}

	// ---- 5. personal profile (menu header, logged in): info, car, avatar, log out

	@Test
	public void personal_showsInfoAndCarUploadsAvatarAndLogsOut() throws Exception {
		MainActivity_ main = TestSupport.startApp(backend, B, B_PW);
		// Sets B's plate through the API before the profile opens, so the screen must load it from
		// the backend.
		SharedRequestFactory.getInstance(context).newRequest("customer/update_car").addParam("car_number", (Object) "粤B12345").execute();
		final PersonalActivity_ me = open(main, R.id.menu_login_textview, PersonalActivity_.class);
		TestSupport.waitFor(() -> "粤B12345".equals(text(me, R.id.plate_number)) && B.equals(text(me, R.id.nickname)));
		assertEquals(B, text(me, R.id.log_on_phone_number));
		// the gallery, cancelled: nothing to crop
		while (shadowOf(me).getNextStartedActivityForResult() != null) {
		}
		click(me, R.id.head_view);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Item 1, the second choice, opens the gallery with request code 1.
		shadowOf(dialog).clickOnItem(1);
		IntentForResult pick = shadowOf(me).getNextStartedActivityForResult();
		assertEquals(1, pick.requestCode);
		shadowOf(me).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		// A cancelled pick starts nothing further.
		assertNull(shadowOf(me).getNextStartedActivityForResult());
		// the gallery again: the picked image goes to the crop, whose output is uploaded
		click(me, R.id.head_view);
		shadowOf(dialog).clickOnItem(1);
		pick = shadowOf(me).getNextStartedActivityForResult();
		File picked = new File(context.getCacheDir(), "picked.png");
		write(picked, png());
		// Returns the written file's uri as the picked image.
		shadowOf(me).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		IntentForResult crop = shadowOf(me).getNextStartedActivityForResult();
		// The crop intent takes the picked uri; its EXTRA_OUTPUT names the file the crop result is
		// written to.
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(Uri.fromFile(picked), crop.intent.getData());
		byte[] cropped = png();
		write(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), cropped);
		shadowOf(me).receiveResult(crop.intent, Activity.RESULT_OK, null);
		final AccountPref account = new AccountPref(context);
		// The upload is done once the stored icon URL contains /files/icon_.
		TestSupport.waitFor(() -> account.getIcon().get().contains("/files/icon_"));
		// Downloads the icon with a 5000 timeout and expects exactly the cropped bytes.
		assertArrayEquals(cropped, SharedRequestFactory.getInstance(context).newRequest("").downloadBytes(account.getIcon().get(), 5000));
		// log out: the account is emptied and the app restarts to login
		started();
		click(me, R.id.quit_login_button);
		// Logout empties the stored token at once.
		assertEquals("", token());
		assertEquals("[LoginActivity_, MainActivity_]", started());
		String prompt = context.getString(R.string.menu_login);
		// A freshly built main screen shows the login prompt in its header.
		assertEquals(prompt, text(Robolectric.buildActivity(MainActivity_.class).setup().get(), R.id.menu_login_textview));
		// the next start stays logged out, and logging in again works
		main = TestSupport.startApp(backend, null, null);
		assertEquals(prompt, text(main, R.id.menu_login_textview));
		assertEquals("", token());
		LoginActivity_ login = open(main, R.id.menu_login_textview, LoginActivity_.class);
		type(login, R.id.login_phone, B);
		type(login, R.id.login_password, B_PW);
		click(login, R.id.login_login);
		TestSupport.waitFor(login::isFinishing);
		assertFalse(token().isEmpty());
	}

	// ---- 6. change nickname (from personal)

	@Test
	public void changeNickname_emptyThenSavedAndShown() throws Exception {
		final PersonalActivity_ me = open(TestSupport.startApp(backend, A, A_PW), R.id.menu_login_textview, PersonalActivity_.class);
		// Before any change the nickname field shows A's phone number.
		TestSupport.waitFor(() -> A.equals(text(me, R.id.nickname)));
		ChangeNicknameActivity_ edit = open(me, R.id.nickname_view, ChangeNicknameActivity_.class);
		// An empty submit fails the required-field check.
		click(edit, R.id.change_nickname_submit);
		assertEquals(edit.getString(R.string.error_field_required), error(edit, R.id.change_nickename_edit));
		type(edit, R.id.change_nickename_edit, "阿明");
		click(edit, R.id.change_nickname_submit);
		TestSupport.waitFor(edit::isFinishing);
		// Handed back, the profile reloads and shows the new nickname, which is also stored.
		returnResult(me, edit);
		TestSupport.waitFor(() -> "阿明".equals(text(me, R.id.nickname)));
		assertEquals("阿明", new AccountPref(context).getNickname().get());
	}

	// ---- 7. session expiry

	@Test
	public void expiredSession_alertsEmptiesTokenAndRestartsToLogin() throws Exception {
		MainActivity_ main = TestSupport.startApp(backend, B, B_PW);
		// The backend invalidates B's token, so the next request made with it fails.
		backend.expireToken(B);
		// Opening the profile sends a request with the expired token.
		open(main, R.id.menu_login_textview, PersonalActivity_.class);
		assertEquals("登录已失效，请重新登录", alert());
		// The token is emptied while the alert is still open.
		assertEquals("", token());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work posted by the button, which restarts to the login
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[LoginActivity_, MainActivity_]", started());
	}

	// ---- rules and error paths

	@Test
	public void login_rejectsEmptyPhoneShortPasswordAndWrongPassword() throws Exception {
		backend.addAccount(A, A_PW);
		LoginActivity_ login = open(TestSupport.startApp(backend, null, null), R.id.menu_login_textview, LoginActivity_.class);
		// One click reports both errors: required for the empty phone, incorrect for the
		// 5-character password.
		type(login, R.id.login_password, "12345");
		click(login, R.id.login_login);
		assertEquals(login.getString(R.string.error_field_required), error(login, R.id.login_phone));
		assertEquals(login.getString(R.string.error_password_incorrect), error(login, R.id.login_password));
		type(login, R.id.login_phone, A);
		type(login, R.id.login_password, "secret99");
		click(login, R.id.login_login);
		// A wrong password passes local checks and fails at the backend, shown in an alert; the
		// screen stays and no token is stored.
		assertEquals("手机号或密码错误", alert());
		assertFalse(login.isFinishing());
		assertEquals("", token());
	}

	@Test
	public void register_rejectsBadPhoneTakenPhoneBadFieldsAndWrongCode() throws Exception {
		backend.addAccount(A, A_PW);
		LoginActivity_ login = open(TestSupport.startApp(backend, null, null), R.id.menu_login_textview, LoginActivity_.class);
		final RegisterActivity_ register = open(login, R.id.login_register, RegisterActivity_.class);
		final TextView getCode = (TextView) register.findViewById(R.id.register_get_checkcode);
		// Eleven digits but starting with 2: rejected locally, so no code is sent and lastCode
		// stays null.
		type(register, R.id.register_phone, "23800000011");
		click(register, R.id.register_get_checkcode);
		assertEquals(register.getString(R.string.error_phone_incorrect), error(register, R.id.register_phone));
		assertNull(backend.lastCode("23800000011"));
		type(register, R.id.register_phone, A);
		click(register, R.id.register_get_checkcode);
		// A's number already exists, so the backend refuses to send a code.
		assertEquals("该手机号已注册", alert());
		dismissAlert();
		// After the refusal the code button is enabled again with its original text, and submit
		// stays disabled.
		TestSupport.waitFor(() -> getCode.isEnabled());
		assertEquals(register.getString(R.string.register_get_checkcode), getCode.getText().toString());
		assertFalse(register.findViewById(R.id.register_submit).isEnabled());
		type(register, R.id.register_phone, B);
		click(register, R.id.register_get_checkcode);
		TestSupport.waitFor(() -> register.findViewById(R.id.register_submit).isEnabled());
		// A 5-digit code and a 5-character password fail locally, each with its own field error.
		type(register, R.id.register_code, "12345");
		type(register, R.id.register_password, "12345");
		type(register, R.id.register_password_again, "12345");
		click(register, R.id.register_submit);
		assertEquals(register.getString(R.string.error_phone_code_incorrect), error(register, R.id.register_code));
		assertEquals(register.getString(R.string.error_password_incorrect), error(register, R.id.register_password));
		// Chooses a code sure to differ from the one sent: 111111 if the sent code is 000000,
		// otherwise 000000.
		type(register, R.id.register_code, "000000".equals(backend.lastCode(B)) ? "111111" : "000000");
		type(register, R.id.register_password, B_PW);
		type(register, R.id.register_password_again, B_PW);
		click(register, R.id.register_submit);
		// The backend rejects the code; the screen stays open with submit enabled for another try.
		assertEquals("验证码错误", alert());
		assertFalse(register.isFinishing());
		assertTrue(register.findViewById(R.id.register_submit).isEnabled());
	}

	@Test
	public void changePassword_rejectsShortAndMismatchedPasswords() throws Exception {
		ChangePasswordActivity_ change = open(TestSupport.startApp(backend, A, A_PW), R.id.menu_change_password, ChangePasswordActivity_.class);
		// A 5-character old password and a differing confirmation each get a field error from one
		// click, and submit stays enabled.
		type(change, R.id.change_password_old, "12345");
		type(change, R.id.change_password_new, "changed1");
		type(change, R.id.change_password_again_new, "changed2");
		click(change, R.id.change_password_submit);
		assertEquals(change.getString(R.string.error_password_incorrect), error(change, R.id.change_password_old));
		assertEquals(change.getString(R.string.error_password_again_incorrect), error(change, R.id.change_password_again_new));
		assertTrue(change.findViewById(R.id.change_password_submit).isEnabled());
	}
}
