// Stand-in for the WeChat share SDK: a message to share, with title, thumbnail and content.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
	public String title;
	public byte[] thumbData;
	public IMediaObject mediaObject;
}
