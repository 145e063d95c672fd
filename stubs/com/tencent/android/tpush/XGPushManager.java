// Stand-in for the Tencent XG push SDK and its push server: accounts register here, and the server side delivers text messages to them as broadcasts.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class XGPushManager {
	/** Action of the broadcast that carries a text message to the app's XGPushBaseReceiver. */
	public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
	/** String extra of that broadcast: the message content. */
	public static final String EXTRA_CONTENT = "content";

	private static final Map<String, Context> accounts = new HashMap<String, Context>();

	/** Binds the account to this app; a later registration of the same account replaces it. */
	public static void registerPush(Context context, String account) {
		synchronized (accounts) {
			accounts.put(account, context.getApplicationContext());
		}
	}

	/** Server side: whether the account has registered. */
	public static boolean isRegistered(String account) {
		synchronized (accounts) {
			return accounts.containsKey(account);
		}
	}

	/** Server side: forgets every registration. */
	public static void clearRegistrations() {
		synchronized (accounts) {
			accounts.clear();
		}
	}

	/**
	 * Server side: sends a text message to the app the account registered from. Returns false
	 * when the account never registered.
	 */
	public static boolean pushTextMessage(String account, String content) {
		Context context;
		synchronized (accounts) {
			context = accounts.get(account);
		}
		if (context == null) {
			return false;
		}
		Intent intent = new Intent(ACTION_PUSH_MESSAGE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_CONTENT, content);
		context.sendBroadcast(intent);
		return true;
	}
}
