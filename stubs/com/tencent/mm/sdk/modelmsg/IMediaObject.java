// Stand-in for the WeChat share SDK: the content of a shared message.
package com.tencent.mm.sdk.modelmsg;

public interface IMediaObject {
}
