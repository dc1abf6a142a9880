/*
 * Runs a single, static, in-game help overlay whose state is held in shared static fields. setHelp
 * opens a help only if its save flag is still 0; after that, touch, backKeyDown and active step
 * helpType through chains of pages and write save flags when a chain ends. update starts the timed
 * battle tips, fades showAlpha in or out and advances the page text. draw renders the current page
 * according to helpType. init must run first, because every other method uses the handler, bitmaps
 * and texts it creates.
 */
package com.melverio.defender2.game;

import android.graphics.Color;
import android.graphics.RectF;
import android.os.Handler;
import android.view.MotionEvent;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.Game;
import com.melverio.defender2.Param;
import com.melverio.defender2.Save;
import com.melverio.defender2.help.HelpTxt;
import com.melverio.defender2.sprite.Scene;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.GLText;
import com.melverio.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class Help {
	
	// 帮助信息类型定义
	// <= 10 显示全屏背景
	public static final int NONE = 0;
	public static final int WELCOME = 1;
	public static final int TAP_NAME = 2;
	public static final int SHOW_EXP = 3;
	public static final int SHOW_ACHV = 4;
	public static final int SHOW_BTL = 5;
	
	public static final int FIGHT = 6;
	public static final int UNLOCK = 7;
	public static final int UNLOCK_2 = 8;
	public static final int UNLOCK_3 = 9;
	public static final int UNLOCK_4 = 10;
	
	// 11-13 显示小框
	public static final int BATTLE_SHOT = 11;
	public static final int BATTLE_CAST = 12;
	public static final int BATTLE_RECOVER = 13;

	// 14-15 装备魔法提示
	public static final int EQUIP_MAGIC_1 = 14;
	public static final int EQUIP_MAGIC_2 = 15;
	

	/**
	 * Horizontal offset for the equip-magic pages: it is added to touch x before the magic
	 * rectangle tests and subtracted when that page's background is drawn. Nothing in this class
	 * assigns it.
	 */
	public static float fixWidth;
	
	/**
	 * Selects the branch in touch, update and draw. It stays set after isShow turns false, so the
	 * fade-out can still draw, and update resets it to NONE once showAlpha reaches 0.
	 */
	private static int helpType;
	private static RectF _magic1;
	private static RectF _magic2;
	private static Handler _handler;
	//whether the help info is displayed.
	private static boolean isShow;
	private static Bitmap _man;
	private static Bitmap _frame1;
	private static Bitmap _frame2;
	private static Bitmap _bg;
	private static Bitmap[] BG;
	
	
	// The position of the foreground text.
	private static float frame1X, frame1Y;

	private static HelpTxt _text1;
	private static HelpTxt _text2;
	//0 hidden to display, 1 display.
	private static float showAlpha;
	private static float swapAlpha = 1;
	private static boolean activeFlag;
	// used to identify the touch area of a name entry
	private static GLText _nameJudgeArea;

	// 标记当前某个help是否被显示过
	private static boolean[] showFlag = new boolean[30];
	/**
	 * Game time at which the latest battle tip was requested; it is passed to Game.resetGameTime
	 * when that tip is dismissed.
	 */
	private static long timeFlag;
	
	public static void init(GLTextures textures, Handler handler) {

		_handler = handler;
		// Scene-space hit box for the EQUIP_MAGIC_1 tap, a 70 by 70 square from (342,406) to
		// (412,476); _magic2 is the same size, 154 units lower in y.
		_magic1 = new RectF(Scene.getX(342f),
				Scene.getY(406f),
				Scene.getX(412f),
				Scene.getY(476f));
		_magic2 = new RectF(Scene.getX(342f),
				Scene.getY(252f),
				Scene.getX(412f),
				Scene.getY(322f));

		_man = new Bitmap(textures, 628, ScaleType.KeepRatio);
		_frame1 = new Bitmap(textures, 626);
		_frame2 = new Bitmap(textures, 625);
		BG = new Bitmap[] {
				new Bitmap(textures, 617),
				new Bitmap(textures, 618),
				new Bitmap(textures, 619),
				new Bitmap(textures, 620),
				new Bitmap(textures, 621),
				new Bitmap(textures, 622),
				new Bitmap(textures, 623),
				new Bitmap(textures, 624),
				new Bitmap(textures, 629),
				new Bitmap(textures, 630),
				new Bitmap(textures, 631),};
		_bg = BG[0];

		// Offset let the text in the center of a special position.
		frame1X = Scene.getX(70) + _frame1.getWidth() / 2;
		frame1Y = Scene.getY(-7) + _frame1.getHeight() / 2;

		_text1 = new HelpTxt(615, 85);
		_text1.getTxt().setFontSize(24).setShadowLayer(3, 1, 1, Color.BLACK)
				.setLineSpace(1);
		_text2 = new HelpTxt(325, 130);
		_text2.getTxt().setFontSize(24).setShadowLayer(3, 1, 1, Color.BLACK)
				.setLineSpace(1);
		// Tap area of the name panel; during TAP_NAME, touches inside it are passed through.
		_nameJudgeArea = new GLText(185, 35, 130, 385);

		for (int i = 0; i < showFlag.length; i++) {
			showFlag[i] = false;
		}
	}

	public static boolean isShow() {
		return isShow;
	}

	/**
	 * Shows the given help unless it has already been completed.
	 * 
	 * @param type
	 */
	public static void setHelp(int type) {
		// A stored value of 0 means the help is not yet completed; the key is "help" plus the
		// type, for example "help11" for BATTLE_SHOT.
		boolean saveRs = (Save.loadData("help" + type) == 0);
		if (saveRs) {
			_handler.sendMessage(_handler.obtainMessage(2, 0, 0));
			// Restarting at 0 makes each new help fade in from invisible.
			showAlpha = 0;
			activeFlag = false;

			// Types without a case here, such as TAP_NAME or EQUIP_MAGIC_2, keep the previous
			// background and text but are still shown.
			switch (type) {
			case Help.BATTLE_SHOT:
				_bg = BG[0];
				_text2.setText("点击屏幕发射箭. 滑动\n屏幕可以\n持续发射箭.");
				break;
			case Help.BATTLE_CAST:
				_bg = BG[6];
				_text2.setText("拖动魔法图标施加魔法.");
				break;
			case Help.BATTLE_RECOVER:
				_bg = BG[7];
				_text2.setText("魔法值会随着时间慢慢恢复。点击水晶石按钮可以立即恢复魔法。这将消耗您1颗水晶石。");
				break;
			case Help.UNLOCK:
				_bg = BG[8];
				_text1.setText("恭喜您!\n你已解锁战斗模式.\n");
				break;

			case Help.WELCOME:
				_bg = BG[0];
				_text1.setText("欢迎来到守卫者的世界!\n我是您的助手.\n我将帮助您了解游戏规则.");
				break;
			case Help.EQUIP_MAGIC_1:
				_bg = BG[9];
				_text1.setText("您刚学习了一种更高级的魔法。\n点击装备面板装备它。");
				break;
			}
			isShow = true;
			helpType = type;
		}
	}

	/**
	 * Handles a touch while the help is shown.
	 * 
	 * @return whether the help still captures the touch
	 * @param event
	 * @param x
	 * @param y
	 */
	public static boolean touch(MotionEvent event, float x, float y) {
		// when event is MotionEvent.ACTION_DOWN

		int action = event.getAction();
		// Only ACTION_DOWN can advance a page; any other action just returns isShow. For text
		// pages, taps before isEnd is true are consumed and change nothing.
		if (action == MotionEvent.ACTION_DOWN) {
			switch (helpType) {
			case WELCOME:
				if (_text1.isEnd()) {
					helpType = TAP_NAME;
					_text1.setText("请告诉我您的名字。\n(点击面板输入)");
					_bg = BG[1];
				}
				break;
			case TAP_NAME:
				if (_text1.isEnd()) {
					// Returning false lets this tap reach the name panel. TAP_NAME does not
					// advance here: active moves it on to SHOW_EXP.
					if (_nameJudgeArea.contains(x, y)) {
						return false;
					}
				}
				break;
			case SHOW_EXP:
				if (_text1.isEnd()) {
					helpType = SHOW_ACHV;
					_text1.setText("荣誉墙 - 它记录了\n您在战场上获得的\n成就和荣耀!");
					_bg = BG[3];
				}
				break;
			case SHOW_ACHV:
				if (_text1.isEnd()) {
					helpType = SHOW_BTL;
					_text1.setText("这里显示战斗信息.");
					_bg = BG[4];
				}
				break;
			case SHOW_BTL:
				if (_text1.isEnd()) {
					helpType = FIGHT;
					_text1.setText("开始战斗吧!");
					_bg = BG[5];
					// "help1" is written when the final page appears, not when it is closed, so
					// WELCOME is already marked completed while FIGHT is showing.
					Save.saveData("help1", 1);
				}
				break;
			case FIGHT:
				if (_text1.isEnd()) {
					isShow = false;
					return false;
				}
				break;
			case UNLOCK:
				if (_text1.isEnd()) {
					helpType = UNLOCK_2;
					_text1.setText("在战斗模式中,您可以与\n世界各地的玩家\n联网对战.");
				}
				break;
			case UNLOCK_2:
				if (_text1.isEnd()) {
					helpType = UNLOCK_3;
					_text1.setText("您和对手将抵御\n一波又一波敌人的攻击.");
				}
				break;
			case UNLOCK_3:
				if (_text1.isEnd()) {
					helpType = UNLOCK_4;
					_text1.setText("谁战斗得越久\n谁就是胜利者，\n得到的奖励也会更多!");
				}
				break;
			case UNLOCK_4:
				if (_text1.isEnd()) {
					Save.saveData("help7", 1);
					isShow = false;
					return false;
				}
				break;
			case BATTLE_SHOT:
			case BATTLE_CAST:
			case BATTLE_RECOVER:
				if (_text2.isEnd()) {
					// Writes the same key that setHelp checks, for example "help12" for
					// BATTLE_CAST.
					Save.saveData("help" + helpType, 1);
					Game.resetGameTime(timeFlag);
					isShow = false;
					return false;
				}
				break;
			case EQUIP_MAGIC_1:
				// This page does not wait for isEnd. Only a tap on the magic icon advances it, and
				// returning false passes that tap through to the icon underneath.
				if (_magic1.contains(x + fixWidth, y)) {
					_bg = BG[10];
					_text1.setText("你只能装备一系列魔法中的其中一种。\n点击图标更换你的魔法。");
					helpType = EQUIP_MAGIC_2;
					return false;
				}
				break;
			case EQUIP_MAGIC_2:
				if (_magic2.contains(x + fixWidth, y)) {
					Save.saveData("help14", 1);
					isShow = false;
					return false;
				}
				break;

			}
		}
		// True while a help is shown, so the caller keeps consuming touches; it is false when
		// nothing is shown.
		return isShow;
	}

	/**
	 * Mirrors the page steps in touch but has no TAP_NAME or equip cases, so the back key cannot
	 * pass those pages. Some page texts differ from the ones touch sets.
	 */
	public static void backKeyDown() {
		switch (helpType) {
		case WELCOME:
			if (_text1.isEnd()) {
				helpType = TAP_NAME;
				_text1.setText("请输入名字.\n(点击面板输入)");
				_bg = BG[1];
			}
			break;
		case SHOW_EXP:
			if (_text1.isEnd()) {
				helpType = SHOW_ACHV;
				_text1.setText("荣耀墙 - 它用于记录您在战场上的功绩与荣耀!");
				_bg = BG[3];
			}
			break;
		case SHOW_ACHV:
			if (_text1.isEnd()) {
				helpType = SHOW_BTL;
				_text1.setText("显示战斗信息");
				_bg = BG[4];
			}
			break;
		case SHOW_BTL:
			if (_text1.isEnd()) {
				helpType = FIGHT;
				_text1.setText("开始战斗吧!");
				_bg = BG[5];
				Save.saveData("help1", 1);
			}
			break;
		case FIGHT:
			if (_text1.isEnd()) {
				isShow = false;

			}
			break;
		case UNLOCK:
			if (_text1.isEnd()) {
				helpType = UNLOCK_2;
				_text1.setText("在对战模式中，您可以和世界各地的玩家对战");
			}
			break;
		case UNLOCK_2:
			if (_text1.isEnd()) {
				helpType = UNLOCK_3;
				_text1.setText("您和您的对手一起防卫敌人一轮又一轮的攻击");
			}
			break;
		case UNLOCK_3:
			if (_text1.isEnd()) {
				helpType = UNLOCK_4;
				_text1.setText("谁防守的越久，谁就是赢家,\n也会得到更多奖励!");
			}
			break;
		case UNLOCK_4:
			if (_text1.isEnd()) {
				Save.saveData("help7", 1);
				isShow = false;
			}
			break;
		case BATTLE_SHOT:
		case BATTLE_CAST:
		case BATTLE_RECOVER:
			if (_text2.isEnd()) {
				Save.saveData("help" + helpType, 1);
				Game.resetGameTime(timeFlag);
				isShow = false;
			}
			break;
		}
	}

	/**
	 * Advances only from TAP_NAME to SHOW_EXP; every other type is left unchanged.
	 */
	public static void active() {
		if (isShow) {
			switch (helpType) {
			case TAP_NAME:
				helpType = SHOW_EXP;
				_text1.setText("您的战斗经验值\n和等级将显示在这里!");
				_bg = BG[2];
				break;
			}
		}
	}

	public static void update() {

		// Battle tips start only offline, on stage 1 in scene 1, once game time passes 2000, 10100
		// and 15000. The later two also wait until no help is showing. The first does not check
		// isShow, so it can replace a help that is open.
		if (!Param.isOnlineMode) {
			if (Param.stage == 1 && Game.CurrentScene == 1) {
				if (Game.getGameTime() > 2000 && !showFlag[BATTLE_SHOT]) {
					setHelp(BATTLE_SHOT);
					timeFlag = Game.getGameTime();
					showFlag[BATTLE_SHOT] = true;
				}
				if (Game.getGameTime() > 10100 && !showFlag[BATTLE_CAST]
						&& !isShow) {
					setHelp(BATTLE_CAST);
					timeFlag = Game.getGameTime();
					showFlag[BATTLE_CAST] = true;
				}
				if (Game.getGameTime() > 15000 && !showFlag[BATTLE_RECOVER]
						&& !isShow) {
					setHelp(BATTLE_RECOVER);
					timeFlag = Game.getGameTime();
					showFlag[BATTLE_RECOVER] = true;
				}

			}
		}

		switch (helpType) {
		case WELCOME:
		case TAP_NAME:
		case SHOW_EXP:
		case SHOW_ACHV:
		case SHOW_BTL:
		case FIGHT:
		case UNLOCK:
		case UNLOCK_2:
		case UNLOCK_3:
		case UNLOCK_4:
		case EQUIP_MAGIC_1:
		case EQUIP_MAGIC_2:
			if (isShow) {
				if (showAlpha < 1) {
					// The fade rate is the frame span divided by 250: for example, a span of 50
					// adds 0.2, so five such frames reach 1. The page text advances only after the
					// fade-in is complete.
					showAlpha += Game.getLastSpanTime() / 250.0f;
					if (showAlpha > 1) {
						showAlpha = 1;
					}
				} else {
					_text1.update();
				}
			} else {
				if (showAlpha > 0) {
					showAlpha -= Game.getLastSpanTime() / 250.0f;
					if (showAlpha < 0) {
						showAlpha = 0;
						// Clearing the type when the fade-out ends sends draw to its default
						// branch, which draws nothing.
						helpType = 0;
					}
				}
			}
			break;
		// Same fade as above, but the battle tips advance _text2, the text used in the small
		// frame.
		case BATTLE_SHOT:
		case BATTLE_CAST:
		case BATTLE_RECOVER:
			if (isShow) {
				if (showAlpha < 1) {
					showAlpha += Game.getLastSpanTime() / 250.0f;
					if (showAlpha > 1) {
						showAlpha = 1;
					}
				} else {
					_text2.update();
				}
			} else {
				if (showAlpha > 0) {
					showAlpha -= Game.getLastSpanTime() / 250.0f;
					if (showAlpha < 0) {
						showAlpha = 0;
						helpType = 0;
					}
				}
			}
			break;
		}
	}

	public static void draw(GL10 gl) {
		switch (helpType) {
		case WELCOME:
		case TAP_NAME:
		case SHOW_EXP:
		case SHOW_ACHV:
		case SHOW_BTL:
		case FIGHT:
		case UNLOCK:
		case UNLOCK_2:
		case UNLOCK_3:
		case UNLOCK_4:

			// Setting every channel to showAlpha darkens and fades the background, frame, text and
			// helper figure together.
			gl.glColor4f(showAlpha, showAlpha, showAlpha, showAlpha);
			_bg.draw(gl);

			gl.glPushMatrix();
			// Moves to the frame centre and scales by showAlpha there, so the frame and text grow
			// out from their centre as the page fades in.
			gl.glTranslatef(frame1X, frame1Y, 0f);
			gl.glScalef(showAlpha, showAlpha, 1f);
			gl.glPushMatrix();
			gl.glTranslatef(-_frame1.getWidth() / 2, -_frame1.getHeight() / 2,
					0f);
			_frame1.draw(gl);
			gl.glPopMatrix();

			gl.glPushMatrix();

			gl.glTranslatef(-_text1.getWidth() / 2, -_text1.getHeight() / 2,
					0f);

			_text1.draw(gl);

			gl.glPopMatrix();
			gl.glPopMatrix();

			gl.glPushMatrix();
			// The helper figure is not scaled; it is placed with its right edge at scene x 800.
			gl.glTranslatef(Scene.getX(800) - _man.getWidth(), 0f, 0f);
			_man.draw(gl);
			gl.glPopMatrix();
			break;
		case EQUIP_MAGIC_1:
		case EQUIP_MAGIC_2:
			gl.glColor4f(showAlpha, showAlpha, showAlpha, showAlpha);

			gl.glPushMatrix();
			// Shifts the background left by fixWidth, the same offset touch adds to x for this
			// page.
			gl.glTranslatef(-Help.fixWidth, 0f, 0f);
			_bg.draw(gl);
			gl.glPopMatrix();

			gl.glPushMatrix();
			gl.glTranslatef(frame1X, frame1Y, 0f);
			gl.glScalef(showAlpha, showAlpha, 1f);
			gl.glPushMatrix();
			gl.glTranslatef(-_frame1.getWidth() / 2, -_frame1.getHeight() / 2,
					0f);
			_frame1.draw(gl);
			gl.glPopMatrix();

			gl.glPushMatrix();

			gl.glTranslatef(-_text1.getWidth() / 2, -_text1.getHeight() / 2,
					0f);

			_text1.draw(gl);

			gl.glPopMatrix();
			gl.glPopMatrix();

			gl.glPushMatrix();
			gl.glTranslatef(Scene.getX(800) - _man.getWidth(), 0f, 0f);

			_man.draw(gl);

			gl.glPopMatrix();
			break;
		case BATTLE_SHOT:
		case BATTLE_CAST:
		case BATTLE_RECOVER:

			gl.glColor4f(showAlpha, showAlpha, showAlpha, showAlpha);
			_bg.draw(gl);

			gl.glPushMatrix();
			// The small tip frame is centred at scene point (400,240) instead of the speech-frame
			// position.
			gl.glTranslatef(Scene.getX(400), Scene.getY(240), 0f);
			gl.glScalef(showAlpha, showAlpha, 1f);

			gl.glPushMatrix();
			gl.glTranslatef(-_frame2.getWidth() / 2, -_frame2.getHeight() / 2,
					0f);
			_frame2.draw(gl);
			gl.glPopMatrix();

			gl.glPushMatrix();

			gl.glTranslatef(-_text2.getWidth() / 2, -_text2.getHeight() / 2,
					0f);

			_text2.draw(gl);

			gl.glPopMatrix();
			gl.glPopMatrix();

			gl.glPushMatrix();
			gl.glTranslatef(Scene.getX(800) - _man.getWidth(), 0f, 0f);
			_man.draw(gl);
			gl.glPopMatrix();

			break;
		default:
			// Returns before the colour reset, because nothing was drawn and the colour was never
			// changed.
			return;
		}
		// Restores opaque white so that later drawing is not faded by showAlpha.
		gl.glColor4f(1, 1, 1, 1);
	}
}
