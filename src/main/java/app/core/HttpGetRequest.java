/*
 * Sends an HTTPS GET to a URL with query parameters and custom headers, and returns the status
 * code and the body read as UTF-8. buildQuery turns the parameter map into a query string and
 * attaches it to the URL, and execute opens the connection, reads the body and always closes the
 * stream and connection.
 */
package app.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {
	public final String url;
	public final Map<String, String> params;
	/**
	 * Starts empty; entries must be added before execute, which copies them onto the connection
	 * before connecting.
	 */
	public final HashMap headers;

	public HttpGetRequest(String urlVal, HashMap paramsVal){
		url = urlVal;
		params = paramsVal;
		headers = new HashMap<String, String>();
	}

	/**
	 * Keys are appended unencoded and values are URL-encoded, with a null value giving "key=" and
	 * a space becoming "+"; an empty map returns url unchanged.
	 */
	public static String buildQuery(String url, Map<String, String> params) throws UnsupportedEncodingException {
		StringBuilder query = new StringBuilder();
		Iterator it = params.entrySet().iterator();
		if (it.hasNext()) {
			Map.Entry param = (Map.Entry) it.next();
			query.append((String)param.getKey()).append("=").append(param.getValue() != null ? URLEncoder.encode((String)param.getValue(),
					"UTF-8"):"");
			while(it.hasNext()){
				param = (Map.Entry<String, String>) it.next();
				query.append("&").append((String)param.getKey()).append("=").append(param.getValue() != null ? URLEncoder.encode((String)param.getValue(),
						"UTF-8"):"");
			}
		}
		String queryResult = query.toString();
		if(queryResult.isEmpty())
			return url;
		else {
			final String RequestParamDelimiter = "?";
			final String ParamDelimiter = "&";
			// When url already has "?", the query is added after "&", and the "&" is left out if
			// url already ends with one; otherwise "?" separates url and query.
			return url.contains(RequestParamDelimiter) ? (Analytics.concat(url, !url.endsWith(ParamDelimiter) ? Analytics.concat(ParamDelimiter, queryResult) :
					queryResult)) : TextJoin.concat(url, RequestParamDelimiter, queryResult);
		}
	}

	public final HttpResponse execute() throws IOException {
		InputStream is = null;
		HttpsURLConnection conn = null;
		try {
			String requestUrl = buildQuery(url, params);
			URL url = new URL(requestUrl);
			conn = (HttpsURLConnection) url.openConnection();
			// Read and connect timeouts are 10 seconds each, in milliseconds.
			conn.setReadTimeout(10000);
			conn.setConnectTimeout(10000);
			conn.setRequestMethod("GET");
			for (Map.Entry h : ((HashMap<String, String>) headers).entrySet())
				conn.addRequestProperty((String) h.getKey(), (String) h.getValue());
			conn.connect();
			int responseCode = conn.getResponseCode();
			String responseData = null;
			is = conn.getInputStream();
			if (is != null) {
				Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
				final char[] bufChars = new char[8192];
				StringBuilder sb = new StringBuilder();
				int readChars = 0;
				// Reads in 8192-char chunks until read returns -1 at end of stream.
				do {
					readChars = reader.read(bufChars);
					if (readChars == -1)
						break;
					sb.append(bufChars, 0, readChars);
				} while (true);
				responseData = sb.toString();

			}
			return new HttpResponse(responseCode, responseData);
		}
		finally {
			if (is != null)
				is.close();
			if (conn != null)
				conn.disconnect();
		}
	}
}
