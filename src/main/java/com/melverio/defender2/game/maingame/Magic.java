/*
 * Runs spell effects and the targeting ring. showMagicRange() and updateMagicRange() place a ring,
 * and update() marks the monsters inside it as selected. castMagic() spawns a type-specific
 * pattern of BasalMagic effects, and update() steps them and returns finished ones to a pool.
 * Requests that touch the monster list only set flags; update() applies the flags inside a block
 * synchronized on this object, the same lock addMagic() takes. Effects spawn only while the ring
 * shows, so showMagicRange() must precede castMagic().
 */
package com.melverio.defender2.game.maingame;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.Game;
import com.melverio.defender2.Param;
import com.melverio.defender2.game.MainGame;
import com.melverio.defender2.sprite.BasalMagic;
import com.melverio.defender2.sprite.BasalMonster;
import com.melverio.defender2.sprite.GLCamera;
import com.melverio.defender2.sprite.Scene;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleFactory;
import com.melverio.game.opengl.scale.ScaleType;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Magic {

	/**
	 * Active effects, ordered by descending Y for drawing; finished ones move to _recycleList.
	 */
	private ArrayList<BasalMagic> _usingList = new ArrayList<BasalMagic>();
	private ArrayList<BasalMagic> _recycleList = new ArrayList<BasalMagic>();
	private Monster _monster;

	private boolean _isShowMagic;
	private boolean _isShowMagicRange;
	private int _range;
	private Bitmap _magicRingImg;
	private float _targetX, _targetY;
	private GLTextures _textures;
	private GLCamera _cam;
	private MainGame _game;
	private boolean _magicCancelFlag;
	private boolean _unselectFlag;
	private float screenHeight;// 屏幕高
	private float screenWidth;// 屏幕宽
	private float _tt;
	private float _rr;

	public Magic(GLTextures textures, Monster monster,
			GLCamera camera, MainGame game) {
		_monster = monster;
		_cam = camera;
		_game = game;
		_magicRingImg = new Bitmap(textures, 367,
				ScaleType.KeepRatio);
		screenHeight = ScaleFactory.COORD_MAPPER.genGameLengthY(480);
		screenWidth = ScaleFactory.COORD_MAPPER.genGameLengthX(800);
		// Sixty effects are built up front for reuse; the pool still grows when a cast needs more.
		for (int i = 0; i < 60; i++) {
			_recycleList.add(new BasalMagic(1, 0, 0, 0, 0, 0, _monster, false, _cam));
		}

	}

	/**
	 * 可以被同步的部分.
	 */
	private void addMagic(int type, int power, int level, float x, float y,
			int scheduleDelay, boolean showBorder) {
		synchronized (this) {
			if (_recycleList.isEmpty()) {
				addSequenceMagic(new BasalMagic(type, power, level, x, y,
						scheduleDelay, _monster, showBorder, _cam));
			} else {
				addSequenceMagic(_recycleList.get(0).magicInit(type, power,
						level, x, y, scheduleDelay, showBorder));
				_recycleList.remove(0);
			}
		}
	}

	/**
	 * 按照Y轴顺序加入魔法效果.
	 */
	private void addSequenceMagic(BasalMagic magic) {
		if (_usingList.size() == 0) {
			_usingList.add(magic);
			return;
		}
		// The effect goes before the first entry with a smaller Y, so larger Y values draw first
		// and equal ones keep their arrival order.
		for (int i = 0; i < _usingList.size(); i++) {
			if (magic.getY() > _usingList.get(i).getY()) {
				_usingList.add(i, magic);
				return;
			}
		}
		_usingList.add(_usingList.size(), magic);
	}

	/**
	 * 可以被同步的部分.
	 */
	private void cancelMagicInMainThread() {
		// Only a showing ring had selected monsters, so only then are they unselected.
		if (_isShowMagicRange) {
			for (int i = 0; i < _monster.getMonList().size(); i++) {
				_monster.getMonList().get(i).unselect();
			}
		}
		_isShowMagicRange = false;
		_magicCancelFlag = false;
	}

	/**
	 * 非完全同步.
	 */
	private void unselectMons() {
		// Only raises a flag; the next update() unselects the monsters.
		_unselectFlag = true;
	}

	/**
	 * 可以被同步的部分.
	 */
	private void unselectMonsInMainThread() {
		for (int i = 0; i < _monster.getMonList().size(); i++) {
			_monster.getMonList().get(i).unselect();
		}
		_unselectFlag = false;
	}

	/**
	 * 可以被同步的部分.
	 */
	private void updateMagicRangeInMainThread(float x, float y) {
		for (int i = 0; i < _monster.getMonList().size(); i++) {
			// The distance test is strict, so a monster exactly _range away is unselected.
			if (Game.distance(_monster.getMonList().get(i).getX(),
					_monster.getMonList().get(i).getY(), x, y) < _range) {
				_monster.getMonList().get(i).select();
			} else {
				_monster.getMonList().get(i).unselect();
			}
		}
	}

	/**
	 * 可以被同步的部分.
	 */
	public void cancelMagic() {
		_magicCancelFlag = true;
	}

	public void castMagic(int type, int power, int level) {
		// Uses the target last stored by updateMagicRange().
		castMagic(type, power, level, _targetX, _targetY);
	}

	/**
	 * 可以被同步的部分.
	 */
	public void castMagic(int type, int power, int level, float targetX,
			float targetY) {
		// Types 1-3, 4-6 and 7-9 form three groups. Outside replay each cast is counted and power
		// gets that group's percentage bonus: 100 with extraIce 20 becomes 120.
		switch (type) {
		case 1:
		case 2:
		case 3:
			if (!_game.isRep()) {
				Param.castFire++;
				power = (int) (power + power * Param.extraFire / 100.0f);
			}
			break;
		case 4:
		case 5:
		case 6:
			if (!_game.isRep()) {
				Param.castIce++;
				power = (int) (power + power * Param.extraIce / 100.0f);
			}
			break;
		case 7:
		case 8:
		case 9:
			if (!_game.isRep()) {
				Param.castLight++;
				power = (int) (power + power * Param.extraLight / 100.0f);
			}
			break;
		}

		if (_isShowMagicRange) {
			switch (type) {
			case 1:
			case 4:
			case 7:
				addMagic(type, power, level, targetX, targetY, 0, true);
				break;
			case 2:// 火灾
				addMagic(type, power, level, targetX, targetY, 0, true);
				// Four more fires at random offsets of up to 70 scene units each way, 600 apart.
				addMagic(type, power, level, targetX + Scene.getX(70 - Game.Random.nextInt(140)), targetY
						+ Scene.getY(70 - Game.Random.nextInt(140)), 600, true);
				addMagic(type, power, level, targetX + Scene.getX(70 - Game.Random.nextInt(140)), targetY
						+ Scene.getY(70 - Game.Random.nextInt(140)), 1200, true);
				addMagic(type, power, level, targetX + Scene.getX(70 - Game.Random.nextInt(140)), targetY
						+ Scene.getY(70 - Game.Random.nextInt(140)), 1800, true);

				addMagic(type, power, level, targetX + Scene.getX(70 - Game.Random.nextInt(140)), targetY
						+ Scene.getY(70 - Game.Random.nextInt(140)), 2400, true);
				break;
			case 5:// 冰冻

				addMagic(type, power, level, targetX, targetY, 0, true);
				// Four more freezes at 130 units left, right, below and above, with staggered
				// delays.
				addMagic(type, power, level, targetX - Scene.getX(130.0f), targetY, 150, true);
				addMagic(type, power, level, targetX + Scene.getX(130.0f), targetY, 450, true);
				addMagic(type, power, level, targetX, targetY - Scene.getY(130.0f), 600, true);
				addMagic(type, power, level, targetX, targetY + Scene.getY(130.0f), 300, true);
				break;
			case 8:// 闪电链
				// Ignores targetY and steps down a column at targetX from 400 to 120, 150 later
				// each time.
				addMagic(type, power, level, targetX, Scene.getY(400.0f), 0, true);
				addMagic(type, power, level, targetX, Scene.getY(330.0f), 150, true);
				addMagic(type, power, level, targetX, Scene.getY(260.0f), 300, true);
				addMagic(type, power, level, targetX, Scene.getY(190.0f), 450, true);
				addMagic(type, power, level, targetX, Scene.getY(120.0f), 600, true);
				break;
			case 3:// 流星
			case 9:
				for (int i = 0; i < 40; i++) {
					int delay = i * 50;
					// x covers (20..99)/105 of the width and y covers (10..59)/60 of the height,
					// about 19%-94% and 17%-98%; every third drop shows a border.
					addMagic(type, power, level, screenWidth * (Game.Random.nextInt(80) + 20) / 105.0f
							, screenHeight * (Game.Random.nextInt(50) + 10) / 60.0f, delay,
							i % 3 == 0);
				}
				break;
			case 6:// 暴雨
				for (int i = 0; i < 40; i++) {
					// Same area, but 30 apart, with a border on every fifth drop.
					int delay = i * 30;
					addMagic(type, power, level, screenWidth * (Game.Random.nextInt(80) + 20) / 105.0f,
							screenHeight * (Game.Random.nextInt(50) + 10) / 60.0f, delay,
							i % 5 == 0);
				}
				break;
			}
			unselectMons();
		}
		_isShowMagicRange = false;
		// Counted on every cast, even with no ring showing; type must be at least 1 to index the
		// array.
		Param.spellData[type - 1]++;
	}

	public void draw(GL10 gl) {
		if (_isShowMagicRange) {

			gl.glPushMatrix();
			gl.glTranslatef(_targetX, _targetY, 0);
			// The drawn width is 2.5 × range and the height 2.0 × range × image height/width,
			// stretching the ring around the selection circle.
			gl.glScalef(2.5f * _range / (_magicRingImg.getWidth() * 1.0f), 2.0f
					* _range / (_magicRingImg.getWidth() * 1.0f), 1);
			gl.glTranslatef(-_magicRingImg.getWidth() / 2.0f,
					-_magicRingImg.getHeight() / 2.0f, 0);
			// The ring is tinted semi-transparent grey, and the colour is reset so later draws are
			// not tinted.
			gl.glColor4f(0.66f, 0.66f, 0.66f, 0.66f);
			_magicRingImg.draw(gl);
			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			gl.glPopMatrix();
		}

		for (int i = 0; i < _usingList.size(); i++) {
			_usingList.get(i).draw(gl);
		}

	}

	public boolean isShowMagicRange() {
		return _isShowMagicRange;
	}

	public void reset() {
		_usingList.clear();
		// The active list is cleared without pooling, and cancelMagic() leaves hiding the ring and
		// unselecting to update().
		cancelMagic();
		_unselectFlag = false;
	}

	public void showMagicRange(float x, float y, int range) {
		if (!_isShowMagic) {
			_isShowMagicRange = true;
			// Converted to game length to match monster coordinates.
			_range = (int) ScaleFactory.COORD_MAPPER
					.genGameLength(range);
			updateMagicRange(x, y);
		}
	}

	/**
	 * 可以被同步的部分.
	 */
	public void update() {
		synchronized (this) {
			if (_magicCancelFlag) {
				cancelMagicInMainThread();
			}
			if (_unselectFlag) {
				unselectMonsInMainThread();
			}
			if (_isShowMagicRange) {
				updateMagicRangeInMainThread(_targetX, _targetY);
			}
			int size = _usingList.size();
			// i counts the original entries while j steps back after each removal, so no effect is
			// skipped.
			for (int i = 0, j = 0; i < size; j++, i++) {
				_usingList.get(j).update();
				if (!_usingList.get(j).isShowMagic()) {
					_recycleList.add(_usingList.get(j));
					_usingList.remove(j);
					j--;
				}
			}
		}
	}

	public void updateMagicRange(float x, float y) {
		if (_isShowMagicRange) {
			// The target moves only while the ring shows, so a later cast without a ring uses the
			// old point.
			_targetX = x;
			_targetY = y;
		}
	}

}
