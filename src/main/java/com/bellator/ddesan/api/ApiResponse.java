/*
 * Parses a backend reply into status, error and data, substituting empty containers so the getters
 * return empty values instead of failing on missing parts.
 */
package com.bellator.ddesan.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {
	
	private String status;
	private JSONObject error;
	private Object data;
	
	public ApiResponse(String jsonString) {
		JSONObject json = new JSONObject();
		try {
			json = new JSONObject(jsonString);
			status = json.optString("status");
			error = json.optJSONObject("error");
			if (error == null)
				error = new JSONObject();
			// data may be a JSON object or an array. getDataObject and getDataArray each return an
			// empty container when data holds the other kind.
			data = json.opt("data");
			if (data == null)
				data = new JSONObject();
		} catch (JSONException e) {
			e.printStackTrace();
			// On unparseable input, status becomes NG, code is empty and msg holds the parser's
			// message. data stays null, which both data getters treat as missing.
			status = "NG";
			try {
				error = new JSONObject().put("code", "").put("msg", String.valueOf(e.getMessage()));
			} catch (JSONException e1) {
				error = new JSONObject();
			}
		}
	}
	
	public String getStatus() {
		return status;
	}
	
	public String getCode() {
		return error.optString("code");
	}
	
	public String getMsg() {
		return error.optString("msg");
	}
	
	public JSONObject getDataObject() {
		if (data instanceof JSONObject)
			return (JSONObject)data;
		else
			return new JSONObject();
	}
	
	public JSONArray getDataArray() {
		if (data instanceof JSONArray)
			return (JSONArray)data;
		else
			return new JSONArray();
	}
	
}
