// Stand-in for the Baidu navigation SDK's PoiSearchModel: keeps the last poi search result list.
package com.baidu.navisdk.model;

import com.baidu.navisdk.model.datastruct.SearchPoi;

import java.util.ArrayList;

public class PoiSearchModel {
	private ArrayList<SearchPoi> mPoiList;

	public ArrayList<SearchPoi> getPoiList() {
		return mPoiList;
	}

	public void setPoiList(ArrayList<SearchPoi> poiList) {
		mPoiList = poiList;
	}
}
