/*
 * Sends multipart HTTP POST requests and returns the response body as a string. One Apache
 * DefaultHttpClient, built in the constructor with equal connection and socket timeouts, HTTP/1.1,
 * redirects on and expect-continue off, serves every post. post turns text parameters into UTF-8
 * string parts and file paths into file parts typed by extension, and adds optional headers. It
 * treats any status but 200 as failure, and every exception, checked or not, reaches the caller
 * unchanged.
 */
package com.pridevel.http;

import com.pridevel.util.LogUtils;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class WebClient {
	
	private HttpClient client;
	private HttpParams params;
	/**
	 * The value is in milliseconds, so the no-argument constructor waits up to ten minutes to
	 * connect and between reads.
	 */
	private static int defaultTimeout = 600000;
	private static String charsetName = "utf-8";
	private static int bufferSize = 8192;

	public WebClient() {
		this(defaultTimeout);
	}

	public WebClient(int timeout) {

		params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);
		HttpConnectionParams.setSocketBufferSize(params, bufferSize);

		HttpClientParams.setRedirecting(params, true);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, charsetName);
		// Without this setting, the client may wait for a 100 Continue reply before sending the
		// body.
		params.setBooleanParameter("http.protocol.expect-continue", false);
		client = new DefaultHttpClient(params);
	}

	public String post(String httpUrl, Map<String, String> textParams,
			Map<String, String> fileParams) {
		return post(httpUrl, textParams, fileParams, null);
	}

	@SuppressWarnings("deprecation")
	public String post(String url, Map<String, String> textParams,
			Map<String, String> fileParams, Map<String, String> header) {
		try {
			LogUtils.logDebug("WebClient doPost", url);
			LogUtils.logDebug("WebClient doPost", textParams==null ? "null" : textParams.toString());

			MultipartEntity mpEntity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);
			
			if(textParams != null){
				for (Entry<String, String> entry : textParams.entrySet()) {
					StringBody part = new StringBody(entry.getValue(),"text", Charset.forName("UTF-8"));
					mpEntity.addPart(entry.getKey(), part);
				}
			}
			
			if(fileParams!=null){
				
				for(Entry<String, String> entry : fileParams.entrySet()){
					// Null, empty or dotless paths are skipped silently, so the request goes out
					// without that part.
					if(entry.getValue() != null && !"".equals(entry.getValue())&&entry.getValue().contains(".")){
						// MIME type for known extensions, else the extension itself
						String extension = entry.getValue().substring(entry.getValue().lastIndexOf("."));
						if(".png".equalsIgnoreCase(extension)){
							extension = "image/png";
						} else if(".jpg".equalsIgnoreCase(extension) || ".jpeg".equalsIgnoreCase(extension)){
							extension = "image/jpg";
						} else if(".pdf".equalsIgnoreCase(extension)){
							extension = "application/pdf";
						}

						LogUtils.logDebug("WebClient doPost", entry.getValue());
						mpEntity.addPart(entry.getKey(), new FileBody(new File(entry.getValue()), extension));
					}
				}
			}

			String result = null;
			HttpPost post = new HttpPost(url);
			try {
				if (header != null) {
					for (Entry<String, String> entry : header.entrySet()) {
						post.setHeader(entry.getKey(), entry.getValue());
					}
				}
				post.setEntity(mpEntity);

				HttpResponse response = client.execute(post);
				// Any other code, 201 included, throws with the status line text; the finally
				// block still runs.
				if(response.getStatusLine().getStatusCode()!=HttpStatus.SC_OK){
					throw new Exception(response.getStatusLine().toString());
				}

				HttpEntity entity = response.getEntity();

				// The body is decoded with the entity's declared charset, or ISO-8859-1 when none
				// is given.
				result = EntityUtils.toString(entity);
				LogUtils.logDebug("WebClient", result);

			} finally {
				// This runs on success and failure alike; result already holds the text, so
				// aborting only releases the connection.
				post.abort();
				System.gc();
			}
			return result;
		} catch (Throwable t) {
			// The declared RuntimeException return lets this compile as a throw statement, while
			// sneakyThrow itself always throws.
			throw WebClient.<RuntimeException>sneakyThrow(t);
		}

	}

	// Rethrows any exception unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
