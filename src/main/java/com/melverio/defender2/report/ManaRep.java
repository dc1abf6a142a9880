/*
 * Holds only mana event times, in 10 ms units. in() appends them, and checkAction() releases them
 * one per call by comparing each stored value times ten with the current time.
 */
package com.melverio.defender2.report;

public class ManaRep {

	private static final int MAX_NUM = 1000;

	private short[] _time = new short[MAX_NUM];

	private short _length;
	private int _point;

	public ManaRep() {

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

	public void in(long time) {
		_time[_point] = (short) (time / 10);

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
