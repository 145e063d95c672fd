/*
 * Subclass of RegisterActivity that injects the request factory, binds the form views and click
 * listeners, and moves annotated methods onto the right thread. onCreate makes this instance's
 * notifier current while init_ registers the activity, restores the previous notifier, and then
 * sets the layout, which triggers onViewChanged. UI-thread methods are posted to a main-looper
 * Handler and background methods go to BackgroundExecutor. The private super methods run the
 * original RegisterActivity bodies.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.bellator.ddesan.api.SharedRequestFactory;
import com.bellator.ddesan.view.Topbar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

//自动生成的代码

public final class RegisterActivity_
    extends RegisterActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static RegisterActivityBuilder builder(Context context) {
        return new RegisterActivityBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Only api needs injecting; RegisterActivity declares no other injected fields.
        api = SharedRequestFactory.getInstance(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is current only while init_ and super.onCreate run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds the views and disables submit.
        setContentView(R.layout.activity_register);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        int SDK_INT = SdkVersionHelper.getSdkInt();
        // Only below SDK 5 does back call onBackPressed here; the key event always reaches
        // super.onKeyDown as well.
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
        // All seven view fields are assigned before the listeners are attached and initSubmit
        // runs.
        passwordAgainInput = ((EditText) hasViews.findViewById(R.id.register_password_again));
        submitButton = ((Button) hasViews.findViewById(R.id.register_submit));
        codeInput = ((EditText) hasViews.findViewById(R.id.register_code));
        phoneInput = ((EditText) hasViews.findViewById(R.id.register_phone));
        getCodeButton = ((Button) hasViews.findViewById(R.id.register_get_checkcode));
        passwordInput = ((EditText) hasViews.findViewById(R.id.register_password));
        topbar = ((Topbar) hasViews.findViewById(R.id.topbar));
        // Only submit and get-code have click handlers, and each listener is attached only if its
        // view exists.
        if (submitButton != null) {
            submitButton.setOnClickListener(new RegisterSubmitClickListener(this));
        }
        if (getCodeButton != null) {
            getCodeButton.setOnClickListener(new RegisterGetCodeClickListener(this));
        }
        // Runs after binding, so submitButton is available.
        initSubmit();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload rebinds the views through the notifier.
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
    public void updateCountDown(final int i) {
        // Posted to the main thread, because startCountDown calls this from its background loop
        // once per second.
        handler_.post(new RegisterCountDownRunnable(this,i));
    }

    @Override
    public void onRegisterSuccess() {
        // Posted because submitRegister calls it from a background thread, and it sets the result
        // and finishes the activity.
        handler_.post(new RegisterSuccessRunnable(this));
    }

    @Override
    public void validatePhone() {
        // Queued on BackgroundExecutor so that onGetCodeClick returns at once.
        BackgroundExecutor.execute(new RegisterValidatePhoneTask(this, "", 0, ""));
    }

    @Override
    public void enableSubmit() {
        handler_.post(new RegisterEnableSubmitRunnable(this));
    }

    @Override
    public void startCountDown() {
        // Called from validatePhone's background task. It queues a separate task, so the 60-second
        // loop does not hold that one.
        BackgroundExecutor.execute(new RegisterCountDownTask(this, "", 0, ""));
    }

    @Override
    public void submitRegister(final View v) {
        // The clicked view is carried into the task for setLoading.
        BackgroundExecutor.execute(new RegisterSubmitTask(this, "", 0, "",v));
    }

    // 供后台任务和主线程任务调用父类的实现
    static void callSuperOnRegisterSuccess(RegisterActivity_ activity) {
        activity.superOnRegisterSuccess();
    }

    static void callSuperUpdateCountDown(RegisterActivity_ activity, int i) {
        activity.superUpdateCountDown(i);
    }

    static void callSuperSubmitRegister(RegisterActivity_ activity, View v) {
        activity.superSubmitRegister(v);
    }

    static void callSuperEnableSubmit(RegisterActivity_ activity) {
        activity.superEnableSubmit();
    }

    static void callSuperValidatePhone(RegisterActivity_ activity) {
        activity.superValidatePhone();
    }

    static void callSuperStartCountDown(RegisterActivity_ activity) {
        activity.superStartCountDown();
    }

    /**
     * These private super calls reach the RegisterActivity bodies. Calling the public names here
     * would re-enter the overrides and queue the work again.
     */
    private void superOnRegisterSuccess() {
        super.onRegisterSuccess();
    }

    private void superUpdateCountDown(int i) {
        super.updateCountDown(i);
    }

    private void superSubmitRegister(View v) {
        super.submitRegister(v);
    }

    private void superEnableSubmit() {
        super.enableSubmit();
    }

    private void superValidatePhone() {
        super.validatePhone();
    }

    private void superStartCountDown() {
        super.startCountDown();
    }

}
