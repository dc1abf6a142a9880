// AndEngine stand-in: a w x h shape; scale and rotation centres default to its middle.
package org.anddev.andengine.entity.shape;

public abstract class RectangularShape extends Shape {
	protected float mBaseWidth, mBaseHeight;
	protected float mWidth, mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mBaseWidth = pWidth;
		mBaseHeight = pHeight;
		mWidth = pWidth;
		mHeight = pHeight;
		mRotationCenterX = pWidth * 0.5f;
		mRotationCenterY = pHeight * 0.5f;
		mScaleCenterX = mRotationCenterX;
		mScaleCenterY = mRotationCenterY;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	@Override
	public float getBaseWidth() {
		return mBaseWidth;
	}

	@Override
	public float getBaseHeight() {
		return mBaseHeight;
	}

	@Override
	public float getWidthScaled() {
		return getWidth() * getScaleX();
	}

	@Override
	public float getHeightScaled() {
		return getHeight() * getScaleY();
	}

	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}

	public void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/** True when the scene point falls inside this shape, parents' moves, scales and turns applied. */
	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		final float x = local[0], y = local[1];
		return x >= 0 && y >= 0 && x <= getWidth() && y <= getHeight();
	}

	/** Compares the scene-space bounding boxes of both shapes. */
	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		// Rotated shapes can overlap here only by their boxes, while AndEngine's check tests the
		// shapes' actual corners and edges.
		final float[] a = sceneBounds(this, getWidth(), getHeight());
		final float[] b = sceneBounds(pOtherShape, pOtherShape.getWidth(), pOtherShape.getHeight());
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}

	private static float[] sceneBounds(final IShape pShape, final float pW, final float pH) {
		final float[][] c = { pShape.convertLocalToSceneCoordinates(0, 0), pShape.convertLocalToSceneCoordinates(pW, 0),
				pShape.convertLocalToSceneCoordinates(0, pH), pShape.convertLocalToSceneCoordinates(pW, pH) };
		float minX = c[0][0], minY = c[0][1], maxX = minX, maxY = minY;
		for (float[] p : c) {
			minX = Math.min(minX, p[0]);
			minY = Math.min(minY, p[1]);
			maxX = Math.max(maxX, p[0]);
			maxY = Math.max(maxY, p[1]);
		}
		return new float[] { minX, minY, maxX, maxY };
	}
}
