/*
 * Reads app-wide settings from the ConstPref preferences file, each getter supplying a fallback
 * for keys never stored, while ConstPrefEditor writes the same keys. Distance and point values are
 * kept as strings that callers must parse. feeInputRuler, minOilVolumn, selectDistanceDefault and
 * shakeDistance are stored as ints.
 */
package com.bellator.ddesan.prefs;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class ConstPref
    extends SharedPreferencesHelper
{


    public ConstPref(Context context) {
        super(context.getSharedPreferences("ConstPref", 0));
    }

    public ConstPrefEditor edit() {
        return new ConstPrefEditor(getSharedPreferences());
    }

    public StringPrefField getAngelBPoint() {
        // These numeric defaults are strings, so a value stored as an int under the same key would
        // fail to read back through this string getter.
        return stringField("angelBPoint", "10");
    }

    public StringPrefField getAngelCPoint() {
        return stringField("angelCPoint", "1");
    }

    public StringPrefField getAppAdUrl() {
        return stringField("appAdUrl", "");
    }

    public StringPrefField getDistanceA() {
        // distanceA through distanceD default to "1", "2", "3" and "5" as text.
        return stringField("distanceA", "1");
    }

    public StringPrefField getDistanceB() {
        return stringField("distanceB", "2");
    }

    public StringPrefField getDistanceC() {
        return stringField("distanceC", "3");
    }

    public StringPrefField getDistanceD() {
        return stringField("distanceD", "5");
    }

    public IntPrefField getFeeInputRuler() {
        // An int field: writing this key as a string instead would break reading it back here.
        return intField("feeInputRuler", 10);
    }

    public IntPrefField getMinOilVolumn() {
        return intField("minOilVolumn", 1);
    }

    public StringPrefField getProductSetting() {
        // Defaults to [] so that parsing an unset value as a JSON array yields an empty list.
        return stringField("productSetting", "[]");
    }

    public IntPrefField getSelectDistanceDefault() {
        return intField("selectDistanceDefault", 2);
    }

    public IntPrefField getShakeDistance() {
        return intField("shakeDistance", 100);
    }

    public StringPrefField getShareImageUrl1() {
        return stringField("shareImageUrl1", "");
    }

    public StringPrefField getShareImageUrl2() {
        return stringField("shareImageUrl2", "");
    }

    public StringPrefField getShareImageUrl3() {
        return stringField("shareImageUrl3", "");
    }

    public StringPrefField getShareText() {
        // The default share text, used until another value is stored.
        return stringField("shareText", "多多加油！");
    }

    public StringPrefField getShareUrl() {
        return stringField("shareUrl", "");
    }

}
