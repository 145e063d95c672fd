/*
 * Main screen with a slide-out menu. After views are bound, it loads the stored account icon,
 * hides the overlay view, installs touch listeners and puts a home fragment into the content
 * frame. Menu entries start other screens, clear the image cache, trigger a parameter sync with an
 * update check, or offer a call dialog. Most entries then close the menu and hide the overlay, so
 * the overlay is visible only while showMenu has the menu open. The menu label is refreshed from
 * the account preferences on every resume.
 */
package com.bellator.ddesan;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.ddesan.prefs.AccountPref;
import com.bellator.ddesan.prefs.InterfacePref;
import com.bellator.ddesan.view.SlideMenu;
import com.pridevel.component.BaseFragmentActivity;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseFragmentActivity {

	@App
	MainApplication app;

	@ViewById(R.id.slidemenu)
	SlideMenu slideMenu;

	@FragmentById(R.id.content_frame)
	Fragment contentFragment;

	@ViewById(R.id.main_view)
	View mainView;

	@ViewById(R.id.main_view_1)
	View mainViewSecond;

	@ViewById(R.id.menu_login_image)
	ImageView menuLoginImage;

	@ViewById(R.id.menu_login_textview)
	TextView menuLoginText;

	@Pref
	InterfacePref userPrefs;

	@Pref
	AccountPref accountPrefs;

	@AfterInject
	protected void afterInject() {
	}

	@SuppressLint("ClickableViewAccessibility")
	@AfterViews
	protected void setupViews() {
		// Clearing first leaves the slot empty until the image client delivers the stored icon.
		menuLoginImage.setImageDrawable(null);
		app.getSdkClient().displayImage(accountPrefs.getIcon().get(), menuLoginImage);
		// The overlay starts hidden; showMenu is the only place in this class that makes it
		// visible.
		mainView.setVisibility(View.GONE);
		mainView.setOnTouchListener(new MainMenuTouchListener(this));
		mainViewSecond.setOnTouchListener(new MainTouchBlocker(this));

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.content_frame, new HomeFragmentViews());
		ft.commit();
		updateLoginText();
	}

	protected void updateLoginText() {
		// Does nothing while the label is unbound. Otherwise it shows the first of nickname, name
		// and phone that is neither empty nor the literal text "null", and falls back to the login
		// prompt; for example, a nickname stored as "null" and an empty name fall through to the
		// phone.
		if (menuLoginText != null) {
			if (!TextUtils.equals(accountPrefs.getNickname().get(), "null")
					&& !TextUtils
							.isEmpty(accountPrefs.getNickname().get())) {
				menuLoginText.setText(accountPrefs.getNickname().get());
			} else if (!TextUtils.equals(accountPrefs.getName().get(), "null")
					&& !TextUtils.isEmpty(accountPrefs.getName().get())) {
				menuLoginText.setText(accountPrefs.getName().get());
			} else if (!TextUtils.equals(accountPrefs.getPhone().get(), "null")
					&& !TextUtils.isEmpty(accountPrefs.getPhone().get())) {
				menuLoginText.setText(accountPrefs.getPhone().get());
			} else {
				menuLoginText.setText(R.string.menu_login);
			}
		}
	}

	public void showMenu() {
		mainView.setVisibility(View.VISIBLE);
		slideMenu.openMenu();

	}

	@Click({ R.id.menu_login_image, R.id.menu_login_textview, R.id.menu_file })
	protected void onMenuLoginClick() {
		// An empty access token counts as logged out and opens the login screen; any other value
		// opens the personal screen.
		if (TextUtils.isEmpty(userPrefs.getAccessToken().get())) {
			LoginActivity_.createBuilder(this).start();
		} else {
			PersonalActivity_.builder(this).start();
		}
		slideMenu.closeMenu();
		mainView.setVisibility(View.GONE);
	}

	@Click(R.id.menu_activity)
	protected void onMyActivitiesClick() {
		MyActivitiesActivity_.createIntentBuilder(this).start();
		slideMenu.closeMenu();
		mainView.setVisibility(View.GONE);
	}

	@Click(R.id.menu_change_password)
	protected void onChangePasswordClick() {
		ChangePasswordActivity_.intentBuilder(this).start();
		slideMenu.closeMenu();
		mainView.setVisibility(View.GONE);
	}

	@Click(R.id.menu_angel)
	protected void onAngelClick() {
		AngelActivity_.intentBuilder(this).start();
		slideMenu.closeMenu();
		mainView.setVisibility(View.GONE);
	}

	@Click(R.id.menu_angel_fund)
	protected void onAngelFundClick() {
		AngelFundActivity_.intentBuilder(this).start();
		slideMenu.closeMenu();
		mainView.setVisibility(View.GONE);
	}

	@Click(R.id.menu_cache_remover)
	protected void onClearCacheClick() {
		// Clearing the cache and then disposing the client means the next getSdkClient call builds
		// a fresh one.
		app.getSdkClient().clearCache();
		app.disposeSdk();
		showAlertMessage(getText(R.string.menu_cleared_cache));
		slideMenu.closeMenu();
		mainView.setVisibility(View.GONE);
	}

	@Click(R.id.menu_check_update)
	protected void onCheckUpdateClick() {
		// Passing true lets a found update appear as a dialog on this activity instead of as a
		// notification.
		app.syncParams(true, this);
		slideMenu.closeMenu();
		mainView.setVisibility(View.GONE);
	}

	@Click(R.id.menu_contact_us)
	protected void onContactUsClick() {
		// Unlike the other menu entries, this one leaves the menu open and the overlay visible.
		new AlertDialog.Builder(this)
				.setTitle(R.string.menu_contact_us_title)
				.setMessage(R.string.menu_contact_tel)
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(R.string.menu_contact_us_ok,
						new CallServiceDialogListener(this)).show();
	}

	@Override
	protected void onDestroy() {
		// Location is stopped only when the application tracks no activities, and this check runs
		// before super.onDestroy.
		app.stopLocationIfIdle();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateLoginText();
	}

}
