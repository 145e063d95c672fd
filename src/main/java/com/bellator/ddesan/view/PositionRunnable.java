package com.bellator.ddesan.view;

class PositionRunnable implements Runnable {
    final MyActivitiesItemViewImpl owner;
    /**
     * Holds the int given to showError, passed on unchanged.
     */
    private final int position;

    PositionRunnable(MyActivitiesItemViewImpl owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        owner.superShowError(position);
    }
}
