/*
 * Receives callbacks from the XG push service. Registration, tag, unregistration and notification
 * events are logged and, when push debugging is enabled, also shown as a toast. A text message is
 * parsed as JSON and re-sent inside the app as a scan_message broadcast carrying action_type,
 * result and order_code.
 */
package com.bellator.ddesan.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {

	/**
	 * The toast and the info log appear only when XGPushConfig debug mode is on. The Log.d calls
	 * in the callbacks run regardless.
	 */
	private void showDebugMessage(Context context, String text) {
		if (XGPushConfig.isEnableDebug(context)) {
			Log.i("TMessageReceiver", text);
			Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
			toast.show();
		}
	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}

		String text = "";

		// In this and the other result callbacks, error code 0 means success and any other code is
		// appended to the message.
		if (errorCode == 0) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
		}

		Log.d("TPushReceiver", text);
		showDebugMessage(context, text);
	}

	// 通知被点击
	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		// Action types other than 0 and 2 leave text empty, so an empty line is logged and, in
		// debug mode, toasted.
		if (message.getActionType() == 0L) {
			// 通知在通知栏被点击
			text = "通知被打开 :" + message;

		} else if (message.getActionType() == 2L) {
			// 通知被清除
			text = "通知被清除 :" + message;
		}

		// In debug mode both this toast and the one below fire, giving two messages per click.
		showDebugMessage(context, "广播接收到通知被点击:" + message.toString());

		Log.d("TPushReceiver", text);
		showDebugMessage(context, text);
	}

	// 通知被展示
	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult notifiShowedRlt) {
		if (context == null || notifiShowedRlt == null) {
			return;
		}

		String text = "您有1条新消息, " + "通知被展示 ， " + notifiShowedRlt.toString();

		showDebugMessage(context, text);
	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			// The token is only logged here, not stored.
			text = message + "注册成功，token = " + message.getToken();
		} else {
			text = message + "注册失败，错误码：" + errorCode;
		}
		Log.d("TPushReceiver", text);
		showDebugMessage(context, text);
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
		}

		Log.d("TPushReceiver", text);
		showDebugMessage(context, text);
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		String text = "收到消息:" + message.toString();
		Log.d("TPushReceiver", text);
		showDebugMessage(context, text);
		try {
			// The content must be a JSON object with numeric action_type and result and a string
			// order_code. If parsing fails or any key is missing, the JSONException is swallowed
			// and no broadcast is sent.
			JSONObject obj = new JSONObject(message.getContent());
			Intent actionIntent = new Intent("scan_message");
			
			actionIntent.putExtra("action_type", obj.getInt("action_type"));
			actionIntent.putExtra("result", obj.getInt("result"));
			actionIntent.putExtra("order_code", obj.getString("order_code"));
			// The intent names only an action, no target component, so any receiver registered for
			// scan_message gets it.
			context.sendBroadcast(actionIntent);
		} catch (JSONException e) {
		}
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + errorCode;
		}
		Log.d("TPushReceiver", text);
		showDebugMessage(context, text);
	}
}
