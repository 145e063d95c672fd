/*
 * Wraps the held activity's callSuperShowSeriesAdapter call in a Runnable so it can be posted and
 * run later.
 */
package com.bellator.ddesan;

class BrandSelectorSeriesAdapterRunnable implements Runnable {
    final BrandSelectorActivity_ activity;

    BrandSelectorSeriesAdapterRunnable(BrandSelectorActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BrandSelectorActivity_.callSuperShowSeriesAdapter(activity);
    }
}
