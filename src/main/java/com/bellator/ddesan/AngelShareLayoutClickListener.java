package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls hideShareMenu, exactly as AngelShareTitleClickListener does.
 */
class AngelShareLayoutClickListener implements View.OnClickListener {
	final AngelActivity_ activity;

	AngelShareLayoutClickListener(AngelActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.hideShareMenu();
	}
}
