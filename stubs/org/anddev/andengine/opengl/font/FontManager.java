// AndEngine stand-in: keeps the loaded fonts.
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {
	private final ArrayList<Font> mFontsManaged = new ArrayList<Font>();

	public synchronized void loadFont(final Font pFont) {
		if (pFont != null && !mFontsManaged.contains(pFont)) {
			mFontsManaged.add(pFont);
		}
	}

	public void loadFonts(final Font... pFonts) {
		for (Font f : pFonts) {
			loadFont(f);
		}
	}
}
