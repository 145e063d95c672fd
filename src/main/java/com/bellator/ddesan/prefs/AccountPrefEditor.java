/*
 * Writes account values into the preferences handed over by AccountPref.edit. Each method names a
 * key and returns a field whose put returns this editor, so writes chain and take effect when
 * apply is called.
 */
package com.bellator.ddesan.prefs;

import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;

public final class AccountPrefEditor
    extends EditorHelper<AccountPrefEditor>
{


    /**
     * Package-private, so editors are obtained through AccountPref.edit on the same file.
     */
    AccountPrefEditor(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    public StringPrefEditorField<AccountPrefEditor> icon() {
        // Key strings must match AccountPref's getters exactly, or reads and writes go to
        // different entries.
        return stringField("icon");
    }

    public StringPrefEditorField<AccountPrefEditor> name() {
        return stringField("name");
    }

    public StringPrefEditorField<AccountPrefEditor> nickname() {
        return stringField("nickname");
    }

    public StringPrefEditorField<AccountPrefEditor> password() {
        return stringField("password");
    }

    public StringPrefEditorField<AccountPrefEditor> phone() {
        return stringField("phone");
    }

    public StringPrefEditorField<AccountPrefEditor> qr() {
        return stringField("qr");
    }

    public StringPrefEditorField<AccountPrefEditor> token() {
        return stringField("token");
    }

    public StringPrefEditorField<AccountPrefEditor> userInfo() {
        return stringField("userInfo");
    }

}
