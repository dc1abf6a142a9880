/*
 * Callbacks that Download uses for total size, progress percent and final status.
 */
package com.valvara.comm.api;

interface DownloadListener
{
	int fileSize(int downSize);

	int downloadPercent(int percent);

	int errorCode(int code);
}
