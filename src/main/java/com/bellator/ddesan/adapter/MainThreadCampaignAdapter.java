/*
 * Campaign adapter whose setCampaigns posts the parent's update to a handler on the main looper,
 * so callers on any thread can pass in new data. The update runs later, and until the posted task
 * runs, getCount still reports the old data.
 */
package com.bellator.ddesan.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;

public final class MainThreadCampaignAdapter extends CampaignAdapter {

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private MainThreadCampaignAdapter(Context context) {
        super(context);
        this.context = context;
        initState();
    }

    public static MainThreadCampaignAdapter create(Context context) {
        return new MainThreadCampaignAdapter(context);
    }

    private void initState() {
    }

    @Override
    public void setCampaigns(final JSONArray campaigns) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MainThreadCampaignAdapter.super.setCampaigns(campaigns);
            }
        });
    }

    /**
     * Changes only the context used by views built after this call.
     */
    public void setContext(Context context) {
        this.context = context;
        initState();
    }
}
