/*
 * Moves a layer by touch with inertia along x. Touch events in onAreaTouched feed a velocity and a
 * hold countdown. Each frame, onManagedUpdate turns friction plus an optional spring into
 * acceleration, updates the velocity and shifts the layer. Each setPosition recomputes the spring
 * displacement through updateSpring. Subclasses hook in through onPressDown, onPressUp, onClick,
 * onStop and by overriding updateSpring. The nested Vector is a mutable 2D value whose methods
 * change it in place and return it for chaining.
 */
package com.melvotec.fortconquere.layer;

import android.util.FloatMath;

import com.melvotec.fortconquere.scenes.SmartEntity;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * DragLayer with inertia
 */
public class DragLayer extends SmartEntity {
	/**
	 * Touch positions in raw MotionEvent coordinates, not scene coordinates; prev is the last
	 * sample used for the scroll-distance and velocity checks.
	 */
	protected final Vector cur = new Vector(0, 0);
	protected final Vector prev = new Vector(0, 0);
	protected final Vector grab = new Vector(0, 0);
	protected final Vector init = new Vector(0, 0);
	/**
	 * Displacement the spring pulls against; updateSpring sets it after every setPosition and here
	 * resets it to zero, so spring force only arises in subclasses that override updateSpring.
	 */
	protected final Vector spring = new Vector(0, 0);

	/**
	 * 0 while a finger is down, 1 after release; onManagedUpdate only moves toward the spring and
	 * only fires onStop when it is 1.
	 */
	protected int signal = 1;

	/**
	 * Set by the drag threshold or by any frame that moves the layer; a release with it set counts
	 * as a fling instead of a click.
	 */
	protected boolean isScrolling = false;

	protected boolean enableDrag = true;

	/** friction */
	protected final Vector P_F_F = new Vector(50, 0);

	/** time sensibility */
	protected final long P_TIME_SENSITIVE = 20l;

	protected final Vector P_ZERO = new Vector(0, 0);

	/** stop speed */
	protected final Vector P_V_STOP = new Vector(20, 20);

	/** spring K */
	protected final Vector P_K = new Vector(30, 0);

	/** max V */
	protected final float P_V_ATU = 1300;

	/** direction */
	protected final Vector P_S = new Vector(1, 0);

	/** if d > sensitive to scroll */
	protected final float P_SENSITIVE = 30f;

	/**
	 * while scrolling, if the moved distance is below this, the hold delay is used
	 */
	protected final float P_S_SENSITIVE = 8f;

	/** base spring-back speed */
	protected final Vector P_B_S = new Vector(75, 75);

	/** friction */
	protected final Vector F_F = new Vector(0, 0);

	/** spring */
	protected final Vector F_S = new Vector(0, 0);

	/** synthesis force */
	protected final Vector F_T = new Vector(0, 0);

	/** speed */
	protected final Vector V = new Vector(0, 0);

	/**
	 * Acceleration, F_T / M; with M = 0.1 a force of 50 gives 500 px/s².
	 */
	protected final Vector A = new Vector(0, 0);

	/** distance to move */
	protected final Vector MOVE = new Vector(0, 0);

	/**
	 * Scratch vector reused for intermediate results so no objects are created per event or frame.
	 */
	protected final Vector temp = new Vector(0, 0);

	/** mass */
	protected final float M = 0.1f;

	/** divisor used when converting drag distance to speed */
	protected float D2V = 2.5f;

	/**
	 * Seconds left, counted down only while a finger is down, before a held finger halts the layer
	 * by zeroing V, A and F_S.
	 */
	protected float delay = 0;

	/**
	 * Countdown starts: 0.4 s after a press, 0.3 s once a scroll slows below P_S_SENSITIVE, 50 s
	 * during normal movement so a moving finger does not stop the layer.
	 */
	protected final float P_HOLD_DELAY = 0.3f;

	protected final float P_HOLD_DOWN_DELAY = 0.4f;

	protected final float P_NORMAL_DELAY = 50f;

	/**
	 * @param x
	 *            layer's x
	 * @param y
	 *            layer's y
	 */
	public DragLayer(float x, float y) {
		super(x, y);
		init.reset(x, y);
	}

	@Override
	public boolean contains(float pX, float pY) {
		// Every point counts as inside, so the outside branch in onAreaTouched is reached only if
		// a subclass overrides this.
		return true;
	}

	public boolean isEnableDrag() {
		return enableDrag;
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Velocity uses raw screen coordinates, while the callbacks get scene coordinates from the
		// event.
		cur.reset(pSceneTouchEvent.getMotionEvent().getX(),
				pSceneTouchEvent.getMotionEvent().getY());
		curMs = System.currentTimeMillis();
		if (pSceneTouchEvent.isActionDown()) {
			// A press starts the hold countdown but keeps V, so a fling in progress goes on until
			// delay runs out.
			signal = 0;
			delay = P_HOLD_DOWN_DELAY;
			isScrolling = false;
			prev.reset(cur);
			grab.reset(cur);
			prevMs = curMs;

			onPressDown(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());

			return true;
		}

		if (pSceneTouchEvent.isActionMove() && enableDrag) {
			delay = P_NORMAL_DELAY;
			// Moves outside the area only advance prev, so coming back in adds no jump to the
			// velocity.
			if (!contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				prev.reset(cur);
				prevMs = curMs;
				return true;
			}

			if (!isScrolling) {

				// Only x displacement counts since P_S is (1,0): a 35 px horizontal move from the
				// press point starts scrolling, a 35 px vertical one does not.
				isScrolling = temp.reset(cur).minus(prev).multiply(P_S)
						.getLength() > P_SENSITIVE;

			}

			if (isScrolling) {
				// A slow move, under 8 px since the last sample, shortens the countdown to 0.3 s,
				// so holding still mid-drag stops the layer.
				if (temp.reset(cur).minus(prev).multiply(P_S).getLength() < P_S_SENSITIVE) {
					delay = P_HOLD_DELAY;
				}

				// Samples closer than 20 ms keep the old prev, so their movement is folded into
				// the next sample instead of dividing by a tiny interval.
				if (curMs - prevMs > P_TIME_SENSITIVE) {

					// Averages the old velocity with the new sample and keeps only x: 50 px in 40
					// ms gives 50*1000/(40*2.5) = 500, so from V = 0 the result is 250 px/s.
					V.add(temp
							.reset(cur)
							.minus(prev)
							.multiply(1000)
							.divideBy(
									(curMs - prevMs) * D2V)).multiply(P_S).divideBy(2);
					prev.reset(cur);
					prevMs = curMs;

					return true;
				}
			}

		} else if (pSceneTouchEvent.isActionUp()) {

			onPressUp(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());

			// A release is a click only if neither the drag threshold nor a moving frame set
			// isScrolling since the press.
			if (!isScrolling) {
				onClick(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			} else {

				// Caps fling speed at 1300 with the direction kept, e.g. (2600,0) becomes
				// (1300,0).
				if (temp.reset(V).getLength() > P_V_ATU) {
					V.unit().multiply(P_V_ATU);
				}

			}
			isScrolling = false;
			signal = 1;
		}

		return true;
	}

	/**
	 * Clicked Call back.
	 */
	protected void onClick(float X, float Y) {
	}

	protected long prevMs;
	protected long curMs;

	@Override
	protected final void onManagedUpdate(float pSecondsElapsed) {
		if (delay <= 0 && signal == 0) {
			V.reset(P_ZERO);
			A.reset(P_ZERO);
			F_S.reset(P_ZERO);
		}
		if (delay >= 0 && signal == 0) {
			delay -= pSecondsElapsed;
		}
		/* ============= calculate spring force ========== */
		if (spring.greatAbsOr(P_ZERO)) {
			// Spring force is 30 times the x displacement; y is dropped by P_S.
			F_S.reset(P_K).multiply(spring).multiply(P_S);
		} else {
			F_S.reset(P_ZERO);
		}

		/* ========== calculate V ======== */

		if (V.lessEqAbsAnd(P_V_STOP)) {
			// At or below 20 px/s on both axes no friction applies.
			F_F.reset(P_ZERO);
		} else {
			// Otherwise friction has fixed size 50 against the sign of V.x, e.g. V = (500,0) gives
			// (-50,0).
			F_F.reset(V).multiply(P_S).unit().multiply(P_F_F).multiply(-1f);
		}

		F_T.reset(P_ZERO);
		F_T.add(F_S);
		F_T.add(F_F);
		// Without friction, a spring force no larger than 50 is ignored, so a weak spring does not
		// push a slow layer.
		if (F_F.equals(P_ZERO) && F_T.lessEqSqrt(P_F_F)) {
			F_T.reset(P_ZERO);
		}
		if (F_T.equals(P_ZERO) && V.lessAbsAnd(P_V_STOP)) {
			V.reset(P_ZERO);
		}

		// a = F_T / M
		// v = v + a*t
		A.reset(F_T).divideBy(M);
		// With friction alone A is -500, so a 0.016 s frame removes 8 px/s.
		V.add(A.multiply(pSecondsElapsed));

		// When the motion already follows the spring's pull, a released layer moves at a base 75
		// plus the spring force, e.g. F_S = (60,0) moves 135*dt; V is pinned at stop speed so
		// friction stays off.
		if (spring.greatAbsOr(P_ZERO) && V.sameDirection(F_S)) {
			if (signal != 0) {
				MOVE.reset(F_S).unit().multiply(P_B_S).add(F_S)
						.multiply(pSecondsElapsed);
			} else {
				MOVE.reset(P_ZERO);
			}
			V.reset(F_S).unit().multiply(P_V_STOP);
		} else {
			if (F_T.equals(P_ZERO) && V.lessEqAbsAnd(P_V_STOP)) {
				V.reset(P_ZERO);
			}

			MOVE.reset(V).multiply(pSecondsElapsed);
		}

		// move
		if (MOVE.greatAbsOr(P_ZERO)) {
			// Any movement marks scrolling, so lifting a finger that was pressed during a
			// still-moving fling is not reported as a click.
			isScrolling = true;
		}

		setPosition(getX() + MOVE.x, getY() + MOVE.y);

		// Fires on every frame the layer rests after release, not once.
		if (V.equals(P_ZERO)&&signal == 1) {
			onStop();
		}

		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Pressed Down Call back.
	 */
	protected void onPressDown(float X, float Y) {

	}

	/**
	 * Pressed Up Call back.
	 */
	protected void onPressUp(float X, float Y) {

	}

	/**
	 * Stop moving Call back.
	 */
	protected void onStop() {
	}

	public void setEnableDrag(boolean enableDrag) {
		this.enableDrag = enableDrag;
	}

	@Override
	public final void setPosition(float pX, float pY) {
		super.setPosition(pX, pY);
		updateSpring();
	}

	@Override
	public void setVisible(boolean pVisible) {
		super.setVisible(pVisible);
		// Hidden layers also skip updates, freezing their motion.
		this.setIgnoreUpdate(!pVisible);
	}

	/**
	 * calculated when positions changed.
	 */
	protected void updateSpring() {
		spring.reset(0, 0);
	}

	static public class Vector {

		public float x, y;

		public Vector(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public Vector add(float a) {
			x = x + a;
			y = y + a;
			return this;
		}

		public Vector add(Vector a) {
			x = x + a.x;
			y = y + a.y;
			return this;
		}

		public Vector addX(float a) {
			x = x + a;
			return this;
		}

		public Vector addY(float a) {
			y = y + a;
			return this;
		}

		public Vector divideBy(float a) {
			x = x / a;
			y = y / a;
			return this;
		}

		@Override
		public boolean equals(Object obj) {
			// Compares exact float bit patterns, so 0f and -0f differ and NaN equals NaN.
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			Vector other = (Vector) obj;
			if (Float.floatToIntBits(x) != Float.floatToIntBits(other.x))
				return false;
			if (Float.floatToIntBits(y) != Float.floatToIntBits(other.y))
				return false;
			return true;
		}

		public float getLength() {
			return FloatMath.sqrt(x * x + y * y);
		}

		/**
		 * is there any |coordinate| that is great.
		 */
		public boolean greatAbsOr(Vector v) {
			return Math.abs(x) > Math.abs(v.x) || Math.abs(y) > Math.abs(v.y);
		}

		public boolean greatEqAbsAnd(Vector v) {
			return Math.abs(x) >= Math.abs(v.x) && Math.abs(y) >= Math.abs(v.y);
		}

		public boolean greatOr(Vector v) {
			return x > v.x || y > v.y;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + Float.floatToIntBits(x);
			result = prime * result + Float.floatToIntBits(y);
			return result;
		}

		/**
		 * are both |coordinates| less.
		 */
		public boolean lessAbsAnd(Vector v) {
			return Math.abs(x) < Math.abs(v.x) && Math.abs(y) < Math.abs(v.y);
		}

		public boolean lessEqAbsAnd(Vector v) {
			return Math.abs(x) <= Math.abs(v.x) && Math.abs(y) <= Math.abs(v.y);
		}

		/**
		 * is length less or equal.
		 */
		public boolean lessEqSqrt(Vector v) {

			// Compares squared lengths, so no square root is taken.
			return Math.pow(x, 2) + Math.pow(y, 2) <= Math.pow(v.x, 2)
					+ Math.pow(v.y, 2);
		}

		public Vector minus(Vector v) {
			x = x - v.x;
			y = y - v.y;
			return this;
		}

		public Vector multiply(float a) {
			x = x * a;
			y = y * a;
			return this;
		}

		public Vector multiply(float a, float b) {
			x = x * a;
			y = y * b;
			return this;
		}

		public Vector multiply(Vector v) {
			x = x * v.x;
			y = y * v.y;
			return this;
		}

		public Vector reset(float x, float y) {
			this.x = x;
			this.y = y;
			return this;
		}

		public Vector reset(Vector v) {
			x = v.x;
			y = v.y;
			return this;
		}

		/**
		 * whether move in the same direction.
		 */
		public boolean sameDirection(Vector v) {
			float k1, k2, j1, j2;
			// Compares x/y ratios, then y/x ratios; with one component zero the other's sign
			// stands in. (20,0) vs (60,0) gives 1,1 then 0,0, so true; (-20,0) gives -1 vs 1, so
			// false; a zero vector matches only another zero vector.
			k1 = y == 0 ? (x == 0 ? 0f : (x / Math.abs(x))) : x / y;
			k2 = v.y == 0 ? (v.x == 0 ? 0f : (v.x / Math.abs(v.x))) : v.x / v.y;
			if (k1 == k2) {
				j1 = x == 0 ? (y == 0 ? 0f : (y / Math.abs(y))) : y / x;
				j2 = v.x == 0 ? (v.y == 0 ? 0f : (v.y / Math.abs(v.y))) : v.y
						/ v.x;
				if (j1 == j2) {
					return true;
				}
			}
			return false;
		}

		@Override
		public String toString() {
			return "Vector [x=" + x + ", y=" + y + "]";
		}

		public Vector unit() {
			float len = FloatMath.sqrt(x * x + y * y);
			// Zero components stay zero, so a zero vector stays zero instead of becoming NaN;
			// (3,4) becomes (0.6,0.8).
			x = x == 0 ? 0 : (x / len);
			y = y == 0 ? 0 : (y / len);
			return this;
		}
	}
}
