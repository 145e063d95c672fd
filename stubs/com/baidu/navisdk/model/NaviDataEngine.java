// Stand-in for the Baidu navigation SDK's NaviDataEngine: hands out its data models by name (here only "PoiSearchModel").
package com.baidu.navisdk.model;

import java.util.HashMap;

public class NaviDataEngine {
	private static NaviDataEngine sInstance;
	private final HashMap<String, Object> mModels = new HashMap<String, Object>();

	private NaviDataEngine() {
		mModels.put("PoiSearchModel", new PoiSearchModel());
	}

	public static synchronized NaviDataEngine getInstance() {
		if (sInstance == null) {
			sInstance = new NaviDataEngine();
		}
		return sInstance;
	}

	public Object getModel(String name) {
		return mModels.get(name);
	}
}
