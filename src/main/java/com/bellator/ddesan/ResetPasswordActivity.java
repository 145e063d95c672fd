/*
 * Drives a password reset confirmed by a phone verification code. Requesting a code validates the
 * phone field, then sends it in the background to customer/validate_phone_number. On success the
 * submit button is enabled and the code button shows a 60-step countdown. Submitting validates the
 * code, password and its repeat, then posts phone, code and password to
 * customer/forget_password_reset and, on success, hands phone and password back to the caller. The
 * phone, code and password fields are written by the click handlers on the main thread and read by
 * the background requests that follow them.
 */
package com.bellator.ddesan;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bellator.ddesan.api.ApiResponse;
import com.bellator.ddesan.api.RequestFactory;
import com.pridevel.util.PhoneUtils;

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

@EActivity(R.layout.activity_reset_password)
public class ResetPasswordActivity extends SwipeBackActivity {
    /**
     * Application-wide activity registry; this screen adds itself after injection and removes
     * itself in onDestroy.
     */
    @App
    MainApplication app;
    @Bean
    RequestFactory apiService;

    @AfterInject
    protected void registerActivity() {
        app.addActivity(this);
    }

    /**
     * Posted once per second by startCountdown, and with 0 after a failed code request. At 0 the
     * countdown text is written and then at once replaced by the normal label, and the button is
     * set enabled, so 0 is the value that ends a countdown.
     */
    @UiThread
    protected void updateCountdown(int count) {
        getCodeButton.setText(getString(R.string.validate_phone_count_down, count));
        if (count == 0) {
            getCodeButton.setText(R.string.register_get_checkcode);
            getCodeButton.setEnabled(true);
        }
    }

    /**
     * Submitting stays impossible until requestCheckCode succeeds in this screen.
     */
    @AfterViews
    protected void disableSubmitButton() {
        submitButton.setEnabled(false);
    }

    @ViewById(R.id.reset_password_phone)
    EditText phoneEditText;
    @ViewById(R.id.reset_password_code)
    EditText codeEditText;
    @ViewById(R.id.reset_password_password)
    EditText passwordEditText;
    @ViewById(R.id.reset_password_password_again)
    EditText passwordAgainEditText;
    @ViewById(R.id.reset_password_submit)
    Button submitButton;
    @ViewById(R.id.reset_password_get_checkcode)
    Button getCodeButton;
    /**
     * Copies of the inputs taken at click time; the background requests read these, not the views.
     */
    String phone;
    String code;
    String password;
    String passwordAgain;

    @Click(R.id.reset_password_submit)
    protected void onSubmitClicked() {
        code = codeEditText.getText().toString();
        password = passwordEditText.getText().toString();
        passwordAgain = passwordAgainEditText.getText().toString();
        phone = phoneEditText.getText().toString();

        // Checks run in field order and only the first failure sets focusView, so focus goes to
        // the topmost error; for example code "12345" and password "abc" mark both fields and
        // focus the code field.
        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(code)) {
            codeEditText.setError(getString(R.string.error_field_required));
            focusView = codeEditText;
            cancel = true;
        } else if (code.length() != 6) {
            codeEditText.setError(getString(R.string.error_phone_code_incorrect));
            if (focusView == null) {
                focusView = codeEditText;
            }
            cancel = true;
        }

        if (TextUtils.isEmpty(password)) {
            passwordEditText.setError(getString(R.string.error_field_required));
            if (focusView == null) {
                focusView = passwordEditText;
            }
            cancel = true;
        } else if (password.length() < 6) {
            passwordEditText.setError(getString(R.string.error_password_incorrect));
            if (focusView == null) {
                focusView = passwordEditText;
            }
            cancel = true;
        }

        if (TextUtils.isEmpty(passwordAgain)) {
            passwordAgainEditText.setError(getString(R.string.error_field_required));
            if (focusView == null) {
                focusView = passwordAgainEditText;
            }
            cancel = true;
        }

        // This runs even when the repeat is empty: with password "abcdef" and an empty repeat, the
        // mismatch message replaces the required-field message set just above.
        if (!TextUtils.equals(password, passwordAgain)) {
            passwordAgainEditText.setError(getString(R.string.error_password_again_incorrect));
            if (focusView == null) {
                focusView = passwordAgainEditText;
            }
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            submitResetRequest();
        }
    }

    @Background
    protected void submitResetRequest() {
        // Uses the submit button's loading overload, while the code request uses getCodeButton. A
        // non-OK response shows the server's message, and any exception is logged and shown as the
        // internet error; in both cases the screen stays open.
        Button b = submitButton;
        setLoading(true, R.string.progressing_register, b);
        try {
            ApiResponse response = apiService.newRequest("customer/forget_password_reset")
                    .addParam("phone", phone)
                    .addParam("chk_code", code)
                    .addParam("password", password)
                    .execute();
            if (TextUtils.equals(response.getStatus(), "OK")) {
                finishWithResult();
            } else {
                setLoading(false, response.getMsg(), b);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "submitResetPassword Exception", e);
            setLoading(false, R.string.internet_error, b);
        }
    }

    @UiThread
    protected void finishWithResult() {
        // The caller receives the phone and new password under the "phone" and "password" extras
        // with RESULT_OK.
        Intent data = new Intent();
        data.putExtra("phone", phone);
        data.putExtra("password", password);
        setResult(RESULT_OK, data);
        setLoading(false, null);
        finish();
    }

    @Click(R.id.reset_password_get_checkcode)
    protected void onGetCodeClicked() {
        phone = phoneEditText.getText().toString();

        boolean cancel = false;
        View focusView = null;
        // An empty phone and a phone rejected by PhoneUtils.isPhoneNumber get different messages;
        // either one stops the request.
        if (TextUtils.isEmpty(phone)) {
            phoneEditText.setError(getString(R.string.error_phone_required));
            focusView = phoneEditText;
            cancel = true;
        } else if (!PhoneUtils.isPhoneNumber(phone)) {
            phoneEditText.setError(getString(R.string.error_phone_incorrect));
            focusView = phoneEditText;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            requestCheckCode();
        }
    }

    @Background
    protected void requestCheckCode() {
        setLoading(true, R.string.progressing, getCodeButton);
        try {
            ApiResponse response = apiService.newRequest("customer/validate_phone_number")
                    .addParam("phone", phone)
                    .addIntParam("use_type", 2)
                    .execute();
            // On success: clear loading, allow submit, then start the countdown. On failure
            // updateCountdown(0) puts the code button back to its label and enabled state for a
            // retry.
            if (TextUtils.equals(response.getStatus(), "OK")) {
                setLoading(false, null);
                enableSubmitButton();
                startCountdown();
            } else {
                updateCountdown(0);
                setLoading(false, response.getMsg());
            }
        } catch (Exception e) {
            updateCountdown(0);
            Log.e(getClass().getSimpleName(), "validatePhoneNumber Exception", e);
            setLoading(false, R.string.internet_error);
        }
    }

    @UiThread
    protected void enableSubmitButton() {
        submitButton.setEnabled(true);
    }

    // Counts down from 59 to 0, one step per second
    @Background
    protected void startCountdown() {
        int count = 60;
        // Post-decrement makes the posted values 59 down to 0, which is 60 updates, and the last
        // one, 0, restores the button. Each post is followed by a one-second sleep on this
        // background thread. An interrupt is only printed and the countdown goes on.
        while (count-- > 0) {
            final int finalCount = count;
            updateCountdown(finalCount);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        app.removeActivity(this);
        super.onDestroy();
    }
}
