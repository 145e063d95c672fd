package com.bellator.ddesan.prefs;

import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;

public final class AccountPrefEditor
    extends EditorHelper
{


    AccountPrefEditor(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    public StringPrefEditorField icon() {
        return stringField("icon");
    }

    public StringPrefEditorField name() {
        return stringField("name");
    }

    public StringPrefEditorField nickname() {
        return stringField("nickname");
    }

    public StringPrefEditorField password() {
        return stringField("password");
    }

    public StringPrefEditorField phone() {
        return stringField("phone");
    }

    public StringPrefEditorField qr() {
        return stringField("qr");
    }

    public StringPrefEditorField token() {
        return stringField("token");
    }

    public StringPrefEditorField userInfo() {
        return stringField("userInfo");
    }

}
