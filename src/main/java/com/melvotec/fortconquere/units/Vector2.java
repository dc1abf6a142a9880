/*
 * A plain mutable pair of floats with public fields and no behaviour.
 */
package com.melvotec.fortconquere.units;

/**
 * A point of the motion data: a part's base position or its pivot.
 */
public class Vector2 {
	public float x;
	public float y;
}
