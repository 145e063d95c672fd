// Stand-in for the Baidu navigation SDK's RoutePlanUtil: formats route distances (metres) and times (seconds) as Chinese text.
package com.baidu.navisdk.util.logic;

public class RoutePlanUtil {
	public enum UnitLangEnum {
		ZH
	}

	/**
	 * Appends the distance: below 1000 m in whole metres ("250米"), below 100 km in kilometres with
	 * one rounded decimal, ".0" dropped ("12.5公里", "2公里"), above that in whole kilometres.
	 */
	public static void formatDistance(int meters, UnitLangEnum lang, StringBuffer out) {
		if (meters < 1000) {
			out.append(meters).append("米");
		} else if (meters < 100000) {
			int tenths = (meters + 50) / 100;
			out.append(tenths / 10);
			if (tenths % 10 != 0) {
				out.append('.').append(tenths % 10);
			}
			out.append("公里");
		} else {
			out.append((meters + 500) / 1000).append("公里");
		}
	}

	/**
	 * Minutes rounded up, as "20分钟", or "3小时20分钟" / "3小时" from one hour on. The only style
	 * callers pass is 2, and this is that one form.
	 */
	public static String formatTime2(int seconds, int style) {
		int minutes = (seconds + 59) / 60;
		if (minutes < 60) {
			return minutes + "分钟";
		}
		return minutes / 60 + "小时" + (minutes % 60 > 0 ? minutes % 60 + "分钟" : "");
	}
}
