package com.bellator.ddesan;

/**
 * Applies the flag fixed at construction to the base setAssessEnabled when run.
 */
class PaySucceedSetAssessEnabledRunnable implements Runnable {
	final PaySucceedActivity_ activity;
	private final boolean flag;

	PaySucceedSetAssessEnabledRunnable(PaySucceedActivity_ activity, boolean flag) {
		this.activity = activity;
		this.flag = flag;
	}

	@Override
	public void run() {
		PaySucceedActivity_.callSuperSetAssessEnabled(activity, flag);
	}
}
