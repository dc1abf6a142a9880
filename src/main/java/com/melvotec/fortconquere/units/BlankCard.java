/*
 * A pooled placeholder Card that fills an open but empty slot. initPool makes the pool, obtain
 * takes or creates a blank and makes it visible, and release detaches it and returns it. A user
 * must release every blank it obtained, as UnitSelectScene does on each rebuild. Its size always
 * comes from the big card frame tile, and it draws as a single cover sprite made lazily in
 * updateView.
 */
package com.melvotec.fortconquere.units;

import com.melvotec.fortconquere.kits.ObjectGenerator;
import com.melvotec.fortconquere.kits.ObjectPool;
import com.melvotec.fortconquere.scenes.UICommonTextureMgr;

import org.anddev.andengine.entity.sprite.Sprite;

/**
 * An empty card slot, drawn as a card cover. It has no unit and sorts after every card.
 */
public class BlankCard extends Card {
	private static ObjectPool<BlankCard> sPool;

	private Sprite mCover;

	/** Makes the pool; the cards are made when first asked for (after the UI atlas has loaded). */
	public static void initPool() {
		sPool = new ObjectPool<BlankCard>(new ObjectGenerator<BlankCard>() {
			@Override
			public BlankCard newObject() {
				return new BlankCard();
			}
		});
	}

	public static BlankCard obtain() {
		// initPool must have run first; obtain draws from the pool it made.
		BlankCard card = sPool.get();
		card.reset();
		return card;
	}

	/** Takes it off its parent and back into the pool. */
	public void release() {
		detachSelf();
		sPool.put(this);
	}

	protected BlankCard() {
		super();
	}

	@Override
	public void reset() {
		setVisible(true);
	}

	@Override
	public void updateView() {
		// Made on first use, so no texture is touched before the atlas exists; later calls only
		// re-attach it if something detached it.
		if (mCover == null) {
			mCover = new Sprite(0, 0, UICommonTextureMgr.rCardFrame.getTileWidth(),
					UICommonTextureMgr.rCardFrame.getTileHeight(), UICommonTextureMgr.rCardCover);
		}
		if (!mCover.hasParent()) {
			attachChild(mCover);
		}
	}

	@Override
	public int compareTo(Card o) {
		// Another blank ties and any real card comes first, so blanks gather at the end of a
		// sorted list.
		return o instanceof BlankCard ? 0 : 1;
	}

	@Override
	public boolean equals(Object o) {
		// Identity only, so list searches and removals find exactly this instance.
		return o == this;
	}

	@Override
	public boolean contains(float pX, float pY) {
		// Touches miss until updateView has made the cover.
		return mCover != null && mCover.contains(pX, pY);
	}

	@Override
	public float getBaseWidth() {
		// Always the big frame size, whatever size mode the card is set to.
		return UICommonTextureMgr.rCardFrame.getTileWidth();
	}

	@Override
	public float getBaseHeight() {
		return UICommonTextureMgr.rCardFrame.getTileHeight();
	}

	@Override
	public float getWidth() {
		return getBaseWidth();
	}

	@Override
	public float getHeight() {
		return getBaseHeight();
	}

	@Override
	public float getWidthScaled() {
		// Derived from the fixed size, so scaling works as it does for a real card.
		return getWidth() * getScaleX();
	}

	@Override
	public float getHeightScaled() {
		return getHeight() * getScaleY();
	}

}
