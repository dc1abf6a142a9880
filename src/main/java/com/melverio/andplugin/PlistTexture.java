/*
 * Builds an atlas texture from a plist: getPlistTexture reads the plist through PlistParser, turns
 * each frames entry into an immutable Frame keyed by name, and sizes the atlas from the texture
 * dict. getFrame then hands those frames to the region classes by name.
 */
package com.melverio.andplugin;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * An atlas image with its cocos-style plist of named frames, as the game's atlases are written:
 * a "texture" dict with the atlas width and height, and a "frames" dict whose frames give x, y,
 * width and height (their offset and original size keys are not read).
 */
public class PlistTexture extends BitmapTextureAtlas {

	/** One named rectangle of the atlas. */
	public static class Frame {
		/**
		 * Pixel rectangle inside the atlas, fixed at construction.
		 */
		public final int x, y, width, height;

		Frame(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}
	}

	/**
	 * dir + imageName; it appears in getFrame's error message.
	 */
	private final String mImagePath;
	private final Map<String, Frame> mFrames;

	protected PlistTexture(int width, int height, TextureOptions options, String imagePath, Map<String, Frame> frames) {
		super(width, height, options);
		mImagePath = imagePath;
		mFrames = frames;
	}

	/**
	 * Reads dir + plistName (dir ends with "/") for the frames of dir + imageName. A missing or
	 * broken plist is an error of the game's assets and fails loudly.
	 */
	public static PlistTexture getPlistTexture(AssetManager am, String dir, String imageName, String plistName,
			TextureOptions options) {
		Object root;
		try {
			InputStream in = am.open(dir + plistName);
			try {
				root = PlistParser.parse(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// Turns the checked failure into an unchecked one and keeps the cause, so callers need
			// no try block.
			throw new IllegalStateException("Cannot read " + dir + plistName, e);
		}
		if (!(root instanceof Map)) {
			throw new IllegalStateException(dir + plistName + " holds no dict");
		}
		Map<?, ?> plist = (Map<?, ?>) root;
		Map<String, Frame> frames = new HashMap<String, Frame>();
		// A plist without a frames dict throws NullPointerException here; a frame entry that is
		// not a dict throws ClassCastException.
		for (Map.Entry<?, ?> e : ((Map<?, ?>) plist.get("frames")).entrySet()) {
			Map<?, ?> d = (Map<?, ?>) e.getValue();
			// Keys are turned into text with String.valueOf, so a null key becomes "null".
			frames.put(String.valueOf(e.getKey()), new Frame(number(d, "x"), number(d, "y"), number(d, "width"),
					number(d, "height")));
		}
		Map<?, ?> texture = (Map<?, ?>) plist.get("texture");
		return new PlistTexture(number(texture, "width"), number(texture, "height"), options, dir + imageName,
				frames);
	}

	private static int number(Map<?, ?> dict, String key) {
		// Works for both Integer and Float values from PlistParser; intValue truncates, so a real
		// of 12.7 gives 12, and a missing key throws NullPointerException.
		return ((Number) dict.get(key)).intValue();
	}

	/** The named frame; a name the plist lacks fails loudly. */
	public Frame getFrame(String name) {
		Frame f = mFrames.get(name);
		if (f == null) {
			throw new IllegalArgumentException("No frame " + name + " in " + mImagePath);
		}
		return f;
	}
}
