package com.melverio.andplugin;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * An atlas image with its cocos-style plist of named frames. Frame formats 0 (x, y, width, height,
 * offsetX, offsetY, originalWidth, originalHeight), 1/2 (frame, offset, sourceSize, rotated) and 3
 * (textureRect, spriteOffset, spriteSourceSize, textureRotated) are read; the atlas size comes from
 * the "texture" dict (width, height), else metadata "size", else the image.
 */
public class PlistTexture extends BitmapTextureAtlas {

	/** One named rectangle of the atlas. */
	public static class Frame {
		public final String name;
		public final int x, y, width, height;
		public final float offsetX, offsetY;
		public final int sourceWidth, sourceHeight;
		public final boolean rotated;

		Frame(String name, int x, int y, int width, int height, float offsetX, float offsetY, int sourceWidth,
				int sourceHeight, boolean rotated) {
			this.name = name;
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.offsetX = offsetX;
			this.offsetY = offsetY;
			this.sourceWidth = sourceWidth;
			this.sourceHeight = sourceHeight;
			this.rotated = rotated;
		}
	}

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
			throw new IllegalStateException("Cannot read " + dir + plistName, e);
		}
		if (!(root instanceof Map)) {
			throw new IllegalStateException(dir + plistName + " holds no dict");
		}
		Map<?, ?> plist = (Map<?, ?>) root;
		Map<?, ?> metadata = (Map<?, ?>) plist.get("metadata");
		int format = metadata != null && metadata.get("format") != null
				? (int) PlistParser.number(metadata.get("format")) : 0;

		Map<String, Frame> frames = new LinkedHashMap<String, Frame>();
		int maxX = 1, maxY = 1;
		Map<?, ?> framesDict = (Map<?, ?>) plist.get("frames");
		if (framesDict != null) {
			for (Map.Entry<?, ?> e : framesDict.entrySet()) {
				Frame f = readFrame(String.valueOf(e.getKey()), (Map<?, ?>) e.getValue(), format);
				frames.put(f.name, f);
				maxX = Math.max(maxX, f.x + (f.rotated ? f.height : f.width));
				maxY = Math.max(maxY, f.y + (f.rotated ? f.width : f.height));
			}
		}

		int width = maxX, height = maxY;
		Map<?, ?> texture = (Map<?, ?>) plist.get("texture");
		if (texture != null && texture.get("width") != null) {
			width = (int) PlistParser.number(texture.get("width"));
			height = (int) PlistParser.number(texture.get("height"));
		} else if (metadata != null && metadata.get("size") != null) {
			float[] size = PlistParser.numbers(metadata.get("size"));
			width = (int) size[0];
			height = (int) size[1];
		} else {
			int[] size = imageSize(am, dir + imageName);
			if (size[0] >= maxX && size[1] >= maxY) {
				width = size[0];
				height = size[1];
			}
		}
		return new PlistTexture(width, height, options, dir + imageName, frames);
	}

	private static Frame readFrame(String name, Map<?, ?> d, int format) {
		if (format == 0 || d.containsKey("x")) {
			int w = (int) PlistParser.number(d.get("width"));
			int h = (int) PlistParser.number(d.get("height"));
			int ow = d.containsKey("originalWidth") ? (int) PlistParser.number(d.get("originalWidth")) : w;
			int oh = d.containsKey("originalHeight") ? (int) PlistParser.number(d.get("originalHeight")) : h;
			return new Frame(name, (int) PlistParser.number(d.get("x")), (int) PlistParser.number(d.get("y")), w, h,
					PlistParser.number(d.get("offsetX")), PlistParser.number(d.get("offsetY")), Math.abs(ow),
					Math.abs(oh), false);
		}
		boolean v3 = d.containsKey("textureRect");
		float[] rect = PlistParser.numbers(d.get(v3 ? "textureRect" : "frame"));
		Object offset = d.get(v3 ? "spriteOffset" : "offset");
		float[] off = offset != null ? PlistParser.numbers(offset) : new float[2];
		Object source = d.get(v3 ? "spriteSourceSize" : "sourceSize");
		float[] src = source != null ? PlistParser.numbers(source) : new float[] { rect[2], rect[3] };
		Object rotated = d.get(v3 ? "textureRotated" : "rotated");
		return new Frame(name, (int) rect[0], (int) rect[1], (int) rect[2], (int) rect[3], off[0], off[1],
				(int) src[0], (int) src[1], Boolean.TRUE.equals(rotated));
	}

	private static int[] imageSize(AssetManager am, String path) {
		try {
			InputStream in = am.open(path);
			try {
				BitmapFactory.Options o = new BitmapFactory.Options();
				o.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(in, null, o);
				return new int[] { o.outWidth, o.outHeight };
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return new int[] { -1, -1 };
		}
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
