/*
 * Intent builder for MyActivitiesActivity_ that can be created from a context or from a fragment.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class MyActivitiesBuilder extends ActivityIntentBuilder<MyActivitiesBuilder> {

    private Fragment fragment;

    public MyActivitiesBuilder(Context context) {
        super(context, MyActivitiesActivity_.class);
    }

    public MyActivitiesBuilder(Fragment fragment) {
        // The fragment must be attached, since its activity supplies the context. The fragment is
        // kept so startForResult routes the result back to it.
        super(fragment.getActivity(), MyActivitiesActivity_.class);
        this.fragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

}
