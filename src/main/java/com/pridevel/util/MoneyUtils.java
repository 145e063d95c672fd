package com.pridevel.util;

import java.math.BigDecimal;

/**
 * Rounds money and volume values half-up to a given number of decimals.
 */
public class MoneyUtils {

	public static double round(double value) {
		return round(value, 2);
	}

	/**
	 * NaN and infinite values are returned unchanged.
	 */
	public static double round(double value, int scale) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			return value;
		}
		return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
