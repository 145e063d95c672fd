package com.bellator.ddesan;

/**
 * Applies the flag fixed at construction to the base setComplaintEnabled when run.
 */
class PaySucceedSetComplaintEnabledRunnable implements Runnable {
	final PaySucceedActivity_ activity;
	private final boolean flag;

	PaySucceedSetComplaintEnabledRunnable(PaySucceedActivity_ activity, boolean flag) {
		this.activity = activity;
		this.flag = flag;
	}

	@Override
	public void run() {
		PaySucceedActivity_.callSuperSetComplaintEnabled(activity, flag);
	}
}
