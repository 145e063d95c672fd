/*
 * Creates ApiRequest objects that share one injected preference store and context. Each request
 * uses them for its access token and its error text.
 */
package com.bellator.ddesan.api;

import android.content.Context;

import com.bellator.ddesan.prefs.InterfacePref;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EBean(scope = EBean.Scope.Singleton)
public class RequestFactory {
	
	@Pref
	InterfacePref prefs;
	@RootContext
	Context context;
	
	public ApiRequest newRequest(String path) {
		return new ApiRequest(this, path);
	}
	
}
