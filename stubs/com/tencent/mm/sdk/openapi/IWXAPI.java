// Stand-in for the WeChat share SDK: the app's handle on the WeChat app.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {
	boolean registerApp(String appId);

	/** Hands the request to the WeChat app; false when WeChat is not installed. */
	boolean sendReq(SendMessageToWX.Req req);
}
