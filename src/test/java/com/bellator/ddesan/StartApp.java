package com.bellator.ddesan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellator.ddesan.prefs.ConstPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * The README's start: runs the app in its host, Robolectric. Starts the backend stand-in (with one
 * account, -Dphone/-Dpassword), opens the launcher SplashScreen_ under MainApplication_, lets the
 * 3 s splash delay pass and prints what the main screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Backend backend = TestSupport.startBackend();
		backend.addAccount(System.getProperty("phone", "13800000000"), System.getProperty("password", "123456"));
		SplashScreen_ splash = Robolectric.buildActivity(SplashScreen_.class).setup().get();
		System.out.println("Splash screen:");
		print(splash.getWindow().getDecorView(), "  ");
		final ConstPref prefs = new ConstPref(splash);
		TestSupport.waitFor(() -> prefs.getShakeDistance().get() != 100);
		TestSupport.advance(3000);
		MainActivity_ main = TestSupport.startNext(MainActivity_.class);
		TestSupport.waitFor(() -> true);
		System.out.println("Main screen:");
		print(main.getWindow().getDecorView(), "  ");
		System.out.println("Config from the server: distances " + prefs.getDistanceA().get() + "/"
				+ prefs.getDistanceB().get() + "/" + prefs.getDistanceC().get() + "/" + prefs.getDistanceD().get()
				+ " km, shake distance " + prefs.getShakeDistance().get() + " m");
		backend.stop();
	}

	private static void print(View view, String indent) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent);
			}
		}
	}
}
