/*
 * Builds a POST to the backend API and turns the reply into an ApiResponse. A RequestFactory
 * creates each request, and the constructor copies the stored access token into a JSON params
 * object. Callers chain addParam, addFile and putHeader, then call execute or sendWithTimeout.
 * Sending puts all params into one form field. If the reply's data object carries an access_token,
 * it is written back to the same preference so later requests use it. downloadBytes is a separate
 * GET helper that returns raw bytes, or null on failure.
 */
package com.bellator.ddesan.api;

import com.bellator.ddesan.R;
import com.pridevel.http.WebClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest {
	
	/**
	 * Supplies prefs for the access token and context for the localized error text.
	 */
	final RequestFactory factory;
	JSONObject params;
	HashMap headers;
	HashMap files;
	String path;
	
	ApiRequest(RequestFactory factory, String path) {
		
		this.factory = factory;
		
		params = new JSONObject();
		headers = new HashMap();
		files = new HashMap();
		this.path = path;
		
		try {
			// The token is read only once, here, so a token refreshed after this request was built
			// is not sent by it. A later addParam with the key access_token replaces it.
			params.put("access_token", factory.prefs.getAccessToken().get());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	public ApiResponse execute() throws Exception {
		// Passes 30*1000, that is 30000, to WebClient as its timeout.
		return sendWithTimeout(30*1000);
	}
	
    public ApiResponse sendWithTimeout(int timeout) throws Exception { 
    	try {
	    	// A system property, when set, replaces the default base, and path is concatenated
	    	// directly after whichever base is used.
	    	String url = System.getProperty("ddesan.api", "https://api.service.example/api/")+path;
		    HashMap req = new HashMap();
		    // All params travel as a single JSON string under the form key data, with files and
		    // headers passed separately.
		    req.put("data", params.toString());
	    	WebClient client = new WebClient(timeout);
	    	String res = client.post(url, req, files, headers);
	    	ApiResponse response = new ApiResponse(res);
	    	// getDataObject returns an empty object when data is an array or missing, so in those
	    	// cases this check is simply false.
	    	if (response.getDataObject().has("access_token")) {
	    		factory.prefs.edit().accessToken().put(response.getDataObject().optString("access_token")).apply();
	    	}
	    	return response;
    	} catch (Exception e) {
			e.printStackTrace();
			// Every failure, network or otherwise, reaches the caller as one generic exception
			// with the localized internet_error text. The cause is only printed.
			throw new Exception(factory.context.getString(R.string.internet_error));
		}
    }
    
	public ApiRequest addParam(String key, double value) {
		try {
			params.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
	
	public ApiRequest addParam(String key, int value) {
		try {
			params.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
	
	public ApiRequest addParam(String key, Object value) {
		try {
			params.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
	
	/**
	 * Forwards to the int overload, so the value is stored as a JSON int rather than boxed through
	 * the Object overload.
	 */
	public ApiRequest addIntParam(String key, int value) {
		return addParam(key, value);
	}
	
	/**
	 * Stores the file path, not the file contents. A repeated key replaces the earlier path.
	 */
	public ApiRequest addFile(String key, String path) {
		files.put(key, path);
		return this;
	}
	
	public ApiRequest putHeader(String key, String value) {
		headers.put(key, value);
		return this;
	}
	
    protected byte[] readStream(InputStream inStream) throws Exception { 
    	try {
	    	ByteArrayOutputStream outStream = new ByteArrayOutputStream(); 
	        byte[] buffer = new byte[1024]; 
	        int len = -1;
	        while( (len=inStream.read(buffer)) != -1) { 
	            outStream.write(buffer, 0, len); 
	        } 
	        return outStream.toByteArray(); 
	    } catch (Exception e) {
			e.printStackTrace();
			throw new Exception(factory.context.getString(R.string.internet_error));
		} finally {
			// Closes the stream on success and on failure alike.
			inStream.close();
		}
    }
    public byte[] downloadBytes(String url, int timeout) { 
    	byte[] data = null;
    	try {
    		URL u = new URL(url);
    		HttpURLConnection conn = (HttpURLConnection) u.openConnection(); 
    		conn.setRequestMethod("GET"); 
    		conn.setConnectTimeout(timeout); 
    		try {
    			// Any failure here or while connecting is caught below, so the caller gets null
    			// instead of an exception.
    			data = readStream(conn.getInputStream());
    		} finally {
    			conn.disconnect();
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return data; 
    }
	
}
