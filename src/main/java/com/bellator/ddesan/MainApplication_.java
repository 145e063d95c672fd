/*
 * Extends MainApplication so that calls made from any thread run on the right thread. The dialog,
 * push-registration, alert and update-notice methods post their work to a main-looper handler,
 * while the two sync methods hand theirs to BackgroundExecutor. Queued work reaches the superclass
 * bodies through the static callSuper methods, which call the private super wrappers at the end of
 * the class. onCreate publishes the instance and fills the shared preference and request-client
 * fields before the superclass onCreate runs.
 */
package com.bellator.ddesan;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bellator.ddesan.api.SharedRequestFactory;
import com.bellator.ddesan.prefs.ConstPref;
import com.bellator.ddesan.prefs.InterfacePref;

import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;
import org.androidannotations.api.BackgroundExecutor;

@ReportsCrashes(formUri = "http://collector.tracepot.com/APP_ID", formKey = "", mode = ReportingInteractionMode.SILENT)
public final class MainApplication_ extends MainApplication {

    /**
     * Set in onCreate; getInstance returns null until the application has been created.
     */
    private static MainApplication instance;
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * calls the public methods.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Entry points for the posted runnables and background tasks to reach the superclass implementations.
    static void callSuperSyncProductSettings(MainApplication_ application) {
        application.superSyncProductSettings();
    }

    static void callSuperShowUpdateDialog(MainApplication_ application, Activity activity, String url, String note) {
        application.superShowUpdateDialog(activity, url, note);
    }

    static void callSuperRegisterPush(MainApplication_ application, String alias) {
        application.superRegisterPush(alias);
    }

    static void callSuperShowAlertAndClear(MainApplication_ application, String message, Context context, boolean logout) {
        application.superShowAlertAndClear(message, context, logout);
    }

    static void callSuperNotifyUpdate(MainApplication_ application, String url, String prompt) {
        application.superNotifyUpdate(url, prompt);
    }

    static void callSuperSyncParams(MainApplication_ application, boolean show, Activity activity) {
        application.superSyncParams(show, activity);
    }

    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * Fills the inherited preference and request-client fields, and is called before
     * super.onCreate so the superclass can already use them there.
     */
    private void init_() {
        userPrefs = new InterfacePref(this);
        appPrefs = new ConstPref(this);
        apiClient = SharedRequestFactory.getInstance(this);
    }

    @Override
    public void showUpdateDialog(final Activity activity, final String url, final String note) {
        // Returns at once and shows the dialog later, even when called on the UI thread, because
        // the work is always posted rather than run inline.
        handler.post(new ApplicationDialogRunnable(this, activity, url, note));
    }

    @Override
    public void registerPush(final String alias) {
        handler.post(new ApplicationRegisterPushRunnable(this, alias));
    }

    @Override
    public void showAlertAndClear(final String message, final Context context, final boolean logout) {
        handler.post(new ApplicationAlertRunnable(this, message, context, logout));
    }

    @Override
    public void notifyUpdate(final String url, final String prompt) {
        handler.post(new ApplicationNotifyUpdateRunnable(this, url, prompt));
    }

    @Override
    public void syncParams(final boolean show, final Activity activity) {
        // Runs the superclass sync on a background thread; the caller is not blocked and gets no
        // result.
        BackgroundExecutor.execute(new ApplicationSyncParamsTask(this, "", 0, "", show, activity));
    }

    @Override
    public void syncProductSettings() {
        BackgroundExecutor.execute(new ApplicationSyncSettingsTask(this, "", 0, ""));
    }

    @Override
    public void onCreate() {
        // Assigned first, so getInstance is non-null from here on, including inside init_ and the
        // superclass onCreate.
        instance = this;
        init_();
        super.onCreate();
    }

    /**
     * The private wrappers call the superclass body directly; calling the overridden methods
     * instead would re-dispatch to this class and post or queue the same work again without end.
     */
    private void superSyncProductSettings() {
        super.syncProductSettings();
    }

    private void superShowUpdateDialog(Activity activity, String url, String note) {
        super.showUpdateDialog(activity, url, note);
    }

    private void superRegisterPush(String alias) {
        super.registerPush(alias);
    }

    private void superShowAlertAndClear(String message, Context context, boolean logout) {
        super.showAlertAndClear(message, context, logout);
    }

    private void superNotifyUpdate(String url, String prompt) {
        super.notifyUpdate(url, prompt);
    }

    private void superSyncParams(boolean show, Activity activity) {
        super.syncParams(show, activity);
    }
}
