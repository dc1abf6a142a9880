/*
 * Downloads a URL into a file on its own thread and resumes from the bytes already on disk. run
 * first asks for the total size over a separate connection, then requests the remaining byte
 * range. It appends what it reads to the file and reports the size, progress and a final status
 * code to the DownloadListener.
 */
package com.valvara.comm.api;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class Download extends Thread
{
	private static final int BUFFER_SIZE = 100 * 1024;

	private File file;
	private String downloadurl;
	private DownloadListener listener;
	private final static int connTimeout = 6000;
	private final static int readTimeout = 15000;

	public Download(File savefile, String path, final DownloadListener l)
	{
		this.listener = l;
		this.file = savefile;
		this.downloadurl = path;
	}

	@Override
	public void run()
	{
		HttpURLConnection conn = null;
		BufferedInputStream bis = null;
		RandomAccessFile out = null;
		InputStream is = null;
		// A size of 0 (lookup failed) or -1 (size unknown) is reported as 404 before any data is
		// fetched.
		int contentLength = this.getNetFileSize(downloadurl);
		if (contentLength <= 0)
		{
			listener.errorCode(404);
			return;
		}
		listener.fileSize(contentLength);
		try
		{
			byte[] buffer = new byte[BUFFER_SIZE];
			URL url = new URL(downloadurl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(connTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setAllowUserInteraction(true);
			// resume from the bytes already on disk
			conn.setRequestProperty("RANGE", "bytes=" + file.length() + "-");
			AppLog.d("file.length=" + file.length());
			AppLog.d("contentLength=" + contentLength);
			// A file already as long as the remote size counts as done: the percent is reported
			// (100 when the lengths match), then 200.
			if (file.length() >= contentLength)
			{
				listener.downloadPercent((int) (file.length() * 100 / contentLength));
				listener.errorCode(200);
				return;
			}
			if (!file.getParentFile().exists())
			{
				file.getParentFile().mkdirs();
			}
			out = new RandomAccessFile(file, "rw");
			// Seeking to the current length makes new bytes go after the part kept from earlier
			// runs.
			if (file.exists())
			{
				out.seek(file.length());
			}
			else
			{
				out.seek(0);
			}
			is = conn.getInputStream();
			bis = new BufferedInputStream(is);
			int size = 0;
			while ((size = bis.read(buffer, 0, BUFFER_SIZE)) != -1)
			{
				out.write(buffer, 0, size);
				// The percent comes from the bytes on disk, not the bytes read in this run; for
				// example, 512000 of 1024000 bytes gives 50.
				listener.downloadPercent((int) (file.length() * 100 / contentLength));
			}
			AppLog.d(file.getAbsolutePath() + "下载完成");
			listener.errorCode(200);
		}
		catch (Exception e)
		{
			// Any failure ends with code 400, and the partial bytes stay on disk for the next
			// resume.
			AppLog.e(file.getAbsolutePath() + "下载异常", e);
			listener.errorCode(400);
		}
		finally
		{
			try
			{
				if (out != null)
				{
					out.close();
				}
				if (bis != null)
				{
					bis.close();
				}
				if (is != null)
				{
					is.close();
				}
				if (conn != null)
				{
					conn.disconnect();
				}
			}
			catch (Exception e)
			{
				AppLog.e("dwonload close error", e);
			}
		}
	}

	private int getNetFileSize(String path)
	{
		HttpURLConnection conn = null;
		try
		{
			URL url = new URL(path);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(connTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setAllowUserInteraction(true);
			// HttpURLConnection returns -1 when the response gives no length.
			return conn.getContentLength();
		}
		catch (Exception e)
		{
			AppLog.e("getNetFileSize error", e);
			// Returning 0 here makes run report 404.
			return 0;
		}
		finally
		{
			if (conn != null)
			{
				conn.disconnect();
			}
		}
	}
}
