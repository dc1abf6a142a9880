/*
 * Aims and fires the bow. shotArrow() stores a target point and its angle, and update() turns
 * toward that angle. Once the bow is aligned and off cooldown, update() fires one to five arrows
 * through the shared Arrow, using its arrowNum. In replay, shots come from the recorded report at
 * matching game times, turning is instant and cooldown is skipped; while recording, each shot's
 * time and point are logged. init() must run before draw(), since it loads the images and the
 * cooldown length.
 */
package com.melverio.defender2.game.maingame;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.Game;
import com.melverio.defender2.Sounds;
import com.melverio.defender2.data.BowData;
import com.melverio.defender2.data.ItemParam;
import com.melverio.defender2.data.SkillData;
import com.melverio.defender2.game.MainGame;
import com.melverio.defender2.report.Report;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.CoordinateMapper;
import com.melverio.game.opengl.scale.ScaleFactory;

import javax.microedition.khronos.opengles.GL10;

public class Bow {
	private Bitmap _arrowImg;
	private Bitmap _bowImg;
	private float _arrowHeightMid;
	private float _arrowWidthMid;
	private float _bowHeightMid;
	private float _bowWidthMid;
	private float _angle;// 箭的角度(角度值)
	private float _coolDownTime;// 从上发箭到下发箭时间
	private int CD;

	private boolean _toShot = false;// 箭射向目标

    private float _x;// 弓x坐标
    private float _y;// 弓y坐标

	private float _targetAngle;
	
	private float _shotX;
	private float _shotY;

	private Arrow _arrow;
	private MainGame _game;

	public Bow(GLTextures textures, Arrow arrow, MainGame game) {
		_arrow = arrow;
		_game = game;
		CoordinateMapper mapper = ScaleFactory.COORD_MAPPER;
		_x = mapper.genGameLengthX(10);
		_y = mapper.genGameLengthY(240);
	}

	public void draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, 0);
		gl.glRotatef(_angle, 0, 0, 1);
		// The loaded arrow shows only once the cooldown has run out.
		if (_coolDownTime <= 0) {
			gl.glPushMatrix();
			gl.glTranslatef(-_arrowWidthMid, -_arrowHeightMid, 0);
			_arrowImg.draw(gl);
			gl.glPopMatrix();
		}
		gl.glTranslatef(-_bowWidthMid, -_bowHeightMid, 0);
		_bowImg.draw(gl);
		gl.glPopMatrix();
	}

	/**
	 * CD is 10000 divided by the skill 8 value, so a value of 20 gives 500, counted down by
	 * Game.getLastSpanTime().
	 */
	public void init() {
		// 物品24为弓
		CD = 10000 / SkillData.getValue(
				8,
				BowData.getAbility(
						ItemParam.getLevel(24), 1));
		if (_game.isRep()) {
			_bowImg = BowData.getBowImg(Report.getReadRep().itemLv[24]);
			_arrowImg = BowData.getArrowImg(Report.getReadRep().itemLv[24]);
		} else {
			_bowImg = BowData.getBowImg(ItemParam.getLevel(24));
			_arrowImg = BowData.getArrowImg(ItemParam.getLevel(24));
		}

		_angle = 0;
		_coolDownTime = 0;
		// The arrow rotates about a point a tenth along its width, the bow about its centre.
		_arrowWidthMid = 0.1f * _arrowImg.getWidth();
		_arrowHeightMid = _arrowImg.getHeight() * 0.5f;
		_bowWidthMid = _bowImg.getWidth() * 0.5f;
		_bowHeightMid = _bowImg.getHeight() * 0.5f;
	}

	public void shotArrow(float x, float y) {
		// 弧度转角度
		_targetAngle = (float) ((float) Math.atan((y - _y) / (x - _x)) * 180.0f / Math.PI);
		_toShot = true;
		_shotX = x;
		_shotY = y;
	}

	public void update() {
		if (_game.isRep()){
			if (Report.getReadRep().arrowRep.checkAction(Game.getGameTime())) {
				shotArrow(Report.getReadRep().arrowRep.getX(),
						Report.getReadRep().arrowRep.getY());
			}
		}
		
		if (_coolDownTime > 0) {
			_coolDownTime -= Game.getLastSpanTime();
		}
		if (_toShot) {
			// 50毫秒内转向目标角度
			if (Game.getLastSpanTime() < 50L
					&& !_game.isRep()) {
				// A frame shorter than 50 covers span/50 of the remaining turn: turning from 0
				// toward 30 with a span of 10 gives 6.
				_angle += (_targetAngle - _angle)
						* Game.getLastSpanTime()
						/ 50.0f;
			} else {
				_angle = _targetAngle;
			}
			// Within 5 degrees the angle snaps and the shot resolves; otherwise _toShot stays set
			// and turning continues next update.
			if (Math.abs(_angle - _targetAngle) < 5.0f) {
				_angle = _targetAngle;
				if (_coolDownTime <= 0 || _game.isRep()) {
					if (_game.needRec()){
						Report.getRecRep().arrowRep.in(Game.getGameTime(), _shotX, _shotY);
					}
					_coolDownTime = CD;// 两发间时间间隔
					Game.sound.playSound(Sounds.ARROW_SHOT);
					// Offsets are in degrees: even counts straddle the aim at ±1.5 and ±4.5, and
					// odd counts include the aim with steps of 3.
					switch (_arrow.arrowNum) {
					case 1: // 单支
						_arrow.shoot(_angle);
						break;
					case 2:// 双支
						_arrow.shoot(_angle + 1.5f);
						_arrow.shoot(_angle - 1.5f);
						break;
					case 3:// 三支
						_arrow.shoot(_angle + 3);
						_arrow.shoot(_angle);
						_arrow.shoot(_angle - 3);
						break;
					case 4:// 四支
						_arrow.shoot(_angle + 1.5f);
						_arrow.shoot(_angle - 1.5f);
						_arrow.shoot(_angle + 4.5f);
						_arrow.shoot(_angle - 4.5f);
						break;
					case 5:// 五支
						_arrow.shoot(_angle + 3);
						_arrow.shoot(_angle - 3);
						_arrow.shoot(_angle);
						_arrow.shoot(_angle + 6);
						_arrow.shoot(_angle - 6);
						break;
					}
				}
				// Cleared even when cooldown blocked the shot, so a request during cooldown is
				// dropped, not queued.
				_toShot = false;
			}

		}
	}
}
