// Stand-in for the Baidu navigation SDK's ContinueNaviHistoryHelper: keeps the route nodes stored for continuing navigation, in memory.
package com.baidu.navisdk.ui.routeguide.model;

import android.content.Context;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.ArrayList;

public class ContinueNaviHistoryHelper {
	private static ContinueNaviHistoryHelper sInstance;
	private final ArrayList<RoutePlanNode> mHistories = new ArrayList<RoutePlanNode>();

	public static synchronized ContinueNaviHistoryHelper getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ContinueNaviHistoryHelper();
		}
		return sInstance;
	}

	public synchronized void clearAllHistories() {
		mHistories.clear();
	}

	public synchronized void addHistory(RoutePlanNode node) {
		mHistories.add(node);
	}
}
