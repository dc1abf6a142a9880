/*
 * Opens a connection, lets the subclass name the content type and write the body, then checks the
 * status and reads the whole reply as UTF-8 text. The connection is disconnected at the end on
 * every path, success or failure.
 */
package com.melverio.utils.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An HTTP POST whose body a subclass writes; sendRequest returns the response body as text.
 */
public abstract class AbstractPostRequest {

	/**
	 * Milliseconds, applied separately to connecting and to each read.
	 */
	private static final int TIMEOUT = 8000;

	protected final String _url;

	public AbstractPostRequest(String url) {
		_url = url;
	}

	protected abstract String getContentType();

	protected abstract void writeBody(OutputStream out) throws IOException;

	/**
	 * Any status other than 200 is an IOException.
	 */
	public String sendRequest() throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(_url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// Without this the connection would not accept a request body.
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", getContentType());
			OutputStream out = conn.getOutputStream();
			try {
				writeBody(out);
			} finally {
				out.close();
			}
			// The body stream is already closed here; this call waits for the server's reply, so a
			// slow server counts against the read timeout.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				// read returns -1 at the end of the reply; a read of 0 bytes just loops again.
				while ((n = in.read(buf)) >= 0) {
					body.write(buf, 0, n);
				}
				return body.toString("UTF-8");
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
