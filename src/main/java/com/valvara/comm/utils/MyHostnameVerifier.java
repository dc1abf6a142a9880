/*
 * Hostname verifier that passes every check to HttpsURLConnection's default verifier and returns
 * its answer unchanged.
 */
package com.valvara.comm.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class MyHostnameVerifier implements HostnameVerifier {

	@Override
	public boolean verify(String s, SSLSession sslsession) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslsession);
	}

}
