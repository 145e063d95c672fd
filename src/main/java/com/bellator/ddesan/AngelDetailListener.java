package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls hideShareMenu, exactly as AngelDetailClickListener does.
 */
class AngelDetailListener implements View.OnClickListener {
	final AngelActivity_ activity;

	AngelDetailListener(AngelActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.hideShareMenu();
	}
}
