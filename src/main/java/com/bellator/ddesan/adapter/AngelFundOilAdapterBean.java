/*
 * Concrete oil adapter built through create(). The private constructor keeps the given context and
 * copies it into the inherited field used when rows are created.
 */
package com.bellator.ddesan.adapter;

import android.content.Context;

public final class AngelFundOilAdapterBean extends AngelFundOilAdapter {

    private Context rootContext;

    private AngelFundOilAdapterBean(Context rootContext) {
        this.rootContext = rootContext;
        initContext();
    }

    public static AngelFundOilAdapterBean create(Context context) {
        return new AngelFundOilAdapterBean(context);
    }

    private void initContext() {
        context = rootContext;
    }
}
