/*
 * Forwards each click it receives straight to the activity's onShake handler.
 */
package com.bellator.ddesan;

import android.view.View;

class ShakeLayoutClickListener implements View.OnClickListener {
	final ShakeActivity_ activity;
	ShakeLayoutClickListener(ShakeActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onShake();
	}
}
