/*
 * Subclass of SplashScreen that injects the preferences, the application and the request client in
 * init_. It binds bgImageView and calls afterViews once the layout is set. It runs checkLoginState
 * on BackgroundExecutor and delays goToMain by 3000 ms on a main-looper handler. The static
 * callSuper methods give the helper task and runnable access to the superclass bodies.
 */
package com.bellator.ddesan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bellator.ddesan.api.SharedRequestFactory;
import com.bellator.ddesan.prefs.AccountPref;
import com.bellator.ddesan.prefs.ConstPref;
import com.bellator.ddesan.prefs.InterfacePref;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashScreen_
    extends SplashScreen
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ goes to this notifier because it is swapped in first. The
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers onViewChanged, so afterViews runs only once bgImageView is bound.
        setContentView(R.layout.activity_splash_screen);
    }

    private void init_(Bundle savedInstanceState) {
        interfacePref = new InterfacePref(this);
        adPrefs = new ConstPref(this);
        accountPref = new AccountPref(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MainApplication_.getInstance();
        apiClient = SharedRequestFactory.getInstance(this);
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
    public void onViewChanged(HasViews hasViews) {
        bgImageView = ((ImageView) hasViews.findViewById(R.id.bg_image_view));
        // afterViews uses bgImageView, so it is called only after the lookup above.
        afterViews();
    }

    @Override
    public void checkLoginState() {
        // Queuing the work here keeps the login request off the UI thread.
        BackgroundExecutor.execute(new SplashScreenTask(this, "", 0, ""));
    }

    @Override
    public void goToMain() {
        // The delay starts when afterViews calls this method, not when the login finishes.
        handler_.postDelayed(new SplashScreenRunnable(this), 3000);
    }

    // Entry points used by the runnable and the background task to reach the superclass implementations
    static void callSuperGoToMain(SplashScreen_ screen_) {
        screen_.superGoToMain();
    }

    static void callSuperCheckLoginState(SplashScreen_ screen_) {
        screen_.superCheckLoginState();
    }

    /**
     * These call SplashScreen's bodies directly and skip the overrides above, so the task and
     * runnable do not queue themselves again.
     */
    private void superGoToMain() {
        super.goToMain();
    }

    private void superCheckLoginState() {
        super.checkLoginState();
    }

}
