package com.bellator.ddesan.prefs;

import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;

public final class ConstPrefEditor
    extends EditorHelper
{


    ConstPrefEditor(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    public StringPrefEditorField angelBPoint() {
        return stringField("angelBPoint");
    }

    public StringPrefEditorField angelCPoint() {
        return stringField("angelCPoint");
    }

    public StringPrefEditorField appAdUrl() {
        return stringField("appAdUrl");
    }

    public StringPrefEditorField distanceA() {
        return stringField("distanceA");
    }

    public StringPrefEditorField distanceB() {
        return stringField("distanceB");
    }

    public StringPrefEditorField distanceC() {
        return stringField("distanceC");
    }

    public StringPrefEditorField distanceD() {
        return stringField("distanceD");
    }

    public IntPrefEditorField feeInputRuler() {
        return intField("feeInputRuler");
    }

    public StringPrefEditorField productSetting() {
        return stringField("productSetting");
    }

    public IntPrefEditorField selectDistanceDefault() {
        return intField("selectDistanceDefault");
    }

    public IntPrefEditorField shakeDistance() {
        return intField("shakeDistance");
    }

    public StringPrefEditorField shareImageUrl1() {
        return stringField("shareImageUrl1");
    }

    public StringPrefEditorField shareImageUrl2() {
        return stringField("shareImageUrl2");
    }

    public StringPrefEditorField shareImageUrl3() {
        return stringField("shareImageUrl3");
    }

    public StringPrefEditorField shareText() {
        return stringField("shareText");
    }

    public StringPrefEditorField shareUrl() {
        return stringField("shareUrl");
    }

}
