/*
 * Runnable that calls the owner's order status display each time it is run.
 */
package com.bellator.ddesan.view;

class ShowOrderStatusRunnable implements Runnable {
    final MyActivitiesItemViewImpl owner;

    ShowOrderStatusRunnable(MyActivitiesItemViewImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.superShowOrderStatus();
    }
}
