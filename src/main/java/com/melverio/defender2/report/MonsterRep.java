/*
 * Stores one death time per monster index rather than a sequence. in() writes the slot for that
 * index, and length becomes one past the highest index seen.
 */
package com.melverio.defender2.report;

public class MonsterRep {

	private static final int MAX_NUM = 10000;

	private short[] _time = new short[MAX_NUM];

	private short _length;

	public MonsterRep() {

		reset();

	}

	/**
	 * Returns milliseconds: after in(5000, 3), dieTime(3) is 5000. Indexes at or past length, or
	 * never written, give 0, because reset allocates a fresh zeroed array.
	 */
	public int dieTime(int index) {
		if (index < _length) {
			return _time[index] * 10;
		}
		return 0;
	}

	public short getLength() {
		return _length;
	}

	public short[] getTimeList() {
		return _time;
	}

	public void in(long time, int index) {
		_time[index] = (short) (time / 10);

		if ((index + 1) > _length) {
			_length = (short) (index + 1);
		}
	}

	public void reset() {

		_length = 0;

		_time = new short[MAX_NUM];

	}

	public void setLength(short length) {
		_length = length;
	}

}
