/*
 * Extracts a zip archive bundled in the app's assets into a directory, recreating its folders and
 * files entry by entry. When isReWrite is false, entries that already exist on disk are left as
 * they are. Any failure is rethrown as an unchecked exception.
 */
package org.egret.android_template;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipAssets {
	public static void unZip(Context context, String assetName, String outputDirectory, boolean isReWrite) {
		try {
			File file = new File(outputDirectory);
			if (!file.exists()) {
				file.mkdirs();
			}
			InputStream inputStream = context.getAssets().open(assetName);
			ZipInputStream zipInputStream = new ZipInputStream(inputStream);
			ZipEntry zipEntry = zipInputStream.getNextEntry();
			int j;
			// One 1 MiB copy buffer is reused for every entry.
			byte[] buffer = new byte[1024 * 1024];
			while (zipEntry != null) {
				if (zipEntry.isDirectory()) {
					file = new File(outputDirectory + File.separator + zipEntry.getName());
					if (isReWrite || !file.exists()) {
						file.mkdir();
					}
				} else {
					file = new File(outputDirectory + File.separator + zipEntry.getName());
					if (isReWrite || !file.exists()) {
						file.createNewFile();
						FileOutputStream fileOutputStream = new FileOutputStream(file);
						// read returns -1 at the end of the current entry, so this loop copies
						// exactly one file.
						while ((j = zipInputStream.read(buffer)) > 0) {
							fileOutputStream.write(buffer, 0, j);
						}
						fileOutputStream.close();
					}
				}
				zipEntry = zipInputStream.getNextEntry();
			}
			zipInputStream.close();
		} catch (Exception e) {
			// Wraps checked I/O errors so callers need not declare them.
			throw new RuntimeException(e);
		}
	}
}
