/*
 * Callback that receives the View that was clicked.
 */
package com.bellator.ddesan.view;

import android.view.View;

public interface TopbarClickCallback {


    public abstract void onViewClick(View view);

}
