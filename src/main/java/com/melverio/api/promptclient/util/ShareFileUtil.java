/*
 * Copies a bundled asset to melverio/promptImgs/<package>.jpg on external storage and returns its
 * absolute path, copying it again when the stored file's size differs from the asset's. The folder
 * gets a .nomedia marker so media scanners skip it.
 */
package com.melverio.api.promptclient.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ShareFileUtil {
	private static final String FILE_NOMEDIA = ".nomedia";
	private static final String FILE_FOLDER = "melverio/promptImgs/";
	/**
	 * Set on the first full check. Later calls return an existing file at once without comparing
	 * sizes.
	 */
	private static boolean _isChecked = false;

	private static void closeQuietly(Closeable c) {
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}

	public static String getShareFileFromAsset(Context context, String assetName) {
		try {
			InputStream is;
			OutputStream os;

			File desFile = new File(Environment.getExternalStorageDirectory(), FILE_FOLDER + context.getPackageName() + ".jpg");
			if (_isChecked && desFile.exists()) {
				return desFile.getAbsolutePath();
			}
			_isChecked = true;
			is = context.getResources().getAssets().open(assetName);
			// Sizes come from available() on both streams. Equal sizes reuse the file; otherwise
			// it is deleted and rewritten below.
			if (desFile.exists()) {
				int size = is.available();
				InputStream locis = new FileInputStream(desFile);
				int sizeLoc = locis.available();
				closeQuietly(locis);
				if (size == sizeLoc) {
					closeQuietly(is);
					return desFile.getAbsolutePath();
				} else {
					desFile.delete();
				}
			}
			if (!desFile.exists()) {
				prepareDirectory();

				int count = 0;
				byte[] bytes = new byte[4096];
				is = new BufferedInputStream(is, 8192);
				os = new BufferedOutputStream(new FileOutputStream(desFile), 8192);

				while ((count = is.read(bytes)) != -1) {
					os.write(bytes, 0, count);
				}

				os.flush();

				closeQuietly(is);
				closeQuietly(os);
			}

			return desFile.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void prepareDirectory() throws IOException {
		prepareNoMediaDirectory(new File(Environment.getExternalStorageDirectory(), FILE_FOLDER));
	}

	/**
	 * A plain file sitting at the directory path is deleted and replaced by a directory before the
	 * marker file is created.
	 */
	public static void prepareNoMediaDirectory(File directory) throws IOException {
		if (directory.exists()) {
			if (directory.isFile()) {
				directory.delete();
				directory.mkdirs();
			}
		} else {
			directory.mkdirs();
		}
		File file = new File(directory, FILE_NOMEDIA);
		if (!file.exists()) {
			file.createNewFile();
		}
	}

}
