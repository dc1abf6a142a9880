/*
 * Parses Flash Motion XML assets into MotionInfo objects and keeps them in one process-wide cache
 * keyed by bare file name, so dir is not part of the key. initMotionInfos loads a file once, parse
 * and attr turn its tags into fields and index-sorted key frames, and getMotionInfos returns the
 * result. saveMotionData and restoreMotionData move the whole map through Java serialization, and
 * a restore merges into what is already cached.
 */
package com.melverio.andplugin;

import android.content.res.AssetManager;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Motions exported from Flash as Motion XML, kept by bare file name. A file looks like
 * <pre>
 * &lt;Motion duration="..."&gt;
 *   &lt;source&gt;&lt;Source x=".." y=".." scaleX=".." scaleY=".." rotation=".."&gt;
 *     &lt;dimensions&gt;&lt;geom:Rectangle left=".." top=".." width=".." height=".."/&gt;&lt;/dimensions&gt;
 *     &lt;transformationPoint&gt;&lt;geom:Point x="0.5" y="0.5"/&gt;&lt;/transformationPoint&gt;
 *   &lt;/Source&gt;&lt;/source&gt;
 *   &lt;Keyframe index="0"/&gt;
 *   &lt;Keyframe index="5" x=".." y=".." rotation=".." scaleX=".." scaleY=".." blank="true"/&gt;
 * &lt;/Motion&gt;
 * </pre>
 * Key frame x, y and rotation are relative to the source. An attribute left out reads as 0, a scale
 * as 1. Element names are matched after any prefix. The cache can be saved and restored as one
 * serialized snapshot.
 */
public class FlashMotionCache {
	public static final FlashMotionCache INSTANCE = new FlashMotionCache();

	/**
	 * One Keyframe element: frame index, position and rotation relative to the source, scale, and
	 * whether the frame shows nothing.
	 */
	public static class KeyFrameInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		public int index;
		public float pX, pY, rotation;
		public float pScaleX, pScaleY;
		public boolean bBlank;
	}

	/**
	 * The Source element's transform and dimensions plus the key frames; scale starts at 1, so a
	 * file without a Source still reads as unscaled.
	 */
	public static class MotionInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		/** Key frames in index order. */
		public List<KeyFrameInfo> keyFrameCache = new ArrayList<KeyFrameInfo>();
		public float pX, pY, pRotation;
		public float pScaleX = 1, pScaleY = 1;
		public float left, top, width, height;
		/** Transformation point as a fraction of width and height. */
		public float geomPointX, geomPointY;
	}

	/**
	 * Keyed by file name alone, so two dirs holding the same name share one entry: whichever loads
	 * first.
	 */
	private final Map<String, MotionInfo> mMotions = Collections.synchronizedMap(new HashMap<String, MotionInfo>());

	private FlashMotionCache() {
	}

	/** The motion loaded under this file name, or null. */
	public MotionInfo getMotionInfos(String fileName) {
		return mMotions.get(fileName);
	}

	/** Parses dir + fileName once; a missing or broken file is logged and left out. */
	public void initMotionInfos(AssetManager am, String dir, String fileName) {
		// A name already cached returns at once, so a second call never reparses or replaces the
		// entry.
		if (mMotions.containsKey(fileName)) {
			return;
		}
		try {
			InputStream in = am.open(dir + fileName);
			try {
				// Stored only when parse returns; a parse error throws before put, so nothing
				// half-read is cached.
				mMotions.put(fileName, parse(in));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.w("FlashMotionCache", "Cannot read motion " + dir + fileName + ": " + e.getMessage());
		}
	}

	static MotionInfo parse(InputStream in) throws IOException {
		MotionInfo info = new MotionInfo();
		try {
			XmlPullParser p = Xml.newPullParser();
			p.setInput(in, null);
			// Holds the name of the previous start tag, not a true parent: a Rectangle or Point
			// counts only when it comes right after a dimensions or transformationPoint start tag.
			String parent = "";
			for (int event = p.next(); event != XmlPullParser.END_DOCUMENT; event = p.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				String name = p.getName();
				// Strips any namespace prefix, so geom:Rectangle gives Rectangle; with no colon
				// indexOf gives -1 and substring(0) keeps the whole name.
				name = name.substring(name.indexOf(':') + 1);
				if ("Source".equals(name)) {
					info.pX = attr(p, "x", 0);
					info.pY = attr(p, "y", 0);
					info.pScaleX = attr(p, "scaleX", 1);
					info.pScaleY = attr(p, "scaleY", 1);
					info.pRotation = attr(p, "rotation", 0);
				} else if ("Rectangle".equals(name) && "dimensions".equals(parent)) {
					info.left = attr(p, "left", 0);
					info.top = attr(p, "top", 0);
					info.width = attr(p, "width", 0);
					info.height = attr(p, "height", 0);
				} else if ("Point".equals(name) && "transformationPoint".equals(parent)) {
					info.geomPointX = attr(p, "x", 0);
					info.geomPointY = attr(p, "y", 0);
				} else if ("Keyframe".equals(name)) {
					KeyFrameInfo k = new KeyFrameInfo();
					// Read as a float and then truncated, so index="5.7" gives 5.
					k.index = (int) attr(p, "index", 0);
					k.pX = attr(p, "x", 0);
					k.pY = attr(p, "y", 0);
					k.rotation = attr(p, "rotation", 0);
					k.pScaleX = attr(p, "scaleX", 1);
					k.pScaleY = attr(p, "scaleY", 1);
					// Only the exact text true marks a blank frame; a missing or any other value
					// reads as false.
					k.bBlank = "true".equals(p.getAttributeValue(null, "blank"));
					info.keyFrameCache.add(k);
				}
				parent = name;
			}
		} catch (XmlPullParserException | NumberFormatException e) {
			throw new IOException("Bad motion XML: " + e.getMessage());
		}
		// Collections.sort is stable, so key frames that share an index keep their file order.
		Collections.sort(info.keyFrameCache, new Comparator<KeyFrameInfo>() {
			@Override
			public int compare(KeyFrameInfo a, KeyFrameInfo b) {
				return a.index - b.index;
			}
		});
		return info;
	}

	private static float attr(XmlPullParser p, String name, float def) {
		String v = p.getAttributeValue(null, name);
		// A missing or empty value gives def; other text is trimmed first, so " 2.5 " reads as
		// 2.5.
		return v == null || v.length() == 0 ? def : Float.parseFloat(v.trim());
	}

	/** Adds every motion of the snapshot to the cache. */
	@SuppressWarnings("unchecked")
	public void restoreMotionData(InputStream in) throws IOException {
		ObjectInputStream ois = new ObjectInputStream(in);
		try {
			// putAll merges: snapshot entries replace cached ones of the same name, and all others
			// stay.
			mMotions.putAll((Map<String, MotionInfo>) ois.readObject());
		} catch (ClassNotFoundException | ClassCastException e) {
			throw new IOException("Bad motion snapshot: " + e.getMessage());
		}
	}

	/** Writes every cached motion; the caller closes the stream. */
	public void saveMotionData(OutputStream out) throws IOException {
		ObjectOutputStream oos = new ObjectOutputStream(out);
		// Locked while the copy is made and written, so a concurrent put cannot change the map
		// mid-write; the copy is a plain HashMap, which restoreMotionData casts back.
		synchronized (mMotions) {
			oos.writeObject(new HashMap<String, MotionInfo>(mMotions));
		}
		oos.flush();
	}
}
