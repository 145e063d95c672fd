/*
 * Intent builder for FillVehicleInfoActivity_ that can attach a vehicle-info string and start the
 * activity for a result.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class FillVehicleInfoActivityBuilder extends ActivityIntentBuilder<FillVehicleInfoActivityBuilder> {

    private Fragment fragment;

    public FillVehicleInfoActivityBuilder(Context context) {
        super(context, FillVehicleInfoActivity_.class);
    }

    public FillVehicleInfoActivityBuilder withExtraVehicleInfo(String extraVehicleInfo) {
        return super.extra("extraVehicleInfo", extraVehicleInfo);
    }

    @Override
    public void startForResult(int requestCode) {
        // With a fragment set, the fragment starts the activity, so the result reaches that
        // fragment's onActivityResult. Otherwise the builder's context starts it.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

}
