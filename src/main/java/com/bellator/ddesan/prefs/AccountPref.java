/*
 * Reads account values from the AccountPref shared-preferences file, opened in private mode (0).
 * edit returns an AccountPrefEditor over the same file for writes.
 */
package com.bellator.ddesan.prefs;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AccountPref
    extends SharedPreferencesHelper
{


    public AccountPref(Context context) {
        super(context.getSharedPreferences("AccountPref", 0));
    }

    public AccountPrefEditor edit() {
        return new AccountPrefEditor(getSharedPreferences());
    }

    public StringPrefField getIcon() {
        // Each getter pairs a key with the default that is returned while that key has never been
        // written.
        return stringField("icon", "");
    }

    public StringPrefField getName() {
        return stringField("name", "");
    }

    public StringPrefField getNickname() {
        return stringField("nickname", "");
    }

    public StringPrefField getPassword() {
        return stringField("password", "");
    }

    public StringPrefField getPhone() {
        return stringField("phone", "");
    }

    public StringPrefField getQr() {
        // qr defaults to {} rather than an empty string, so a caller parsing it as JSON gets an
        // empty object.
        return stringField("qr", "{}");
    }

    public StringPrefField getToken() {
        return stringField("token", "");
    }

}
