/*
 * Builds a query string from params, sends it with the given method, reads the whole response body
 * and parses it as a JSONObject. Any failure along the way is logged and turned into null,
 * including a timeout, an HTTP error status (where getInputStream throws) or malformed JSON.
 */
package com.elvemex.chekung2014;

import android.util.Log;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Sends a request with the params URL-encoded as its query and reads the answer as JSON.
 */
public class JSONParser {

	/**
	 * Applied separately to connecting and to reading, so each step may wait up to 10 s.
	 */
	static final int TIMEOUT_MILLISEC = 10000;

	/**
	 * Gives null when the request fails or the answer is not JSON.
	 */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		try {
			StringBuilder query = new StringBuilder();
			for (NameValuePair param : params) {
				// The first pair gets '?' and the rest '&'; for example a=1 and b="x y" give
				// "?a=1&b=x+y", so url must not already carry a query.
				query.append(query.length() == 0 ? "?" : "&")
						.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			// With no params, the URL is used exactly as given.
			HttpURLConnection connection = (HttpURLConnection) new URL(url + query).openConnection();
			connection.setRequestMethod(method);
			connection.setConnectTimeout(TIMEOUT_MILLISEC);
			connection.setReadTimeout(TIMEOUT_MILLISEC);
			try {
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// Reads 4 KB at a time until the stream ends.
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				// The body is decoded as UTF-8 regardless of the charset the server declares.
				return new JSONObject(body.toString("UTF-8"));
			} finally {
				// Runs whether parsing succeeds or throws.
				connection.disconnect();
			}
		} catch (Exception e) {
			// Every Exception ends here, so callers only ever see null.
			Log.e("JSON Parser", "Request to " + url + " failed: " + e);
			return null;
		}
	}
}
