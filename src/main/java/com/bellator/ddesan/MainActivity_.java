/*
 * Wiring subclass of the main screen. init_ creates both preference holders and fetches the
 * application before calling afterInject. onViewChanged binds every view field and the content
 * fragment, attaches the click listeners, then calls setupViews. The notifier is installed only
 * around init_ and super.onCreate, so the listener registered in init_ belongs to this activity,
 * and each setContentView overload fires it. As a result, setupViews runs only after the layout is
 * set and all fields are assigned.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.ddesan.prefs.AccountPref;
import com.bellator.ddesan.prefs.InterfacePref;
import com.bellator.ddesan.view.SlideMenu;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Looks up a fragment by container id in the support fragment manager; returns null if none is
     * attached there.
     */
    private Fragment findFragment(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    public static MainActivityBuilder createBuilder(Context context) {
        return new MainActivityBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this static notifier makes registerOnViewChangedListener in init_ attach to
        // this activity's notifier; the previous one is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires onViewChanged, so the view fields stay null until it returns.
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        accountPrefs = new AccountPref(this);
        userPrefs = new InterfacePref(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MainApplication_.getInstance();
        // Runs after the preferences and application are assigned, but before any view exists.
        afterInject();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is forwarded to onBackPressed by hand, once per press;
        // the event still goes on to the superclass.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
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
        slideMenu = ((SlideMenu) hasViews.findViewById(R.id.slidemenu));
        menuLoginImage = ((ImageView) hasViews.findViewById(R.id.menu_login_image));
        mainView = hasViews.findViewById(R.id.main_view);
        mainViewSecond = hasViews.findViewById(R.id.main_view_1);
        menuLoginText = ((TextView) hasViews.findViewById(R.id.menu_login_textview));
        // The fragment is read right after the layout is set. setupViews later replaces that
        // container's content, and that replacement does not update this field.
        contentFragment = findFragment(R.id.content_frame);
        View menuActivity = hasViews.findViewById(R.id.menu_activity);
        // Every listener is attached only if its view exists in the layout; a missing id is
        // skipped silently.
        if (menuActivity != null) {
            menuActivity.setOnClickListener(new MainMyActivitiesClickListener(this));
        }
        View menuAngel = hasViews.findViewById(R.id.menu_angel);
        if (menuAngel != null) {
            menuAngel.setOnClickListener(new MainAngelClickListener(this));
        }
        // The login image and label reuse the fields bound above instead of a second lookup.
        if (menuLoginImage != null) {
            menuLoginImage.setOnClickListener(new MainLoginImageClickListener(this));
        }
        if (menuLoginText != null) {
            menuLoginText.setOnClickListener(new MainLoginTextClickListener(this));
        }
        View menuFile = hasViews.findViewById(R.id.menu_file);
        if (menuFile != null) {
            menuFile.setOnClickListener(new MainMenuFileClickListener(this));
        }
        View menuAngelFund = hasViews.findViewById(R.id.menu_angel_fund);
        if (menuAngelFund != null) {
            menuAngelFund.setOnClickListener(new MainAngelFundClickListener(this));
        }
        View menuCacheRemover = hasViews.findViewById(R.id.menu_cache_remover);
        if (menuCacheRemover != null) {
            menuCacheRemover.setOnClickListener(new MainClearCacheClickListener(this));
        }
        View menuContactUs = hasViews.findViewById(R.id.menu_contact_us);
        if (menuContactUs != null) {
            menuContactUs.setOnClickListener(new MainContactUsClickListener(this));
        }
        View menuCheckUpdate = hasViews.findViewById(R.id.menu_check_update);
        if (menuCheckUpdate != null) {
            menuCheckUpdate.setOnClickListener(new MainCheckUpdateClickListener(this));
        }
        View menuChangePassword = hasViews.findViewById(R.id.menu_change_password);
        if (menuChangePassword != null) {
            menuChangePassword.setOnClickListener(new MainChangePasswordClickListener(this));
        }
        // Called last, so all fields and listeners are in place before the superclass setup code
        // reads them.
        setupViews();
    }

}
