/*
 * Adapts a post request to IAsyncCallable. doProcess sends the request on the calling thread and
 * hands the response string to the subclass's onSuccess. If sending fails, the caught exception
 * goes to onException instead.
 */
package com.melverio.utils.net.asyc;

import com.melverio.utils.net.AbstractPostRequest;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;

public abstract class AsyncPostRequest implements IAsyncCallable {
	private AbstractPostRequest request;
	public AsyncPostRequest(AbstractPostRequest request){
		this.request = request;		
	}
	public abstract void onSuccess(String result);
	@Override
	public void doProcess() {
		// With a null request, neither onSuccess nor onException runs.
		if(request == null) return;
		try {
			String result = request.sendRequest();
			onSuccess(result);
		} catch (MalformedURLException e) {
			onException(e);
		} catch (ProtocolException e) {
			onException(e);
		} catch (IOException e) {
			onException(e);
		}
		
	}
	

}
