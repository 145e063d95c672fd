// Stand-in for the Baidu map SDK: thrown when no Baidu Maps app is installed to navigate with.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {
	private static final long serialVersionUID = 1L;

	public BaiduMapAppNotSupportNaviException(String message) {
		super(message);
	}
}
