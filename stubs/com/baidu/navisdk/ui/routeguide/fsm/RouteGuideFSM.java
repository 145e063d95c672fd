// Stand-in for the Baidu navigation SDK's RouteGuideFSM: the guidance state machine is not rebuilt, so events are dropped and there is no current state (null).
package com.baidu.navisdk.ui.routeguide.fsm;

public class RouteGuideFSM {
	private static RouteGuideFSM sInstance;

	public static synchronized RouteGuideFSM getInstance() {
		if (sInstance == null) {
			sInstance = new RouteGuideFSM();
		}
		return sInstance;
	}

	public String getCurrentState() {
		return null;
	}

	public void run(String event) {
	}
}
