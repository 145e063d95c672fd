/*
 * Two named integer id constants held in one final class.
 */
package com.pridevel;

public final class MiscIds {
	public static final int area_json=2131165202;
	public static final int please_install_file_manager=2131165203;
}
