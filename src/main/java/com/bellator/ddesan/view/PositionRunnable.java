package com.bellator.ddesan.view;

class PositionRunnable implements Runnable {
    final MyActivitiesItemView2 owner;
    /**
     * Holds the int given to showError, passed on unchanged.
     */
    private final int position;

    PositionRunnable(MyActivitiesItemView2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        owner.superShowError(position);
    }
}
