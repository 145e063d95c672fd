package com.bellator.ddesan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bellator.ddesan.api.SharedRequestFactory;
import com.bellator.ddesan.prefs.AccountPref;
import com.bellator.ddesan.prefs.ConstPref;
import com.bellator.ddesan.prefs.InterfacePref;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import backend.Backend;

/**
 * The host's part for tests: the backend stand-in on a loopback port, a fresh request factory per
 * test, and waiting for background work while the main looper runs.
 */
public final class TestSupport {

	private TestSupport() {
	}

	/** Starts the backend stand-in on a free port and points the app's API setting at it. */
	public static Backend startBackend() throws Exception {
		Backend backend = new Backend();
		backend.start(0);
		System.setProperty("ddesan.api", backend.apiUrl());
		// The factory is a process-wide singleton; each Robolectric test has a new application.
		Field instance = SharedRequestFactory.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		return backend;
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** Lets the main looper's clock run on, e.g. past a delayed post. */
	public static void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts, as the system would, the activity that the given one asked for last. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T startNext(Class<T> type) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected a start of " + type.getSimpleName() + " but got " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * The app's start: the splash (with a stored account for its silent login when a phone is
	 * given), the settings sync, then the main screen.
	 */
	public static MainActivity_ startApp(Backend backend, final String phone, String password) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		if (phone != null) {
			backend.addAccount(phone, password);
			new AccountPref(context).edit().phone().put(phone).password().put(password).apply();
		}
		Robolectric.buildActivity(SplashScreen_.class).setup();
		final ConstPref prefs = new ConstPref(context);
		final InterfacePref token = new InterfacePref(context);
		final File qr = new File(MainApplication.APP_DIR + "多多加油QR.png");
		waitFor(() -> prefs.getShakeDistance().get() != 100
				&& (phone == null || !token.getAccessToken().get().isEmpty() && qr.length() > 0));
		advance(3000);
		return startNext(MainActivity_.class);
	}

	/** Clicks the view and starts, as the system would, the activity it asked for. */
	public static <T extends Activity> T open(Activity from, int id, Class<T> type) {
		from.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return startNext(type);
	}

	/** The simple names of the activities asked for since the last call, sorted. */
	public static String started() {
		Set<String> names = new TreeSet<String>();
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			if (i.getComponent() != null) {
				String name = i.getComponent().getClassName();
				names.add(name.substring(name.lastIndexOf('.') + 1));
			}
		}
		return names.toString();
	}

	/** Clicks the view and runs what the click posted to the main looper. */
	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void tapOk(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
