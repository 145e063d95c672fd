/*
 * Subclass of ChangeNicknameActivity that hands submitNickname to BackgroundExecutor and posts
 * finishWithResult to the main looper, each wrapped in its own task or runnable object. onCreate
 * injects the application and request factory through init_ before the superclass runs. It then
 * loads the layout, whose setContentView fires onViewChanged to bind the nickname field, attach
 * the submit click listener and call afterViews.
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

public final class ChangeNicknameActivity_
    extends ChangeNicknameActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void submitNickname(final View view, final String nickName) {
        // Returns at once; the request and the handling of its reply happen later on an executor
        // thread.
        BackgroundExecutor.execute(new ChangeNicknameTask(this,"", 0, "", view,nickName));
    }

    @Override
    public void finishWithResult() {
        // Finishing is always deferred to the main thread, even when called from there, because
        // the success path of submitNickname calls it from a background thread.
        handler_.post(new ChangeNicknameRunnable(this));
    }

    public static ChangeNicknameIntentBuilder intentBuilder(Context context) {
        return new ChangeNicknameIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier lets init_ register the activity as its listener;
        // the old notifier is restored so views created later are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.bellator.ddesan.R.layout.activity_change_nickname);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is forwarded to onBackPressed only below SDK level 5 and only on the first,
        // non-repeated press.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nicknameEdit = ((EditText) hasViews.findViewById(com.bellator.ddesan.R.id.change_nickename_edit));
        View view = hasViews.findViewById(com.bellator.ddesan.R.id.change_nickname_submit);
        // A layout without the submit button leaves the screen with no click handler rather than
        // failing.
        if (view!= null) {
            view.setOnClickListener(new ChangeNicknameClickListener(this));
        }
        afterViews();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MainApplication_.getInstance();
        userService = SharedRequestFactory.getInstance(this);
        // init() runs here, after app is set, because it calls app.addActivity.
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

    // Entry points for the posted runnable and the background task to reach the superclass implementations.
    static void callSuperFinishWithResult(ChangeNicknameActivity_ activity) {
        activity.superFinishWithResult();
    }

    static void callSuperSubmitNickname(ChangeNicknameActivity_ activity, View view, String nickName) {
        activity.superSubmitNickname(view, nickName);
    }

    private void superFinishWithResult() {
        super.finishWithResult();
    }

    private void superSubmitNickname(View view, String nickName) {
        super.submitNickname(view, nickName);
    }

}
