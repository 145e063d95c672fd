/*
 * Form that changes the account password: the submit click validates the three fields, stores
 * their text in fields, and only then starts a background request with the old and new passwords.
 * Validation marks every failing field with an error but moves focus to the first one in the order
 * old, new, repeated. finish is marked for the UI thread because the background request calls it
 * on success.
 */
package com.bellator.ddesan;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.bellator.ddesan.api.ApiResponse;
import com.bellator.ddesan.api.RequestFactory;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_change_password)
public class ChangePasswordActivity extends SwipeBackActivity {

	@ViewById(R.id.change_password_old)
	EditText oldPasswordEdit;
	@ViewById(R.id.change_password_new)
	EditText newPasswordEdit;
	@ViewById(R.id.change_password_again_new)
	EditText againPasswordEdit;

	@App
	MainApplication app;

	@Bean
	RequestFactory userService;

	/**
	 * Filled by onSubmit before submitChangePassword starts, which then reads them from its
	 * background thread.
	 */
	private String oldPasswordText;
	private String newPasswordText;
	private String againPasswordText;

	@AfterInject
	protected void init() {
		this.app.addActivity(this);
	}

	@AfterViews
	protected void afterViews() {

	}

	@Click(R.id.change_password_submit)
	protected void onSubmit(View view) {
		setLoading(true, R.string.progressing, view);
		boolean cancel = false;
		View focusView = null;

		oldPasswordText = oldPasswordEdit.getText().toString();
		newPasswordText = newPasswordEdit.getText().toString();
		againPasswordText = againPasswordEdit.getText().toString();

		// Each field must be non-empty and at least 6 characters long. For example, old "abc", new
		// "abcdef" and repeat "abcdeg" mark both old and repeat, and focus goes to old.
		if (TextUtils.isEmpty(oldPasswordText)) {
			oldPasswordEdit.setError(getString(R.string.error_field_required));
			focusView = oldPasswordEdit;
			cancel = true;
		} else if (oldPasswordText.length() < 6) {
			oldPasswordEdit.setError(getString(R.string.error_password_incorrect));
			focusView = oldPasswordEdit;
			cancel = true;
		}
		if (TextUtils.isEmpty(newPasswordText)) {
			newPasswordEdit.setError(getString(R.string.error_field_required));
			if (!cancel) {
				focusView = newPasswordEdit;
			}
			cancel = true;
		} else if (newPasswordText.length() < 6) {
			newPasswordEdit.setError(getString(R.string.error_password_incorrect));
			if (!cancel) {
				focusView = newPasswordEdit;
			}
			cancel = true;
		}
		if (TextUtils.isEmpty(againPasswordText)) {
			againPasswordEdit.setError(getString(R.string.error_field_required));
			if (!cancel) {
				focusView = againPasswordEdit;
			}
			cancel = true;
		} else if (againPasswordText.length() < 6) {
			againPasswordEdit.setError(getString(R.string.error_password_incorrect));
			if (!cancel) {
				focusView = againPasswordEdit;
			}
			cancel = true;
		} else if (!TextUtils.equals(newPasswordText, againPasswordText)) {
			againPasswordEdit.setError(getString(R.string.error_password_again_incorrect));
			if (!cancel) {
				focusView = againPasswordEdit;
			}
			cancel = true;
		}
		if (cancel) {
			setLoading(false, null, view);
			focusView.requestFocus();
		} else {
			submitChangePassword(view);
		}
	}

	@Override
	@UiThread
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		this.app.removeActivity(this);
		super.onDestroy();
	}

	@Background
	protected void submitChangePassword(View view) {
		setLoading(true, R.string.progressing, view);
		try {
			// new_password takes the repeated entry, which onSubmit has checked equals the new
			// one. OK finishes the screen, ERR007 goes to showAlertAndClear, other replies show
			// the server message, and exceptions show the network error string.
			ApiResponse response = userService.newRequest("customer/password_modify").addParam("password", oldPasswordText).addParam("new_password", againPasswordText).execute();
			if (TextUtils.equals(response.getStatus(), "OK")) {
				setLoading(false, null, view);
				finish();
			} else if (TextUtils.equals("ERR007", response.getCode())) {
				setLoading(false, null, view);
				app.showAlertAndClear(response.getMsg(), this, true);
			} else {
				setLoading(false, response.getMsg(), view);
			}
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), "submitChangePassword Exception", e);
			setLoading(false, R.string.internet_error, view);
		}
	}
}
