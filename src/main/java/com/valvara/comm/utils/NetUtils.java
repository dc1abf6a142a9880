/*
 * Performs a blocking HTTP request to a URL and returns the response body as text, also posting
 * the outcome to an optional Handler. Both methods open an HttpURLConnection with ten-second
 * connect and read timeouts and read the body only on status 200. In finally they send a Message
 * and then close the reader chain and the connection. They differ only on exceptions:
 * httpsConnection returns and posts the exception message, while httpConnection keeps the empty
 * string.
 */
package com.valvara.comm.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetUtils {
	private static final int CONN_TIME_OUT = 10000;
	private static final int READ_TIME_OUT = 10000;
	public static final String HTTP_POST="POST";
	public static final String HTTP_GET="GET";
	/**
	 * The posted Message carries what = msg and arg1 = the HTTP status, or 0 if the request failed
	 * before a response. Its obj is the result string, which is empty for non-200 codes and may be
	 * null when the exception has no message.
	 */
	public static String httpsConnection(Context context,Handler handler,int msg, String url, String type) {
		AppLog.i("httpsConnection开始请求...");
		AppLog.i("url:" + url);
		HttpURLConnection conn = null;
		InputStream is = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		String result = "";
		int code = 0;
		try {
			conn=(HttpURLConnection)new URL(url).openConnection();
			conn.setConnectTimeout(CONN_TIME_OUT);
			conn.setReadTimeout(READ_TIME_OUT);
			conn.setRequestMethod(type);
			
			// getResponseCode sends the request and waits for the status line, so both the connect
			// and the read timeout apply from here.
			code = conn.getResponseCode();
			if (HttpURLConnection.HTTP_OK == code) {
				AppLog.i("httpsConnection响应成功");
				is = conn.getInputStream();
				isr = new InputStreamReader(is, "utf-8");
				br = new BufferedReader(isr);
				StringBuffer sb = new StringBuffer();
				String line;
				// readLine drops line terminators, so a multi-line body comes back joined into one
				// line.
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
				result = sb.toString();
				AppLog.i("httpsConnection服务端返回数据:" + result);
			}else{
				AppLog.i("httpsConnection服务端响应Code:" + code);
			}
    	}catch (Exception e) {
			result=e.getMessage();
			AppLog.e("httpsConnection error",e);
		}finally {
			if(handler!=null){
				Message m=new Message();
				m.what=msg;
				m.arg1=code;
				m.obj=result;
				handler.sendMessage(m);
			}
			try {
				if (br != null)br.close();
				if (isr != null)isr.close();
				if (is != null)is.close();
				if (conn != null)conn.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static String httpConnection(Context context,Handler handler,int msg, String url, String type) {
		AppLog.i("httpConnection开始请求...");
		HttpURLConnection conn = null;
		InputStream is = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		String result = "";
		int code = 0;
		try {
			conn=(HttpURLConnection)new URL(url).openConnection();
			conn.setConnectTimeout(CONN_TIME_OUT);
			conn.setReadTimeout(READ_TIME_OUT);
			conn.setRequestMethod(type);
			
    		code = conn.getResponseCode();
    		if (HttpURLConnection.HTTP_OK == code) {
				AppLog.i("httpConnection响应成功");
    			is = conn.getInputStream();
    			isr = new InputStreamReader(is, "utf-8");
    			br = new BufferedReader(isr);
				StringBuffer sb = new StringBuffer();
				String line;
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
				result = sb.toString();
				AppLog.i("httpConnection服务端返回数据:" + result);
    		}else{
				AppLog.i("httpConnection服务端响应Code:" + code);
			}
    		
    	}catch (Exception e) {
			AppLog.e("httpConnection error",e);
		}finally {
			if(handler!=null){
				Message m=new Message();
				m.what=msg;
				m.arg1=code;
				m.obj=result;
				handler.sendMessage(m);
			}
			try {
				if (br != null)br.close();
				if (isr != null)isr.close();
				if (is != null)is.close();
				if (conn != null)conn.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
