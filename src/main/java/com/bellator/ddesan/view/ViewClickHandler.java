/*
 * Single-method handler that receives a clicked View.
 */
package com.bellator.ddesan.view;

import android.view.View;

public interface ViewClickHandler {


    public abstract void handleClick(View view);

}
