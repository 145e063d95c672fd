/*
 * Handles a shake action for one shop campaign passed in as a JSON string. parseJson extracts the
 * shop (from "Shop", else "MerchantShop") and "Campaign" objects and finishes when they are
 * missing or unparsable. A tap on the shake layout or a strong accelerometer reading calls
 * onShake. onShake checks the distance from the application's last location to the shop and,
 * within the preferred shake distance, runs requestShake in the background. Success reopens the
 * main task and shows the details screen for the returned data, and the shared requesting flag
 * lets only one attempt run at a time.
 */
package com.bellator.ddesan;

import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bellator.ddesan.api.ApiResponse;
import com.bellator.ddesan.api.RequestFactory;
import com.bellator.ddesan.prefs.ConstPref;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_shake)
public class ShakeActivity extends SwipeBackActivity implements SensorEventListener {
    @SystemService
    protected SensorManager sensorManager;
    @SystemService
    protected Vibrator vibrator;

    @App
    MainApplication app;
    @Pref
    ConstPref prefs;
    @Bean
    RequestFactory apiService;

    @Extra
    String shopCampaignJson;

    @ViewById(R.id.activity_shake_hint)
    TextView hintView;

    /**
     * Parsed once in parseJson and read by onShake and requestShake.
     */
    private JSONObject rootJson;
    private JSONObject campaignJson;
    private JSONObject shopJson;

    @AfterInject
    protected void parseJson() {
        if (TextUtils.isEmpty(shopCampaignJson)) {
            finish();
        } else {
            try {
                rootJson = new JSONObject(shopCampaignJson);
                shopJson = rootJson.optJSONObject("Shop");
                if (shopJson == null) {
                    shopJson = rootJson.optJSONObject("MerchantShop");
                }
                campaignJson = rootJson.optJSONObject("Campaign");
                // finish() does not return from this method, so the activity is still added to the
                // application below, and onDestroy removes it.
                if ((shopJson == null) || (campaignJson == null)) {
                    finish();
                }
                app.addActivity(this);
            } catch (JSONException e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    @UiThread
    protected void onShakeSuccess(JSONObject data) {
        app.restartToMainTask(this);
        ShopActivitiesDetailsActivity_.createIntentBuilder(this).setShopCampaignJsonStr(data.toString()).start();
        this.requesting = false;
    }

    @AfterViews
    protected void showHint() {
        hintView.setText(getString(R.string.activity_shake_hint, prefs.getShakeDistance().get()));
    }

    /**
     * Set on entry to onShake. It is cleared on success, an ERR007 response, an exception, or a
     * click on either alert, so repeated sensor events during a request or an open alert are
     * ignored.
     */
    boolean requesting = false;
    @Click(R.id.layout_shake)
    protected void onShake() {
        if (!requesting) {
            requesting = true;
            // The pattern starts with a 200 ms wait, then alternates 200 ms on and off, giving
            // three pulses; -1 plays it once.
            vibrator.vibrate(new long[]{200, 200, 200, 200, 200, 200}, -1);
            BDLocation loc = app.getLastLocation();
            // A shop without "shop_lat" or "shop_lng" yields NaN from optDouble, so the comparison
            // below is false and the out-of-range alert is shown.
            double distance = DistanceUtil.getDistance(
                new LatLng(loc.getLatitude(), loc.getLongitude()),
                new LatLng(shopJson.optDouble("shop_lat"), shopJson.optDouble("shop_lng")));
            if (distance <= prefs.getShakeDistance().get()) {
                setLoading(true, R.string.progressing);
                requestShake();
            } else {
                showAlert(getString(R.string.activity_shake_in_distance,
                    prefs.getShakeDistance().get()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requesting = false;
                    }
                });
            }
        }
    }

    @Background
    protected void requestShake() {
        try {
            ApiResponse response = apiService.newRequest("COrder/shark")
                    .addParam("campaign_id", campaignJson.optString("campaign_id"))
                    .addParam("shop_id", shopJson.optString("shop_id"))
                    .execute();
            // All three branches clear the loading state; only the ERR007 branch hands the message
            // to app.showAlertAndClear instead of a local alert.
            if (TextUtils.equals(response.getStatus(), "OK")) {
                setLoading(false, null);
                onShakeSuccess(response.getDataObject());
            } else if (TextUtils.equals("ERR007", response.getCode())) {
                setLoading(false, null);
                app.showAlertAndClear(response.getMsg(), this, true);
                requesting = false;
            } else {
                setLoading(false, null);
                showAlert(response.getMsg(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requesting = false;
                    }
                });
            }
        } catch (Exception e) {
            // A failure also closes the screen, and requesting is still cleared.
            Log.e(getClass().getSimpleName(), "shake Exception", e);
            setLoading(false, R.string.internet_error);
            finish();
            requesting = false;
        }
    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume and unregistered on pause, stop and destroy, so shakes are
        // only detected while the screen is in the foreground.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onDestroy() {
        sensorManager.unregisterListener(this);
        app.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        sensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    public void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    /**
     * Threshold in m/s² for any single axis. Gravity alone is about 9.8 and stays below it, so a
     * phone at rest does not trigger a shake.
     */
    private static final float OFFSET = 13.0f;
    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                float[] values = event.values;
                if ((Math.abs(values[0]) > OFFSET)
                        || (Math.abs(values[1]) > OFFSET)
                        || Math.abs(values[2]) > OFFSET) {
                    onShake();
                }
                break;
        }
    }
}
