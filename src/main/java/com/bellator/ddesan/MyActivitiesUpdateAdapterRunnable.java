package com.bellator.ddesan;

import org.json.JSONArray;

/**
 * Keeps the array reference, not a copy, and hands it to the base updateAdapter when run.
 */
class MyActivitiesUpdateAdapterRunnable implements Runnable {

    final MyActivitiesActivity_ activity;
    private final JSONArray items;

    MyActivitiesUpdateAdapterRunnable(MyActivitiesActivity_ activity, JSONArray items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        MyActivitiesActivity_.callSuperUpdateAdapter(activity, items);
    }
}
