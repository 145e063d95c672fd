package com.bellator.ddesan;

/**
 * Applies the flag fixed at construction to the base setAssessEnabled when run.
 */
class PaySucceedRefreshRunnable implements Runnable {
	final PaySucceedActivity_ activity;
	private final boolean flag;

	PaySucceedRefreshRunnable(PaySucceedActivity_ activity, boolean flag) {
		this.activity = activity;
		this.flag = flag;
	}

	@Override
	public void run() {
		PaySucceedActivity_.callSuperSetAssessEnabled(activity, flag);
	}
}
