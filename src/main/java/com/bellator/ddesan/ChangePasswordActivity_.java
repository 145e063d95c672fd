/*
 * Subclass of ChangePasswordActivity that runs submitChangePassword on BackgroundExecutor and
 * turns every finish call into a runnable posted to the main looper. onCreate injects the
 * application and request factory through init_, then sets the layout. setContentView fires
 * onViewChanged, which binds the three password fields and the submit click listener before
 * calling afterViews.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.bellator.ddesan.api.SharedRequestFactory;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangePasswordActivity_
    extends ChangePasswordActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void finish() {
        // Posting means the activity does not finish until the main loop reaches the runnable, so
        // code after a finish call still runs first; it also lets the background request close the
        // screen.
        handler_.post(new ChangePasswordRunnable(this));
    }

    public static ChangePasswordIntentBuilder intentBuilder(Context context) {
        return new ChangePasswordIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must register with this activity's notifier, so that notifier is swapped in for
        // the call and the previous one restored before setContentView.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.bellator.ddesan.R.layout.activity_change_password);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level 5, and only for the first back press, is onBackPressed called; the
        // event is passed on in every case.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        newPasswordEdit = ((EditText) hasViews.findViewById(com.bellator.ddesan.R.id.change_password_new));
        oldPasswordEdit = ((EditText) hasViews.findViewById(com.bellator.ddesan.R.id.change_password_old));
        againPasswordEdit = ((EditText) hasViews.findViewById(com.bellator.ddesan.R.id.change_password_again_new));
        View view = hasViews.findViewById(com.bellator.ddesan.R.id.change_password_submit);
        // Without the submit button in the layout, no click listener is set.
        if (view!= null) {
            view.setOnClickListener(new ChangePasswordClickListener(this));
        }
        afterViews();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MainApplication_.getInstance();
        userService = SharedRequestFactory.getInstance(this);
        // Called last so that app is already set when init() adds the activity to it.
        init();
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
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void submitChangePassword(final View view) {
        // Returns at once; the request runs later on an executor thread with the password text as
        // onSubmit stored it.
        BackgroundExecutor.execute(new ChangePasswordTask(this,"", 0, "", view));
    }

    // Entry points for the posted runnable and the background task to reach the superclass implementations.
    static void callSuperFinish(ChangePasswordActivity_ activity) {
        activity.superFinish();
    }

    static void callSuperSubmitChangePassword(ChangePasswordActivity_ activity, View view) {
        activity.superSubmitChangePassword(view);
    }

    private void superFinish() {
        super.finish();
    }

    private void superSubmitChangePassword(View view) {
        super.submitChangePassword(view);
    }

}
