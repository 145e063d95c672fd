/*
 * Support-library fragment base that gives subclasses a shared input field reference.
 */
package com.pridevel.component;

import android.annotation.TargetApi;
import android.support.v4.app.Fragment;
import android.widget.EditText;

@TargetApi(11)
public abstract class BaseFragment extends Fragment {
	protected EditText editText = null;
}
