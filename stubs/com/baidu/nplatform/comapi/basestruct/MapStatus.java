// Stand-in for the Baidu navigation SDK's MapStatus: the map view's centre (Mercator units), zoom level, rotation, tilt and offsets.
package com.baidu.nplatform.comapi.basestruct;

public class MapStatus {
	public int _CenterPtX;
	public int _CenterPtY;
	public float _Level;
	public int _Rotation;
	public int _Overlooking;
	public int _Xoffset;
	public int _Yoffset;
}
