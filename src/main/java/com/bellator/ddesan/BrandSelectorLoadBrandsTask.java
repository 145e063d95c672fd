package com.bellator.ddesan;

import org.androidannotations.api.BackgroundExecutor;

/**
 * A background task, queued under the given id, priority and serial key, that calls super.loadBrands on
 * the held activity.
 */
class BrandSelectorLoadBrandsTask extends BackgroundExecutor.Task {
    final BrandSelectorActivity_ activity;

    BrandSelectorLoadBrandsTask(BrandSelectorActivity_ activity, String id, int priority, String serial) {
        super(id, priority, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            BrandSelectorActivity_.callSuperLoadBrands(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
