/*
 * Extends PaySucceedActivity to supply what its annotations ask for: injection, view binding,
 * click wiring and thread dispatch. onCreate runs init_, which creates the prefs, application and
 * request factory, reads the extra and calls parseOrderJson before super.onCreate. Setting the
 * layout afterwards fires onViewChanged, which looks up every view, attaches listeners matching
 * the parent's @Click methods, and finally calls initViews. Background methods become
 * BackgroundExecutor tasks and UI-thread methods are posted to a main-looper Handler. The static
 * callSuper methods give those helper objects a way back into the parent implementations.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellator.ddesan.prefs.AccountPref;
import com.bellator.ddesan.prefs.ConstPref;
import com.bellator.ddesan.view.OrderConfirmContent;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaySucceedActivity_ extends PaySucceedActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's view-change listener between registration in init_ and notification in
     * setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables touch views on the UI thread whichever thread
     * posts them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static PaySucceedActivityBuilder createIntentBuilder(Context context) {
        return new PaySucceedActivityBuilder(context);
    }

    /**
     * Order matters: app must be set before parseOrderJson, which calls app.addActivity, and the
     * extra must be loaded first, or parseOrderJson would see null and finish.
     */
    private void init_(Bundle savedInstanceState) {
        shareConfig = new ConstPref(this);
        userPrefs = new AccountPref(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MainApplication_.getInstance();
        apiClient = com.bellator.ddesan.api.SharedRequestFactory.getInstance(this);
        loadExtras();
        parseOrderJson();
    }

    /**
     * With no extras or no matching key, shopCampaignJson stays null and parseOrderJson finishes
     * the screen.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("extraShopCampaignJSONStr")) {
                shopCampaignJson = extras_.getString("extraShopCampaignJSONStr");
            }
        }
    }

    @Override
    public void putOrderComplaint(final View button, final String complaint) {
        // Queues a task on BackgroundExecutor instead of running the network request on the
        // caller's thread, which here is the main thread from submitComplaint.
        BackgroundExecutor.execute(new PaySucceedComplaintTask(this, "", 0, "", button, complaint));
    }

    @Override
    public void setAssessEnabled(final boolean enabled) {
        // Already on the main thread, the parent runs at once, which is how initViews gets its
        // immediate update. Otherwise the change is posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setAssessEnabled(enabled);
        } else {
            handler_.post(new PaySucceedSetAssessEnabledRunnable(this, enabled));
        }
    }

    @Override
    public void setComplaintEnabled(final boolean enabled) {
        // Always posted, so the button change lands after the current main-thread work finishes.
        handler_.post(new PaySucceedSetComplaintEnabledRunnable(this, enabled));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The temporary notifier swap makes the registration inside init_ go to this instance's
        // notifier. The previous one is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate. The override below then triggers onViewChanged and so
        // initViews.
        setContentView(R.layout.activity_pay_succeed);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 does this route the first back press, repeat count 0, to
        // onBackPressed. Every level still falls through to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        complaintButton = ((Button) hasViews.findViewById(R.id.order_confirm_complaint));
        timeText = ((TextView) hasViews.findViewById(R.id.order_confirm_time));
        scoreLayout = ((RelativeLayout) hasViews.findViewById(R.id.score_layout));
        orderContent = ((OrderConfirmContent) hasViews.findViewById(R.id.order_confirm_content));
        shareLayout = ((RelativeLayout) hasViews.findViewById(R.id.share_layout));
        assessButton = ((Button) hasViews.findViewById(R.id.order_confirm_assessment));
        complaintLayout = ((RelativeLayout) hasViews.findViewById(R.id.complaint_layout));
        complaintEdit = ((EditText) hasViews.findViewById(R.id.complaint_edit));
        ratingBar = ((RatingBar) hasViews.findViewById(R.id.rbComment));
        appUserText = ((TextView) hasViews.findViewById(R.id.appuser));
        View view;
        view = hasViews.findViewById(R.id.share_weibo);
        if (view!= null) {
            view.setOnClickListener(new PaySucceedWeiboListener(this));
        }
        if (shareLayout!= null) {
            shareLayout.setOnClickListener(new PaySucceedShareLayoutListener(this));
        }
        view = hasViews.findViewById(R.id.share_title);
        if (view!= null) {
            view.setOnClickListener(new PaySucceedShareTitleListener(this));
        }
        view = hasViews.findViewById(R.id.submit_score);
        if (view!= null) {
            view.setOnClickListener(new PaySucceedSubmitScoreListener(this));
        }
        view = hasViews.findViewById(R.id.submit_complaint);
        if (view!= null) {
            view.setOnClickListener(new PaySucceedSubmitComplaintListener(this));
        }
        view = hasViews.findViewById(R.id.order_confirm_share);
        if (view!= null) {
            view.setOnClickListener(new PaySucceedShowShareListener(this));
        }
        view = hasViews.findViewById(R.id.share_wechat_timeline);
        if (view!= null) {
            view.setOnClickListener(new PaySucceedWechatTimelineListener(this));
        }
        if (complaintButton!= null) {
            complaintButton.setOnClickListener(new PaySucceedShowComplaintListener(this));
        }
        view = hasViews.findViewById(R.id.quit_score);
        if (view!= null) {
            view.setOnClickListener(new PaySucceedQuitScoreListener(this));
        }
        if (scoreLayout!= null) {
            scoreLayout.setOnClickListener(new PaySucceedScoreLayoutListener(this));
        }
        view = hasViews.findViewById(R.id.share_wechat);
        if (view!= null) {
            view.setOnClickListener(new PaySucceedWechatListener(this));
        }
        view = hasViews.findViewById(R.id.share_more);
        if (view!= null) {
            view.setOnClickListener(new PaySucceedShareMoreListener(this));
        }
        if (assessButton!= null) {
            assessButton.setOnClickListener(new PaySucceedShowScoreListener(this));
        }
        view = hasViews.findViewById(R.id.quit_complaint);
        if (view!= null) {
            view.setOnClickListener(new PaySucceedQuitComplaintListener(this));
        }
        if (complaintLayout!= null) {
            complaintLayout.setOnClickListener(new PaySucceedComplaintLayoutListener(this));
        }
        // Runs last so initViews sees every bound field.
        initViews();
    }

    @Override
    public void putOrderScore(final View button) {
        // Same dispatch as putOrderComplaint: the score request runs on BackgroundExecutor, and
        // the parent reads the score field captured beforehand.
        BackgroundExecutor.execute(new PaySucceedScoreTask(this, "", 0, "", button));
    }

    // Entry points for the posted runnables and background tasks to reach the superclass implementations.
    static void callSuperPutOrderComplaint(PaySucceedActivity_ activity, View button, String complaint) {
        activity.superPutOrderComplaint(button, complaint);
    }

    static void callSuperPutOrderScore(PaySucceedActivity_ activity, View button) {
        activity.superPutOrderScore(button);
    }

    static void callSuperSetAssessEnabled(PaySucceedActivity_ activity, boolean enabled) {
        activity.superSetAssessEnabled(enabled);
    }

    static void callSuperSetComplaintEnabled(PaySucceedActivity_ activity, boolean enabled) {
        activity.superSetComplaintEnabled(enabled);
    }

    private void superPutOrderComplaint(View button, String complaint) {
        super.putOrderComplaint(button, complaint);
    }

    private void superPutOrderScore(View button) {
        super.putOrderScore(button);
    }

    private void superSetAssessEnabled(boolean enabled) {
        super.setAssessEnabled(enabled);
    }

    private void superSetComplaintEnabled(boolean enabled) {
        super.setComplaintEnabled(enabled);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant re-notifies, so replacing content rebinds the fields and
        // reruns initViews.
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
    public void setIntent(Intent newIntent) {
        // Only the extra string is refreshed; parseOrderJson is not called again here, so the
        // parsed order objects stay as they were.
        super.setIntent(newIntent);
        loadExtras();
    }

}
