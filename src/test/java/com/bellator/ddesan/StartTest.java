/*
 * Checks the splash screen at app start: it copies the settings from the backend into ConstPref,
 * opens the main screen after its 3 s delay, and logs in silently with a stored account. A fresh
 * backend with one account is started before each test and stopped after it.
 */
package com.bellator.ddesan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bellator.ddesan.prefs.AccountPref;
import com.bellator.ddesan.prefs.ConstPref;
import com.bellator.ddesan.prefs.InterfacePref;
import com.tencent.android.tpush.XGPushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = TestSupport.startBackend();
		// The account that the silent login test stores and then breaks.
		backend.addAccount("13800000001", "secret1");
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void splashSyncsConfigThenOpensMain() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication_);
		SplashScreen_ splash = Robolectric.buildActivity(SplashScreen_.class).setup().get();
		ConstPref prefs = new ConstPref(splash);
		// The wait ends only when the synced values, distance D "5" and shake distance 200, have
		// both arrived.
		TestSupport.waitFor(() -> "5".equals(prefs.getDistanceD().get()) && prefs.getShakeDistance().get() == 200);
		assertEquals("3", prefs.getDistanceC().get());
		assertEquals(10, (int) prefs.getFeeInputRuler().get());
		// Moves the looper clock past the splash's 3 s delay, after which it starts the main
		// screen and finishes.
		TestSupport.advance(3000);
		assertTrue(splash.isFinishing());
		MainActivity_ main = TestSupport.startNext(MainActivity_.class);
		assertEquals(View.VISIBLE, main.findViewById(R.id.gasRefuelButton).getVisibility());
		// No account is stored, so the menu offers a login.
		assertEquals(main.getString(R.string.menu_login), main.menuLoginText.getText().toString());
	}

	@Test
	public void silentReloginKeepsOrClearsTheStoredAccount() throws Exception {
		AccountPref account = new AccountPref(RuntimeEnvironment.getApplication());
		InterfacePref token = new InterfacePref(RuntimeEnvironment.getApplication());
		account.edit().phone().put("13800000001").password().put("secret1").apply();
		Robolectric.buildActivity(SplashScreen_.class).setup();
		// A successful silent login leaves a token and registers push under the phone.
		TestSupport.waitFor(() -> !token.getAccessToken().get().isEmpty() && XGPushManager.isRegistered("13800000001"));
		assertEquals("13800000001", account.getPhone().get());

		// With the wrong password the second splash's login fails, and both the token and the
		// stored phone end up empty.
		account.edit().password().put("wrong").apply();
		Robolectric.buildActivity(SplashScreen_.class).setup();
		TestSupport.waitFor(() -> token.getAccessToken().get().isEmpty() && account.getPhone().get().isEmpty());
	}
}
