/*
 * Writes a multipart form body: one part per field, then one part named "file" holding the bytes,
 * then the closing boundary.
 */
package com.melverio.utils.net;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * A multipart POST: the given fields, then the data as the part "file".
 */
public class FileUploadRequest extends AbstractPostRequest {

	private static final String BOUNDARY = "----melverio-upload-boundary";

	private final byte[] _data;
	private final Map<String, String> _params;

	public FileUploadRequest(String url, byte[] data, Map<String, String> params) {
		super(url);
		_data = data;
		_params = params;
	}

	@Override
	protected String getContentType() {
		return "multipart/form-data; boundary=" + BOUNDARY;
	}

	@Override
	protected void writeBody(OutputStream out) throws IOException {
		// For params {a=1} a field part is "--" + BOUNDARY + CRLF + Content-Disposition:
		// form-data; name="a" + CRLF CRLF + "1" + CRLF; keys and values are written as they are.
		for (Map.Entry<String, String> e : _params.entrySet()) {
			write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
					+ e.getValue() + "\r\n");
		}
		write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"report\"\r\n"
				+ "Content-Type: application/octet-stream\r\n\r\n");
		out.write(_data);
		// The CRLF ends the data, and the two trailing dashes mark this boundary as the last one.
		write(out, "\r\n--" + BOUNDARY + "--\r\n");
	}

	private static void write(OutputStream out, String s) throws IOException {
		out.write(s.getBytes("UTF-8"));
	}
}
