// Stand-in for the Baidu location SDK: a location device whose fix comes from a test or from the system properties ddesan.lat / ddesan.lng.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * start() and requestLocation() report the current fix, if there is one, to the registered
 * listeners on the main looper. The fix is the one given to setMockLocation, else the one in the
 * system properties ddesan.lat and ddesan.lng; with neither there is no fix and nothing is
 * reported.
 */
public class LocationClient {
	private static BDLocation mockLocation;

	private final Context context;
	private final Handler handler;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
		this.handler = new Handler(context.getMainLooper());
	}

	/** Sets the fix the device reports from now on, to every client. */
	public static synchronized void setMockLocation(double latitude, double longitude) {
		BDLocation location = new BDLocation();
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		mockLocation = location;
	}

	/** Forgets the fix set by setMockLocation; the system properties apply again. */
	public static synchronized void clearMockLocation() {
		mockLocation = null;
	}

	/** The current fix as a new object, or null when there is none. */
	static synchronized BDLocation currentFix() {
		BDLocation location = new BDLocation();
		if (mockLocation != null) {
			location.setLatitude(mockLocation.getLatitude());
			location.setLongitude(mockLocation.getLongitude());
			return location;
		}
		String lat = System.getProperty("ddesan.lat");
		String lng = System.getProperty("ddesan.lng");
		if (lat == null || lng == null) {
			return null;
		}
		try {
			location.setLatitude(Double.parseDouble(lat.trim()));
			location.setLongitude(Double.parseDouble(lng.trim()));
		} catch (NumberFormatException e) {
			return null;
		}
		return location;
	}

	public Context getContext() {
		return context;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public LocationClientOption getLocOption() {
		return option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		synchronized (listeners) {
			if (listener != null && !listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	public void start() {
		started = true;
		report();
	}

	/** Reports the current fix; does nothing while the client is stopped. */
	public void requestLocation() {
		if (started) {
			report();
		}
	}

	public boolean isStarted() {
		return started;
	}

	public void stop() {
		started = false;
	}

	private void report() {
		final BDLocation location = currentFix();
		if (location == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				List<BDLocationListener> copy;
				synchronized (listeners) {
					copy = new ArrayList<BDLocationListener>(listeners);
				}
				for (BDLocationListener listener : copy) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}
}
