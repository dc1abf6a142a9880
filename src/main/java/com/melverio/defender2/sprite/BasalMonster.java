/*
 * Runs one enemy on the battlefield, from spawn through its walk, attack and death animation, and
 * draws it each frame. init reads per-type figures from MonsterData, scales HP and speed by stage
 * or by online level and game time, and leaves the monster in status 4 (waiting). Each frame
 * update settles a recorded death during replay, moves any projectile, counts down the spawn
 * delay, then decays slow, shock, freeze and burn timers and hands off to one behaviour routine
 * chosen by type ID. Status runs 4 waiting, 1 moving, 2 attacking, 0 dying and 3 finished. beHit
 * changes HP, knockback and boss states, and draw renders whatever state update left behind; all
 * timers are in milliseconds of Game.getLastSpanTime.
 */
package com.melverio.defender2.sprite;

import android.graphics.Point;
import android.graphics.RectF;

import com.melverio.defender2.Game;
import com.melverio.defender2.Param;
import com.melverio.defender2.Sounds;
import com.melverio.defender2.data.MagicData;
import com.melverio.defender2.data.MonsterData;
import com.melverio.defender2.game.MainGame;
import com.melverio.defender2.game.maingame.Mission;
import com.melverio.defender2.game.maingame.Monster;
import com.melverio.defender2.game.maingame.Wall;
import com.melverio.defender2.report.Report;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.CoordinateMapper;
import com.melverio.game.opengl.scale.ScaleFactory;

import javax.microedition.khronos.opengles.GL10;

public class BasalMonster {

	public final static int NORMAL = 0;
	public final static int BURN = 1;
	public final static int FREEZE = 2;
	public final static int SHOCK = 3;

	/**
	 * Three lane heights of 120, 270 and 420 design units, converted to game length once at class
	 * load; beHit picks one at random as the landing lane when a type 4 monster is hit by type 1
	 * damage.
	 */
	public final static int BOSSY1 = (int) ScaleFactory.COORD_MAPPER
			.genGameLengthY(120);
	public final static int BOSSY2 = (int) ScaleFactory.COORD_MAPPER
			.genGameLengthY(270);
	public final static int BOSSY3 = (int) ScaleFactory.COORD_MAPPER
			.genGameLengthY(420);

	public final static int[] BOSSY = new int[] { BOSSY1, BOSSY2, BOSSY3 };

	/**
	 * For type 5 this is set at frame 7 of the charge attack; while it is set the wall takes
	 * damage once per 401 ms period and draw shows the discharge image. monsDie, a potion
	 * interrupt in beHit, or 3800 ms of charge time clears it.
	 */
	private boolean _fireFlag;

	/**
	 * _x and _y are the sprite centre, because draw translates by half the width and height before
	 * drawing.
	 */
	private float _x;

	private float _y;

	private CriticalEffect _cri;

	/**
	 * 状态
	 */
	private int _status;

	/**
	 * 血量
	 */
	private int _hp;

	/**
	 * HP right after init, used as the denominator of the HP bar width.
	 */
	private int _fullHp;

	/**
	 * 速度
	 */
	private float _speed;

	/**
	 * 攻击
	 */
	private int _atk;

	/**
	 * 伤害减免
	 */
	private float[] _res = new float[3];

	/*
	 * 魔法伤害减免
	 */
	private float _mres;

	/**
	 * 等待时间 单位毫秒
	 */
	private int _waitTime;

	/**
	 * 时间，用于播放图片 单位毫秒
	 */
	private int _imgTime;

	/**
	 * 受击减速影响 1为没有影响 单位因子
	 */
	private float _speedRate;

	/**
	 * 电影响 1为没有影响 单位因子
	 */
	private float _shockSpeedRate;

	/**
	 * 当前攻击帧是否已判定
	 */
	private boolean _atkJudge;

	/**
	 * 是否处于被选择状态
	 */
	private boolean _isSelected;

	/**
	 * 冷却时间
	 */
	private int _coolTime;

	/**
	 * 图片id
	 */
	private int _imgID;

	/**
	 * 类型id
	 */
	private int _typeID;

	/**
	 * 怪物id
	 */
	private int _monsID;

	/**
	 * Reused rectangle that getRect rewrites on every call, so getX, getY and getBottom call
	 * getRect before reading it.
	 */
	private RectF _rect;

	private BitmapSeriesDiff _img;

	private BitmapSeriesDiff _missileImg;
	private BitmapSeriesDiff _storeImg;

	private BitmapSeriesDiff _shockImg;
	private BitmapSeriesDiff _burnImg;
	private Bitmap _freezeImg;

	private float monsterWidth;

	private float monsterHeight;

	/**
	 * Once _x drops below this game x the monster switches to attacking; being pushed more than 50
	 * scene units past it sends the monster back to moving.
	 */
	private float monsterAtkX;

	/**
	 * leftFix and rightFix are fractions of monsterWidth, so the hitbox can be narrower than the
	 * image and sit off centre.
	 */
	private float leftFix;

	private float rightFix;

	private int _shockTime;// 麻痹时间

	private int _burnTime;// 燃烧时间

	private int _freezeTime;// 冰冻时间

	/**
	 * A tenth of the hurt passed to specialEffect, dealt as a type 1 hit once per 480 ms burn
	 * cycle.
	 */
	private int _burnHurt;

	/**
	 * Armed when _speID is 0 and used up at 5, so each six-frame burn cycle deals damage once even
	 * when several updates fall inside one 80 ms frame.
	 */
	private boolean _burnJudge;

	/**
	 * Shared overlay frame taken from game time in 80 ms steps: modulo 4 while shocked, modulo 6
	 * while burning or in the river.
	 */
	private int _speID;

	/**
	 * The sprite sheet is laid out as run frames, then attack frames, then die frames, then one
	 * extra block (jump, second attack or summon, depending on type); every frame index below is
	 * built from these counts.
	 */
	private int runFrameNum;

	private int atkFrameNum;

	private int dieFrameNum;

	private int jumpFrameNum;

	/**
	 * Six scene units; dropRiver subtracts it and outRiver adds it back, and _isInRiver keeps the
	 * two shifts paired.
	 */
	private float _deltaDropY;// 用来设置 跳入和跳出河流 y坐标改变量

	private float _riverSlowRate;

	private boolean _isInRiver;

	private MainGame _game;

	private Wall _wall;

	/**
	 * Knockback distance still to travel, set from Param.powerShot_dis in beHit and reduced as the
	 * monster is pushed right.
	 */
	private float _blowDis;

	private float _disturbDis;// 干扰距离，发电怪被药剂打断后的后退距离

	private int _summonTime;// 召唤时间

	private int _runTime; // 发电怪跑时间

	/**
	 * HP bar display time, 1000 ms after each hit; draw uses time/500 as the colour factor, so the
	 * value stays above 1 for the first half and then fades.
	 */
	private int _bloodShowTime;

	// BOSS1 弹跳攻击相关
	private int _jumpTime;

	// 移动目标偏移量
	private float _targetY;
	private float _targetX;

	private Monster _mons;

	private int remoteMissileFrameNum;

	/**
	 * One-based frame within the attack block on which the hit lands; code compares against
	 * runFrameNum + atkJudgeFrame - 1.
	 */
	private int atkJudgeFrame;

	private int atkJudgeFrame2;

	private int atk2FrameNum;

	/**
	 * Pause between attack cycles; a type 2 hit can stretch it when Param.atkSpd_decRate is
	 * positive.
	 */
	private int atkCoolTime;

	private int missileBlastFrameNum;

	// 炮台相关
	private Point _missile;

	private boolean _isRemoteAtk;

	private int _remoteAtkImgID;

	private int _remoteAtkImgTime;

	/**
	 * Per-millisecond velocity of the type 6 projectile arc, with stoAngle kept equal to
	 * atan(vy/vx) for drawing the rotation.
	 */
	private float stoSpeedX;

	private float stoSpeedY;

	private float stoAngle;

	private float topFix;

	private float bottomFix;

	/**
	 * Death fade factor, going from 1 to 0 over dieShowTime.
	 */
	private float _dieAlpha;

	private float _imgAlpha;// 药剂攻击使用的时候，透明度

	private boolean _summonFlag;

	private int dieShowTime;

	/**
	 * Length of the red hit flash, fixed at 200 ms.
	 */
	private final int beHitTime;

	private int _beHitCurTime;

	/**
	 * For type 6 this is false during the set-up animation and true once it starts firing; it also
	 * decides which sound plays when a pause ends.
	 */
	private boolean stoAtkFlag;

	private int stoLagTime;

	/**
	 * Stores the shared collaborators and fixed timings, then delegates all per-spawn state to
	 * init, which is public and can be called again to reuse this object.
	 */
	public BasalMonster(int monsID, int type, int waitTime, int y,
			CriticalEffect cri, Monster mons, Wall wall, MainGame game) {
		_game = game;
		_wall = wall;
		_cri = cri;
		_mons = mons;
		_rect = new RectF();
		dieShowTime = 2000;
		beHitTime = 200;
		init(monsID, type, waitTime, y);
	}

	/**
	 * Type 4 behaviour: walks and attacks like a normal monster but has two hit frames per attack
	 * loop, and after some hits it jumps instead of walking.
	 */
	private void actBoss1() {
		switch (_status) {
		case 0:
			// Death shows one die frame per 125 ms and holds the last one; for example with 8 run,
			// 6 attack and 5 die frames, imgTime 700 gives 5+14=19, clamped to 18. Alpha reaches 0
			// at 2000 ms, after which status becomes 3.
			_imgTime += Game.getLastSpanTime();
			_imgID = _imgTime / 125 + runFrameNum + atkFrameNum;
			if (_imgID >= runFrameNum + atkFrameNum + dieFrameNum) {
				_imgID = runFrameNum + atkFrameNum + dieFrameNum - 1;
			}
			_dieAlpha = (dieShowTime - _imgTime)
					/ (dieShowTime * 1.0f);
			if (_imgTime > dieShowTime) {
				_status = 3;
				// 怪物死亡结束，
			}
			break;
		case 1:
			// Jump phase: dt/500 summed over the 500 ms jump equals 1, so the monster travels the
			// whole target offset, showing jump frames at 50 ms each.
			if (_jumpTime > 0) {
				_x += _targetX * Game.getLastSpanTime() / 500;
				_y += _targetY * Game.getLastSpanTime() / 500;
				_imgTime += Game.getLastSpanTime();
				_imgID = _imgTime / 50 % jumpFrameNum + runFrameNum + atkFrameNum
						+ dieFrameNum;
				_jumpTime -= Game.getLastSpanTime();
				if (_jumpTime <= 0) {
					_imgTime = 0;
				}
			} else {
				// Knockback speed is three times the remaining distance with a floor of 40. Here
				// the remaining distance drops by twice what was moved, so the push runs out twice
				// as fast as for normal types.
				if (_blowDis > 0) {
					float speed = _blowDis * 3;
					if (speed < 40) {
						speed = 40;
					}
					_x += Scene.getX(speed) * Game.getLastSpanTime() / 500;
					_blowDis -= Scene.getX(speed) * 2 * Game.getLastSpanTime() / 500;
					if (_blowDis <= 0) {
						// When knockback ends the monster is slowed to half; update brings
						// _speedRate back to 1 at 1/500 per ms, which takes 250 ms.
						_speedRate = 0.5f;
					}
				} else {
					_x -= _speed * _speedRate * Game.getLastSpanTime()
							* _shockSpeedRate / 1000;
				}
				_imgTime += Game.getLastSpanTime() * _speedRate * _shockSpeedRate;
				_imgID = _imgTime / 125 % runFrameNum;
				if (_x < monsterAtkX) {
					_x = monsterAtkX;
					_imgTime = 0;
					_status = 2;
				}
			}
			break;
		case 2:
			if (_blowDis > 0) {
				float speed = _blowDis * 3;
				if (speed < 40) {
					speed = 40;
				}
				_x += Scene.getX(speed) * Game.getLastSpanTime() / 500;
				_blowDis -= Scene.getX(speed) * Game.getLastSpanTime() / 500;
				if (_blowDis <= 0) {
					_speedRate = 0.5f;
				}
			}
			_imgTime += Game.getLastSpanTime() * _speedRate * _shockSpeedRate;
			// _atkJudge resets whenever the frame changes, so each judge frame deals damage once
			// per loop even when several updates land on it.
			if (_imgID != _imgTime / 125 % atkFrameNum + runFrameNum) {
				_atkJudge = false;
			}
			_imgID = _imgTime / 125 % atkFrameNum + runFrameNum;
			if (_imgID == runFrameNum + atkJudgeFrame - 1
					|| _imgID == runFrameNum + atkJudgeFrame2 - 1) {
				if (!_atkJudge) {
					_wall.beHit(_atk, true);
					_atkJudge = true;
				}
			}
			// Being pushed more than 50 scene units past the attack line returns the monster to
			// walking.
			if (_x > monsterAtkX + Scene.getX(50)) {
				_status = 1;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Type 5 behaviour: roams at random, sometimes charges at the wall, summons minions offline,
	 * and runs a long discharge attack that potion hits can interrupt.
	 */
	private void actBoss2() {
		switch (_status) {
		case 0:
			_imgTime += Game.getLastSpanTime();
			_imgID = _imgTime / 125 + runFrameNum + atkFrameNum;
			if (_imgID >= runFrameNum + atkFrameNum + dieFrameNum) {
				_imgID = runFrameNum + atkFrameNum + dieFrameNum - 1;
			}
			_dieAlpha = (dieShowTime - _imgTime)
					/ (dieShowTime * 1.0f);
			if (_imgTime > dieShowTime) {
				_status = 3;
				// 怪物死亡结束，
			}
			break;
		case 1:
			// After a potion interrupt the monster drifts right 1 unit per 20 ms until 50 units
			// are used up (about one second), holding the third die-block frame as a stun pose.
			if (_disturbDis > 0.0f) {
				// 表现为眩晕
				_imgID = runFrameNum + 2 + atkFrameNum;
				_x += Game.getLastSpanTime() / 20f;
				_disturbDis -= Game.getLastSpanTime() / 20f;
			} else {
				// Roaming lasts 4000 ms. Whenever _runTime crosses a 1500 ms boundary (for example
				// 1490 to 1506, where 1490 > 6 after the modulo) a new target 500–599 by 100–399
				// scene units is picked; if the previous pick was a wall dash, the wall takes 1.5
				// times atk at that boundary.
				if (_runTime < 4000) {
					int pre = _runTime;
					_runTime += Game.getLastSpanTime();
					/**
					 * 每隔1.5秒触发一次带电事件
					 */
					if (_runTime % 1500 < pre % 1500) {
						// 重新选择随机目标，有一定概率冲向城墙
						_targetX = Scene.getX(_game.getRandom(2)
								.nextInt(100) + 500)
								- _x;
						_targetY = Scene.getY(_game.getRandom(2)
								.nextInt(300) + 100)
								- _y;
						if (_atkJudge) {
							_wall.beHit(_atk * 3 / 2, true);
							_atkJudge = false;
						} else {
							int draw = _game.getRandom(2).nextInt(100);
							// 冲向城墙的概率为25%
							if (draw < 25) {
								_targetX = Scene.getX(150) - _x;
								_atkJudge = true;
							}
						}
					}

					_x += _targetX * Game.getLastSpanTime() / 1500;
					_y += _targetY * Game.getLastSpanTime() / 1500;
					_imgTime += Game.getLastSpanTime();
					_imgID = _imgTime / 125 % runFrameNum;
					// At the end of roaming there is a 40% chance of the charge attack; otherwise
					// online mode simply restarts roaming, while offline mode starts a 4500 ms
					// summon.
					if (_runTime >= 4000) {
						_atkJudge = false;
						if (_game.getRandom(2).nextInt(100) < 40) {
							_imgTime = 0;
							_status = 2;
							_runTime = 0;
						} else {
							if (Param.isOnlineMode) {
								_imgTime = 0;
								_runTime = 0;
								_targetX = Scene.getX(_game.getRandom(2)
										.nextInt(100) + 500)
										- _x;
								_targetY = Scene.getY(_game.getRandom(2)
										.nextInt(300) + 100)
										- _y;
							} else {
								_summonTime = 4500;
								_imgTime = 0;
							}
						}
					}
				}
				// While _summonTime is positive, _runTime stays at 4000 or more, so the roaming
				// block is skipped. The first 1500 ms plays summon frames and returns early.
				if (_summonTime > 0) {
					_summonTime -= Game.getLastSpanTime();
					if (_summonTime > 3000) {
						_imgTime += Game.getLastSpanTime();
						_imgID = runFrameNum + atkFrameNum + _imgTime / 125
								+ dieFrameNum;
						// On summon frame 8, stage/15+3 random monsters of types 0–3 are spawned
						// at random lanes (y -10); at stage 45 that is 6. _summonFlag stops the
						// same frame from spawning twice.
						if (_imgID - runFrameNum - atkFrameNum - dieFrameNum == 8) {// 在第8帧释放召唤
							if (_summonFlag) {
								for (int i = 0; i < Param.stage / 15 + 3; i++) {
									_mons.addMonster(
											_game.getRandom(2).nextInt(4), 0,
											-10);
								}
								_summonFlag = false;
							}
						}
						return;
					} else {
						_imgTime += Game.getLastSpanTime();
						_imgID = _imgTime / 125 % runFrameNum;
						// For the last 3000 ms of the summon the monster walks right and stops at
						// 720 scene units; when the timer runs out it picks a new roaming target
						// and re-arms summoning.
						_x = _x < Scene.getX(720) ? _x += _speed
								* Game.getLastSpanTime() / 1000 : Scene
								.getX(720);

						if (_summonTime <= 0) {
							_runTime = 0;
							_targetX = Scene.getX(_game.getRandom(2)
									.nextInt(100) + 500)
									- _x;
							_targetY = Scene.getY(_game.getRandom(2)
									.nextInt(300) + 100)
									- _y;
							_summonFlag = true;
						}
					}
				}
			}
			break;
		// Charge attack: it retreats at 1.5 times speed to 720, fades _imgAlpha from 1 down to
		// 0.25 over 1500 ms (draw shows the charging image meanwhile), then plays attack frames.
		case 2:
			// 释放冲锋
			if (_x < Scene.getX(720)) {
				_x += _speed * 1.5f * Game.getLastSpanTime() / 1000;
				if (_x > Scene.getX(720)) {
					_x = Scene.getX(720);
				}
				_imgTime += Game.getLastSpanTime();
				_imgID = _imgTime / 125 % runFrameNum;
			} else {
				if (_runTime < 1500) {
					_imgTime += Game.getLastSpanTime();
					_imgID = _imgTime / 125 % runFrameNum;
					_imgAlpha = (2000 - _runTime) / 2000f;
					_runTime += Game.getLastSpanTime();
					if (_runTime >= 1500) {
						_runTime = 1500;
						_imgTime = 0;
					}
				} else {
					// 1.5秒开始释放等待
					if (!_fireFlag) {
						_imgTime += Game.getLastSpanTime();
						_imgID = _imgTime / 125 + runFrameNum;
						// 在第7帧位置爆炸
						if (_imgTime / 125 == 7) {
							_fireFlag = true;
							_imgAlpha = 1f;
						}
						// 第9帧位置攻击完毕
						if (_imgTime / 125 == 9) {
							_status = 1;
							_runTime = 0;
							_imgTime = 0;
							// 设置随机移动目标
							_targetX = Scene.getX(_game.getRandom(2)
									.nextInt(100) + 500)
									- _x;
							_targetY = Scene.getY(_game.getRandom(2)
									.nextInt(300) + 100)
									- _y;
						}
					} else {
						int pre = _runTime;
						_runTime += Game.getLastSpanTime();
						// 爆炸周期为401毫秒
						// 如果这一贞到上一贞是另一个周期，伤害一次墙壁
						if (pre % 401 > _runTime % 401) {
							_wall.beHit(_atk, true);
						}
						if (_runTime > 3800) {
							_fireFlag = false;
							_imgTime = 1000;
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Behaviour for types below 4: walk left, stop at the attack line, and loop attack plus
	 * cooldown, with freeze, shock, river and hit slowdowns applied.
	 */
	private void actNormal() {
		switch (_status) {
		case 0:
			_imgTime += Game.getLastSpanTime();
			_imgID = _imgTime / 125 + runFrameNum + atkFrameNum;
			if (_imgID >= runFrameNum + atkFrameNum + dieFrameNum) {
				_imgID = runFrameNum + atkFrameNum + dieFrameNum - 1;
			}
			_dieAlpha = (dieShowTime - _imgTime)
					/ (dieShowTime * 1.0f);
			if (_imgTime > dieShowTime) {
				_status = 3;
				// 怪物死亡结束，
			}
			break;
		case 1:
			if (_blowDis > 0) {
				float speed = _blowDis * 3;
				if (speed < 40) {
					speed = 40;
				}
				_x += Scene.getX(speed) * Game.getLastSpanTime() / 500;
				_blowDis -= Scene.getX(speed) * Game.getLastSpanTime() / 500;
				if (_blowDis <= 0) {
					_speedRate = 0.5f;
				}
			} else {
				// Freezing stops walking but not knockback, and the walk animation still advances.
				if (_freezeTime <= 0) {
					_x -= _speed * _speedRate * Game.getLastSpanTime()
							* _shockSpeedRate * _riverSlowRate / 1000;
				}
			}
			_imgTime += Game.getLastSpanTime() * _speedRate * _shockSpeedRate;
			_imgID = _imgTime / 125 % runFrameNum;
			if (_x < monsterAtkX) {
				_x = monsterAtkX;
				_imgTime = 0;
				_status = 2;
			}
			// Cooldown also ticks while walking, so a monster that reaches the line after a
			// cooldown attacks at once.
			_coolTime -= Game.getLastSpanTime() * _speedRate * _shockSpeedRate;
			break;
		case 2:
			if (_blowDis > 0) {
				float speed = _blowDis * 3;
				if (speed < 40) {
					speed = 40;
				}
				_x += Scene.getX(speed) * Game.getLastSpanTime() / 500;
				_blowDis -= Scene.getX(speed) * Game.getLastSpanTime() / 500;
				if (_blowDis <= 0) {
					_speedRate = 0.5f;
				}
			}
			// During cooldown or freeze the monster holds frame 0; when cooldown runs out, imgTime
			// resets so the attack starts from its first frame.
			if (_coolTime > 0 || _freezeTime > 0) {
				_coolTime -= Game.getLastSpanTime() * _speedRate
						* _shockSpeedRate;
				_imgTime += Game.getLastSpanTime() * _speedRate
						* _shockSpeedRate;
				_imgID = 0;
				if (_coolTime <= 0) {
					_imgTime = 0;
				}
			} else {
				_imgTime += Game.getLastSpanTime() * _speedRate
						* _shockSpeedRate;
				if (_imgID != _imgTime / 125 + runFrameNum) {
					_atkJudge = false;
				}
				_imgID = _imgTime / 125 + runFrameNum;
				// Reaching the last attack frame index restarts the animation and starts a fresh
				// atkCoolTime cooldown.
				if (_imgID >= runFrameNum + atkFrameNum - 1) {
					_imgTime = 0;
					_coolTime = atkCoolTime;
				}
				if (_imgID == runFrameNum + atkJudgeFrame - 1) {
					if (!_atkJudge) {
						// Ranged types launch their projectile with a sound and let update deliver
						// the damage; melee types hit the wall directly.
						if (_isRemoteAtk) {
							addMissile();
							Game.sound.playSound(Sounds.DEVIL_SHOT);
						} else {
							_wall.beHit(_atk, false);
						}
						_atkJudge = true;
					}
				}
			}
			if (_x > monsterAtkX + Scene.getX(50)) {
				_status = 1;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Type 6 ignores freeze, river and knockback (beHit zeroes its knockback). It walks to its
	 * line, sets up once, then fires on a cooldown loop.
	 */
	private void actStoneMachine() {
		// 1走到需要停下的位置，并有动作
		// 2放一个攻击动作，一段时间的等待，在攻击时，播放脉冲声音
		// 重复攻击动作和等待
		switch (_status) {
		case 1:
			_x -= _speed * _speedRate * Game.getLastSpanTime() / 1000;
			_imgTime += Game.getLastSpanTime() * _speedRate;
			_imgID = _imgTime / 125 % runFrameNum;
			if (_x < monsterAtkX) {
				_x = monsterAtkX;
				_imgTime = 0;
				stoLagTime = 1000;// 开始一个1秒的停顿
				_status = 2;
				stoAtkFlag = false;
			}
			break;
		case 2:
			// Every pause returns early, so nothing else advances until it ends; its end plays the
			// fix sound before set-up and the throw sound before firing.
			if (stoLagTime > 0) {
				stoLagTime -= Game.getLastSpanTime();
				if (stoLagTime <= 0) {
					if (stoAtkFlag) {
						Game.sound.playSound(Sounds.STONE_THROW);
					} else {
						Game.sound.playSound(Sounds.STONE_FIX);
					}
				}
				return;
			}
			_imgTime += Game.getLastSpanTime() * _speedRate * _shockSpeedRate;
			if (!stoAtkFlag) {
				// Set-up plays the second-attack block at 200 ms per frame. It then holds the last
				// attack frame and starts a 2000 ms pause before the first shot.
				_imgID = _imgTime / 200 % atk2FrameNum + runFrameNum
						+ atkFrameNum + dieFrameNum;
				if (_imgTime >= atk2FrameNum * 200) {
					_imgID = runFrameNum + atkFrameNum - 1;
					_imgTime = 0;
					stoLagTime = 2000;
					stoAtkFlag = true;
				}
			} else {
				if (_coolTime > 0) {
					_coolTime -= Game.getLastSpanTime() * _speedRate
							* _shockSpeedRate;
					_imgTime = 0;
					_imgID = runFrameNum + atkFrameNum - 1;
				} else {
					if (_imgID != _imgTime / 125 % atkFrameNum + runFrameNum) {
						_atkJudge = false;
					}
					_imgID = _imgTime / 125 % atkFrameNum + runFrameNum;
					if (_imgID >= runFrameNum + atkFrameNum - 1) {
						_imgTime = 0;
						_coolTime = atkCoolTime;
						_imgID = runFrameNum + atkFrameNum - 1;
					}
					if (_imgID == runFrameNum + atkJudgeFrame - 1) {
						if (!_atkJudge) {
							addMissile();
							_atkJudge = true;
						}
					}
				}
			}
			break;
		// Death here runs at 200 ms per frame instead of 125, but fades over the same dieShowTime.
		case 0:
			_imgTime += Game.getLastSpanTime();
			_imgID = _imgTime / 200 + runFrameNum + atkFrameNum;
			if (_imgID >= runFrameNum + atkFrameNum + dieFrameNum) {
				_imgID = runFrameNum + atkFrameNum + dieFrameNum - 1;
			}
			_dieAlpha = (dieShowTime - _imgTime)
					/ (dieShowTime * 1.0f);
			if (_imgTime > dieShowTime) {
				_status = 3;
				// 怪物死亡结束，
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Puts the single projectile at its launch point, so a new shot moves any projectile still in
	 * flight. Type 6 starts with vx of 500 game units per second and vy half that, an angle of
	 * atan(0.5), about 26.6 degrees.
	 */
	private void addMissile() {
		if (_typeID == 6) {
			_missile.x = (int) (_x - _img.getWidth() / 6f);
			_missile.y = (int) (_y + _img.getHeight() / 6f);
			_remoteAtkImgID = 0;
			_remoteAtkImgTime = 0;
			stoSpeedX = ScaleFactory.COORD_MAPPER.genGameLengthX(500) / 1000;
			stoSpeedY = stoSpeedX / 2;
			stoAngle = (float) Math.atan(stoSpeedY / stoSpeedX);
		} else {
			_missile.x = (int) _x;
			_missile.y = (int) (_y - _img.getHeight() / 4f);
		}
	}

	/**
	 * 怪物被打死
	 */
	private void monsDie() {
		// 被打死
		_hp = 0;
		_imgTime = 0;
		_status = 0;
		_fireFlag = false;
	}

	/**
	 * 怪物被攻击
	 * 
	 * @param hp
	 */
	public boolean beHit(int hp, int type) {
		boolean hited = false;
		// 如果是 水怪并在跳跃状态，则不被打中，
		if (_typeID == 4 && _jumpTime > 0) {
			return false;
		}

		if (_status != 0 && _status != 4) {
			hited = true;
			if (_typeID == 4) {
				// A walking type 4 past 266 game units may dodge by jumping to a random lane with
				// no damage. The chance is (stage-10)*0.5 percent capped at 20: stage 30 gives
				// 10%.
				if (_status == 1
						&& _x > ScaleFactory.COORD_MAPPER.genGameLengthX(266)) {
					float probability = (Param.stage - 10) * 0.5f;
					if (probability > 20) {
						probability = 20;
					}
					int judgeJump = _game.getRandom(1).nextInt(100);
					if (judgeJump < probability) {
						_targetX = 0;
						_targetY = Scene.getY(_game.getRandom(1).nextInt(330) + 90)
								- _y;
						_imgTime = 0;
						_jumpTime = 500;
						// 跳跃不被打中造成伤害
						return false;
					}
				}
				if (type == 1) {
					_imgID = atkFrameNum + runFrameNum + dieFrameNum;
					_jumpTime = 500;
					_targetY = BOSSY[(_game.getRandom(1).nextInt(3))] - _y;
					_targetX = Scene.getX(800) - _x;
					_status = 1;
					_imgTime = 0;
				}
			} else if (_typeID == 5) {
				// 是boss2被药剂攻击
				if (_status == 2 && (_imgAlpha < 1 || _fireFlag)) {
					if (type == 1) {
						_disturbDis = 50;
						_fireFlag = false;
						_status = 1;
						_runTime = 0;
						_imgTime = 0;
						_targetX = Scene.getX(_game.getRandom(2).nextInt(400) + 200)
								- _x;
						_targetY = Scene.getY(_game.getRandom(2).nextInt(300) + 100)
								- _y;
						_imgAlpha = 1f;
					}
				}
			}
			if (type == 2) {
				if (Game.Random.nextInt(100) < Param.fatalBlow_rate) {
					hp *= 2;
					_cri.add(getX(), getY());
				}
				if (Param.atkSpd_decRate > 0) {
					// Each such hit multiplies the cooldown again; with a rate of 20 the factor is
					// 1/0.8 = 1.25 per hit.
					atkCoolTime *= (1 / ((100 - Param.atkSpd_decRate) / 100f));
				}
				if (Param.powerShot_dis > 0) {
					_blowDis = Scene.getX(Param.powerShot_dis);
				}
				// Scales damage by multi_power percent, for example 10 at 80 becomes 8, and below
				// 100 the knockback drops to 30%.
				hp *= (Param.multi_power) / 100f;
				_blowDis *= Param.multi_power < 100 ? 0.3f : 1f;
				
				if (_typeID == 4) {
					_blowDis *= 0.25f;
				}
				if (_typeID == 5 || _typeID == 6) {
					_blowDis = 0f;
				}
			}
			_speedRate = 0.5f;
			// 伤害
			switch (type) {
			case 0:
				_hp -= hp;
				break;
			case 1:
				_hp -= hp * _mres;
				break;
			case 2:
				_hp -= hp * _res[1];
				break;
			default:
				break;
			}

			if (type > 1) {
				Game.sound.playSound(Sounds.BEHIT);
			}
			
			_beHitCurTime = beHitTime;
			
			// During replay the HP bar is not shown and the monster cannot die here: HP is held at
			// 1, and update kills it at the recorded death time so playback matches the recording.
			if (!_game.isRep()) {
				_bloodShowTime = 1000;
			}
			if (_hp <= 0) {
				// 被打死
				if (!_game.isRep()) {
					monsDie();
					if (_game.needRec()) {
						Report.getRecRep().monsterRep
								.in(Game.getGameTime(), _monsID);
					}
					Param.kills++;
					Param.totalKills++;
					// Reward is 5 or 6 gold plus Param.extraGold, and type 6 adds 100 more.
					Param.gold += Game.Random.nextInt(2) + 5
							+ Param.extraGold;
					if (_typeID == 6) {
						Param.gold += 100;
					}
				} else {
					_hp = 1;
				}

			}
		}
		return hited;
	}

	/**
	 * Later glColor4f calls override earlier ones, so tint priority is death fade, then selection
	 * green, then charge alpha, then hit flash. The flash sets green and blue to (400 -
	 * remaining)/400, giving 0.5 right after a hit and 1 once it has decayed.
	 */
	public void draw(GL10 gl) {

		// 怪物自身图片绘制
		gl.glPushMatrix();
		gl.glTranslatef(_x - monsterWidth / 2, _y - monsterHeight / 2, 0);
		// 攻击效果实现
		gl.glColor4f(1f, (beHitTime * 2 - _beHitCurTime) / (2f * beHitTime), (beHitTime * 2 - _beHitCurTime) / (2f * beHitTime),
				1f);
		if (_imgAlpha < 1) {
			gl.glColor4f(1, 1, 1, _imgAlpha);
		}
		if (_isSelected) {
			gl.glColor4f(0f, 1f, 0f, 1f);
		}
		if (_status == 0) {
			gl.glColor4f(_dieAlpha, _dieAlpha, _dieAlpha, _dieAlpha);
		}
		// Waiting monsters (status 4) are not drawn, and a frozen living monster shows its freeze
		// image instead of the animation frame.
		if (_status != 4) {
			if (_status != 0) {
				if (_freezeTime > 0) {
					_freezeImg.draw(gl);
				} else {
					_img.setFrame(_imgID);
					_img.draw(gl);
				}
			} else {
				_img.setFrame(_imgID);
				_img.draw(gl);
			}
		}
		gl.glColor4f(1f, 1f, 1f, 1f);
		gl.glPopMatrix();

		// 引导魔法效果，
		if (_imgAlpha < 1) {
			gl.glPushMatrix();
			_storeImg.setFrame((int) (Game.getGameTime() / 50) % 5);
			gl.glTranslatef(
					getX() - _storeImg.getCurrentWidth() / 2f,
					getY() - _storeImg.getCurrentHeight() / 2f, 0);
			gl.glColor4f(1 - _imgAlpha, 1 - _imgAlpha, 1 - _imgAlpha, 1
					- _imgAlpha);
			_storeImg.draw(gl);
			gl.glColor4f(1f, 1f, 1f, 1f);
			gl.glPopMatrix();
		}
		// 发电效果绘制
		if (_typeID == 5 && _fireFlag) {
			gl.glPushMatrix();
			_missileImg.setFrame((int) (Game.getGameTime() / 50) % 4);
			gl.glTranslatef(
					_x - _missileImg.getCurrentWidth() - monsterWidth / 2,
					_y - _missileImg.getCurrentHeight() + Scene.getY(45), 0);
			gl.glScalef(1.1f, 1f, 1f);
			_missileImg.draw(gl);
			gl.glPopMatrix();
		}
		// 血量绘制
		if (_bloodShowTime > 0 && _hp > 0) {
			gl.glPushMatrix();

			gl.glTranslatef(
					getX() - MonsterData.BLOOD_FRAME.getWidth() / 2f,
					_rect.bottom + Scene.getY(10), 0);
			gl.glColor4f(_bloodShowTime / 500f, _bloodShowTime / 500f,
					_bloodShowTime / 500f, _bloodShowTime / 500f);
			// Bar width is hp/fullHp of the frame width; the piece is scaled to 1 unit and then to
			// that width. For example fullHp 200, hp 50 and frame width 60 give 15.
			float hpWith = (_hp * (MonsterData.BLOOD_FRAME.getWidth()))
					/ _fullHp;
			float scale = 1f / MonsterData.BLOOD_PIECE.getWidth();
			gl.glPushMatrix();
			gl.glScalef(scale * hpWith, 1, 1);
			MonsterData.BLOOD_PIECE.draw(gl);
			gl.glPopMatrix();
			MonsterData.BLOOD_FRAME.draw(gl);
			gl.glColor4f(1f, 1f, 1f, 1f);
			gl.glPopMatrix();
		}
		// 火焰虚线绘制
		if (_burnTime > 0 || _isInRiver) {
			if ((_status == 1 || _status == 2) && _typeID < 4
					&& _freezeTime <= 0) {
				gl.glPushMatrix();
				gl.glTranslatef(
						_x - _burnImg.getCurrentWidth() / 2f,
						_y - _burnImg.getCurrentHeight() / 2f, 0);
				_burnImg.setFrame(_speID);
				_burnImg.draw(gl);
				gl.glPopMatrix();
			}
		}
		// 麻痹虚线绘制
		if (_shockTime > 0) {
			if (_status == 1 || _status == 2) {
				gl.glPushMatrix();
				gl.glTranslatef(
						_x - _shockImg.getCurrentWidth() / 2f,
						_y - _shockImg.getCurrentHeight() / 2f, 0);
				_shockImg.setFrame(_speID);
				_shockImg.draw(gl);
				gl.glPopMatrix();
			}
		}
		// 远程攻击绘制
		if (_isRemoteAtk) {
			// The projectile is drawn only while it is at or beyond its wall line (100 for type 6,
			// 150 otherwise). Type 6 is rotated to its flight angle until the blast frames begin.
			if (_typeID == 6) {
				if (_missile.x >= (int) ScaleFactory.COORD_MAPPER
						.genGameLengthX(100)) {
					gl.glPushMatrix();
					_missileImg.setFrame(_remoteAtkImgID);
					if (_remoteAtkImgID < remoteMissileFrameNum) {
						gl.glTranslatef(_missile.x, _missile.y, 0);
						gl.glRotatef((float) (-stoAngle * 180f / Math.PI), 0, 0,
								1);
						gl.glTranslatef(-_missileImg.getCurrentWidth() / 6f,
								-_missileImg.getCurrentHeight() / 2f, 0);
					} else {
						gl.glTranslatef(_missile.x, _missile.y, 0);
						gl.glTranslatef(-_missileImg.getCurrentWidth() / 2f,
								-_missileImg.getCurrentHeight() / 6f, 0);
					}

					_missileImg.draw(gl);
					gl.glPopMatrix();
				}
			} else {
				if (_missile.x >= (int) ScaleFactory.COORD_MAPPER
						.genGameLengthX(150)) {
					gl.glPushMatrix();
					_missileImg.setFrame(_remoteAtkImgID);
					gl.glTranslatef(_missile.x, _missile.y, 0);
					gl.glTranslatef(-_img.getCurrentWidth() / 2f,
							-_img.getCurrentHeight() / 2f, 0);
					_missileImg.draw(gl);
					gl.glPopMatrix();
				}
			}

		}
	}

	/**
	 * Only types up to 4 react; the flag makes repeated calls harmless and keeps the y shift from
	 * piling up.
	 */
	public void dropRiver(float speedRate) {
		if (_typeID <= 4 && !_isInRiver) {
			_isInRiver = true;
			_riverSlowRate = speedRate;
			_y -= _deltaDropY;
		}
	}

	/**
	 * Refreshes the rectangle and returns its top field, the edge at _y - height*bottomFix.
	 */
	public float getBottom() {
		getRect();
		return _rect.top;
	}

	/**
	 * Builds the hitbox from the image size and the per-type correction fractions, so it can be
	 * asymmetric around _x and _y.
	 */
	public RectF getRect() {
		_rect.left = _x - leftFix * monsterWidth;
		_rect.right = _x + rightFix * monsterWidth;
		_rect.top = _y - monsterHeight * bottomFix;
		_rect.bottom = _y + monsterHeight * topFix;
		return _rect;
	}

	public int getStatus() {
		return _status;
	}

	public int getType() {
		return _typeID;
	}

	public float getX() {
		getRect();
		return (_rect.left + _rect.right) / 2f;
	}

	public float getY() {
		getRect();
		return (_rect.top + _rect.bottom) / 2f;
	}

	/**
	 * Resets every per-spawn field and reloads type data, then leaves the monster in status 4
	 * until waitTime runs out. Offline HP is hpBase*(stage/25+1)*base HP: at stage 50 that is
	 * 1.1*3 = 3.3 times.
	 */
	public BasalMonster init(int monsID, int type, int waitTime, int y) {
		_monsID = monsID;
		_typeID = type;
		CoordinateMapper coordinateMapper = ScaleFactory.COORD_MAPPER;

		// 实例化怪物类型图片
		monsterWidth = MonsterData.getData(type).ImgWidth;
		monsterHeight = MonsterData.getData(type).ImgHeight;
		runFrameNum = MonsterData.getData(type).RunFrameNum;
		atkFrameNum = MonsterData.getData(type).AtkFrameNum;
		atk2FrameNum = MonsterData.getData(type).Atk2FrameNum;
		dieFrameNum = MonsterData.getData(type).DieFrameNum;
		jumpFrameNum = MonsterData.getData(type).JumpFrameNum;
		_deltaDropY = Scene.getY(6);
		_riverSlowRate = 1;
		_isInRiver = false;
		remoteMissileFrameNum = MonsterData.getData(type).RemoteMissileFrameNum;
		atkJudgeFrame = MonsterData.getData(type).AtkJudgeFrame;
		atkJudgeFrame2 = MonsterData.getData(type).AtkJudgeFrame2;
		missileBlastFrameNum = MonsterData.getData(type).MissileBlastFrameNum;
		_img = MonsterData.getData(type).MonsterImg;
		_shockImg = MagicData.shock;
		_burnImg = MagicData.burn;
		_freezeImg = MonsterData.getData(type).FreezeImg;
		_targetX = 1;
		_shockTime = 0;
		_burnTime = 0;
		_freezeTime = 0;
		_speID = 0;
		_bloodShowTime = 0;
		_blowDis = 0;
		_disturbDis = 0;
		_summonTime = 0;
		_runTime = 0;
		stoLagTime = 0;
		_imgAlpha = 1;
		_summonFlag = true;
		_fireFlag = false;
		// 怪物攻击位置随地图变化
		monsterAtkX = coordinateMapper.genGameLengthX(MonsterData
				.getData(type).AttackX);

		_isRemoteAtk = MonsterData.getData(type).IsLongRangeAtk;
		if (_typeID == 5) {
			_missileImg = MonsterData.getData(type).MissileImg;
			_storeImg = MonsterData.getData(type).StoreImg;
		}
		if (_isRemoteAtk) {
			_missileImg = MonsterData.getData(type).MissileImg;
			_missile = new Point();
			_missile.set(0, 0);
		}
		atkCoolTime = MonsterData.getData(type).AtkCoolDown;
		leftFix = MonsterData.getData(type).ImgLeftCorrect;
		rightFix = MonsterData.getData(type).ImgRightCorrect;
		bottomFix = MonsterData.getData(type).ImgBottomCorrect;
		topFix = MonsterData.getData(type).ImgTopCorrect;
		float hpBase = 1f;
		// hpBase multiplies up by stage: 1.1 up to 100, 1.21 above 100, 1.331 above 150, and above
		// 190 an extra (stage-190)/500+1.1, so stage 200 gives about 1.491.
		if (Param.stage > 100) {
			hpBase *= 1.1f;
			hpBase *= 1.1f;
		} else {
			hpBase *= 1.1f;
		}

		if (Param.stage > 150) {
			hpBase *= 1.1f;
		}

		if (Param.stage > 190) {
			hpBase *= ((Param.stage - 190) / 500f + 1.1f);
		}

		float hpBoss1 = 1f;

		if (Param.stage == 60) {
			hpBoss1 = 0.9f;
		}

		if (Param.stage == 150) {
			hpBoss1 = 0.95f;
		}

		if (Param.stage == 190) {
			hpBoss1 = 1.1f;
		}

		if (Param.stage > 190) {
			hpBoss1 = 1.05f;
		}

		if (Param.stage > 300) {
			hpBoss1 = 1.15f;
		}

		if (Param.stage > 400) {
			hpBoss1 = 1.25f;
		}

		if (Param.isOnlineMode) {
			float btExtra = 0f;
			// 斗技血量加成 10级以后每提高1斗技等级，在原有基础上提高1倍的HP，默认1为原始倍数
			if (Param.btLevel > 10) {
				btExtra = Param.btLevel - 10;
				if (Param.btLevel == 15) {
					btExtra += 1;
				}
			}
			_hp = (int) ((btExtra + (Param.btLevel * 0.15f + 1))
					* (MonsterData.getData(type).Hp * (Mission.getBtMission().liveOrigin + Game
							.getGameTime() / 150000f)));
			// After 180 s spawned HP grows further (1.5 times at 240 s). Below level 10 there is a
			// steeper extra after 300 s: 2 times at 330 s.
			if (Game.getGameTime() > 180000) {
				_hp *= (1f + (Game.getGameTime() - 180000) / 120000f);
			}
			if (Game.getGameTime() > 300000 && Param.btLevel < 10) {
				_hp *= (1f + (Game.getGameTime() - 300000) / 30000f);
			}
			_speed = Scene.getX(MonsterData.getData(type).RunSpeed * 0.85f
					* (Mission.getBtMission().speedOrigin + 1));
		} else {
			_hp = (int) (hpBase * (Param.stage / 25f + 1)
					* MonsterData.getData(type).Hp);
			if (_typeID == 4) {
				_hp *= hpBoss1;
			}
			// Offline speed grows with stage as 0.85*(400+stage)/400 of the base speed, for
			// example 1.0625 times at stage 100.
			_speed = Scene.getX(0.85f * (400 + Param.stage)
					* MonsterData.getData(type).RunSpeed / 400);
		}
		_fullHp = _hp;
		_status = 4;
		_atk = MonsterData.getData(type).Atk;
		_res[0] = MonsterData.getData(type).PowerRes;
		_res[1] = MonsterData.getData(type).SpeedRes;
		_res[2] = MonsterData.getData(type).MultiRes;
		_mres = MonsterData.getData(type).MagicRes;
		_waitTime = waitTime;

		_imgTime = 0;
		_speedRate = 1;
		_shockSpeedRate = 1;
		_isSelected = false;
		_atkJudge = false;
		_coolTime = 0;
		// 怪物出现位置随地图变化
		_x = coordinateMapper.genGameLengthX(800);
		if (_typeID == 5) {
			_x += Scene.getX(100);
		}

		// y为-10时随机选择Y位置，否则使用指定位置
		if (y == -10) {
			_y = ScaleFactory.COORD_MAPPER.genGameLengthY(_game.getRandom(0)
					.nextInt(330) + 90);
		} else {
			_y = Scene.getY(y);
		}

		return this;
	}

	public boolean isSelected() {
		return _isSelected;
	}

	public void outRiver() {
		if (_typeID <= 4 && _isInRiver) {
			_isInRiver = false;
			_riverSlowRate = 1;
			_y += _deltaDropY;
		}
	}

	/**
	 * 选中当前怪物
	 */
	public void select() {
		_isSelected = true;
	}

	public void specialEffect(int type, int hurt, int time) {
		if (_typeID < 4) {
			switch (type) {
			case 1:
			case 2:
			case 3:
				_burnTime = time * 1000;
				_burnHurt = hurt / 10;
				break;
			case 4:
			case 5:
			case 6:
				_freezeTime = time * 1000;
				break;
			case 7:
			case 8:
			case 9:
				_shockTime = time * 1000;
				break;
			}
		}
	}

	/**
	 * 取消选中当前怪物
	 */
	public void unselect() {
		_isSelected = false;
	}

	/**
	 * Per-frame step whose order matters. Replay death and projectile flight run even while
	 * waiting or dying, and the spawn delay returns early so effect timers and behaviour start
	 * only after it. The hit flash decays last.
	 */
	public void update() {
		if (_game.isRep()) {
			if (_status != 0) {
				int dieTime = Report.getReadRep().monsterRep
						.dieTime(_monsID);
				if (dieTime > 0) {
					if (dieTime <= Game.getGameTime()) {
						// 被打死
						monsDie();
					}
				}
			}

		}
		// 判断是否炮台攻击
		if (_isRemoteAtk) {
			if (_typeID == 6) {
				if (_missile.x > ScaleFactory.COORD_MAPPER.genGameLengthX(100)) {
					// The arc bends as vy drops by vx every 750 ms; starting at vx/2, vy changes
					// sign after 375 ms of flight.
					_missile.x -= Game.getLastSpanTime() * stoSpeedX;
					_missile.y += Game.getLastSpanTime() * stoSpeedY;
					stoSpeedY -= stoSpeedX * Game.getLastSpanTime() / 750;
					stoAngle = (float) Math.atan(stoSpeedY / stoSpeedX);

					_remoteAtkImgTime += Game.getLastSpanTime();
					_remoteAtkImgID = _remoteAtkImgTime / 80
							% remoteMissileFrameNum;
					// On reaching the wall line the projectile damages the wall once, snaps to the
					// line and restarts its timer for the blast frames.
					if (_missile.x <= ScaleFactory.COORD_MAPPER
							.genGameLengthX(100)) {
						_wall.beHit(_atk, true);
						_missile.x = (int) ScaleFactory.COORD_MAPPER
								.genGameLengthX(100);
						_remoteAtkImgTime = 0;
					}
				}
				if (_missile.x == (int) ScaleFactory.COORD_MAPPER
						.genGameLengthX(100)) {
					_remoteAtkImgTime += Game.getLastSpanTime();
					_remoteAtkImgID = _remoteAtkImgTime / 80
							+ remoteMissileFrameNum;
					// Blast frames run at 80 ms each after the flight frames; at the last index x
					// becomes 0, which hides the projectile and stops it updating.
					if (_remoteAtkImgID == remoteMissileFrameNum
							+ missileBlastFrameNum) {
						_missile.x = 0;
					}
				}
			} else {
				if (_missile.x > ScaleFactory.COORD_MAPPER.genGameLengthX(150)) {
					// Non-type-6 projectiles fly straight at 500 game units per second.
					_missile.x -= Game.getLastSpanTime()
							* ScaleFactory.COORD_MAPPER.genGameLengthX(500)
							/ 1000;
					_remoteAtkImgTime += Game.getLastSpanTime();
					_remoteAtkImgID = _remoteAtkImgTime / 80
							% remoteMissileFrameNum;
					if (_missile.x <= ScaleFactory.COORD_MAPPER
							.genGameLengthX(150)) {
						_wall.beHit(_atk, true);
						_missile.x = (int) ScaleFactory.COORD_MAPPER
								.genGameLengthX(150);
						_remoteAtkImgTime = 0;
					}
				}
				if (_missile.x == (int) ScaleFactory.COORD_MAPPER
						.genGameLengthX(150)) {
					_remoteAtkImgTime += Game.getLastSpanTime();
					_remoteAtkImgID = _remoteAtkImgTime / 80
							+ remoteMissileFrameNum;
					if (_remoteAtkImgID == remoteMissileFrameNum
							+ missileBlastFrameNum) {
						_missile.x = 0;
					}
				}
			}

		}
		// The monster turns active on the update in which the delay goes negative; after that the
		// check never passes again.
		if (_waitTime >= 0) {
			_waitTime -= Game.getLastSpanTime();
			if (_waitTime >= 0) {
				return;
			} else {
				_status = 1;
				if(_typeID == 6) {
					Game.sound.playSound(Sounds.STONE_MOVE);
				}
			}
		}
		// Hit slowdown recovers linearly, from 0.5 back to 1 in 250 ms.
		if (_speedRate < 1) {
			_speedRate += Game.getLastSpanTime() / 500f;
			if (_speedRate > 1) {
				_speedRate = 1;
			}
		}
		// 如果被麻痹，则速度为原来的一半
		if (_shockTime > 0) {
			_shockTime -= Game.getLastSpanTime();
			_shockSpeedRate = 0.5f;
			_speID = (int) (Game.getGameTime() / 80) % 4;
		} else {
			_shockSpeedRate = 1f;
		}

		if (_freezeTime > 0) {
			_freezeTime -= Game.getLastSpanTime();
		}

		if (_burnTime > 0 || _isInRiver) {
			_speID = (int) (Game.getGameTime() / 80) % 6;
			if (_burnTime > 0) {
				_burnTime -= Game.getLastSpanTime();
				// Burn damage lands at overlay frame 5 of each 480 ms cycle, never on a dying
				// monster.
				if (_speID == 0) {
					_burnJudge = true;
				}
				if (_speID == 5 && _burnJudge && _status != 0) {
					beHit(_burnHurt, 1);
					_burnJudge = false;
				}
			}
		}

		if (_bloodShowTime > 0) {
			_bloodShowTime -= Game.getLastSpanTime();
		}

		// Dispatch by type: below 4 normal, 4 and 5 the two bosses, 6 the stone machine; any other
		// type ID gets no behaviour.
		if (_typeID < 4) {
			actNormal();
		} else if (_typeID == 4) {
			actBoss1();
		} else if (_typeID == 5) {
			actBoss2();
		} else if (_typeID == 6) {
			actStoneMachine();
		}

		// Clamped at 0 so the flash colour formula in draw never goes above 1.
		if (_beHitCurTime > 0) {
			_beHitCurTime -= Game.getLastSpanTime();
			if (_beHitCurTime < 0) {
				_beHitCurTime = 0;
			}
		}
	}

}
