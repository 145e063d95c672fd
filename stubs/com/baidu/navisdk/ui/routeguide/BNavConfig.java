// Stand-in for the Baidu navigation SDK's BNavConfig: the route-guide locate mode, set by the host.
package com.baidu.navisdk.ui.routeguide;

public class BNavConfig {
	public static int pRGLocateMode;
}
