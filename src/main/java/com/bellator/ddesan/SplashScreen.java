/*
 * Splash screen that shows a stored ad image when one exists, starts settings syncs, and silently
 * logs in again in the background with the saved credentials. It then moves on to the main screen
 * after a fixed three-second delay. afterViews is the entry point once the layout is bound. It
 * starts checkLoginState off the UI thread and schedules goToMain on it. The two run
 * independently, so navigation does not wait for the login result.
 */
package com.bellator.ddesan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bellator.ddesan.api.ApiResponse;
import com.bellator.ddesan.api.RequestFactory;
import com.bellator.ddesan.prefs.AccountPref;
import com.bellator.ddesan.prefs.ConstPref;
import com.bellator.ddesan.prefs.InterfacePref;
import com.pridevel.util.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.JSONObject;

@EActivity(R.layout.activity_splash_screen)
public class SplashScreen extends Activity {

    @App
    MainApplication app;

    @Pref
    InterfacePref interfacePref;

    @Pref
    AccountPref accountPref;

    @Pref
    ConstPref adPrefs;

    @Bean
    RequestFactory apiClient;

    @ViewById(R.id.bg_image_view)
    ImageView bgImageView;

    /**
     * Kept so that the decoded ad bitmap can be recycled when it is replaced or when the activity
     * is destroyed.
     */
    Bitmap splashBitmap = null;

    @AfterViews
    protected void afterViews() {
        // The ad is shown only when an ad URL is configured and the image file is already on disk.
        // Otherwise the default layout stays as it is.
        if (!TextUtils.isEmpty(adPrefs.getAppAdUrl().get())) {
            File adImageFile = new File(MainApplication.APP_DIR + "splashAD");
            if (adImageFile.exists()) {
                findViewById(R.id.textview_1).setVisibility(View.GONE);
                findViewById(R.id.textview_2).setVisibility(View.GONE);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the image dimensions and allocates no pixels, so a
                // sample size can be chosen before the real decode.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(adImageFile.getAbsolutePath(), options);
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // inSampleSize shrinks each side by that factor. For example, a value of 2 on a
                // 2160 by 3840 image decodes it at 1080 by 1920, which is a quarter of the pixels.
                options.inSampleSize = BitmapUtils.calculateInSampleSize(options, displayMetrics.widthPixels, displayMetrics.heightPixels);
                options.inJustDecodeBounds = false;
                // Recycles any earlier bitmap before replacing it, so its pixel memory is
                // released.
                if (splashBitmap != null && !splashBitmap.isRecycled()) {
                    splashBitmap.recycle();
                    splashBitmap = null;
                }
                splashBitmap = BitmapFactory.decodeFile(adImageFile.getAbsolutePath(), options);
                bgImageView.setImageBitmap(splashBitmap);
            }
        }

        app.syncParams(false, this);
        app.syncProductSettings();
        // checkLoginState returns at once because it runs in the background, and goToMain only
        // schedules the switch, so afterViews finishes quickly.
        checkLoginState();
        goToMain();
    }

    @Background
    protected void checkLoginState() {
        try {
            // Logs in with the saved phone and password, giving up after 3000 ms so that a slow
            // network does not hold the background thread for long.
            ApiResponse ar = apiClient.newRequest("customer/login")
                    .addParam("phone", accountPref.getPhone().get())
                    .addParam("password", accountPref.getPassword().get())
                    .addParam("client_type", 2)
                    .sendWithTimeout(3000);
            // Only a status of exactly OK counts as success. Any other status clears both
            // preference sets, which logs the user out.
            if (TextUtils.equals(ar.getStatus(), "OK")) {
                JSONObject joResult = ar.getDataObject();
                interfacePref.edit()
                        .accessToken().put(joResult.optString("access_token"))
                        .apply();
                // optString returns the text null for a JSON null. Such values are stored as empty
                // strings instead.
                String name = joResult.optString("name");
                String nickname = joResult.optString("nick_name");
                accountPref.edit()
                        .userInfo().put(joResult.toString())
                        .nickname().put("null".equals(nickname) ? "" : nickname)
                        .name().put("null".equals(name) ? "" : name)
                        .phone().put(joResult.optString("phone"))
                        .qr().put(joResult.optString("qr"))
                        .token().put(joResult.optString("token"))
                        .icon().put(joResult.optString("icon"))
                        .apply();
                // Push registration uses the phone number that was just written from the response.
                app.registerPush(accountPref.getPhone().get());
                try {
                    // Each of the two downloads has its own try block, so an I/O failure in the
                    // first one does not stop the second.
                    JSONObject joQR = ar.getDataObject().optJSONObject("qr");
                    if (joQR != null) {
                        File dirFile = new File(MainApplication.APP_DIR);
                        dirFile.mkdirs();
                        // A .nomedia file makes the media scanner skip the images stored in this
                        // folder.
                        File nomediaFile = new File(MainApplication.APP_DIR + ".nomedia");
                        if (!nomediaFile.exists()) {
                            nomediaFile.createNewFile();
                        }
                        File qrFile = new File(MainApplication.APP_DIR + "多多加油.png");
                        // The old copy is deleted and an empty file is created, so a null download
                        // leaves an empty file rather than a stale image.
                        if (qrFile.exists()) {
                            qrFile.delete();
                        }
                        qrFile.createNewFile();
                        // Downloads from the URL under the qr object's angelc key with a 10000 ms
                        // timeout. A null result writes nothing.
                        byte[] data = apiClient.newRequest("")
                                .downloadBytes(joQR.optString("angelc"), 10000);
                        if (data != null) {
                            try (FileOutputStream fos = new FileOutputStream(qrFile)) {
                                fos.write(data);
                                fos.flush();
                            }
                        }
                    }
                } catch (IOException e) {
                }
                try {
                    JSONObject joQR = ar.getDataObject().optJSONObject("qr");
                    if (joQR != null) {
                        File dirFile = new File(MainApplication.APP_DIR);
                        dirFile.mkdirs();
                        // The second image comes from the personal key and is saved under a
                        // separate file name.
                        File qrFile = new File(MainApplication.APP_DIR + "多多加油QR.png");
                        if (qrFile.exists()) {
                            qrFile.delete();
                        }
                        qrFile.createNewFile();
                        byte[] data = apiClient.newRequest("")
                                .downloadBytes(joQR.optString("personal"), 10000);
                        if (data != null) {
                            try (FileOutputStream fos = new FileOutputStream(qrFile)) {
                                fos.write(data);
                                fos.flush();
                            }
                        }
                    }
                } catch (IOException e) {
                }
            } else {
                interfacePref.clear();
                accountPref.clear();
            }
        } catch (Exception e) {
            // Network and JSON failures are only logged. The preferences then stay as they were
            // before the request.
            Log.e(getClass().getSimpleName(), "checkLoginState Exception", e);
        }
    }

    /**
     * Runs on the UI thread 3000 ms after it is called, whatever state the login request has
     * reached.
     */
    @UiThread(delay = 3000)
    protected void goToMain() {
        MainActivity_.createBuilder(this).start();
        // Finishing takes the splash off the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Frees the ad bitmap's pixel memory. The null and isRecycled checks make this do nothing
        // when no ad was shown.
        if (splashBitmap != null && !splashBitmap.isRecycled()) {
            splashBitmap.recycle();
            splashBitmap = null;
        }

        super.onDestroy();
    }
}
