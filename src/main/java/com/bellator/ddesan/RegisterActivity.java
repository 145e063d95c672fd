/*
 * Registers a customer account from a phone number, a verification code and a password. Tapping
 * the get-code button checks the phone format, after which validatePhone asks the server for a
 * code on a background thread. On success it enables the submit button, which starts disabled, and
 * begins a 60-second countdown on the code button. Submitting validates the form on the UI thread
 * and focuses the first failing field, then submitRegister posts the data. On success, the phone
 * and password go back to the caller with RESULT_OK and the screen closes.
 */
package com.bellator.ddesan;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bellator.ddesan.api.ApiResponse;
import com.bellator.ddesan.api.RequestFactory;
import com.bellator.ddesan.view.Topbar;
import com.pridevel.util.PhoneUtils;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_register)
public class RegisterActivity extends SwipeBackActivity {
    @Bean
    RequestFactory api;
    
    /**
     * Filled from the inputs on click, then read later by the background and success methods.
     */
    String phone;
    String code;
    String password;
    String passwordAgain;
    
    @ViewById(R.id.topbar)
    Topbar topbar;
    
    @ViewById(R.id.register_code)
    EditText codeInput;
    @ViewById(R.id.register_phone)
    EditText phoneInput;
    @ViewById(R.id.register_get_checkcode)
    Button getCodeButton;
    @ViewById(R.id.register_password)
    EditText passwordInput;
    @ViewById(R.id.register_password_again)
    EditText passwordAgainInput;
    @ViewById(R.id.register_submit)
    Button submitButton;
    
    @AfterViews
    protected void initSubmit() {
        // Submit stays disabled until a code request succeeds.
        submitButton.setEnabled(false);
    }
    
    @UiThread
    protected void updateCountDown(int i) {
        // Shows the remaining seconds; at 0 the original label is restored and the button is
        // re-enabled instead.
        getCodeButton.setText(getString(R.string.validate_phone_count_down, i));
        if (0 == i) {
            getCodeButton.setText(R.string.register_get_checkcode);
            getCodeButton.setEnabled(true);
        }
    }
    @UiThread
    protected void enableSubmit() {
        submitButton.setEnabled(true);
    }
    @Click(R.id.register_submit)
    protected void onSubmitClick(View v) {
        // Loading starts before validation and is turned off again if validation fails.
        setLoading(true, R.string.progressing_register, v);
        
        code = codeInput.getText().toString();
        password = passwordInput.getText().toString();
        passwordAgain = passwordAgainInput.getText().toString();
        phone = phoneInput.getText().toString();
        
        boolean cancel = false;
        View focusView = null;
        
        // Rules, checked in this order: the code is required and must be exactly six characters;
        // the password is required and must be at least six; the confirmation is required and must
        // equal the password.
        if (TextUtils.isEmpty(code)) {
            codeInput.setError(getString(R.string.error_field_required));
            cancel = true;
            if (focusView == null) {
                focusView = codeInput;
            } else {
                focusView = null;
            }
        } else if (code.length() != 6) {
            codeInput.setError(getString(R.string.error_phone_code_incorrect));
            cancel = true;
            if (focusView == null) {
                focusView = codeInput;
            } else {
                focusView = null;
            }
        }
        
        if (TextUtils.isEmpty(password)) {
            passwordInput.setError(getString(R.string.error_field_required));
            cancel = true;
            if (focusView == null) {
                focusView = passwordInput;
            }
        } else if (password.length() < 6) {
            passwordInput.setError(getString(R.string.error_password_incorrect));
            cancel = true;
            if (focusView == null) {
                focusView = passwordInput;
            }
        }
        
        if (TextUtils.isEmpty(passwordAgain)) {
            passwordAgainInput.setError(getString(R.string.error_field_required));
            cancel = true;
            if (focusView == null) {
                focusView = passwordAgainInput;
            }
        }
        
        // Runs even when the confirmation is empty. With password "abcdef" and an empty
        // confirmation, the required error is set first and then replaced by the mismatch error on
        // the same field. Two empty values count as equal here.
        if (!TextUtils.equals(password, passwordAgain)) {
            passwordAgainInput.setError(getString(R.string.error_password_again_incorrect));
            cancel = true;
            if (focusView == null) {
                focusView = passwordAgainInput;
            }
        }
        
        if (cancel) {
            // 表单验证失败，让第一个出错的输入框获取焦点
            setLoading(false, null, v);
            // focusView is set whenever cancel is, so the first failing field in check order gets
            // focus.
            focusView.requestFocus();
        } else {
            submitRegister(v);
        }
    }
    
    @Background
    protected void submitRegister(View v) {
        try {
            // Sends the phone, code and password captured at click time.
            ApiResponse response = api.newRequest("customer/register")
                .addParam("phone", phone)
                .addParam("chk_code", code)
                .addParam("password", password)
                .execute();
            if (TextUtils.equals(response.getStatus(), "OK")) {
                onRegisterSuccess();
            } else {
                // A server refusal shows the server's message, and v is passed back to setLoading
                // as it was at the start.
                setLoading(false, response.getMsg(), v);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "submitRegister Exception", e);
            setLoading(false, R.string.internet_error, v);
        }
    }
    
    @UiThread
    protected void onRegisterSuccess() {
        Intent intent = new Intent();
        // Returns the new credentials to the starting activity through the result intent before
        // finishing.
        intent.putExtra("phone", phone);
        intent.putExtra("password", password);
        setResult(Activity.RESULT_OK, intent);
        
        setLoading(false, null);
        
        finish();
    }
    
    @Background
    protected void startCountDown() {
        // The post-decrement makes the first tick show 59 and the last show 0. That gives 60
        // updates one second apart, and the update at 0 restores the button.
        int i = 60;
        while (i-- > 0) {
            updateCountDown(i);
            try {
                // An interruption is only logged; the loop carries on with the next tick.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    
    @Click(R.id.register_get_checkcode)
    protected void onGetCodeClick() {
        View focusView = null;
        boolean cancel = false;
        
        // Only the phone is checked at this step; PhoneUtils.isPhoneNumber decides which format is
        // accepted.
        phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            phoneInput.setError(getString(R.string.error_phone_required));
            focusView = phoneInput;
            cancel = true;
        } else if (!PhoneUtils.isPhoneNumber(phone)) {
            phoneInput.setError(getString(R.string.error_phone_incorrect));
            focusView = phoneInput;
            cancel = true;
        }
        
        if (cancel) {
            //在发送前，可以先输入，如果输入有问题则终止发送请求
            focusView.requestFocus();
        }else {
            // Loading is tied to the code button while the request runs.
            setLoading(true, R.string.progressing, getCodeButton);
            validatePhone();
        }
    }
    
    @Background
    protected void validatePhone() {
        try {
            ApiResponse response = api.newRequest("customer/validate_phone_number")
                .addParam("phone", phone)
                .addIntParam("use_type", 1)
                .execute();
            if (TextUtils.equals(response.getStatus(), "OK")) {
                setLoading(false, null);
                // Only a successful code request enables submit; the countdown then starts as its
                // own background task.
                enableSubmit();
                startCountDown();
            } else {
                // On any failure, updateCountDown(0) restores the button so the user can try
                // again.
                updateCountDown(0);
                setLoading(false, response.getMsg());
            }
        } catch (Exception e) {
            updateCountDown(0);
            Log.e(getClass().getSimpleName(), "validatePhoneNumber Exception", e);
            setLoading(false, R.string.internet_error);
        }
    }
}
