/*
 * Logs a user in by phone and password. attemptLogin checks the input locally; submitLogin then
 * posts to customer/login on a background thread. On an "OK" status it stores the access token in
 * InterfacePref and the profile in AccountPref, registers push with the phone, saves two QR images
 * under APP_DIR and finishes. The register and reset-password screens both start with request code
 * 1; when either returns OK with data, its phone and password fill the form and are submitted
 * directly. The phone and password fields carry the values from the UI thread into the background
 * submit.
 */
package com.bellator.ddesan;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.bellator.ddesan.api.ApiResponse;
import com.bellator.ddesan.api.RequestFactory;
import com.bellator.ddesan.prefs.AccountPref;
import com.bellator.ddesan.prefs.InterfacePref;
import com.bellator.ddesan.view.Topbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.JSONObject;

@EActivity(R.layout.activity_login)
public class LoginActivity extends SwipeBackActivity {

	@App
	MainApplication app;

	@ViewById(R.id.topbar)
	Topbar topbar;

	@ViewById(R.id.login_phone)
	EditText phoneInput;

	@ViewById(R.id.login_password)
	EditText passwordInput;

	@Pref
	InterfacePref tokenPrefs;

	@Pref
	AccountPref userPrefs;

	@Bean
	// Set by androidannotations before onCreate
	RequestFactory apiClient;

	/**
	 * Written on the UI thread and read later by submitLogin on a background thread.
	 */
	private String phone;
	private String password;

	@AfterInject
	protected void registerApp() {
		app.addActivity(this);
	}

	@OnActivityResult(1)
	protected void onLoginResult(int resultCode, Intent data) {
		// This path skips the length checks in attemptLogin and submits the returned phone and
		// password as they are.
		if (resultCode == RESULT_OK && data!=null) {
			phone = data.getStringExtra("phone");
			phoneInput.setText(phone);
			password = data.getStringExtra("password");
			passwordInput.setText(password);
			// The login button is passed so that setLoading has the same view it gets from a
			// click.
			submitLogin(findViewById(R.id.login_login));
		}
	}

	@Click(R.id.login_login)
	protected void attemptLogin(View view) {
		// Loading is shown before validation; if validation fails, the cancel branch hides it
		// again.
		setLoading(true, R.string.progressing, view);

		// Store values at the time of the login attempt.
		phone = phoneInput.getText().toString();
		password = passwordInput.getText().toString();

		boolean cancel = false;
		View focusView = null;

		if (TextUtils.isEmpty(phone)) {
			phoneInput.setError(getString(R.string.error_field_required));
			focusView = phoneInput;
			cancel = true;
		} else if (phone.length() < 11) {
			phoneInput.setError(getString(R.string.error_phone_incorrect));
			focusView = phoneInput;
			cancel = true;
		}

		if (TextUtils.isEmpty(password)) {
			passwordInput.setError(getString(R.string.error_field_required));
			// The first failing field keeps the focus; if both fail, the phone field is the one
			// focused.
			focusView = focusView == null ? passwordInput : focusView;
			cancel = true;
		} else if (password.length() < 6) {
			passwordInput.setError(getString(R.string.error_password_incorrect));
			focusView = focusView == null ? passwordInput : focusView;
			cancel = true;
		}

		if (cancel) {
			setLoading(false, null, view);
			focusView.requestFocus();
		} else {
			submitLogin(view);
		}
	}

	@AfterViews
	protected void onViewsReady() {

	}

	@Click(R.id.login_register)
	protected void openRegister() {
		// Register and reset-password share request code 1, so onLoginResult handles a return from
		// either.
		RegisterActivity_.builder(this).startForResult(1);
	}

	@Click(R.id.login_forget)
	protected void openResetPassword() {
		ResetPasswordActivity_.intentBuilder(this).startForResult(1);
	}
	
	@Override
	@UiThread
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		app.removeActivity(this);
		super.onDestroy();
	}

	@Background
	protected void submitLogin(View view) {
		// Set again here because the onLoginResult path reaches this method without going through
		// attemptLogin.
		setLoading(true, R.string.progressing, view);
		try {
			ApiResponse apiResponse = apiClient.newRequest("customer/login").addParam("phone", phone)
					.addParam("password", password).addParam("client_type", 2).execute();
			if (TextUtils.equals(apiResponse.getStatus(), "OK")) {
				JSONObject dataObj = apiResponse.getDataObject();
				tokenPrefs.edit().accessToken().put(dataObj.optString("access_token")).apply();
				String name = dataObj.optString("name");
				String nickName = dataObj.optString("nick_name");
				// A literal "null" string for name or nick_name is stored as an empty string. The
				// qr value is stored as the JSON text that DimensionCodeActivity parses later, and
				// the plain password is stored too.
				userPrefs.edit().userInfo().put(dataObj.toString()).nickname().put(("null".equals(nickName) ? "" : nickName)).name().put(("null".equals(name) ? "" : name))
						.phone().put(apiResponse.getDataObject().optString("phone")).password().put(password).qr().put(apiResponse.getDataObject().optString("qr"))
						.token().put(apiResponse.getDataObject().optString("token")).icon().put(apiResponse.getDataObject().optString("icon")).apply();
				// Push registration uses the phone just saved in the prefs, not the typed one.
				app.registerPush(userPrefs.getPhone().get());
				try {
					// This block saves the "angelc" image; the next saves the "personal" image to
					// the file that DimensionCodeActivity decodes for the PERSONAL code type.
					JSONObject qr = apiResponse.getDataObject().optJSONObject("qr");
					if (qr != null) {
						(new File(MainApplication.APP_DIR)).mkdirs();
						File qrFile = new File(MainApplication.APP_DIR + "多多加油.png");
						if (qrFile.exists()) {
							qrFile.delete();
						}
						// The old file is deleted and recreated before the download, so a null
						// download leaves an empty file behind.
						qrFile.createNewFile();
						byte[] data = apiClient.newRequest("").downloadBytes(qr.optString("angelc"), 10 * 1000);
						if (data != null){
							FileOutputStream fos = new FileOutputStream(qrFile);
							fos.write(data);
							fos.flush();
							fos.close();
						}
					}
				} catch (IOException e) {
				}
				try {
					JSONObject qr = apiResponse.getDataObject().optJSONObject("qr");
					if (qr != null) {
						(new File(MainApplication.APP_DIR)).mkdirs();
						File qrFile = new File(MainApplication.APP_DIR + "多多加油QR.png");
						if (qrFile.exists()) {
							qrFile.delete();
						}
						qrFile.createNewFile();
						byte[] data = apiClient.newRequest("").downloadBytes(qr.optString("personal"), 10 * 1000);
						if (data != null){
							FileOutputStream fos = new FileOutputStream(qrFile);
							fos.write(data);
							fos.flush();
							fos.close();
						}
					}
				} catch (IOException e) {
				}
				// Success clears loading and finishes; the finish override moves the call onto the
				// UI thread.
				setLoading(false, null, view);
				finish();
			} else {
				// A non-OK status shows the server's message and keeps the user on the screen.
				setLoading(false, apiResponse.getMsg(), view);
			}
		} catch (Exception e) {
			// Any exception, including ones from parsing or saving prefs, is reported with the
			// internet_error string.
			Log.e(this.getClass().getSimpleName(), "login Exception", e);
			setLoading(false, R.string.internet_error, view);
		}
	}
}
