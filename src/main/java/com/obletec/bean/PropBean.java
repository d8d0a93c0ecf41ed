/*
 * Supplies the service URL and key, the AES key and two timeouts from a properties file at a fixed
 * path. Every getter calls getProp, which on first use loads the file into one static Properties
 * shared by all callers, then reads one key and throws a checked Exception if the value is
 * missing; the string getters also reject empty values. Load errors are only printed to stderr, so
 * they show up later as those exceptions.
 */
package com.obletec.bean;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * The prop bean that retrieves the JSON URL & KEY, the AES key and the connection timeouts from the properties file.
 *
 */
public class PropBean {
	private static final String FILE_PATH = "/data/obleTec/";
	private static final String PROPERTIES_FILE = FILE_PATH + "service.properties";
	private static Properties prop = new Properties();

	/**
	 * Try to lazy load the properties.
	 *
	 * @return Properties bean
	 */
	private static Properties getProp() {
		// Emptiness is the only sign that loading happened, so an unreadable or empty file leaves
		// prop empty and the next call tries again.
		if (prop.isEmpty()) {
			try {
				FileInputStream fis = new FileInputStream(PROPERTIES_FILE);
				prop.load(fis);
			} catch (FileNotFoundException fnfe) {
				System.err.println(fnfe);
			} catch (IOException ioe) {
				System.err.println(ioe);
			}
		}

		return prop;
	}

	public static String getJsonURL() throws Exception {
		String jsonUrl = getProp().getProperty("json.url");
		if (jsonUrl == null || jsonUrl.equalsIgnoreCase("")) {
			throw new Exception("Json URL cannot be empty!");
		}

		return jsonUrl;
	}

	public static String getJsonKey() throws Exception {
		String jsonKey = getProp().getProperty("json.key");
		if (jsonKey == null || jsonKey.equalsIgnoreCase("")) {
			throw new Exception("Json Key cannot be empty!");
		}

		return jsonKey;
	}
	
	public static String getAesKey() throws Exception {
		String aesKey = getProp().getProperty("aes.key");
		if (aesKey == null || aesKey.equalsIgnoreCase("")) {
			throw new Exception("Aes Key cannot be empty!");
		}

		return aesKey;
	}

	public static int getConnectionTimeout() throws Exception {
		String connectionTimeout = getProp().getProperty("connection.timeout");
		if (connectionTimeout == null) {
			throw new Exception("connection timeout cannot be empty!");
		}

		// An empty value passes the null check and makes parseInt throw NumberFormatException.
		return Integer.parseInt(connectionTimeout);
	}

	public static int getReadTimeout() throws Exception {
		String readTimeout = getProp().getProperty("connection.read.timeout");
		if (readTimeout == null) {
			throw new Exception("connection read timeout cannot be empty!");
		}

		return Integer.parseInt(readTimeout);
	}
}
