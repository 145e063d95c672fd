package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls hideShareMenu, exactly as AngelShareLayoutClickListener does.
 */
class AngelShareTitleClickListener implements View.OnClickListener {
	final AngelActivity_ activity;

	AngelShareTitleClickListener(AngelActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.hideShareMenu();
	}
}
