/*
 * Runs a defensive magic ball at one of two fixed heights. It locks onto the first living monster
 * within range and fires homing missiles from a pool of five. When item level 6 is above zero,
 * each impact also deals blast damage in an area. update must run each frame: it bobs the ball,
 * moves the launch point with it, drops a target whose status is 0 or 3, finds a new one, counts
 * down the cooldown and advances every missile. The inner classes read the outer fields for launch
 * point, target, damage and blast settings.
 */
package com.melverio.defender2.sprite;

import android.graphics.RectF;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.Game;
import com.melverio.defender2.Sounds;
import com.melverio.defender2.data.ItemParam;
import com.melverio.defender2.data.MagicData;
import com.melverio.defender2.data.SkillData;
import com.melverio.defender2.game.maingame.Monster;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.AlignType;

import javax.microedition.khronos.opengles.GL10;

public class BasalDefendBall {
	private static final int[] BLAST_ID = { 207, 208, 209, 210, 211, 212, 213,
			214, 215, 216 };
	/**
	 * Static, and reassigned by every constructor, so all instances draw with the images loaded
	 * last.
	 */
	private static Bitmap missileIMG;
	private static BitmapSeriesDiff blastIMG, cataIMG;

	public static final int NO_1 = 0;
	public static final int NO_2 = 1;
	private Monster _mons;

	private MagicBall _MagicBall;
	private CataMissile[] _misList = new CataMissile[5];
	private BasalMonster _targetMons;

	private int _atk, _atkTime, _cooldown, _blastDamage;
	private float _missileX, _missileY, _blastRange;
	private boolean _isShot;

	private RectF _atkZone;
	private float _ballX = Scene.getX(90f), _ballY, _ballY1 = Scene.getY(182f),
			_ballY2 = Scene.getY(444f), _atkRange;

	private float SPEED_X;

	public BasalDefendBall(int no, Monster mons, GLTextures gl) {
		// NO_1 sits at design y 444; any other number gets 182.
		if (no == NO_1)
			_ballY = _ballY2;
		else
			_ballY = _ballY1;

		// Must exist before reset, which calls init on it.
		_MagicBall = new MagicBall();
		_missileX = _ballX;
		SPEED_X = Scene.getX(100);

		_atkZone = new RectF();
		_atkZone.set(Scene.getX(100), Scene.getY(0), Scene.getX(750),
				Scene.getY(480));

		_atkRange = Scene.getX(600);
		_mons = mons;

		missileIMG = MagicData.getMagicBall(0, 0);
		blastIMG = new BitmapSeriesDiff(gl, BLAST_ID, ScaleType.KeepRatio,
				AlignType.CENTER, AlignType.CENTER);

		// reset also fills the missile pool; without it the slots are null and update or draw
		// would fail.
		reset();
	}

	/**
	 * Uses the first idle slot; if all five are busy nothing fires and the cooldown is not
	 * restarted, so it tries again on the next update.
	 */
	private void addMissle(BasalMonster mons) {
		for (int i = 0; i < _misList.length; i++) {
			if (!_misList[i].isShow()) {
				_misList[i].shot(mons);
				_atkTime = _cooldown;
				_MagicBall.setAlpha(0);
				break;
			}
		}
	}

	/**
	 * Scans in list order and takes the first monster with status 1 or 2 closer than _atkRange to
	 * the ball; if none qualifies, _targetMons is left unchanged.
	 */
	private boolean isTargetLocked() {
		boolean isLock = false;
		float monX, monY;
		boolean isAlive;

		for (int i = 0; i < _mons.getMonList().size(); i++) {
			monX = ((BasalMonster) _mons.getMonList().get(i)).getX();
			monY = ((BasalMonster) _mons.getMonList().get(i)).getY();
			isAlive = false;
			if (((BasalMonster) _mons.getMonList().get(i)).getStatus() == 1
					|| ((BasalMonster) _mons.getMonList().get(i)).getStatus() == 2) {
				isAlive = true;
			}
			if (Game.distance(monX, monY, _ballX, _ballY) < _atkRange
					&& isAlive) {
				isLock = true;
				_targetMons = ((BasalMonster) _mons.getMonList().get(i));
				break;
			}
		}
		return isLock;
	}

	public void draw(GL10 gl) {
		for (int i = 0; i < _misList.length; i++) {
			_misList[i].draw(gl);
		}
		gl.glPushMatrix();
		gl.glTranslatef(_ballX, _ballY, 0f);
		_MagicBall.draw(gl);
		gl.glPopMatrix();
	}

	public void reset() {
		_atkTime = 0;
		_cooldown = 1500;
		_blastRange = 0;
		_blastDamage = 0;
		_atk = SkillData.getValue(5);
		if (ItemParam.getLevel(6) > 0) {
			// Blast damage is a truncated percentage of _atk, e.g. _atk 45 and a skill value of 50
			// give 45 * 50 / 100 = 22.
			_blastRange = 120f;
			_blastDamage = _atk * SkillData.getValue(6)
					/ 100;
		}

		_targetMons = null;
		for (int i = 0; i < _misList.length; i++) {
			_misList[i] = new CataMissile();
		}

		// Type 0 at level 0, so the ring and star layers, drawn only at level 2, stay hidden.
		_MagicBall.init(0, 0);
	}

	public void update() {
		_MagicBall.update();
		_missileX = _ballX;
		_missileY = (_ballY + _MagicBall.getY());

		if (_targetMons != null) {
			if (_targetMons.getStatus() == 0
					|| _targetMons.getStatus() == 3) {
				_targetMons = null;
			}
		}
		// get target
		if(_targetMons == null) {
			isTargetLocked();
		}

		// _atkTime can go below zero; firing is tried on each update once it is no longer
		// positive.
		if (_atkTime > 0) {
			_atkTime -= Game.getLastSpanTime();
		} else {
			if (_targetMons != null) {
				addMissle(_targetMons);
			} else {
				if (isTargetLocked()) {
					addMissle(_targetMons);
				}
			}
		}

		for (int i = 0; i < _misList.length; i++) {
			_misList[i].update();
		}
	}

	/**
	 * Flies right with a growing horizontal speed while its vertical speed steers it toward the
	 * target, then plays a blast at the impact point.
	 */
	public class CataMissile {
		private boolean _isShow = false, _isBlast;
		private float _x, _y, _accelX, _deltaVy, _vx, _vy, _angle;
		private int _blastTime, _curFrame;
		private BasalMonster _target;
		private float _targetX, _targetY;

		public void draw(GL10 gl) {
			if (_isShow) {
				gl.glPushMatrix();
				gl.glTranslatef(_x, _y, 0f);
				if (_isBlast) {
					// With no blast upgrade the missile shows nothing during the blast phase, yet
					// it still holds its pool slot for about 500 time units.
					if (_blastRange > 0) {
						blastIMG.setFrame(_curFrame);
						gl.glTranslatef(-blastIMG.getWidth() / 2f,
								-blastIMG.getHeight() / 2f, 0f);
						blastIMG.draw(gl);
					}
				} else {
					gl.glTranslatef(-missileIMG.getWidth() / 2f,
							-missileIMG.getHeight() / 2f, 0f);
					missileIMG.draw(gl);
				}

				gl.glPopMatrix();
			}
		}

		public boolean isShow() {
			return _isShow;
		}

		private void ballBlast() {
			float monX, monY;
			boolean isAlive;
			for (int i = 0; i < _mons.getMonList().size(); i++) {
				monX = ((BasalMonster) _mons.getMonList().get(i)).getX();
				monY = ((BasalMonster) _mons.getMonList().get(i)).getY();
				isAlive = false;
				if (((BasalMonster) _mons.getMonList().get(i)).getStatus() == 1
						|| ((BasalMonster) _mons.getMonList().get(i))
								.getStatus() == 2) {
					isAlive = true;
				}
				// A zero _blastRange hits nobody, because a distance is never below zero; the
				// direct target is hit again here if it is still alive.
				if (Game.distance(monX, monY, _x, _y) < Scene.getX(_blastRange)
						&& isAlive) {
					((BasalMonster) _mons.getMonList().get(i)).beHit(_blastDamage, 0);
				}
			}
		}

		public void shot(BasalMonster mons) {
			_x = _missileX;
			_y = _missileY;
			_accelX = Scene.getX(2000f);
			_blastTime = 0;

			_target = mons;
			_vx = SPEED_X;
			// nextInt(2) is 0 or 1, so the kick is minus or plus half of Scene.getY(400), pushing
			// the path down or up at launch.
			_deltaVy = (Game.Random.nextInt(2) - 0.5f) * Scene.getY(400);
			_isShow = true;
			_isBlast = false;
		}

		public void update() {
			if (_isShow) {
				if (_isBlast) {
					_blastTime += Game.getLastSpanTime();

					// Each blast frame lasts 50 time units; with ten ids the missile hides once
					// more than 500 have passed.
					_curFrame = _blastTime / 50;
					if (_blastTime > BLAST_ID.length * 50) {
						_isShow = false;
					}
				} else {
					// Only status 0 triggers switching to the ball's current target, and only when
					// one exists.
					if (_target.getStatus() == 0
							&& _targetMons != null) {
						_target = _targetMons;
					}

					_targetX = _target.getX();
					_targetY = _target.getY();
					_vx = _vx + _accelX * Game.getLastSpanTime() / 1000;
					// Vertical speed is the fading kick plus vx times the slope to the target, so
					// the path bends onto the straight line to it.
					_vy = _deltaVy + _vx * (_targetY - _y)
							/ (_targetX - _x);
					// Shrinks the kick by span / 300 each step, e.g. a span of 30 keeps 90%.
					_deltaVy = _deltaVy - _deltaVy * Game.getLastSpanTime()
							/ 300f;

					_x += _vx * Game.getLastSpanTime() / 1000;
					_y += _vy * Game.getLastSpanTime() / 1000;

					// Arrival is tested on x alone, so a target at or left of the missile counts
					// as hit on the next update.
					if (_x >= _targetX) {
						_x = _targetX;
						_y = _targetY;
						_target.beHit(_atk, 0);
						Game.sound.playSound(Sounds.BEHIT);
						_isBlast = true;
						ballBlast();
					}
				}
			}
		}
	}

	/**
	 * Draws the bobbing ball over an animated background; the ring and star layers appear only at
	 * level 2.
	 */
	public class MagicBall {
		private float _y, _alpha;
		private int _bgFrame, _level;
		private float _bgFixY;
		private BitmapSeriesDiff _bg;
		private BitmapSeriesDiff _star;

		private Bitmap _ball;
		private Bitmap _ring;

		public void draw(GL10 gl) {
			if (_level == 2) {
				gl.glPushMatrix();
				gl.glTranslatef(0f, -(float) _ring.getHeight() / 3f, 0f);
				gl.glTranslatef(-(float) _ring.getWidth() / 2f,
						-(float) _ring.getHeight() / 2f, 0f);
				_ring.draw(gl);

				gl.glPopMatrix();
			}
			gl.glPushMatrix();
			gl.glTranslatef(0f, _y, 0f);
			gl.glPushMatrix();
			gl.glTranslatef(-(float) _bg.getWidth() / 2f, -(float) _bg
					.getHeight() * (0.5f - _bgFixY), 0f);
			_bg.setFrame(_bgFrame);
			_bg.draw(gl);
			gl.glPopMatrix();

			gl.glPushMatrix();
			gl.glTranslatef(-(float) _ball.getWidth() / 2f,
					-(float) _ball.getHeight() / 2f, 0f);
			gl.glColor4f(1f, 1f, 1f, _alpha);
			_ball.draw(gl);

			gl.glColor4f(1f, 1f, 1f, 1f);
			gl.glPopMatrix();

			if (_level == 2) {
				gl.glPushMatrix();
				gl.glTranslatef(-(float) _star.getWidth() / 2f,
						-(float) _star.getHeight() / 2f, 0f);
				_star.setFrame(_bgFrame);
				_star.draw(gl);
				gl.glPopMatrix();
			}
			gl.glPopMatrix();
		}

		public float getY() {
			return _y;
		}

		public void init(int type, int level) {
			_level = level;
			_ball = MagicData.getMagicBall(type, level);
			_ring = MagicData.getMagicBallRing(type);
			_bg = MagicData.getMagicBallBg(type);
			_star = MagicData.getMagicBallStar();
			_y = 0f;
			_alpha = 1f;
			_bgFrame = 0;

			// Types other than 0 to 3 keep the previous _bgFixY.
			switch (type) {
			case 0:
				_bgFixY = 0.25f;
				break;
			case 2:
				_bgFixY = 0.2f;
				break;
			case 3:
				_bgFixY = 0.05f;
				break;
			case 1:
				_bgFixY = 0;
				break;
			default:
				break;
			}
		}

		public void setAlpha(float a) {

			_alpha = a;
		}

		public void update() {
			if (_alpha < 1f) {
				// After a shot sets alpha to 0, the ball fades back in over about 500 time units,
				// and can end slightly above 1.
				_alpha += (float) Game.getLastSpanTime() / 500f;
			}
			// One bob takes 1500 game time units, with an amplitude of the ring height / 15.
			_y = (float) Math.sin(6.28f * Game.getGameTime() / 1500f) * _ring
					.getHeight() / 15f;
			// Steps every 80 units through frames 0 to 9; the star reuses the same frame.
			_bgFrame = (int) ((Game.getGameTime() / 80) % 10L);

		}

	}
}
