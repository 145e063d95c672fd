// Stand-in for the Baidu navigation SDK's BNPoiSearcher: the search engine is not rebuilt; this keeps the observer, the pending query and the background points, and whoever plays the engine reports through notifyTipsMessage.
package com.baidu.navisdk.comapi.poisearch;

import com.baidu.navisdk.model.datastruct.SearchCircle;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class BNPoiSearcher {
	private static BNPoiSearcher sInstance;
	private BNPoiSearcherObserver mObserver;
	private final ArrayList<GeoPoint> mBkgCache = new ArrayList<GeoPoint>();
	private int mQueryCatalog = -1;
	private SearchCircle mQueryCircle;

	public static synchronized BNPoiSearcher getInstance() {
		if (sInstance == null) {
			sInstance = new BNPoiSearcher();
		}
		return sInstance;
	}

	public void setObserver(BNPoiSearcherObserver observer) {
		mObserver = observer;
	}

	public void deleteObserver(BNPoiSearcherObserver observer) {
		if (mObserver == observer) {
			mObserver = null;
		}
	}

	/** Passes the engine's tips message to the observer; false when there is none. */
	public boolean notifyTipsMessage(int errCode, int netMode, int poiNums, int errNums, Object data) {
		return mObserver != null && mObserver.OnTipsMessage(errCode, netMode, poiNums, errNums, data);
	}

	public void updateBkgCache(ArrayList<GeoPoint> points, int searchMode) {
		mBkgCache.clear();
		mBkgCache.addAll(points);
	}

	public void clearBkgCache() {
		mBkgCache.clear();
	}

	public ArrayList<GeoPoint> getBkgCache() {
		return mBkgCache;
	}

	/** Net mode 0 is the offline engine, which has no data here; 1 is the online one. */
	public boolean isCreateSuccess(int netMode) {
		return netMode == 1;
	}

	public void cancelQuery() {
		mQueryCatalog = -1;
		mQueryCircle = null;
	}

	/** Takes the query as pending; the answer comes later through the observer. */
	public boolean asynSpaceSearchByCatalog(int catalog, SearchCircle circle, int quality, int netMode) {
		mQueryCatalog = catalog;
		mQueryCircle = circle;
		return true;
	}

	public int getQueryCatalog() {
		return mQueryCatalog;
	}

	public SearchCircle getQueryCircle() {
		return mQueryCircle;
	}
}
