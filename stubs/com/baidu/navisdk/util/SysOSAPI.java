// Stand-in for the Baidu navigation SDK's SysOSAPI: the screen density, which the host sets from DisplayMetrics.density.
package com.baidu.navisdk.util;

public class SysOSAPI {
	public static float density = 1.0f;
}
