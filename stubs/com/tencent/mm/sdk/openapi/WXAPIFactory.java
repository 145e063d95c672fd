// Stand-in for the WeChat share SDK: makes IWXAPI handles; WeChat is another app, so the requests it would get are recorded for tests.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
	public static final String WECHAT_PACKAGE = "com.tencent.mm";

	private static final List<SendMessageToWX.Req> sentRequests = new ArrayList<SendMessageToWX.Req>();

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new Api(context);
	}

	/** The requests that reached WeChat, oldest first. */
	public static List<SendMessageToWX.Req> getSentRequests() {
		synchronized (sentRequests) {
			return new ArrayList<SendMessageToWX.Req>(sentRequests);
		}
	}

	public static void clearSentRequests() {
		synchronized (sentRequests) {
			sentRequests.clear();
		}
	}

	private static class Api implements IWXAPI {
		private final Context context;

		Api(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		/** Recorded only when WeChat is installed, as only then does it get anywhere. */
		@Override
		public boolean sendReq(SendMessageToWX.Req req) {
			try {
				context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
			synchronized (sentRequests) {
				sentRequests.add(req);
			}
			return true;
		}
	}
}
