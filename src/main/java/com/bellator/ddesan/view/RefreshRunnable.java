package com.bellator.ddesan.view;

class RefreshRunnable implements Runnable {
    final MyActivitiesItemViewImpl owner;

    RefreshRunnable(MyActivitiesItemViewImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Calls the base method; the override would just post again.
        owner.superShowOrderStatus();
    }
}
