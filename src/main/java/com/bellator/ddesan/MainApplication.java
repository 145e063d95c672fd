/*
 * Application object holding shared state: tracked activities, cached product settings, the last
 * location fix, a lazily made image client and the wxApi handle. On start it restores product
 * settings from preferences, sets up crash reporting, puts a cached thread pool behind the
 * background executor, starts location updates with itself as listener, and prepares wxApi.
 * syncParams runs in the background. It stores server parameters in preferences and downloads the
 * splash ad and share icons under APP_DIR. It then compares the server version with the installed
 * one and prompts by dialog or notification.
 */
package com.bellator.ddesan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.bellator.ddesan.api.ApiResponse;
import com.bellator.ddesan.api.RequestFactory;
import com.bellator.ddesan.prefs.ConstPref;
import com.bellator.ddesan.prefs.InterfacePref;
import com.pridevel.util.LogUtils;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executors;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EApplication;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.androidannotations.api.BackgroundExecutor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.lib.image.loader.client.base.AppSdkClient;
import sdk.lib.image.loader.factory.AppSdkClientFactory;

/**
 * Crash reports are sent in silent mode, with no prompt to the user.
 */
@EApplication
@ReportsCrashes(formUri = "http://collector.tracepot.com/YOUR_TRACEPOT_ID", formKey = "", mode = ReportingInteractionMode.SILENT)
public class MainApplication extends Application implements BDLocationListener {

	/**
	 * Downloaded files are written under this folder on external storage; syncParams creates it
	 * before downloading.
	 */
	public static final String APP_DIR = Environment
			.getExternalStorageDirectory() + "/ddesan/";
	private IWXAPI wxApi = null;
	/**
	 * Tracked activities, kept free of duplicates by addActivity; the restart methods and
	 * stopLocationIfIdle read it.
	 */
	private ArrayList activities = new ArrayList();
	/**
	 * Parsed product settings, replaced as a whole by onCreate and syncProductSettings and read
	 * through getStringSafe.
	 */
	private JSONObject productSettings = new JSONObject();

	private LocationClient locationClient = null;

	private int scanInterval = 5000;
	private AppSdkClient sdkClient = null;

	@Pref
	ConstPref appPrefs;

	@Pref
	InterfacePref userPrefs;

	@Bean
	RequestFactory apiClient;

	private void checkAppUpdate(JSONObject yyjhVersion,
			boolean check, Activity activity) {
		LogUtils.logInfo("check update", "start");
		// Reads the version code from "short" and the name from "code", giving 0 and an empty
		// string when absent. A null object here throws, and the catch in syncParams logs it.
		int vcode = yyjhVersion.optInt("short");
		String vname = yyjhVersion.optString("code");
		PackageManager pm = getPackageManager();
		PackageInfo pi;
		try {
			pi = pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);

			if (pi != null) {
				int currentCode = pi.versionCode;
				String currentName = pi.versionName;
	
				// Same version code only needs an update when the version name differs
				if (vcode <= currentCode
						&& (vcode != currentCode || currentName.equals(vname))) {
					LogUtils.logInfo("check update", " no need update");
					return;
				}
				LogUtils.logInfo("check update", "need update");
				showUpdatePrompt(check, activity,
						yyjhVersion.optString("install_url"), vname + ": "
								+ yyjhVersion.optString("update_log"));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void showUpdatePrompt(boolean check, Activity activity,
			String url, String prompt) {
		// A dialog needs an activity window, so without one, or when check is false, the prompt
		// falls back to a notification.
		if (check && activity != null) {
			showUpdateDialog(activity, url, prompt);
		} else {
			notifyUpdate(url, prompt);
		}
	}

	private boolean downloadFile(String url, String cachedUrl,
			String localFilePath) {
		LogUtils.logDebug(localFilePath, url);
		byte[] bytes;
		try {
			File destFile = new File(APP_DIR + localFilePath);
			// A download happens only when the file is missing or the URL differs from the one
			// last saved. For example, an unchanged ad URL with its file present returns false
			// without any request, so the caller leaves the preference as it is.
			if (!destFile.exists() || !TextUtils.equals(url, cachedUrl)) {
				if (destFile.exists()) {
					destFile.delete();
				}
				destFile.createNewFile();

				bytes = apiClient.newRequest("").downloadBytes(url, 10000);
				if (bytes != null) {
					try (FileOutputStream fos = new FileOutputStream(destFile)) {
						fos.write(bytes);
						fos.flush();
					}
					// Returns true only after fresh bytes are written; every other path, including
					// an IOException, ends in false.
					return true;
				}
				// No bytes: the empty file goes, so the next sync downloads again.
				destFile.delete();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	private void initSdkClient() {
		// Built once and reused until disposeSdk clears it; a 30000 timeout and loading and
		// failure images of 0 are set on creation.
		if (sdkClient == null) {
			sdkClient = AppSdkClientFactory.create();

			sdkClient.open(this, this.getPackageName());

			sdkClient.setContext(this.getApplicationContext());

			sdkClient.setTimeout(30000L);

			sdkClient.setLoadingImage(0);

			sdkClient.setFailureImage(0);

			sdkClient.setSampleSizeCalculator(new ImageSampleSizeCalculator(this));

			sdkClient.setLoadListener(new ImageLoadListener(this));
		}
	}

	private void initWxApi() {
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

	}

	public void startLocation() {
		// Each call makes a new client. The application registers itself as listener so that
		// onReceiveLocation keeps lastLocation current, with a scan span of scanInterval.
		locationClient = new LocationClient(this);

		LocationClientOption option = new LocationClientOption();

		SDKInitializer.initialize(getApplicationContext());
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setProdName("com.bellator.ddesan");
		option.setScanSpan(scanInterval);
		locationClient.setLocOption(option);
		addLocationListener(this);

		if (locationClient != null) {
			locationClient.start();
			locationClient.requestLocation();
		}
	}

	public void addActivity(Activity activity) {
		// Adding an activity that is already present does nothing, so the list holds each activity
		// once.
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	@UiThread
	protected void showUpdateDialog(Activity activity, String url,
			String note) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setIcon(R.drawable.ic_launcher)
				.setCancelable(true)
				.setMessage(note)
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok,
						new UrlOpenDialogListener(this, activity, url)).show();
	}

	public void restartToMainTask(Context context) {
		// Acts only for a tracked context. The list is copied and cleared before anything is
		// finished, then the main screen starts and each old activity is finished. If any of them
		// was a MyActivitiesActivity, that screen is reopened; otherwise the shop screen is, so
		// tracked main and shop screens alone bring back the shop screen.
		if (activities.contains(context)) {
			ArrayList activitiesCopy = new ArrayList(activities);
			activities.clear();
			MainActivity_.createBuilder(context)
					.flags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT).start();
			Iterator itor = activitiesCopy.iterator();
			boolean goShop = true;
			Activity activity;
			while (itor.hasNext()) {
				activity = (Activity) itor.next();
				if (activity instanceof MyActivitiesActivity) {
					goShop = false;
				}
				activity.finish();
			}
			if (goShop) {
				ShopActivitiesActivity_.intent(context)
						.flags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT).start();
			} else {
				MyActivitiesActivity_.createIntentBuilder(context)
						.flags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT).start();
			}
		}
	}

	public void addLocationListener(BDLocationListener listener) {
		if (locationClient != null) {
			locationClient.registerLocationListener(listener);
		}
	}

	@UiThread
	public void registerPush(String deviceToken) {
		XGPushManager.registerPush(this, deviceToken);
	}

	@UiThread
	protected void showAlertAndClear(String message, Context context,
			boolean clearToken) {
		// The token is blanked before the dialog shows, and the dialog can only be left through
		// its button.
		if (clearToken) {
			userPrefs.edit().accessToken().put("").apply();
		}
		new AlertDialog.Builder(context)
				.setCancelable(false)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new CacheClearDialogListener(this, context)).show();
	}

	@UiThread
	protected void notifyUpdate(String url, String prompt) {
		LogUtils.logInfo("notify update", prompt);
		// Auto-cancel is set twice and the later true wins, so tapping the notification removes
		// it.
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this).setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(prompt).setAutoCancel(false)
				.setDefaults(Notification.DEFAULT_ALL).setAutoCancel(true);

		Intent resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

		stackBuilder.addNextIntent(resultIntent);
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,
				PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(resultPendingIntent);
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancelling and reposting the fixed id 1024 leaves at most one update notification,
		// carrying the newest URL; FLAG_UPDATE_CURRENT refreshes the pending intent to match.
		mNotificationManager.cancel(1024);
		mNotificationManager.notify(1024, mBuilder.build());
	}

	@Background
	public void syncParams(boolean show, Activity activity) {
		try {
			// Runs on the background executor. Any exception, including a missing data object, is
			// logged and skips the rest of the sync, while preferences already applied stay saved.
			ApiResponse response = apiClient.newRequest("config/sysParam")
					.sendWithTimeout(5000);

			if (TextUtils.equals(response.getStatus(), "OK")) {
				JSONObject data = response.getDataObject();
				JSONArray select_distances = data
						.optJSONArray("select_distance");
				if (select_distances != null) {
					// The four distance choices are taken from the array in order; an index past
					// its end stores an empty string.
					appPrefs.edit().distanceA().put(select_distances.optString(0))
							.distanceB().put(select_distances.optString(1)).distanceC()
							.put(select_distances.optString(2)).distanceD()
							.put(select_distances.optString(3)).apply();
				}

				// Missing numbers become 0 and missing texts an empty string, except the two angel
				// points, which keep their stored values.
				appPrefs
						.edit()
						.selectDistanceDefault()
						.put(data.optInt("select_distance_default"))
						.shakeDistance()
						.put(data.optInt("shake_distance"))
						.feeInputRuler()
						.put(data.optInt("fee_input_ruler"))
						.shareText()
						.put(data.optString("share_text"))
						.shareUrl()
						.put(data.optString("share_url"))
						.angelCPoint()
						.put(data.optString("angelc_point",
								appPrefs.getAngelCPoint().get()))
						.angelBPoint()
						.put(data.optString("angelb_point",
								appPrefs.getAngelBPoint().get())).apply();

				new File(APP_DIR).mkdirs();

				// With no "app_ad_url" the stored URL is reused, so downloadFile fetches only if
				// the splash file itself is gone.
				String splash_ad_url = data.optString("app_ad_url", appPrefs
						.getAppAdUrl().get());
				// The preference is updated only after a successful download, so a failed one is
				// retried on the next sync because the URLs still differ.
				if (downloadFile(splash_ad_url,
						appPrefs.getAppAdUrl().get(), "splashAD")) {
					appPrefs.edit().appAdUrl().put(splash_ad_url).apply();
				}
				JSONObject share_icons = data.optJSONObject("share_icons");
				if (share_icons != null) {
					if (downloadFile(
							share_icons.optString("1"),
							appPrefs.getShareImageUrl1()
									.get(), "shareIcon1.jpg")) {
						appPrefs.edit().shareImageUrl1()
								.put(share_icons.optString("1"))
								.apply();
					}
					if (downloadFile(
							share_icons.optString("2"),
							appPrefs.getShareImageUrl2()
									.get(), "shareIcon2.jpg")) {
						appPrefs.edit().shareImageUrl2()
								.put(share_icons.optString("2"))
								.apply();
					}
					if (downloadFile(
							share_icons.optString("3"),
							appPrefs.getShareImageUrl3()
									.get(), "shareIcon3.jpg")) {
						appPrefs.edit().shareImageUrl3()
								.put(share_icons.optString("3"))
								.apply();
					}
				}

				checkAppUpdate(
						data.optJSONObject("android_version_c"), show,
						activity);
			}
		} catch (Exception e) {
			LogUtils.logError(getClass().getSimpleName(),
					"syncParams Exception", e);
		}
	}

	public String getStringSafe(String key) {
		try {
			// A missing key yields the key followed by "#"; for example, "title" gives "title#".
			return productSettings.getString(key);
		} catch (Exception e) {
			return key + "#";
		}
	}

	public void stopLocationIfIdle() {
		// Stops only a running client while no activity is tracked; nulling it turns the listener
		// methods into no-ops until startLocation runs again.
		if (locationClient != null && locationClient.isStarted()
				&& activities.size() == 0) {
			locationClient.stop();
			locationClient = null;
		}
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void logoutAndRestart(Context context) {
		// Uses the same copy, clear and finish order as restartToMainTask, but starts the login
		// screen over the main one; the access token is not touched here.
		if (activities.contains(context)) {
			ArrayList activitiesCopy = new ArrayList(activities);
			activities.clear();
			MainActivity_.createBuilder(context)
					.flags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT).start();
			LoginActivity_.createBuilder(context).start();
			Iterator itor = activitiesCopy.iterator();
			while (itor.hasNext()) {
				((Activity) itor.next()).finish();
			}
		}
	}

	public void removeLocationListener(BDLocationListener listener) {
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(listener);
		}
	}

	public BDLocation getLastLocation() {
		// Never returns null: before the first fix it returns a new, empty location object.
		return lastLocation == null ? new BDLocation() : lastLocation;
	}

	private BDLocation lastLocation;

	@Background
	public void syncProductSettings() {
		try {
			ApiResponse response = apiClient.newRequest(
					"config/getProductSetting").sendWithTimeout(5000);
			// The JSON is saved to preferences first and then parsed back from them, so memory
			// matches what the next onCreate restores; bad JSON leaves an empty object.
			if (TextUtils.equals(response.getStatus(), "OK")) {
				appPrefs
						.edit()
						.productSetting()
						.put(response.getDataObject().toString())
						.apply();
				try {
					productSettings = new JSONObject(appPrefs
							.getProductSetting().get());
				} catch (JSONException e) {
					productSettings = new JSONObject();
				}
			}
		} catch (Exception e) {
			LogUtils.logError(getClass().getSimpleName(),
					"getProductSetting Exception", e);
		}
	}

	public AppSdkClient getSdkClient() {
		if (sdkClient == null) {
			initSdkClient();
		}
		return sdkClient;

	}

	public void disposeSdk() {
		// After disposal the client is null, so the next getSdkClient call builds and configures a
		// new one.
		if (sdkClient == null) {
			return;
		}
		sdkClient.close(this, this.getPackageName());

		sdkClient.destroy();

		sdkClient = null;
		System.gc();
	}

	public IWXAPI getWxApi() {
		if (wxApi == null) {
			initWxApi();
		}
		return wxApi;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		try {
			// A stored setting that fails to parse leaves an empty object, so getStringSafe falls
			// back for every key.
			productSettings = new JSONObject(appPrefs.getProductSetting().get());
		} catch (JSONException e) {
			productSettings = new JSONObject();
		}
		ACRA.init(this);

		// Background methods such as syncParams and syncProductSettings run on this cached pool,
		// so they may run in parallel.
		BackgroundExecutor.setExecutor(Executors.newCachedThreadPool());

		XGPushConfig.enableDebug(this, false);

		startLocation();

		initWxApi();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null callback keeps the previous fix.
		if (location != null) {
			lastLocation = location;
		}
	}
}
