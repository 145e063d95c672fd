/*
 * Holds the API access token in the InterfacePref preferences file. Each ApiRequest reads it on
 * construction, and sendWithTimeout writes refreshed values back through InterfacePrefEditor.
 */
package com.bellator.ddesan.prefs;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class InterfacePref
    extends SharedPreferencesHelper
{


    public InterfacePref(Context context) {
        super(context.getSharedPreferences("InterfacePref", 0));
    }

    public InterfacePrefEditor edit() {
        return new InterfacePrefEditor(getSharedPreferences());
    }

    public StringPrefField getAccessToken() {
        // With the empty default, requests send an empty access_token until a token is stored.
        return stringField("accessToken", "");
    }

}
