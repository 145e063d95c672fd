// Stand-in for the Tencent XG push SDK: what the user did with a shown notification.
package com.tencent.android.tpush;

public class XGPushClickedResult {
	private final long actionType;

	/** 0 when the notification was opened, 2 when it was cleared. */
	public XGPushClickedResult(long actionType) {
		this.actionType = actionType;
	}

	public long getActionType() {
		return actionType;
	}

	@Override
	public String toString() {
		return "XGPushClickedResult [actionType=" + actionType + "]";
	}
}
