package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls hideShareMenu, exactly as AngelDetailListener does.
 */
class AngelDetailClickListener implements View.OnClickListener {
	final AngelActivity_ activity;

	AngelDetailClickListener(AngelActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.hideShareMenu();
	}
}
