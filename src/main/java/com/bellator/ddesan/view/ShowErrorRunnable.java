/*
 * Carries a message resource id to the item view's base showError, which runs when the main looper
 * runs this.
 */
package com.bellator.ddesan.view;

class ShowErrorRunnable implements Runnable {
    final MyActivitiesItemViewImpl owner;
    private final int messageResId;

    ShowErrorRunnable(MyActivitiesItemViewImpl owner, int messageResId) {
        this.owner = owner;
        this.messageResId = messageResId;
    }

    @Override
    public void run() {
        owner.superShowError(messageResId);
    }
}
