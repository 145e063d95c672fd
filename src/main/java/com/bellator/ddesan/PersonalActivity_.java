/*
 * Concrete subclass of PersonalActivity that carries out the wiring its annotations ask for. It
 * injects the prefs, application and request factory, then binds views and click listeners once
 * the layout is set. It also reroutes annotated methods to the right thread: background methods
 * are handed to BackgroundExecutor, and UI-thread methods are posted to a main-looper Handler.
 * Those tasks and runnables reach the original PersonalActivity bodies through the callSuper and
 * super pairs at the end. onActivityResult maps request codes 0 to 3 to their handlers.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.ddesan.api.SharedRequestFactory;
import com.bellator.ddesan.prefs.AccountPref;
import com.bellator.ddesan.prefs.InterfacePref;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.json.JSONObject;

public final class PersonalActivity_
    extends PersonalActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier private to this instance. onCreate makes it current while init_ registers
     * listeners, so setContentView's notification reaches this activity.
     */
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler used by every UI-thread override.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static PersonalActivityBuilder builder(Context context) {
        return new PersonalActivityBuilder(context);
    }

    /**
     * Runs before super.onCreate, so the injected fields are already set, and initApp has already
     * added the activity to the app, when the base class starts.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appPref = new InterfacePref(this);
        accountPref = new AccountPref(this);
        app = MainApplication_.getInstance();
        api = SharedRequestFactory.getInstance(this);
        initApp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier for the duration of init_ and super.onCreate, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which leads to onViewChanged and from there
        // to initViews.
        setContentView(R.layout.activity_personal);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Only below SDK 5 does the back key call onBackPressed here. result stays false, so the
        // event also always goes to super.onKeyDown.
        int SDK_INT = SdkVersionHelper.getSdkInt();
        if (SDK_INT < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        if (!result) {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // View fields are assigned before any listener is attached or initViews is called, because
        // initViews and the loaders use them.
        nickname = ((TextView) hasViews.findViewById(R.id.nickname));
        phoneNumber = ((TextView) hasViews.findViewById(R.id.log_on_phone_number));
        headImage = ((ImageView) hasViews.findViewById(R.id.my_head_image));
        plateNumber = ((TextView) hasViews.findViewById(R.id.plate_number));
        View headRightImageWrapper = hasViews.findViewById(R.id.head_view);
        // Listeners are attached only to views that the layout actually contains.
        if (headRightImageWrapper!= null) {
            headRightImageWrapper.setOnClickListener(new PersonalHeadClickListener(this));
        }
        View plateNumberView = hasViews.findViewById(R.id.plate_number_view);
        if (plateNumberView != null) {
            plateNumberView.setOnClickListener(new PersonalPlateClickListener(this));
        }
        View nicknameView = hasViews.findViewById(R.id.nickname_view);
        if (nicknameView != null) {
            nicknameView.setOnClickListener(new PersonalNicknameClickListener(this));
        }
        View backView = hasViews.findViewById(R.id.topbar_back);
        if (backView != null) {
            backView.setOnClickListener(new PersonalBackClickListener(this));
        }
        View quitLoginView = hasViews.findViewById(R.id.quit_login_button);
        if (quitLoginView != null) {
            quitLoginView.setOnClickListener(new PersonalLogoutClickListener(this));
        }
        // Called last, so every view field and listener is already in place.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies afterwards, so views are rebound whenever the
        // content is replaced.
        viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showCarInfo(final JSONObject carinfo) {
        // Posts to the main thread, because loadCars calls this from a background thread.
        handler_.post(new PersonalCarInfoRunnable(this,carinfo));
    }

    @Override
    public void uploadIcon(final int resultCode) {
        // Queues the upload so that onActivityResult returns at once.
        BackgroundExecutor.execute(new PersonalUploadIconTask(this, "", 0, "",resultCode));
    }

    @Override
    public void showLoginInfo(final JSONObject userInfo) {
        handler_.post(new PersonalProfileRunnable(this,userInfo));
    }

    @Override
    public void loadLoginInfo() {
        // Each call queues a new task, so the network call runs off the main thread.
        BackgroundExecutor.execute(new PersonalLoginInfoTask(this, "", 0, ""));
    }

    @Override
    public void loadCars() {
        BackgroundExecutor.execute(new PersonalLoadCarsTask(this, "", 0, ""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base result handling runs first; request codes other than 0 to 3 are then ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Code 0 comes back from both the nickname screen and the vehicle screen.
                onNicknameChanged(resultCode);
                break;
            case 1:
                onPickImageResult(resultCode, data);
                break;
            case 2:
                onPhotoTaken(resultCode);
                break;
            case 3:
                // Goes through the override, so the upload runs in the background.
                uploadIcon(resultCode);
                break;
        }
    }

    // 供后台任务和主线程任务调用父类的实现
    static void callSuperLoadCars(PersonalActivity_ activity) {
        activity.superLoadCars();
    }

    static void callSuperUploadIcon(PersonalActivity_ activity, int resultCode) {
        activity.superUploadIcon(resultCode);
    }

    static void callSuperShowCarInfo(PersonalActivity_ activity, JSONObject carinfo) {
        activity.superShowCarInfo(carinfo);
    }

    static void callSuperLoadLoginInfo(PersonalActivity_ activity) {
        activity.superLoadLoginInfo();
    }

    static void callSuperShowLoginInfo(PersonalActivity_ activity, JSONObject userInfo) {
        activity.superShowLoginInfo(userInfo);
    }

    /**
     * These private super calls run the PersonalActivity bodies directly. Calling loadCars() here
     * instead would hit the override and just queue another task.
     */
    private void superLoadCars() {
        super.loadCars();
    }

    private void superUploadIcon(int resultCode) {
        super.uploadIcon(resultCode);
    }

    private void superShowCarInfo(JSONObject carinfo) {
        super.showCarInfo(carinfo);
    }

    private void superLoadLoginInfo() {
        super.loadLoginInfo();
    }

    private void superShowLoginInfo(JSONObject userInfo) {
        super.showLoginInfo(userInfo);
    }

}
