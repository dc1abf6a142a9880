/*
 * Runs one battle: it builds the game components around a shared camera, arrow, wall, monster set
 * and critical-hit effect, and hands itself to them so they can use its random streams and mode
 * checks. reset must run before each battle to reseed randomness, zero per-battle counters and
 * compute achievement bonuses. Each frame, update drives music, timers and component updates while
 * unpaused with Game.TargetScene at 1, and draw renders the world under camera shake, then the
 * panel and overlays. touch routes input to help, game-over dismissal, the panel and finally bow
 * aiming. Online mode either records a battle or, in replay mode, reproduces one from stored
 * seeds.
 */
package com.melverio.defender2.game;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.Game;
import com.melverio.defender2.Param;
import com.melverio.defender2.Sounds;
import com.melverio.defender2.data.BowData;
import com.melverio.defender2.game.maingame.Arrow;
import com.melverio.defender2.game.maingame.Bow;
import com.melverio.defender2.game.maingame.Magic;
import com.melverio.defender2.game.maingame.Mission;
import com.melverio.defender2.game.maingame.Monster;
import com.melverio.defender2.game.maingame.Panel;
import com.melverio.defender2.game.maingame.Wall;
import com.melverio.defender2.game.maingame.WallDefender;
import com.melverio.defender2.onlinedata.AchvData;
import com.melverio.defender2.report.Report;
import com.melverio.defender2.sprite.CriticalEffect;
import com.melverio.defender2.sprite.GLCamera;
import com.melverio.defender2.sprite.Scene;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleType;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class MainGame extends Scene {
	/**
	 * Three separate streams so each can be reseeded from a report and give the same sequence
	 * independently of the others.
	 */
	private Random _formR = new Random();

	private Random _boss1R = new Random();

	private Random _boss2R = new Random();

	private boolean _isShotting = false;

	private float _shotX;

	private float _shotY;

	private Context _context;

	private GLTextures _textures;

	private Handler _handler;

	private BowData _arrowData;

	public static final int FORM = 0;

	public static final int BOSS_1 = 1;

	public static final int BOSS_2 = 2;

	private boolean _isPlaysound = false;

	private CriticalEffect _criEffect;

	/**
	 * Public; reset clears both, and _isGameFinish is also cleared here once the win transition
	 * fires.
	 */
	public boolean _isGameOver = false;

	public boolean _isGameFinish = false;

	/**
	 * Milliseconds since game over, or, after a win, since the last monster was cleared; drives
	 * the fade-ins and the delay before leaving.
	 */
	private int _gameoverTime = 0;

	private boolean _isReplayMode = false;

	private boolean _showSmallWindow = false;

	private boolean _isOnlineMode = false;

	private float _gameoverBgAlpha = 0;

	private float _gameoverWordAlpha = 0;

	private float _tipAlpha = 0;

	private Bitmap gameoverBG;

	private Bitmap gameoverWord;

	private Bitmap gameoverTip;

	private Bitmap warning;

	private GLCamera _camera;

	private Arrow _arrow;

	private Wall _wall;

	private Bow _bow;

	private Monster _monster;

	private Magic _magic;

	private Mission _mission;

	private Panel _panel;

	private WallDefender _wallDefender;
	
	public MainGame(Game game, Context context, GLTextures textures,
			Handler handler) {
		_context = context;
		_textures = textures;
		_handler = handler;
		_criEffect = new CriticalEffect();
		_camera = new GLCamera();
		_arrow = new Arrow(this, _textures);
		_wall = new Wall(_textures, _camera, this);
		_bow = new Bow(_textures, _arrow, this);
		_monster = new Monster(this, _textures, _arrow, _criEffect, _wall);
		_magic = new Magic(_textures, _monster, _camera, this);
		_mission = new Mission(_monster, this);
		_panel = new Panel(_textures, _magic, this, _wall, _handler);
		_wallDefender = new WallDefender(_textures, _monster, this);
		gameoverBG = new Bitmap(_textures, 229,
				ScaleType.FitScreen);
		gameoverWord = new Bitmap(_textures, 231,
				ScaleType.KeepRatio);
		gameoverTip = new Bitmap(_textures, 230,
				ScaleType.KeepRatio);
		
		warning = new Bitmap(_textures, 506,
				ScaleType.KeepRatio);
	}

	/**
	 * Maps FORM, BOSS_1 and BOSS_2 to their own streams; any other type falls back to the shared
	 * Game.Random, which randomInit never reseeds.
	 */
	public Random getRandom(int type) {
		switch (type) {
		case FORM:
			return _formR;
		case BOSS_1:
			return _boss1R;
		case BOSS_2:
			return _boss2R;
		default:
			return Game.Random;
		}
	}

	/**
	 * Replay only counts in online mode; offline the replay flag is ignored here and in needRec.
	 */
	public boolean isRep() {
		return (_isOnlineMode && _isReplayMode);
	}

	public boolean needRec() {
		return (_isOnlineMode && !_isReplayMode);
	}

	/**
	 * In online mode the three seeds come from the report read by Report, so a replay draws the
	 * same numbers as the recorded battle; offline, fresh unseeded generators are made. It checks
	 * Param.isOnlineMode rather than the local flag.
	 */
	public void randomInit() {
		if (Param.isOnlineMode) {
			Param.randomSeed1 = Report.getReadRep().randomSeed1;
			Param.randomSeed2 = Report.getReadRep().randomSeed2;
			Param.randomSeed3 = Report.getReadRep().randomSeed3;
			_formR.setSeed(Param.randomSeed1);
			_boss1R.setSeed(Param.randomSeed2);
			_boss2R.setSeed(Param.randomSeed3);
		} else {
			_formR = new Random();
			_boss1R = new Random();
			_boss2R = new Random();
		}
	}

	/**
	 * Reseeds randomness before any component is reset, then restores every component and each
	 * per-battle flag, timer and counter.
	 */
	public void reset() {
		randomInit();

		Param.singleBattleTime=0;
		Game.resetGameTime();
		// Only a recording online battle clears the report being recorded; a replay leaves it
		// alone.
		if (_isOnlineMode && !_isReplayMode) {
			Report.recRepReset();
		}
		_criEffect.reset();
		_camera.reset();
		_arrow.reset();
		_bow.init();
		_panel.buttonInit();
		_wall.reset();
		_magic.reset();
		_monster.reset();
		_mission.reset();
		_wallDefender.reset();

		_isShotting = false;
		_isGameOver = false;
		_isGameFinish = false;
		_gameoverBgAlpha = 0;
		_gameoverWordAlpha = 0;
		_gameoverTime = 0;
		_tipAlpha = 0;
		Param.kills = 0;
		Param.addManaData = 0;
		Param.time = 0;
		// Each bonus is the reward for the level reached in one achievement, indexed 0 to 7,
		// derived from lifetime stats such as coins spent or total kills.
		Param.extraGold = AchvData.getReward(0,
				AchvData.getLevel(0, Param.costCoin));
		Param.extraMana = AchvData.getReward(1,
				AchvData.getLevel(1, Param.costStone));
		Param.extraDmg = AchvData.getReward(2,
				AchvData.getLevel(2, Param.totalKills));
		Param.extraFire = AchvData.getReward(5,
				AchvData.getLevel(5, Param.castFire));
		Param.extraIce = AchvData.getReward(6,
				AchvData.getLevel(6, Param.castIce));
		Param.extraLight = AchvData.getReward(7,
				AchvData.getLevel(7, Param.castLight));

		Param.extraLocalXp = AchvData.getReward(3,
				AchvData.getLevel(3, Param.stage));
		Param.extraBattleXp = AchvData.getReward(4,
				AchvData.getLevel(4, Param.win));

		if (Report.hasReport()) {
			_showSmallWindow = true;
		} else {
			_showSmallWindow = false;
		}
		for (int i = 0; i < Param.spellData.length; i++) {
			Param.spellData[i] = 0;
		}

		// Switches music only when another track was active, so restarting a stage does not cut
		// off the stage theme.
		if (Param.CURRENT_MUSIC != Sounds.STAGE_BGM) {
			Game.sound.stopAll();
			Param.CURRENT_MUSIC = Sounds.STAGE_BGM;
			Game.sound.resetBackground(Param.CURRENT_MUSIC);
		}
		// Lets update start the music again 500 ms into the battle.
		_isPlaysound = false;
	}

	@Override
	public boolean touch(MotionEvent ev, float xPos, float yPos, float xSpeed,
			float ySpeed) {
		// On stage 1 the help overlay sees each touch first and can consume it.
		if(Param.stage==1){
			if(Help.touch(ev, xPos, yPos)){
				return true;
			}
		}
		if (_isGameOver) {
			// Taps are ignored for the first 4000 ms after game over, the same point at which the
			// tip starts blinking.
			if (_gameoverTime > 4000) {
				if (ev.getAction() == MotionEvent.ACTION_DOWN) {
					_gameoverTime = 400000;
					Game.sound.stopAll();
					Param.isWin = false;
					// The report is uploaded only online and only when the battle lasted under 3.5
					// minutes, or under 5.5 minutes once btLevel reaches 15.
					if (Param.isOnlineMode
							&& (Param.btLevel < 15 ? Param.time < 3.5 * 60 * 1000
									: Param.time < 5.5 * 60 * 1000)) {
						Report.uploadReport();
					}
					Game.tranScene(3, 0);
				}
			}
			// While the game is over every touch is consumed, so the bow cannot fire.
			return true;
		} else if (!_panel.touch(ev, xPos, yPos, xSpeed, ySpeed)) {
			return true;
		}

		// Extra-pointer down and up events act like the primary ones, so any finger starts or
		// stops shooting and the latest position becomes the target.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			_isShotting = true;
			_shotX = xPos;
			_shotY = yPos;
			break;
		case MotionEvent.ACTION_MOVE:
			_shotX = xPos;
			_shotY = yPos;
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			_isShotting = false;
			break;
		default:
			break;
		}

		return true;
	}

	@Override
	public void draw(GL10 gl) {
		gl.glPushMatrix();
		// The shake applies only inside this matrix, so the panel and overlays drawn after the pop
		// stay steady.
		_camera.drawShake(gl);
		_wall.bgDraw(gl);
		_wallDefender.riverDraw(gl);
		
		if (_showSmallWindow && _isOnlineMode && !_isReplayMode) {
			Game.drawSmallWin(gl);
		}
		
		_wall.draw(gl);
		_monster.draw(gl);
		_arrow.draw(gl);
		_bow.draw(gl);
		_wallDefender.draw(gl);
		_magic.draw(gl);
		
		_criEffect.draw(gl);
		gl.glPopMatrix();
		// Every tenth stage flashes a warning offline for two seconds; for stage 10 the window is
		// 10*1000/15 = 666 ms (integer division) plus 57000 to 59000, so 57666 to 59666 ms.
		if(Param.stage%10 == 0) {
			if(!_isGameOver){
				if(!Param.isOnlineMode){
					if(Game.getGameTime()>Param.stage*1000/15+57*1000&&Game.getGameTime()<Param.stage*1000/15+59*1000){
						gl.glPushMatrix();
						gl.glTranslatef(getX(400) - warning.getWidth() / 2,
								getY(240) - warning.getHeight() / 2, 0);

						// t falls from 1 to 0 and back each second, so green and blue drop to 0 at
						// each half-second mark and the warning pulses red.
						float t = Math.abs(Game.getGameTime()%1000 - 500)/500f;
						gl.glColor4f(1f, t, t, 1f);

						warning.draw(gl);
						
						gl.glColor4f(1, 1, 1, 1);
						gl.glPopMatrix();
					}
				}
			}
		}
		
		_panel.draw(gl);

		if (_isGameOver) {
			gl.glColor4f(_gameoverBgAlpha, _gameoverBgAlpha, _gameoverBgAlpha,
					_gameoverBgAlpha);
			gameoverBG.draw(gl);

			gl.glPushMatrix();
			// The word shifts 40 units along y as its alpha rises to 1.
			gl.glTranslatef(getX(400) - gameoverWord.getWidth() / 2, getY(200
					+ _gameoverWordAlpha * 40)
					- gameoverWord.getHeight() / 2, 0);

			gl.glColor4f(_gameoverWordAlpha, _gameoverWordAlpha,
					_gameoverWordAlpha, _gameoverWordAlpha);

			gameoverWord.draw(gl);

			gl.glColor4f(1, 1, 1, 1);
			gl.glPopMatrix();

			if (_gameoverTime > 4000 && !isRep()) {
				gl.glPushMatrix();
				gl.glTranslatef(getX(400) - gameoverTip.getWidth() / 2,
						getY(200) - gameoverTip.getHeight() / 2, 0);

				gl.glColor4f(_tipAlpha, _tipAlpha, _tipAlpha, _tipAlpha);

				gameoverTip.draw(gl);

				gl.glColor4f(1, 1, 1, 1);
				gl.glPopMatrix();
			}
		}

	}

	@Override
	public void update() {
		// Music starts once per battle after 500 ms of game time; reset clears the flag.
		if (Game.getGameTime() > 500 && !_isPlaysound) {
			Game.sound.playSound(Param.CURRENT_MUSIC);
			_isPlaysound = true;
		}
		if (_isOnlineMode && _showSmallWindow && !_isReplayMode) {
			Game.replayUpdate();
		}
		// Battle time stops advancing only when both this game and the replay game are over.
		if(!_isGameOver || !Game._replayGame._isGameOver){
			Param.singleBattleTime =(int) Game.getGameTime();
		}
		if(!Param.isOnlineMode && Param.stage%10 == 0) {
			// At the warning time the stage theme stops and CURRENT_MUSIC becomes null as an
			// in-between marker, so this branch fires once; three seconds later that null state
			// lets the boss theme start once, unless the game is already over.
			if(Game.getGameTime()>Param.stage*1000/15+57*1000 && Param.CURRENT_MUSIC == Sounds.STAGE_BGM){
				Game.sound.stopAll();
				Param.CURRENT_MUSIC = null;
				Game.sound.playSound(Sounds.WARNING);
			}
			if(Game.getGameTime()>Param.stage*1000/15+60*1000 && Param.CURRENT_MUSIC == null && !_isGameOver){
				Game.sound.stopAll();
				Param.CURRENT_MUSIC = Sounds.BOSS_BGM;
				Game.sound.resetBackground(Param.CURRENT_MUSIC);
				Game.sound.playSound(Param.CURRENT_MUSIC);
			}
		}
		if (_isGameOver) {
			_gameoverTime += Game.getLastSpanTime();
			// The background reaches 0.2 after 1000 ms (1000 / 5000) and is held there.
			if (_gameoverBgAlpha >= 0.2f) {
				_gameoverBgAlpha = 0.2f;
			} else {
				_gameoverBgAlpha = _gameoverTime / 5000f;
			}

			if (_gameoverWordAlpha >= 1.0f) {
				_gameoverWordAlpha = 1.0f;
			} else {
				// Negative during the first second, so the word fades in between 1000 and 2000 ms.
				_gameoverWordAlpha = (_gameoverTime - 1000) / 1000f;
			}

			if (_gameoverTime > 4000) {
				// The tip blinks once a second, 0 at each whole second and 1 at each half; at 4250
				// ms it is (500 - 250) / 500 = 0.5.
				_tipAlpha = (500 - Math.abs(_gameoverTime % 1000 - 500)) / 500f;
			}
		}
		// A win waits until no monsters remain, then 1000 ms more; clearing _isGameFinish stops
		// the scene switch from repeating.
		if (_isGameFinish && _monster.getMonList().isEmpty()) {
			_gameoverTime += Game.getLastSpanTime();
			if (_gameoverTime > 1000) {
				Game.sound.stopAll();
				Param.isWin = true;
				Game.tranScene(3, 0);
				_isGameFinish = false;
			}
		}

		if (!Game.isPaused()) {
			if (Game.TargetScene == 1) {
				_camera.update();
				// Game over or an open help overlay freezes the components, but the camera and the
				// wall keep updating.
				if (!_isGameOver) {
					Help.update();
					if(!Help.isShow()){
						_monster.update();
						_mission.update();
						_arrow.update();
						_bow.update();
						_magic.update();
						_criEffect.update();
						_panel.update();
						_wallDefender.updata();
					}
				}
				_wall.update();

				// An arrow is requested on every frame while a pointer is held down.
				if (_isShotting) {
					_bow.shotArrow(_shotX, _shotY);
				}

			}
		}
	}

	/**
	 * Together with setReplayMode this decides between recording and playback, and the pair should
	 * be set before reset, which reads both.
	 */
	public void setOnlineMode(boolean flag) {
		_isOnlineMode = flag;
	}

	public void setReplayMode(boolean flag) {
		_isReplayMode = flag;
	}
}
