package com.bellator.ddesan.adapter;

import android.content.Context;

/**
 * Built through create(). Supplies the root context that views are created with.
 */
public final class CustomerListAdapterBean extends CustomerListAdapter {

    private Context rootContext;

    private CustomerListAdapterBean(Context rootContext) {
        this.rootContext = rootContext;
        initContext();
    }

    public static CustomerListAdapterBean create(Context context) {
        return new CustomerListAdapterBean(context);
    }

    private void initContext() {
        context = rootContext;
    }
}
