// Stand-in for the Baidu navigation SDK's BNPoiSearcherObserver: receives the poi searcher's answers.
package com.baidu.navisdk.comapi.poisearch;

public interface BNPoiSearcherObserver {
	boolean OnTipsMessage(int errCode, int netMode, int poiNums, int errNums, Object data);

	boolean OnGetList(int count, Object data);

	boolean OnUploadLocResult(int seq, int state);
}
