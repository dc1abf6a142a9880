// AndEngine stand-in: the root entity with touch areas, touch listeners and a child scene.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnAreaTouchListener mOnAreaTouchListener;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;

	public Scene() {
		super(0, 0);
	}

	// ----- child scene -----

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate,
			final boolean pModalTouch) {
		// pModalDraw is ignored here, while in AndEngine a modal-draw child scene keeps the parent
		// scene from being drawn; this stub draws nothing.
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	// ----- touch -----

	public void registerTouchArea(final ITouchArea pTouchArea) {
		synchronized (mTouchAreas) {
			mTouchAreas.add(pTouchArea);
		}
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		synchronized (mTouchAreas) {
			return mTouchAreas.remove(pTouchArea);
		}
	}

	public void clearTouchAreas() {
		synchronized (mTouchAreas) {
			mTouchAreas.clear();
		}
	}

	public void setOnAreaTouchListener(final IOnAreaTouchListener pOnAreaTouchListener) {
		mOnAreaTouchListener = pOnAreaTouchListener;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/**
	 * The child scene first; then the touch areas, last registered first, that contain the point:
	 * the area itself, then the area listener; the first true ends it. Otherwise the scene listener.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene child = mChildScene;
		if (child != null) {
			final boolean handled = child.onSceneTouchEvent(pSceneTouchEvent);
			if (handled || mChildSceneModalTouch) {
				return true;
			}
		}
		final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		final ITouchArea[] areas;
		synchronized (mTouchAreas) {
			areas = mTouchAreas.toArray(new ITouchArea[mTouchAreas.size()]);
		}
		for (int i = areas.length - 1; i >= 0; i--) {
			final ITouchArea area = areas[i];
			if (area.contains(x, y)) {
				float localX = x, localY = y;
				if (area instanceof IEntity) {
					final float[] local = ((IEntity) area).convertSceneToLocalCoordinates(x, y);
					localX = local[0];
					localY = local[1];
				}
				boolean handled = area.onAreaTouched(pSceneTouchEvent, localX, localY);
				final IOnAreaTouchListener listener = mOnAreaTouchListener;
				if (!handled && listener != null) {
					handled = listener.onAreaTouched(pSceneTouchEvent, area, localX, localY);
				}
				if (handled) {
					return true;
				}
			}
		}
		final IOnSceneTouchListener sceneListener = mOnSceneTouchListener;
		return sceneListener != null && sceneListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene child = mChildScene;
		if (child == null || !mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (child != null) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	public static interface ITouchArea {
		boolean contains(float pX, float pY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public static interface IOnAreaTouchListener {
		boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX,
				float pTouchAreaLocalY);
	}

	public static interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}
}
