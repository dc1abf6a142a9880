/*
 * Persists recommendation data, per-package notification ids and a user id as single-line
 * Base64-encoded JSON files, and resolves icons for recommended entries. Every file access takes
 * the class lock, so read-modify-write helpers such as saveNotifyId and retriveEntry run as one
 * unit against other callers of this class. Each read or write chooses external storage when it is
 * mounted and the app's files directory otherwise.
 */
package com.melverio.api.promptclient.prompt;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.melverio.api.promptclient.util.Base64;
import com.melverio.api.promptclient.util.IOUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONObject;

public class RecommendSaver {

	private static final String RECOMMEND_FILE = "melverio/rdatas";
	private static final String NOTIFY_FILE = "melverio/rndata";
	private static final String UID_FILE = "melverio/rudata";

	private static HashMap<String, Bitmap> _iconsCache = new HashMap<String, Bitmap>();

	public static void cacheIcon(String url, Bitmap icon) {
		synchronized (RecommendSaver.class) {
			_iconsCache.put(url, icon);
		}

	}

	/**
	 * Checks the memory cache first, then melverio/<iconURL> on external storage, then <iconURL>
	 * in the cache directory. A hit from disk is cached. A miss starts PromptService.fetchIcon and
	 * returns null, so the caller gets the icon only on a later call.
	 */
	private static Bitmap getBitmap(Context context, String iconURL) {
		Bitmap icon = _iconsCache.get(iconURL);
		if (icon != null) {
			return icon;
		}
		try {
			final File dr = new File(Environment.getExternalStorageDirectory(),
					"melverio/" + iconURL);
			final File cacheDir = context.getCacheDir();
			final File file = new File(cacheDir, iconURL);
			// Both candidate paths must resolve inside their base directory. An iconURL such as
			// "../x" that climbs out makes the method return null before any file is read.
			if (!isInside(new File(Environment.getExternalStorageDirectory(),
					"melverio"), dr) || !isInside(cacheDir, file)) {
				return null;
			}
			icon = FetchPrompt.getBitmapFromLocalFile(dr);

			if (icon == null) {
				icon = FetchPrompt.getBitmapFromLocalFile(file);
			}

			if (icon != null) {
				cacheIcon(iconURL, icon);
				return icon;
			}

			// not found, fetch again
			PromptService.fetchIcon(iconURL);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The trailing separator keeps a sibling such as "melverio2" from counting as inside
	 * "melverio".
	 */
	private static boolean isInside(File base, File file) throws IOException {
		final String basePath = base.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(basePath);
	}

	private static byte[] getBytes(final String text) {
		try {
			return text.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return text.getBytes();
		}
	}

	public static String getUid(Context context) {
		synchronized (RecommendSaver.class) {
			JSONObject json = retriveJSONObject(context, UID_FILE);
			if (json != null) {
				return json.optString("uid");
			}
			return null;
		}
	}

	/**
	 * Never returns null. When the file is missing or unparseable, or parse yields null, a fresh
	 * RecommendData is written, so the next call finds a file.
	 */
	public static RecommendData retrive(Context context) {
		synchronized (RecommendSaver.class) {
			RecommendData rData;

			final JSONObject json = retriveJSONObject(context, RECOMMEND_FILE);

			if (json != null) {
				try {
					rData = RecommendData.parse(json);
					if (rData != null) {
						return rData;
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			rData = new RecommendData();
			save(context, rData);
			return rData;
		}
	}

	/**
	 * Visits entries starting at appLinkIndex and wraps around. For example, 3 entries with
	 * appLinkIndex 4 visit indices 1, 2, 0. The first entry that is valid and not installed wins,
	 * and when notify is set it must also be flagged for notify. If that entry's icon cannot be
	 * resolved, the scan stops and null is returned without trying later entries.
	 */
	public static RecommendEntry retriveEntry(final Context context,
			int appLinkIndex, boolean notify) {
		synchronized (RecommendSaver.class) {
			final RecommendData rData = retrive(context);
			RecommendEntry entry = null;
			final int vSize = rData.getEntryCount();
			if (vSize != 0) {
				for (int j = 0; j < vSize; j++) {
					entry = rData.getEntry((j + appLinkIndex) % vSize);
					final boolean available = entry.isValid()
							&& !Utils.isTargetInstalled(context,
									entry.getPackage())
							&& ((!notify || entry.isNeedNotify()));
					if (available) {
						entry.icon = getBitmap(context, entry.getIconURL());
						if (entry.icon != null) {
							return entry;
						} else {
							break;
						}
					}
				}
			}
			return null;
		}
	}

	private static JSONObject retriveJSONObject(Context context, String path) {
		synchronized (RecommendSaver.class) {
			BufferedReader reader = null;
			File file;

			JSONObject json = null;

			// The mount state decides the directory, so data written while storage was mounted is
			// not found here once it is unmounted.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				file = new File(Environment.getExternalStorageDirectory(), path);
			} else {
				file = new File(context.getFilesDir(), path);
			}

			if (file.exists()) {
				try {
					reader = new BufferedReader(new FileReader(file));
					// Only the first line is read, matching the single line the writer produces.
					// Any decode or parse failure leaves json null.
					final String encoded = reader.readLine();
					final String jsonStr = new String(Base64.decode(encoded));
					json = new JSONObject(jsonStr);
				} catch (Throwable t) {
					t.printStackTrace();
				} finally {
					IOUtil.closeQuiet(reader);
				}
			}

			return json;
		}
	}

	public static int retriveNotifyId(Context content, String packageName) {
		synchronized (RecommendSaver.class) {
			final JSONObject json = retriveJSONObject(content, NOTIFY_FILE);
			int id = 0;
			if (json != null) {
				id = json.optInt(packageName);
			}
			return id;
		}
	}

	public static void save(final Context context, final RecommendData data) {
		synchronized (RecommendSaver.class) {
			save(context, RecommendData.wrap(data), RECOMMEND_FILE);
		}
	}

	/**
	 * With checklabel set, the entry's object is written only when its "id" is at least the stored
	 * data's id. For example, stored 5 and entry 4 skips the write. The written object replaces
	 * the whole recommend file.
	 */
	public static void save(final Context context, final RecommendEntry next,
			boolean checklabel) {
		synchronized (RecommendSaver.class) {
			JSONObject json = next.getInnerObj();
			if (!checklabel
					|| retrive(context).getId() <= json.optInt("id")) {
				save(context, json, RECOMMEND_FILE);
			}
		}
	}

	private static void save(final Context context, final JSONObject json,
			String path) {
		synchronized (RecommendSaver.class) {
			BufferedWriter writer = null;
			File file;
			File tmp;

			try {
				final String encoded = Base64.encode(getBytes(json.toString()));

				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					file = new File(Environment.getExternalStorageDirectory(),
							path);
					if (!file.exists()) {
						file.getParentFile().mkdirs();
					}
					// temp file beside the target so the rename stays on one file system
					tmp = File.createTempFile(file.getName(), null, file.getParentFile());
					writer = new BufferedWriter(new FileWriter(tmp));
					writer.write(encoded);
					writer.newLine();

					tmp.renameTo(file);
				} else {
					file = new File(context.getFilesDir(), path);
					if (!file.exists()) {
						file.getParentFile().mkdirs();
					}
					writer = new BufferedWriter(new FileWriter(file));
					writer.write(encoded);
					writer.newLine();
				}
			} catch (Throwable t) {
				t.printStackTrace();
			} finally {
				IOUtil.closeQuiet(writer);
			}
		}
	}

	/**
	 * Records id only when it exceeds the stored value, which optInt gives as 0 for an unknown
	 * package. For example, stored 3 and id 2 leaves the file unchanged.
	 */
	public static void saveNotifyId(Context content, String pname,
			final int id) {
		synchronized (RecommendSaver.class) {

			final JSONObject json = retriveJSONObject(content, NOTIFY_FILE);
			JSONObject nJson;
			int value = 0;

			if (json == null) {
				nJson = new JSONObject();
			} else {
				nJson = json;
				value = nJson.optInt(pname);
			}
			if (id > value) {
				try {
					nJson.put(pname, id);
					save(content, nJson, NOTIFY_FILE);
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
	}

	public static void saveUid(Context context, String uid) {
		synchronized (RecommendSaver.class) {
			JSONObject json = new JSONObject();
			try {
				json.put("uid", uid);
			} catch (Throwable t) {
				t.printStackTrace();
			}
			save(context, json, UID_FILE);
		}
	}
}
