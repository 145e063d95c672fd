package com.bellator.ddesan.view;

class RefreshRunnable implements Runnable {
    final MyActivitiesItemView2 owner;

    RefreshRunnable(MyActivitiesItemView2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Calls the base method; the override would just post again.
        owner.superShowOrderStatus();
    }
}
