/*
 * Writes the ConstPref settings file through the editor that ConstPref.edit creates. Each method
 * selects one key and returns a field whose put chains back to this editor, and the changes are
 * committed on apply.
 */
package com.bellator.ddesan.prefs;

import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;

public final class ConstPrefEditor
    extends EditorHelper<ConstPrefEditor>
{


    /**
     * Package-private; obtained through ConstPref.edit on the same preferences.
     */
    ConstPrefEditor(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    /**
     * The string fields here must stay strings to match ConstPref's string getters for the same
     * keys.
     */
    public StringPrefEditorField<ConstPrefEditor> angelBPoint() {
        return stringField("angelBPoint");
    }

    public StringPrefEditorField<ConstPrefEditor> angelCPoint() {
        return stringField("angelCPoint");
    }

    public StringPrefEditorField<ConstPrefEditor> appAdUrl() {
        return stringField("appAdUrl");
    }

    public StringPrefEditorField<ConstPrefEditor> distanceA() {
        return stringField("distanceA");
    }

    public StringPrefEditorField<ConstPrefEditor> distanceB() {
        return stringField("distanceB");
    }

    public StringPrefEditorField<ConstPrefEditor> distanceC() {
        return stringField("distanceC");
    }

    public StringPrefEditorField<ConstPrefEditor> distanceD() {
        return stringField("distanceD");
    }

    public IntPrefEditorField<ConstPrefEditor> feeInputRuler() {
        // An int field matching ConstPref.getFeeInputRuler. The key text must be identical in both
        // classes.
        return intField("feeInputRuler");
    }

    public StringPrefEditorField<ConstPrefEditor> productSetting() {
        // Stores the text read by getProductSetting, whose default is [].
        return stringField("productSetting");
    }

    public IntPrefEditorField<ConstPrefEditor> selectDistanceDefault() {
        // An int field paired with getSelectDistanceDefault and its default of 2.
        return intField("selectDistanceDefault");
    }

    public IntPrefEditorField<ConstPrefEditor> shakeDistance() {
        // An int field paired with getShakeDistance, whose default is 100.
        return intField("shakeDistance");
    }

    public StringPrefEditorField<ConstPrefEditor> shareImageUrl1() {
        return stringField("shareImageUrl1");
    }

    public StringPrefEditorField<ConstPrefEditor> shareImageUrl2() {
        return stringField("shareImageUrl2");
    }

    public StringPrefEditorField<ConstPrefEditor> shareImageUrl3() {
        return stringField("shareImageUrl3");
    }

    public StringPrefEditorField<ConstPrefEditor> shareText() {
        return stringField("shareText");
    }

    public StringPrefEditorField<ConstPrefEditor> shareUrl() {
        return stringField("shareUrl");
    }

}
