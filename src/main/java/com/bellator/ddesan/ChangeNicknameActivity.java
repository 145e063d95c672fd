/*
 * Screen that lets the user submit a new nickname: the submit click checks that the field is not
 * empty, then a background request sends the nickname to the server, and a successful reply closes
 * the screen with RESULT_OK. The activity registers itself with the application after injection
 * and removes itself on destroy.
 */
package com.bellator.ddesan;

import android.app.Activity;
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

@EActivity(R.layout.activity_change_nickname)
public class ChangeNicknameActivity extends SwipeBackActivity {

	@ViewById(R.id.change_nickename_edit)
	EditText nicknameEdit;

	@App
	MainApplication app;

	@Bean
	RequestFactory userService;

	@AfterInject
	protected void init() {
		this.app.addActivity(this);
	}

	@AfterViews
	protected void afterViews() {

	}

	@Click(R.id.change_nickname_submit)
	protected void onSubmit(View view) {
		setLoading(true, R.string.progressing, view);
		boolean cancel = false;
		View focusView = null;

		String nickName = nicknameEdit.getText().toString();
		if (TextUtils.isEmpty(nickName)) {
			nicknameEdit.setError(getString(R.string.error_field_required));
			if (!cancel) {
				focusView = nicknameEdit;
			}
			cancel = true;
		}
		// On an empty nickname the loading state is switched off again and the edit field, now
		// showing its error, takes focus; no request is sent.
		if (cancel) {
			setLoading(false, null, view);
			focusView.requestFocus();
		} else {
			submitNickname(view, nickName);
		}
	}

	@Background
	protected void submitNickname(View view, String nickName) {
		setLoading(true, R.string.progressing, view);
		try {
			// Runs off the UI thread. A status of OK closes the screen, error code ERR007 goes to
			// showAlertAndClear with the server message, any other reply passes that message to
			// setLoading, and any exception shows the network error string.
			ApiResponse response = userService.newRequest("customer/update_info").addParam("nick_name", nickName).execute();
			if (TextUtils.equals(response.getStatus(), "OK")) {
				setLoading(false, null, view);
				finishWithResult();
			} else if (TextUtils.equals("ERR007", response.getCode())) {
				setLoading(false, null, view);
				app.showAlertAndClear(response.getMsg(), this, true);
			} else {
				setLoading(false, response.getMsg(), view);
			}
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), "changeNickname Exception", e);
			setLoading(false, R.string.internet_error, view);
		}
	}

	@UiThread
	protected void finishWithResult() {
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	protected void onDestroy() {
		this.app.removeActivity(this);
		super.onDestroy();
	}


}
