/*
 * Subclass that connects ResetPasswordActivity to the framework. onCreate injects the application
 * and request factory and registers the activity before super.onCreate, then inflates the layout.
 * Every setContentView notifies onViewChanged, which binds the views, attaches the two click
 * listeners and disables submit. Methods the base runs on the main thread are overridden to post a
 * runnable to handler_, and background methods to hand a task to BackgroundExecutor, each given
 * this activity. The static callSuper methods let those tasks reach the base bodies, because
 * calling the public method again would only post another task.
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

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResetPasswordActivity_ extends ResetPasswordActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posts from the countdown and request threads run on the UI
     * thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static ResetPasswordActivityIntentBuilder intentBuilder(Context context) {
        return new ResetPasswordActivityIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static register call in injectFields adds this activity to whichever notifier is
        // current, so this instance's notifier is swapped in first and the previous one is
        // restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_reset_password);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 the first Back press (repeat count 0) is routed to onBackPressed;
        // the key still goes on to the superclass.
        if ((((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set here, before super.onCreate, so registerActivity below already has the application.
        app = MainApplication_.getInstance();
        apiService = SharedRequestFactory.getInstance(this);
        registerActivity();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        passwordAgainEditText = ((EditText) hasViews.findViewById(R.id.reset_password_password_again));
        phoneEditText = ((EditText) hasViews.findViewById(R.id.reset_password_phone));
        codeEditText = ((EditText) hasViews.findViewById(R.id.reset_password_code));
        passwordEditText = ((EditText) hasViews.findViewById(R.id.reset_password_password));
        submitButton = ((Button) hasViews.findViewById(R.id.reset_password_submit));
        getCodeButton = ((Button) hasViews.findViewById(R.id.reset_password_get_checkcode));
        // Listeners are attached only to views that were found; disableSubmitButton runs once all
        // fields are set.
        if (submitButton!= null) {
            submitButton.setOnClickListener(new ResetPasswordSubmitClickListener(this));
        }
        if (getCodeButton!= null) {
            getCodeButton.setOnClickListener(new ResetPasswordGetCodeClickListener(this));
        }
        disableSubmitButton();
    }

    @Override
    public void updateCountdown(final int count) {
        // count is final so each posted runnable carries its own value, e.g. 59 then 58, run in
        // the order posted.
        handler_.post(new ResetPasswordCountdownRunnable(this, count));
    }

    @Override
    public void submitResetRequest() {
        BackgroundExecutor.execute(new ResetPasswordSubmitTask(this, "", 0, ""));
    }

    @Override
    public void finishWithResult() {
        handler_.post(new ResetPasswordFinishRunnable(this));
    }

    @Override
    public void requestCheckCode() {
        BackgroundExecutor.execute(new ResetPasswordCheckCodeTask(this, "", 0, ""));
    }

    @Override
    public void enableSubmitButton() {
        handler_.post(new ResetPasswordEnableSubmitRunnable(this));
    }

    @Override
    public void startCountdown() {
        BackgroundExecutor.execute(new ResetPasswordCountdownTask(this, "", 0, ""));
    }

    // Entry points for the posted tasks, which run the base implementations
    static void callSuperEnableSubmitButton(ResetPasswordActivity_ activity) {
        activity.superEnableSubmitButton();
    }

    static void callSuperUpdateCountdown(ResetPasswordActivity_ activity, int count) {
        activity.superUpdateCountdown(count);
    }

    static void callSuperFinishWithResult(ResetPasswordActivity_ activity) {
        activity.superFinishWithResult();
    }

    static void callSuperSubmitResetRequest(ResetPasswordActivity_ activity) {
        activity.superSubmitResetRequest();
    }

    static void callSuperStartCountdown(ResetPasswordActivity_ activity) {
        activity.superStartCountdown();
    }

    static void callSuperRequestCheckCode(ResetPasswordActivity_ activity) {
        activity.superRequestCheckCode();
    }

    /**
     * These private forwarders call super, so they run ResetPasswordActivity's bodies and not the
     * overrides above.
     */
    private void superEnableSubmitButton() {
        super.enableSubmitButton();
    }

    private void superUpdateCountdown(int count) {
        super.updateCountdown(count);
    }

    private void superFinishWithResult() {
        super.finishWithResult();
    }

    private void superSubmitResetRequest() {
        super.submitResetRequest();
    }

    private void superStartCountdown() {
        super.startCountdown();
    }

    private void superRequestCheckCode() {
        super.requestCheckCode();
    }

}
