/*
 * Background task that loads the details of one order, identified by the order code captured at
 * construction, for a CodeValidatingActivity_.
 */
package com.bellator.ddesan;

import org.androidannotations.api.BackgroundExecutor;

class CodeValidatingTask
    extends BackgroundExecutor.Task
{

    final CodeValidatingActivity_ activity;
    private final String orderCode;

    CodeValidatingTask(CodeValidatingActivity_ activity, String id, int delay, String tag, String orderCode) {
        super(id, delay, tag);
        this.activity = activity;
        this.orderCode = orderCode;
    }


    public void execute() {
        try {
            CodeValidatingActivity_.callSuperFetchOrderDetail(activity, orderCode);
        } catch (Throwable e) {
            // Throwables go to the default uncaught-exception handler, so a failed fetch on the
            // executor thread is still reported.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
