// Stand-in for the WeChat share SDK: the request that shares a message to a chat or to the timeline.
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {
	public static class Req {
		/** Share into a chat the user picks. */
		public static final int WXSceneSession = 0;
		/** Share to the user's timeline. */
		public static final int WXSceneTimeline = 1;

		public int scene;
		public String transaction;
		public WXMediaMessage message;
	}
}
