/*
 * Runnable that captures a balance amount and, when run, passes it to the activity's showBalance
 * body through the callSuper bridge.
 */
package com.bellator.ddesan;

class AngelFundShowBalanceRunnable implements Runnable {
	final AngelFundActivity_ activity;
	private final double amount;
	AngelFundShowBalanceRunnable(AngelFundActivity_ activity, double amount) {
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public void run() {
		AngelFundActivity_.callSuperShowBalance(activity, amount);
	}
}
