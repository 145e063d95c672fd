/*
 * Writes the access token key read by InterfacePref. ApiRequest.sendWithTimeout uses it to store a
 * token returned by the server, committing with apply.
 */
package com.bellator.ddesan.prefs;

import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;

public final class InterfacePrefEditor
    extends EditorHelper<InterfacePrefEditor>
{


    InterfacePrefEditor(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    public StringPrefEditorField<InterfacePrefEditor> accessToken() {
        return stringField("accessToken");
    }

}
