/*
 * Posts a JSON body through HttpURLConnection with PropBean's timeouts and returns the reply body
 * as UTF-8; each call opens and disconnects its own connection.
 */
package com.obletec.util;

import com.obletec.bean.PropBean;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpManager {

	/**
	 * POSTs the JSON body to the URL and returns the body of the answer.
	 */
	public String httpPost(String url, String json) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();

		try {
			connection.setConnectTimeout(PropBean.getConnectionTimeout());
			connection.setReadTimeout(PropBean.getReadTimeout());
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			connection.setDoOutput(true);

			try (OutputStream os = connection.getOutputStream()) {
				os.write(json.getBytes(StandardCharsets.UTF_8));
			}

			// On an HTTP error status getInputStream throws, so the caller gets an IOException
			// instead of the error body.
			try (InputStream is = connection.getInputStream()) {
				return new String(is.readAllBytes(), StandardCharsets.UTF_8);
			}
		} finally {
			// Runs even when writing or reading fails.
			connection.disconnect();
		}
	}
}
