/*
 * Holds the placement state shared by drawable sprites: a position with a depth value, an offset,
 * a size, a scale, a rotation in degrees and an alpha. Subclasses supply the rendering through
 * drawing with a GL10 context, and a design-scale refresh. Width and height have no setters here,
 * so only subclasses can change them.
 */
package com.melverio.defender2.sprite;

import javax.microedition.khronos.opengles.GL10;

public abstract class AbstractDrawable {
	
	public float x = 250;

	public float y = 250;

	public float z = 0;

    protected float offsetx = 0;
    protected float offsety = 0;

	protected float width = 0;
	protected float height = 0;

	public float scale = 1;

	public float degree = 0;

	public float alpha = 1;

    public float getOffsetx() {
        return offsetx;
    }

    public float getOffsety() {
        return offsety;
    }

    public void setOffset(float offsetx, float offsety) {
        this.offsetx = offsetx;
        this.offsety = offsety;
    }

    public void setOffsetx(float offsetx) {
        this.offsetx = offsetx;
    }

    public void setOffsety(float offsety) {
        this.offsety = offsety;
    }

    /**
     * Leaves z unchanged; use the three-argument overload to set depth as well.
     */
    public void setPosition(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public void setPosition(float x, float y, float z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public abstract void drawing(GL10 gl);

	/**
	 * Refreshes the design-to-screen factor; call again after the screen size changes.
	 */
	public abstract void setDesignScale();
}
