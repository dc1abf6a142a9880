/*
 * Records wall hits as parallel time and damage arrays. in() appends during a battle, and
 * checkAction() replays them by advancing a cursor, after which getDamage returns the hit just
 * released.
 */
package com.melverio.defender2.report;

public class WallRep {

	private static final int MAX_NUM = 10000;

	private short[] _time = new short[MAX_NUM];
	private short[] _damage = new short[MAX_NUM];

	private short _length;
	private int _point;

	public WallRep() {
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

	/**
	 * Reads the slot before the cursor, so it is valid only after checkAction has returned true.
	 */
	public int getDamage() {
		return _damage[_point - 1];
	}

	public short[] getDamagelist() {
		return _damage;
	}

	public short getLength() {
		return _length;
	}

	public short[] getTimelist() {
		return _time;
	}

	public void in(long time, int damage) {
		_time[_point] = (short) (time / 10);
		_damage[_point] = (short) damage;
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
