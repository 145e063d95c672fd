/*
 * Concrete adapter made only through create(). Its private constructor stores the given context
 * and copies it into the inherited field that getView uses to build rows.
 */
package com.bellator.ddesan.adapter;

import android.content.Context;

public final class AngelFundObjectAdapterBean extends AngelFundObjectAdapter {

    private Context rootContext;

    private AngelFundObjectAdapterBean(Context rootContext) {
        this.rootContext = rootContext;
        initContext();
    }

    public static AngelFundObjectAdapterBean create(Context context) {
        return new AngelFundObjectAdapterBean(context);
    }

    private void initContext() {
        context = rootContext;
    }
}
