// Stand-in for the Baidu location SDK: the options a LocationClient is started with, kept as set.
package com.baidu.location;

public class LocationClientOption {
	private boolean openGps;
	private String coorType;
	private String prodName;
	private int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public boolean isOpenGps() {
		return openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public String getCoorType() {
		return coorType;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public String getProdName() {
		return prodName;
	}

	/** Milliseconds between fixes. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public int getScanSpan() {
		return scanSpan;
	}
}
