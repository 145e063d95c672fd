package com.bellator.ddesan;

/**
 * Calls the base finishLoading when run; carries no other state.
 */
class MyActivitiesFinishLoadingRunnable implements Runnable {

    final MyActivitiesActivity_ activity;

    MyActivitiesFinishLoadingRunnable(MyActivitiesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyActivitiesActivity_.callSuperFinishLoading(activity);
    }
}
