/*
 * Login screen wiring. On creation it builds the two preference holders, fetches the shared
 * application and request client, registers for view callbacks and calls registerApp, all before
 * the superclass onCreate runs. Setting the layout afterwards triggers onViewChanged. That binds
 * the phone, password and top bar fields, hooks the forget, login and register buttons, and
 * finally calls onViewsReady. finish is deferred to the main looper and submitLogin moves to the
 * background executor; both reach the superclass versions only through the static call helpers.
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
import android.widget.EditText;

import com.bellator.ddesan.api.SharedRequestFactory;
import com.bellator.ddesan.prefs.AccountPref;
import com.bellator.ddesan.prefs.InterfacePref;
import com.bellator.ddesan.view.Topbar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_
    extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public static LoginActivityBuilder createBuilder(Context context) {
        return new LoginActivityBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around init_ and super.onCreate, so the listener
        // registered in init_ lands on this activity's notifier; the previous notifier is restored
        // before setContentView fires it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate is what triggers onViewChanged, so fields such
        // as phoneInput stay null until this line returns.
        setContentView(R.layout.activity_login);
    }

    private void init_(Bundle savedInstanceState) {
        tokenPrefs = new InterfacePref(this);
        userPrefs = new AccountPref(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MainApplication_.getInstance();
        apiClient = SharedRequestFactory.getInstance(this);
        registerApp();
    }

    // Give the posted runnable and the background task access to the superclass implementations.
    static void callSuperFinish(LoginActivity_ activity) {
        activity.superFinish();
    }

    static void callSuperSubmitLogin(LoginActivity_ activity, View view) {
        activity.superSubmitLogin(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is routed to onLoginResult; any other code gets nothing beyond the
        // superclass call above.
        switch (requestCode) {
            case  1 :
                onLoginResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the framework does not call onBackPressed itself, so a first,
        // non-repeated back press is forwarded by hand; the event still reaches super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        passwordInput = ((EditText) hasViews.findViewById(R.id.login_password));
        phoneInput = ((EditText) hasViews.findViewById(R.id.login_phone));
        topbar = ((Topbar) hasViews.findViewById(R.id.topbar));
        View view = hasViews.findViewById(R.id.login_forget);
        // Each listener is attached only when the layout contains that view, so a missing button
        // is skipped rather than failing.
        if (view!= null) {
            view.setOnClickListener(new LoginForgetClickListener(this));
        }
        View view1 = hasViews.findViewById(R.id.login_login);
        if (view1 != null) {
            view1.setOnClickListener(new LoginSubmitClickListener(this));
        }
        View view2 = hasViews.findViewById(R.id.login_register);
        if (view2 != null) {
            view2.setOnClickListener(new LoginRegisterClickListener(this));
        }
        onViewsReady();
    }

    @Override
    public void finish() {
        // The real finish runs on a later pass of the main looper, so this returns without closing
        // the screen and can be called from any thread.
        mainHandler.post(new LoginFinishRunnable(this));
    }

    @Override
    public void submitLogin(View bt_login) {
        // The login work runs on the background executor, so this returns before super.submitLogin
        // has run.
        BackgroundExecutor.execute(new LoginSubmitTask(this, "", 0, "", bt_login));
    }

    private void superFinish() {
        super.finish();
    }

    private void superSubmitLogin(View view) {
        super.submitLogin(view);
    }

}
