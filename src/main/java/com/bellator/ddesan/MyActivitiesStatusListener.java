/*
 * Reloads the order list when the status radio selection changes. It maps the all, unfinished and
 * finished buttons to status 0, 1 and 2.
 */
package com.bellator.ddesan;

import android.widget.RadioGroup;

class MyActivitiesStatusListener implements RadioGroup.OnCheckedChangeListener {

    final MyActivitiesActivity activity;

    MyActivitiesStatusListener(MyActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Paging restarts at 1 for any checked id, even one not matched below, which then loads
        // nothing.
        this.activity.page = 1;
        switch (checkedId) {
            case R.id.my_activities_status_button_all:
                this.activity.setLoading(true, R.string.progressing);
                // status is stored before loadOrders reads it back. For example, the unfinished
                // button stores 1 and then loads with 1.
                this.activity.status = 0;
                this.activity.loadOrders(activity.status);
                break;
            case R.id.my_activities_status_button_unfinished:
                this.activity.setLoading(true, R.string.progressing);
                this.activity.status = 1;
                this.activity.loadOrders(activity.status);
                break;
            case R.id.my_activities_status_button_finished:
                this.activity.setLoading(true, R.string.progressing);
                this.activity.status = 2;
                this.activity.loadOrders(activity.status);
                break;
        }
    }
}
