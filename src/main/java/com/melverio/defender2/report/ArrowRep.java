/*
 * Records arrow shots as parallel time, x and y arrays and replays them in order. While recording,
 * in() appends entries. During replay, checkAction() steps a cursor through them, and getX and
 * getY then read the event just passed.
 */
package com.melverio.defender2.report;

import com.melverio.defender2.sprite.Scene;

public class ArrowRep {

	private static final int MAX_NUM = 50000;

	private short[] _time = new short[MAX_NUM];
	private short[] _x = new short[MAX_NUM];
	private short[] _y = new short[MAX_NUM];

	private short _length;
	private int _point;

	public ArrowRep() {
		reset();
	}

	/**
	 * Advances at most one event per call, so the caller loops until it gets false. For example,
	 * in(1234, ...) stores 123, which fires once time reaches 1230.
	 */
	public boolean checkAction(long time) {
		if (_point < _length) {
			if (time >= _time[_point] * 10) {
				_point++;
				return true;
			}
		}
		return false;
	}

	public short getLength() {
		return _length;
	}

	/**
	 * Same value as getLength, widened to int.
	 */
	public int getRepLength() {
		return _length;
	}

	public short[] getTimeList() {
		return _time;
	}

	/**
	 * Valid only after checkAction has returned true, because it reads the slot just before the
	 * cursor.
	 */
	public int getX() {
		return (int) Scene.getX(_x[_point - 1]);
	}

	public short[] getXList() {
		return _x;
	}

	public int getY() {
		return (int) Scene.getY(_y[_point - 1]);
	}

	public short[] getYList() {
		return _y;
	}

	// time is kept in units of 10 ms, coordinates relative to a 1000-unit scene
	public void in(long time, float x, float y) {
		_time[_point] = (short) (time / 10);
		_x[_point] = (short) (x * 1000 / Scene.getX(1000));
		_y[_point] = (short) (y * 1000 / Scene.getY(1000));

		_length++;
		_point++;
	}

	public void reset() {
		_point = 0;
		_length = 0;
	}

	public void setLength(short length) {
		_length = length;
	}

}
