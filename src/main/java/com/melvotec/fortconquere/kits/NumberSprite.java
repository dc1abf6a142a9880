/*
 * Keeps one tiled sprite per digit slot, each with its own copy of the strip region.
 * setNumberDirect turns the number into decimal text, sets each used slot's tile from its digit,
 * places it by slot index times tile width, and hides the unused slots.
 */
package com.melvotec.fortconquere.kits;

import com.melvotec.fortconquere.scenes.SmartEntity;
import com.melverio.andplugin.PlistTexture;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A number drawn with the digits of a strip (0 to 9 left to right). It shows up to maxDigits
 * digits, from its left edge or ending at its right edge.
 */
public class NumberSprite extends SmartEntity {
	private final TiledSprite[] mDigits;
	private final float mDigitWidth;
	private final boolean mAlignLeft;

	/** digits: the strip cut into its 10 tiles (see digits()). */
	public NumberSprite(float x, float y, TiledTextureRegion digits, int maxDigits, boolean alignLeft) {
		super(x, y);
		mAlignLeft = alignLeft;
		mDigitWidth = digits.getTileWidth();
		mDigits = new TiledSprite[maxDigits];
		for (int i = 0; i < maxDigits; i++) {
			// each digit shows its own tile
			mDigits[i] = new TiledSprite(0, 0, digits.deepCopy());
			mDigits[i].setVisible(false);
			attachChild(mDigits[i]);
		}
	}

	public NumberSprite(float x, float y, PlistTexture texture, String frameName, int maxDigits, boolean alignLeft) {
		this(x, y, digits(texture, frameName), maxDigits, alignLeft);
	}

	/** A digit strip frame of an atlas as 10 tiles. */
	public static TiledTextureRegion digits(PlistTexture texture, String frameName) {
		PlistTexture.Frame strip = texture.getFrame(frameName);
		// Cuts the frame into 10 columns and 1 row, so tile i shows digit i.
		return new TiledTextureRegion(texture, strip.x, strip.y, strip.width, strip.height, 10, 1);
	}

	/** Shows the number at once; negatives show their digits, more digits than fit show as all nines. */
	public void setNumberDirect(int number) {
		// Widening to long before abs keeps Integer.MIN_VALUE from staying negative; -42 shows as
		// 42.
		String text = String.valueOf(Math.abs((long) number));
		// With 7 slots, 12345678 shows as 9999999.
		if (text.length() > mDigits.length) {
			StringBuilder nines = new StringBuilder();
			for (int i = 0; i < mDigits.length; i++) {
				nines.append('9');
			}
			text = nines.toString();
		}
		// With 7 slots and right alignment, 345 gets shift 4 and fills slots 4 to 6; left-aligned
		// it fills slots 0 to 2.
		int shift = mAlignLeft ? 0 : mDigits.length - text.length();
		for (int i = 0; i < mDigits.length; i++) {
			TiledSprite digit = mDigits[i];
			int at = i - shift;
			if (at >= 0 && at < text.length()) {
				// Subtracting '0' turns the character into its tile index, '7' into 7.
				digit.setCurrentTileIndex(text.charAt(at) - '0');
				digit.setPosition(i * mDigitWidth, 0);
				digit.setVisible(true);
			} else {
				digit.setVisible(false);
			}
		}
	}

	public void attachToLayer(SmartEntity layer) {
		layer.attachChild(this);
	}
}
