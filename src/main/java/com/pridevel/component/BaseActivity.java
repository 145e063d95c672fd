/*
 * Base activity that gives subclasses a loading flag and an input field reference; onCreate only
 * passes through to the platform.
 */
package com.pridevel.component;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

public abstract class BaseActivity extends Activity {
	protected boolean loading = false;

	private static Handler handler = new Handler();
	protected EditText editText = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
