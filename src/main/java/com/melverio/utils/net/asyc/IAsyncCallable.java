/*
 * doProcess throws no checked exception, so IOExceptions reach the implementation through
 * onException.
 */
package com.melverio.utils.net.asyc;

import java.io.IOException;

/**
 * Work run off the caller's thread, with its failure reported back.
 */
public interface IAsyncCallable {

	void doProcess();

	void onException(IOException e);
}
