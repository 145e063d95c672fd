// Stand-in for the Baidu navigation SDK's TipTool: shows the tip as a short toast.
package com.baidu.navisdk.ui.util;

import android.app.Activity;
import android.widget.Toast;

public class TipTool {
	public static void onCreateToastDialog(Activity activity, String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
}
