/*
 * Records spell casts as time, type and scene position, like the arrow record plus a type array.
 * During recording, in() fills entries and advances the cursor. During replay, checkAction() walks
 * that cursor, after which getType, getX and getY describe the cast just released.
 */
package com.melverio.defender2.report;

import com.melverio.defender2.sprite.Scene;

public class MagicRep {

	/**
	 * Caps a record at 1000 casts; the downloader rejects any larger count instead of writing past
	 * these arrays.
	 */
	private static final int MAX_NUM = 1000;

	private short[] _time = new short[MAX_NUM];
	private short[] _x = new short[MAX_NUM];
	private short[] _y = new short[MAX_NUM];
	private short[] _type = new short[MAX_NUM];

	private short _length;

	private int _point;

	public MagicRep() {

		reset();

	}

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

	public short[] getTimeList() {
		return _time;
	}

	/**
	 * Reads the slot before the cursor, so call it only after checkAction returns true.
	 */
	public int getType() {
		return _type[_point - 1];
	}

	public short[] getTypeList() {
		return _type;
	}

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

	public void in(long time, float x, float y, int type) {
		_time[_point] = (short) (time / 10);
		_x[_point] = (short) (x * 1000 / Scene.getX(1000));
		_y[_point] = (short) (y * 1000 / Scene.getY(1000));
		_type[_point] = (short) type;
		_length++;
		_point++;
	}

	/**
	 * Only the counters go back to zero; old array contents stay until in() or a download
	 * overwrites them.
	 */
	public void reset() {
		_point = 0;
		_length = 0;
	}

	public void setLength(short length) {
		_length = length;
	}

}
