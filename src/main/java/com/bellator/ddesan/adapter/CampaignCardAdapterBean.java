/*
 * Concrete card adapter built through create(). The constructor and setContext both store the
 * context and copy it into the inherited field through initContext, so later cards are built with
 * the newest context.
 */
package com.bellator.ddesan.adapter;

import android.content.Context;

public final class CampaignCardAdapterBean extends CampaignCardAdapter {

    private Context rootContext;

    private CampaignCardAdapterBean(Context rootContext) {
        this.rootContext = rootContext;
        initContext();
    }

    public static CampaignCardAdapterBean create(Context context) {
        return new CampaignCardAdapterBean(context);
    }

    private void initContext() {
        context = rootContext;
    }

    public void setContext(Context context) {
        this.rootContext = context;
        initContext();
    }
}
