/*
 * Joins the fields as key=value pairs separated by '&', percent-encoding both sides as UTF-8.
 */
package com.melverio.utils.net;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Map;

/**
 * A form-encoded POST of the given fields.
 */
public class SimplePostRequest extends AbstractPostRequest {

	private final Map<String, String> _params;

	public SimplePostRequest(String url, Map<String, String> params) {
		super(url);
		_params = params;
	}

	@Override
	protected String getContentType() {
		return "application/x-www-form-urlencoded; charset=UTF-8";
	}

	@Override
	protected void writeBody(OutputStream out) throws IOException {
		StringBuilder sb = new StringBuilder();
		// Pairs follow the map's iteration order; {a="x y", b="1"} in that order gives
		// "a=x+y&b=1", and an empty map sends an empty body.
		for (Map.Entry<String, String> e : _params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		out.write(sb.toString().getBytes("UTF-8"));
	}
}
