package com.bellator.ddesan.adapter;

import android.content.Context;

/**
 * Built through create(). Supplies the root context that rows are created with.
 */
public final class CustomerCardAdapterBean extends CustomerCardAdapter {

    private Context rootContext;

    private CustomerCardAdapterBean(Context rootContext) {
        this.rootContext = rootContext;
        initContext();
    }

    public static CustomerCardAdapterBean create(Context context) {
        return new CustomerCardAdapterBean(context);
    }

    private void initContext() {
        context = rootContext;
    }
}
