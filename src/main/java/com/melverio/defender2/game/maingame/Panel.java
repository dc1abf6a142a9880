/*
 * Draws the in-battle HUD and turns touches on it into pauses, mana refills and spell casts.
 * buttonInit must run before a battle's draw, touch and update calls, because it fills the
 * per-slot power, duration and mana tables, assigns the three magic buttons and starts their
 * cooldowns. Each frame, update advances cooldowns and low-mana flags and, in replay mode,
 * re-casts recorded spells. touch turns a press on a ready magic button, a drag and a release
 * elsewhere into a mana payment and a cast. draw reads Wall and Param to paint bars, counters and
 * the pause overlay, whose visibility depends on the static _fakePause flag shared with pauseGame.
 */
package com.melverio.defender2.game.maingame;

import android.os.Handler;
import android.view.MotionEvent;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.Game;
import com.melverio.defender2.Param;
import com.melverio.defender2.R;
import com.melverio.defender2.Save;
import com.melverio.defender2.data.ItemParam;
import com.melverio.defender2.data.MagicData;
import com.melverio.defender2.game.Help;
import com.melverio.defender2.game.MainGame;
import com.melverio.defender2.report.Report;
import com.melverio.defender2.sprite.GlButton;
import com.melverio.defender2.sprite.MagicButton;
import com.melverio.defender2.sprite.Scene;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapTiles;
import com.melverio.game.opengl.GLText;
import com.melverio.game.opengl.scale.ScaleFactory;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.AlignType;

import javax.microedition.khronos.opengles.GL10;

public class Panel {

	/**
	 * Indices into _sysBtnList, so their values must match the home, resume, retry order it is
	 * built with.
	 */
	private static final int HOME = 0;
	private static final int RESUME = 1;
	private static final int Retry = 2;
	/**
	 * Sentinel meaning no button is held; touch and buttonInit also compare against the literal
	 * 20.
	 */
	private static final int NO_KEY = 20;

	/**
	 * Static so the static pauseGame can reach them; each new Panel overwrites the shared handler.
	 */
	private static Handler _handler;
	private static boolean _fakePause;
	private MainGame _game;
	private Magic _magic;
	private Wall _wall;
	
	private Bitmap swordLogo, monsterLogo;
	private float swordLogoX, swordLogoY, monsterLogoX, monsterLogoY,
			progressRateFitWidth;

	private Bitmap bloodPanel, bloodPanelBg, bloodPiece, magicPiece, clock;
	private Bitmap stageTitleBattle, bloodPanelBattle, stageTitleBlack;
	private Bitmap bloodPanelBgBattle;
	private Bitmap stageTitle;
	private BitmapTiles nums;
	private BitmapTiles nums2;
	private GlButton PauseButton;
	private GlButton playedPauseButton;
	private MagicButton magic1Button, magic2Button, magic3Button;
	private MagicButton[] magicButtonList;
	private Bitmap stone, coin, stage;
	private float bloodPanelX, bloodPanelY, bloodPieceX, bloodPieceY,
			magicPieceX, magicPieceY, bloodRateFitScale, magicRateFitScale;

	private Bitmap pauseBG;
	private GlButton homeButton, resumeButton, retryButton;
	private GlButton[] _sysBtnList;

	private GLText name1;
	private GLText name2;

	private GLText time;

	/**
	 * Per-slot cooldown target and elapsed milliseconds; a slot can be cast only once _cd reaches
	 * TotalCD.
	 */
	private int[] TotalCD = new int[3];
	private int[] _cd = new int[3];
	/**
	 * Indexed as [slot][variant level], where the level (0 to 2) picks which of the slot's three
	 * magics is equipped.
	 */
	private int[][] _power = new int[3][3];
	private int[][] _speTime = new int[3][3];
	private int[][] _manaCost = new int[3][3];

	private GlButton addButton, homeButtonBattle;

	private int _pressedKey;
	private int _pressedSys;

	public Panel(GLTextures textures, Magic magic, MainGame game, Wall wall,
			Handler handler) {

		_handler = handler;
		_game = game;
		_magic = magic;
		_wall = wall;
		swordLogo = new Bitmap(textures, R.drawable.sword_logo,
				ScaleType.KeepRatio);
		monsterLogo = new Bitmap(textures, R.drawable.monster_logo,
				ScaleType.KeepRatio);
		// Sword logo sits near the top-right of the 800x480 design space; the monster logo is
		// positioned relative to it.
		swordLogoX = Scene.getX(800f) - swordLogo.getWidth() * 1.05f;
		swordLogoY = Scene.getY(480f) - swordLogo.getHeight() * 1.2f;
		monsterLogoX = -swordLogo.getWidth() * 0.03f;
		monsterLogoY = -swordLogo.getHeight() * 0.1f;
		// Scales the 0..1000 progress in temp into a horizontal offset, so at temp 1000 the
		// monster sits 0.8 logo widths to the right of its base position.
		progressRateFitWidth = swordLogo.getWidth() * 0.0008f;
		
		stageTitle = new Bitmap(textures, R.drawable.game_stagetitle, ScaleType.FitScreen);
		stageTitleBattle = new Bitmap(textures, R.drawable.battlelobby_title,ScaleType.FitScreen);
		stageTitleBlack = new Bitmap(textures, R.drawable.game_stageBlack,ScaleType.FitScreen);
		nums = new BitmapTiles(textures, R.drawable.game_nums, 10);
		nums2 = new BitmapTiles(textures, R.drawable.small_num, 10);
		bloodPanelBattle = new Bitmap(textures, R.drawable.battlegame_panel,ScaleType.KeepRatio);
		PauseButton = new GlButton(textures, R.drawable.game_pause_button,
				ScaleType.KeepRatio, 20, 420);
		homeButtonBattle = new GlButton(textures, R.drawable.battlegame_exit,ScaleType.KeepRatio, 20, 420);
		// Offline default; buttonInit swaps in the battle exit button for online mode.
		playedPauseButton = PauseButton;
		bloodPanelBgBattle = new Bitmap(textures, R.drawable.battlegame_panel_bg, ScaleType.KeepRatio);
		bloodPanel = new Bitmap(textures, R.drawable.new_blood_panel,
				ScaleType.KeepRatio);
		bloodPanelBg = new Bitmap(textures, R.drawable.blood_piece_bg,
				ScaleType.KeepRatio);
		bloodPiece = new Bitmap(textures, R.drawable.battlegame_orange,
				ScaleType.KeepRatio);
		magicPiece = new Bitmap(textures, R.drawable.battlegame_green,
				ScaleType.KeepRatio);
		clock = new Bitmap(textures, R.drawable.battlegame_clock,ScaleType.KeepRatio);
		magic1Button = new MagicButton(textures, 0, ScaleType.KeepRatio, 500,
				0);
		magic2Button = new MagicButton(textures, 0, ScaleType.KeepRatio, 600,
				0);
		magic3Button = new MagicButton(textures, 0, ScaleType.KeepRatio, 700,
				0);

		magicButtonList = new MagicButton[] { magic1Button, magic2Button,
				magic3Button };

		stone = new Bitmap(textures, R.drawable.game_stone, ScaleType.KeepRatio);
		coin = new Bitmap(textures, R.drawable.game_cion, ScaleType.KeepRatio);
		stage = new Bitmap(textures, R.drawable.game_stage, ScaleType.KeepRatio);

		bloodPanelX = ScaleFactory.COORD_MAPPER.genGameLengthX(3);
		bloodPanelY = 0;
		// Bar offsets are fractions of the blood panel size, so they follow its scaled texture.
		bloodPieceX = bloodPanel.getWidth() * 0.26f;
		bloodPieceY = bloodPanel.getHeight() * 0.4f;
		magicPieceX = bloodPanel.getWidth() * 0.24f;
		magicPieceY = bloodPanel.getHeight() * 0.22f;
		bloodRateFitScale = 0.043f;
		magicRateFitScale = 0.04f;

		pauseBG = new Bitmap(textures, R.drawable.game_pause_bg,
				ScaleType.FitScreen);
		homeButton = new GlButton(textures, R.drawable.game_home_normal,
				R.drawable.game_home_press, ScaleType.KeepRatio, 238, 200);
		resumeButton = new GlButton(textures, R.drawable.game_resume_normal,
				R.drawable.game_resume_press, ScaleType.KeepRatio, 480, 200);
		retryButton = new GlButton(textures, R.drawable.game_retry_normal,
				R.drawable.game_retry_press, ScaleType.KeepRatio, 359, 200);
		addButton = new GlButton(textures, R.drawable.game_button_plus,
				R.drawable.game_button_plus, ScaleType.KeepRatio, 0, 0);
		// Order must match HOME, RESUME and Retry, since touch switches on the array index.
		_sysBtnList = new GlButton[] { homeButton, resumeButton, retryButton };

		name1 = new GLText(99, 16, ScaleType.KeepRatio);
		name2 = new GLText(99, 16, ScaleType.KeepRatio);

		time = new GLText(120, 28);

		name1.setFont("ants.TTF").setFontSize(15).setAligh(AlignType.CENTER)
				.setLineSpace(-2);
		name2.setFont("ants.TTF").setFontSize(15).setAligh(AlignType.CENTER)
				.setLineSpace(-2);

		time.setFontSize(22);
	}

	/**
	 * Power and duration come from the live item level at 25 + key, so the same variant chosen in
	 * buttonInit is cast. Zeroing _cd restarts the cooldown that update advances.
	 */
	private void castAct(int key) {
		_magic.castMagic(magicButtonList[key].getType(), _power[key][ItemParam.getLevel(key + 25)], _speTime[key][ItemParam.getLevel(key + 25)]);
		_cd[key] = 0;
	}

	/**
	 * Online mode never stops the game clock; it only raises _fakePause, which shows the overlay
	 * and routes touches to the system buttons while play continues. Offline it also pauses the
	 * game and stops all sounds.
	 */
	public static void pauseGame() {
		if (Param.isOnlineMode) {
			_fakePause = true;
			_handler.sendMessage(_handler.obtainMessage(3, 0, 0));
		} else {
			_handler.sendMessage(_handler.obtainMessage(3, 0, 0));
			Game.pause();
			Game.sound.stopAll();
		}
	}

	/**
	 * Every slot is first reset to type 0, so a slot whose equipped level is -1 stays empty and is
	 * ignored by touch and update.
	 */
	public void buttonInit() {
		magic1Button.resetMagicType(0);
		magic2Button.resetMagicType(0);
		magic3Button.resetMagicType(0);

		_fakePause = false;
		
		if (Param.isOnlineMode) {
			playedPauseButton = homeButtonBattle;
		} else {
			playedPauseButton = PauseButton;
		}


		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {

				// Items 15 to 23 hold the upgrade levels of the nine magics, three per slot, and
				// replays use the recorded levels instead. For example, i=1 and j=2 read item 20
				// and magic data id 6.
				int level = _game.isRep() ? Report.getReadRep().itemLv[15 + i * 3 + j] : ItemParam.getLevel(15 + i * 3 + j);

				
				_power[i][j] = MagicData.getMagicData(1 + i * 3 + j).power[0] + MagicData.getMagicData(1 + i * 3 + j).power[1] * level;
				// Integer division turns the millisecond duration into whole seconds, dropping any
				// remainder.
				_speTime[i][j] = (MagicData.getMagicData(1 + i * 3 + j).speTime[0] + MagicData.getMagicData(1 + i * 3 + j).speTime[1] * level) / 1000;
				_manaCost[i][j] = MagicData.getMagicData(1 + i * 3 + j).manaCost[0] + level * MagicData.getMagicData(1 + i * 3 + j).manaCost[1];
			}

			// Item 25 + i tells which of slot i's three variants is equipped, with -1 meaning
			// none. For slot 2 at level 1 the button gets magic type 1 + 6 + 1 = 8.
			int level = _game.isRep() ? Report.getReadRep().itemLv[25 + i] : ItemParam.getLevel(25 + i);

			if (level != -1) {
				magicButtonList[i].resetMagicType(1 + i * 3 + level);
				// Cooldown starts at zero against a 10000 ms target, so every equipped spell has
				// to charge for ten seconds at battle start.
				TotalCD[i] = 10000;
				_cd[i] = 0;

			}
		}

		_pressedKey = NO_KEY;
		_pressedSys = 20;

		_isSpelling = false;

		fullHP = _wall.getFullLife();
		fullMana = _wall.getFullMana();

		// Names are only filled in live online battles; a missing opponent name becomes a single
		// space.
		if (Param.isOnlineMode && !_game.isRep()) {

			name1.resetText(); 
			name1.addText(Save.loadName());
			
			String s = Report.getReadRep().name;
			s = s==null?" ":s;
			
			name2.resetText();
			name2.addText(s);
		}
	}


	public void draw(GL10 gl) {

		// The HUD, counters and buttons are hidden while a replay is playing.
		if (!_game.isRep()) {
			// MAGIC BUTTON
			magic1Button.draw(gl);
			magic2Button.draw(gl);
			magic3Button.draw(gl);

			if (Game.getGameTime() < 2000 && !_game.isRep()) {
				gl.glPushMatrix();
				gl.glTranslatef(0, Scene.getY(240), 0);
				// rate rises and then falls with game time, peaking at 1000 at t = 1000 ms, and is
				// clamped to 300, giving a vertical scale from 0 to 1. At t = 100 the scale is
				// 0.33, from 300 to 1700 it is full, and at 1900 it is back to 0.33.
				long rate = 1000 - Math.abs(1000 - Game.getGameTime());
				rate = rate > 300 ? 300 : rate;
				gl.glScalef(1, rate / 300.f, 1);
				Bitmap stageTitleNow;

				if (Param.isOnlineMode) {
					stageTitleNow = stageTitleBattle;
				} else {
					stageTitleNow = stageTitle;
				}
				
				
				gl.glPushMatrix();
				// Centers the title band vertically on y 240, the point the outer translate moved
				// to.
				gl.glTranslatef(0, -stageTitleNow.getHeight()/2.0f, 0); 
				stageTitleBlack.draw(gl);
				stageTitleNow.draw(gl);
				gl.glPopMatrix();
				
				
				if(!Param.isOnlineMode){
					gl.glPushMatrix();
					gl.glTranslatef(Scene.getX(430), Scene.getY(3), 0);
					nums2.setNumber(Param.stage);
					gl.glScalef(1, 1, 1);
					
					gl.glTranslatef(0, -nums2.getHeight()/2.0f, 0);
					nums2.draw(gl);
					gl.glPopMatrix();
				}
				
		
				gl.glPopMatrix();
			}

			// Gold icon followed by the gold count, shrunk to 60%.
			gl.glPushMatrix();
			gl.glTranslatef(Scene.getX(130), Scene.getY(440), 0);
			coin.draw(gl);
			gl.glTranslatef(coin.getWidth() * 1.5f, Scene.getY(3), 0);
			nums.setNumber(Param.gold);
			gl.glScalef(0.6f, 0.6f, 1);
			nums.draw(gl);

			gl.glPopMatrix();

			gl.glPushMatrix();
			gl.glTranslatef(Scene.getX(280), Scene.getY(440), 0);
			gl.glScalef(0.9f, 0.9f, 1);
			stone.draw(gl);
			gl.glTranslatef(stone.getWidth() * 1.4f, Scene.getY(3), 0);
			nums.setNumber(Param.stone);
			gl.glScalef(0.68f, 0.68f, 1);
			nums.draw(gl);
			gl.glPopMatrix();
		}

		if (Param.isOnlineMode) {
			if(!_game.isRep()){
				gl.glPushMatrix();
				gl.glTranslatef(Scene.getX(385), Scene.getY(440), 0);

				clock.draw(gl);

				gl.glTranslatef(clock.getWidth() * 1.2f, 0, 0);

				// singleBattleTime is in milliseconds; for example 125000 gives min 2 and sec 5,
				// shown as "2:05".
				int temp = Param.singleBattleTime;
				int min = temp / 60000;
				int sec = (temp / 1000) % 60;
				time.resetText();
				time.addText(min + ":" + (sec > 9 ? sec : "0" + sec));
				time.draw(gl);
				gl.glPopMatrix();

				gl.glPushMatrix();
				gl.glTranslatef(Scene.getXY(90), 0, 0);
				gl.glScalef(84, 1, 1);
				bloodPanelBgBattle.draw(gl);
				gl.glPopMatrix();

				gl.glPushMatrix();
				gl.glTranslatef(Scene.getXY(219), Scene.getXY(4), 0);
				// A negative x scale mirrors the local player's bars so they grow leftward from
				// the center; at a draw percent of 1000 the scale is -32.
				gl.glScalef((-32 * _wall.getHpDrawPercent()) / 1000f, 1, 1);
				bloodPiece.draw(gl);
				gl.glPopMatrix();

				gl.glPushMatrix();
				gl.glTranslatef(Scene.getXY(223), Scene.getXY(21), 0);
				gl.glScalef((-25 * _wall.getManaDrawPercent()) / 1000f, 1, 1);
				magicPiece.draw(gl);
				gl.glPopMatrix();

				gl.glPushMatrix();
				gl.glTranslatef(Scene.getXY(289), Scene.getXY(21), 0);
				// The opponent's bars use the Param.rep values that update publishes from a Panel
				// in replay mode.
				gl.glScalef((25 * Param.repMpPercent) / 1000f, 1, 1);
				magicPiece.draw(gl);

				gl.glPopMatrix();

				gl.glPushMatrix();
				gl.glTranslatef(Scene.getXY(294), Scene.getXY(4), 0);
				gl.glScalef((32 * Param.repHpPercent) / 1000f, 1, 1);
				bloodPiece.draw(gl);
				gl.glPopMatrix();

				bloodPanelBattle.draw(gl);

				gl.glPushMatrix();
				gl.glTranslatef(Scene.getXY(139), Scene.getY(0), 0);
				nums.setNumber(_wall.getHpPoint());
				gl.glScalef(0.45f, 0.45f, 1);
				nums.draw(gl);
				gl.glPopMatrix();

				gl.glPushMatrix();
				gl.glTranslatef(Scene.getXY(164), Scene.getY(19), 0);
				nums.setNumber(_wall.getManaPoint());
				gl.glScalef(0.4f, 0.4f, 1);
				nums.draw(gl);
				gl.glPopMatrix();

				gl.glPushMatrix();
				gl.glTranslatef(Scene.getXY(350), Scene.getY(0), 0);
				nums.setNumber(Param.repHp);
				gl.glScalef(0.45f, 0.45f, 1);
				nums.draw(gl);
				gl.glPopMatrix();

				gl.glPushMatrix();
				gl.glTranslatef(Scene.getXY(324), Scene.getY(19), 0);
				nums.setNumber(Param.repMp);
				gl.glScalef(0.4f, 0.4f, 1);
				nums.draw(gl);
				gl.glPopMatrix();

				if (!_wall.isFullMana() && Param.stone > 0) {
					// Pulses brightness between 0.5 (at t mod 1000 = 500) and 1.0 (at 0) over a
					// one-second period, hinting that stone can refill mana.
					float c = Math.abs(500 - (Game.getGameTime() % 1000)) / 1000f + 0.5f;
					gl.glColor4f(c, c, c, c);
					gl.glPushMatrix();

					gl.glTranslatef(Scene.getXY(0), Scene.getXY(-9), 0);
					addButton.draw(gl);
					// Color is reset inside the push so later draws are not tinted by the pulse.
					gl.glColor4f(1, 1, 1, 1);
					gl.glPopMatrix();
				}

				gl.glPushMatrix();
				gl.glTranslatef(Scene.getXY(76), Scene.getXY(35), 0);
				name1.draw(gl);
				gl.glPopMatrix();

				gl.glPushMatrix();
				gl.glTranslatef(Scene.getXY(338), Scene.getXY(35), 0);
				name2.draw(gl);
				gl.glPopMatrix();
			}
		} else {
			// Offline the stage number replaces the battle clock.
			gl.glPushMatrix();
			gl.glTranslatef(Scene.getX(385), Scene.getY(437), 0);
			stage.draw(gl);
			gl.glTranslatef(stage.getWidth() * 1.05f, Scene.getY(6), 0);
			nums.setNumber(Param.stage);
			gl.glScalef(0.6f, 0.6f, 1);
			nums.draw(gl);
			gl.glPopMatrix();

			// BLOOD bar
			gl.glPushMatrix();
			gl.glTranslatef(bloodPanelX, bloodPanelY, 0);
			gl.glScalef(1.15f, 1.15f, 1);

			// magic bar 魔法条
			gl.glPushMatrix();
			gl.glTranslatef(magicPieceX, magicPieceY, 0);

			gl.glPushMatrix();
			gl.glScalef(160, 1, 1);
			bloodPanelBg.draw(gl);
			gl.glPopMatrix();

			// Adding 0.39 keeps a sliver visible at zero mana; at a draw percent of 1000 the scale
			// is 0.04 × 1000 + 0.39 = 40.39.
			gl.glScalef(magicRateFitScale * _wall.getManaDrawPercent() / 1.0f + 0.39f, 1, 1);
			magicPiece.draw(gl);
			gl.glPopMatrix();

			// blood bar 血条
			gl.glPushMatrix();
			gl.glTranslatef(bloodPieceX, bloodPieceY, 0);
			gl.glPushMatrix();
			gl.glScalef(175, 1, 1);
			// Below 300 the bar background blinks with a 700 ms period, its brightness ranging
			// from 0.3 to 1.0.
			if (_wall.getHpDrawPercent() < 300) {
				float alpha = Math.abs(350 - (Game.getGameTime() % 700)) / 500f + 0.3f;
				gl.glColor4f(alpha, alpha, alpha, 1);
			}
			bloodPanelBg.draw(gl);
			gl.glPopMatrix();

			gl.glScalef(bloodRateFitScale * _wall.getHpDrawPercent() / 1.0f + 0.4f, 1, 1);
			bloodPiece.draw(gl);
			// Resets the tint that the low-HP blink also applies to the blood piece.
			gl.glColor4f(1, 1, 1, 1);
			gl.glPopMatrix();

			bloodPanel.draw(gl);
			gl.glPopMatrix();

			// BLOOD NUM
			gl.glPushMatrix();
			gl.glTranslatef(Scene.getX(160), Scene.getY(25), 0);
			nums.setNumber(_wall.getHpPoint());
			gl.glScalef(0.5f, 0.5f, 1);
			// Shifting left by the number's width right-aligns the digits at x 160.
			gl.glTranslatef(-nums.getWidth(), 0, 0);
			nums.draw(gl);
			gl.glPopMatrix();

			// MP NUM
			gl.glPushMatrix();
			gl.glTranslatef(Scene.getX(140), Scene.getY(7), 0);
			nums.setNumber(_wall.getManaPoint());
			gl.glScalef(0.45f, 0.45f, 1);
			gl.glTranslatef(-nums.getWidth(), 0, 0);
			nums.draw(gl);
			gl.glPopMatrix();

			if (!_wall.isFullMana() && Param.stone > 0) {
				float c = Math.abs(500 - (Game.getGameTime() % 1000)) / 1000f + 0.5f;
				gl.glColor4f(c, c, c, c);
				gl.glPushMatrix();

				gl.glTranslatef(Scene.getXY(8), Scene.getXY(8), 0);
				addButton.draw(gl);
				gl.glColor4f(1, 1, 1, 1);

				gl.glPopMatrix();
			}

			gl.glPushMatrix();

			gl.glTranslatef(swordLogoX, swordLogoY, 0);
			swordLogo.draw(gl);
			// temp, set by update, falls from 1000 to 0 as the mission time runs out, so the
			// monster logo slides toward the sword.
			gl.glTranslatef(monsterLogoX + progressRateFitWidth * temp, monsterLogoY, 0);
			monsterLogo.draw(gl);

			gl.glPopMatrix();

		}

		// Help is drawn above the HUD and below the pause overlay.
		Help.draw(gl);

		if (!_game.isRep()) {
			// The overlay shows for a real pause or an online fake pause; otherwise only the pause
			// or exit button is drawn.
			if (Game.isPaused() || (Param.isOnlineMode && _fakePause)) {
				gl.glPushMatrix();
				pauseBG.draw(gl);
				resumeButton.draw(gl);
				retryButton.draw(gl);
				homeButton.draw(gl);
				gl.glPopMatrix();
			}else{
				playedPauseButton.draw(gl);
			}
		}

	}

	/**
	 * Remaining mission progress in thousandths, computed offline by update and read by draw.
	 */
	private int temp = 0;

	private boolean _isSpelling;

	private int fullHP, fullMana;

	/**
	 * Returns false when the HUD consumed the event. It returns true when no magic is being held,
	 * or when a tap on the plus button fails to add mana, so the caller can handle the touch
	 * itself.
	 */
	public boolean touch(MotionEvent event, float x, float y, float offsetX, float offsetY) {

		// Normal-play branch; the else branch handles the pause menu.
		if ((!Game.isPaused()) && (!Param.isOnlineMode || !_fakePause)) {

			if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {

				// The pause check comes first, so it wins over any button overlapping it.
				if (playedPauseButton.contains(x, y)) {
					pauseGame();

					return false;
				}

				if (addButton.contains(x, y)) {
					return !_wall.addMana();
				}

				for (int i = 0; i < magicButtonList.length; i++) {
					// A press starts a cast only if the slot is equipped, its cooldown has
					// completed and there is enough mana for it.
					if (magicButtonList[i].contains(x, y) && magicButtonList[i].getType() != 0 && _cd[i] >= TotalCD[i] && !magicButtonList[i].getLowMana()) {
						_pressedKey = i;
						magicButtonList[i].press();
						_magic.showMagicRange(x, y, MagicData.getMagicData(magicButtonList[i].getType()).range);
						return false;
					}
				}

			}else if (event.getAction() == MotionEvent.ACTION_POINTER_2_DOWN) {

				if (playedPauseButton.contains(offsetX, offsetY)) {
					pauseGame();

					return false;
				}

				if (addButton.contains(offsetX, offsetY)) {
					return !_wall.addMana();
				}

			}

			// No magic is held, so moves and releases are left to the caller.
			if (_pressedKey == 20) {
				return true;
			}

			if (event.getAction() == MotionEvent.ACTION_MOVE) {

				// The range preview's x is clamped to at least the game length 150, so it cannot
				// be dragged left of that line.
				if (x >= ScaleFactory.COORD_MAPPER.genGameLengthX(150)) {
					_magic.updateMagicRange(x, y);
				} else {
					_magic.updateMagicRange(ScaleFactory.COORD_MAPPER.genGameLengthX(150), y);
				}
				return false;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				// Releasing over the same button cancels the spell. Releasing elsewhere pays the
				// mana, and if costMana reports too little, the spell is cancelled instead.
				if (!magicButtonList[_pressedKey].contains(x, y)) {
					if (_wall.costMana(_manaCost[_pressedKey][ItemParam.getLevel(25 + _pressedKey)])) {
						if(_game.needRec()){
							 // The recording stores the time, the clamped x, y and the slot index,
							 // which update replays through the same slot tables.
							 Report.getRecRep().magicRep.in(Game.getGameTime(), Math.max(x, ScaleFactory.COORD_MAPPER.genGameLengthX(150)), y , _pressedKey);
						}
						
						castAct(_pressedKey);
					} else {
						_magic.cancelMagic();
					}
				} else {
					_magic.cancelMagic();
				}
				magicButtonList[_pressedKey].release();
				_pressedKey = NO_KEY;
				return false;
			}


		} else {
			// Pause-menu buttons act on release only when the finger lifts over the button it
			// pressed.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				for (int i = 0; i < _sysBtnList.length; i++) {
					if (_sysBtnList[i].contains(x, y)) {
						_pressedSys = i;
						_sysBtnList[_pressedSys].press();
						return false;
					}
				}
			}

			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (_pressedSys != 20) {
					_sysBtnList[_pressedSys].release();
					if (_sysBtnList[_pressedSys].contains(x, y)) {
						// Message 2 is sent before acting on the chosen button.
						_handler.sendMessage(_handler.obtainMessage(2, 0, 0));
						switch (_pressedSys) {
						case HOME:

							// Leaving an online battle counts as a loss and is saved before the
							// game resumes and switches scene.
							Save.pauseSaveData();
							if (Param.isOnlineMode) {
								Param.lose++;
								Save.saveData("loseGame", Param.lose);
							}
							Game.resume();
							Game.tranScene(0, 1);
							break;
						case RESUME:
							Game.resume();
							_fakePause =false;
							Game.sound.playSound(Param.CURRENT_MUSIC);
							break;

						case Retry:
							Game.retryAct();
							break;

						default:

							break;
						}

					}
					// Cleared whether or not the release landed on the button.
					_pressedSys = NO_KEY;
				}
			}
		}

		return false;
	}

	public void update() {

		// In replay mode checkAction is true once a recorded cast's time is reached. The cast then
		// uses the recorded item level and position, pays its mana and restarts the slot's
		// cooldown.
		if (_game.isRep()) {
			if (Report.getReadRep().magicRep.checkAction(Game.getGameTime())) {
				int _key = Report.getReadRep().magicRep.getType();
				_magic.showMagicRange(Report.getReadRep().magicRep.getX(),Report.getReadRep().magicRep.getY(),MagicData.getMagicData(magicButtonList[_key].getType()).range);

				int l = Report.getReadRep().itemLv[25+_key];
				_wall.costMana(_manaCost[_key][l]);
				_magic.castMagic(magicButtonList[_key].getType(), _power[_key][l], _speTime[_key][l], 
						Report.getReadRep().magicRep.getX(), Report.getReadRep().magicRep.getY());
				_cd[_key] = 0;
			}
			// Publishes this wall's state for the opponent bars drawn in online mode.
			Param.repHpPercent = _wall.getHpDrawPercent();
			Param.repMpPercent = _wall.getManaDrawPercent();
			Param.repHp = _wall.getHpPoint();
			Param.repMp = _wall.getManaPoint();
		}
		
		
		
		if (!Param.isOnlineMode) {

			// Remaining progress in thousandths, clamped at 0; for example a game time of 30000
			// with a totalTime of 60 gives 1000 - 500 = 500.
			temp = (int) (Game.getGameTime() * 1.f / Mission.totalTime);
			temp = 1000 - temp;
			if (temp < 0)
				temp = 0;
		}

		for (int i = 0; i < 3; i++) {
			if (magicButtonList[i].getType() != 0) {
				// A slot is marked low on mana when the current mana is below its cost at the
				// recorded or live level, which blocks presses in touch.
				int mana = _game.isRep() ? _manaCost[i][Report.getReadRep().itemLv[25+i]] : _manaCost[i][ItemParam.getLevel(25+i)];
				if (_wall.getManaPoint() < mana) {
					magicButtonList[i].setLowMana(true);
				} else {
					magicButtonList[i].setLowMana(false);
				}
			}
		}

		for (int i = 0; i < magicButtonList.length; i++) {

			if (magicButtonList[i].getType() != 0 && _cd[i] < TotalCD[i]) {
				// The cooldown grows by each frame's span and stops once it reaches the target.
				// The percent is 0 to 1000, so 2500 of 10000 gives 250.
				_cd[i] += Game.getLastSpanTime();

				magicButtonList[i].setCDPercent(_cd[i] * 1000 / TotalCD[i]);
			}
		}

	}

}
