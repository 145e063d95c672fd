/*
 * An adapter whose setBrandGroups may be called from any thread: it posts the groups to the main
 * looper, where the base setBrandGroups applies them later, so the call returns before the data is
 * applied.
 */
package com.bellator.ddesan.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;

public final class MainThreadBrandSelectorAdapter_ extends BrandSelectorAdapter {
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public static MainThreadBrandSelectorAdapter_ create(Context context) {
        return new MainThreadBrandSelectorAdapter_(context);
    }

    private MainThreadBrandSelectorAdapter_(Context context) {
        super(context);
        this.context = context;
        this.initState();
    }

    private void initState() {
    }

    @Override
    public void setBrandGroups(final JSONArray groups) {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A qualified super call is needed here, because the anonymous Runnable's own
                // super has no setBrandGroups method.
                MainThreadBrandSelectorAdapter_.super.setBrandGroups(groups);
            }
        });
    }

    public void setContext(Context context) {
        this.context = context;
        this.initState();
    }
}
