/*
 * A pre-battle scene where the player switches among four item tabs, works with an ItemZone and
 * EquipZone, sees stone and gold counters roll toward their saved values, and then starts a stage
 * or, in online mode, first downloads an opponent report. init() loads money and item levels, sets
 * the title from Param.isOnlineMode and assigns _startShowBtn, so it must run before draw(). While
 * a download runs, update() polls Report.isLoading and Report.isSuccess and fades a connection
 * panel in or out through _cnctAlpha, which draw() uses to render it. Setting the public static
 * bowFlashFlag makes the next update() switch to the fourth tab.
 */
package com.melverio.defender2.game;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.Game;
import com.melverio.defender2.Param;
import com.melverio.defender2.Save;
import com.melverio.defender2.Sounds;
import com.melverio.defender2.data.ItemParam;
import com.melverio.defender2.data.MonsterImgID;
import com.melverio.defender2.game.research.EquipZone;
import com.melverio.defender2.game.research.ItemZone;
import com.melverio.defender2.report.Report;
import com.melverio.defender2.sprite.GlButton;
import com.melverio.defender2.sprite.Scene;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.BitmapTiles;
import com.melverio.game.opengl.GLText;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.AlignType;

import javax.microedition.khronos.opengles.GL10;

public class Research extends Scene {

	private static Bitmap _backGround;
	private static Bitmap _cnctFrame;
	private static Bitmap _cnctBg;
	/**
	 * Screen rectangle that opens scene 5 on a press.
	 */
	private static RectF _shop;
	private static GlButton _defenderBtn;
	private static GlButton _magicBtn;
	private static GlButton _wallBtn;
	private static GlButton _bowBtn;
	private static GlButton _continueBtn;
	private static GlButton _startShowBtn;
	private static BitmapTiles _num;

	public static boolean bowFlashFlag;

	/**
	 * Order matches the tab index passed to ItemZone.setItemType: 0 defender, 1 magic, 2 wall, 3
	 * bow.
	 */
	private static GlButton[] _menuList;
	private static int _pressedMenu;

	/**
	 * True from an online start press until the report succeeds, or until a tap after a failure.
	 */
	private boolean _loading = false;

	private GLText _title;
	private GLText _cnctTxt;

	private BitmapSeriesDiff _cnctBoy;

	private EquipZone _equipZone;
	private ItemZone _itemZone;

	public Research(GLTextures textures) {
		_backGround = new Bitmap(textures, 456);
		_cnctFrame = new Bitmap(textures, 464);
		_cnctBg = new Bitmap(textures, 465);
		_title = new GLText(150, 40, 0, 420);
		_title.setFont("ants.TTF").setAligh(AlignType.CENTER)
				.setFontColor(0xffef9b02).setShadowLayer(2, 1, 1, 0xff000000)
				.setFontSize(24);
		_num = new BitmapTiles(textures, 594, 10);
		_defenderBtn = new GlButton(textures,
				488,
				487, ScaleType.FitScreen,
				2, 316);
		_magicBtn = new GlButton(textures, 424,
				423, ScaleType.FitScreen, 2,
				242);
		_wallBtn = new GlButton(textures, 426,
				425, ScaleType.FitScreen, 2, 168);
		_bowBtn = new GlButton(textures, 484,
				483, ScaleType.FitScreen, 2, 94);
		_continueBtn = new GlButton(textures, 486,
				485, ScaleType.FitScreen,
				617, 409);

		_menuList = new GlButton[] { _defenderBtn, _magicBtn, _wallBtn, _bowBtn };

		_shop = new RectF(getX(460), getY(415), getX(612), getY(470));

		_equipZone = new EquipZone(textures, this);
		_itemZone = new ItemZone(textures, _equipZone);

		_cnctTxt = new GLText(400, 60);
		_cnctTxt.setFont("ants.TTF").setFontSize(25)
				.setShadowLayer(2, 1, 1, 0xff000000).setAligh(AlignType.CENTER);

		_cnctBoy = new BitmapSeriesDiff(textures, MonsterImgID.BOXING_BIRD,
				ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
	}

	@Override
	public void draw(GL10 gl) {
		_backGround.draw(gl);
		_itemZone.draw(gl);
		_defenderBtn.draw(gl);
		_magicBtn.draw(gl);
		_wallBtn.draw(gl);
		_bowBtn.draw(gl);
		_startShowBtn.draw(gl);
		_equipZone.draw(gl);
		gl.glPushMatrix();
		// Counters are drawn at half size in a dark tint, with stone first; the later translation
		// is applied under the 0.5 scale, so gold sits half of getY(50) from stone.
		gl.glTranslatef(getX(460), getY(420), 0f);
		gl.glScalef(0.5f, 0.5f, 1f);
		gl.glColor4f(0.0625f, 0.13671875f, 0.2109375f, 1f);
		_num.setNumber(_showStone);
		_num.draw(gl);
		gl.glTranslatef(0f, getY(50), 0f);
		_num.setNumber(_showGold);
		_num.draw(gl);
		// Colour is reset to white so later draws are not tinted.
		gl.glColor4f(1f, 1f, 1f, 1f);
		gl.glPopMatrix();
		_title.draw(gl);

		Help.draw(gl);

		// The dim backdrop uses alpha * 0.5 on every channel; the frame grows from 0.8 to 1.0
		// scale as alpha goes 0 to 1 (0.9 at 0.5), centred on (400, 240) by shifting back half its
		// size.
		float alpha = _cnctAlpha;
		if (alpha > 0) {
			gl.glColor4f(alpha * 0.5f, alpha * 0.5f, alpha * 0.5f,
					alpha * 0.5f);
			_cnctBg.draw(gl);
			gl.glPushMatrix();
			gl.glTranslatef(getX(400), getY(240), 0);
			gl.glScalef(0.8f + _cnctAlpha * 0.2f, 0.8f + _cnctAlpha * 0.2f, 1);

			gl.glTranslatef(-_cnctFrame.getWidth() / 2f, -_cnctFrame.getHeight()
					/ 2f, 0);

			gl.glColor4f(_cnctAlpha, _cnctAlpha, _cnctAlpha, _cnctAlpha);
			_cnctFrame.draw(gl);

			gl.glPushMatrix();
			gl.glTranslatef(getX(33), getY(20), 0);
			_cnctTxt.draw(gl);
			gl.glPopMatrix();

			gl.glPushMatrix();
			gl.glTranslatef(getX(172), getY(85), 0);
			_cnctBoy.draw(gl);
			gl.glPopMatrix();

			gl.glColor4f(1f, 1f, 1f, 1f);
			gl.glPopMatrix();
		}
	}

	public void init() {
		bowFlashFlag = false;
		Param.gold = Save.loadData("gold");
		Param.stone = Save.loadData("magicStone");
		ItemParam.loadLevel();

		_loading = false;

		_title.resetText();
		if (Param.isOnlineMode) {
			_title.addText("\u5bf9\u6218");
		} else {
			_title.addText("\u5173\u5361" + " " + Param.stage);
		}
		// Always the continue button here; init() must run before the first draw().
		_startShowBtn = _continueBtn;

		_startShowBtn.release();
		// The previous tab is released before the selection resets to tab 0.
		_menuList[_pressedMenu].release();
		_pressedMenu = 0;
		_defenderBtn.press();

		_showGold = Param.gold;
		_showStone = Param.stone;

		_itemZone.reset();
		_equipZone.reset();
		
		// Hides the connection panel at once rather than fading it.
		_cnctAlpha=0;

		if (Param.CURRENT_MUSIC != Sounds.COVER_BGM) {
			Game.sound.stopAll();
			Param.CURRENT_MUSIC = Sounds.COVER_BGM;
			Game.sound.playSound(Param.CURRENT_MUSIC);
		}

	}

	private int _showGold;
	private int _showStone;

	@Override
	public boolean touch(MotionEvent event, float x, float y, float dx, float dy) {
		// Every press sends message 2 to Game's handler before any other handling, even when Help
		// consumes the touch.
		if(event.getAction()==MotionEvent.ACTION_DOWN)
			Game.getHandler().sendMessage(Game.getHandler().obtainMessage(2));
		if (Help.touch(event, x, y)) {
			return true;
		} else {
			// During a download all touches are swallowed; once it has ended unsuccessfully, a
			// press clears _loading so the panel fades and the tap carries on.
			if (_loading) {
				if (Report.isLoading) {
					return true;
				}
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					_loading = false;
				}
			}

			// The equip zone gets the first claim; when it takes the touch, the method returns
			// true.
			if (_equipZone.touch(event, x, y, dx, dy)) {

			} else {
				if (_itemZone.touch(event, x, y, dx, dy)) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						if (_startShowBtn.contains(x, y)) {
							_startShowBtn.press();
						}
						if (_shop.contains(x, y)) {
							Game.tranScene(5, 0);
						}
						// Only a different tab switches, so tapping the current tab changes
						// nothing.
						for (int i = 0; i < _menuList.length; i++) {
							if (_menuList[i].contains(x, y)) {
								if (i != _pressedMenu) {
									_menuList[_pressedMenu].release();
									_pressedMenu = i;
									_itemZone.setItemType(_pressedMenu);
									_menuList[_pressedMenu].press();
									break;
								}
							}
						}
					}
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (_startShowBtn.contains(x, y)
								&& _startShowBtn.isPressed()) {
							if (Param.isOnlineMode) {
								// The download starts once; further taps are ignored while
								// _loading is true.
								if (!_loading) {
									Report.downloadReport();
									_loading = true;
								}
							} else {

								Game.tranScene(1, 0);
							}
						}
						_startShowBtn.release();
					}
				}
				return false;
			}
		}
		return true;
	}

	private float _cnctAlpha;

	@Override
	public void update() {

		// One-shot request that forces the bow tab (index 3) and then clears itself.
		if (bowFlashFlag) {
			_menuList[_pressedMenu].release();
			_pressedMenu = 3;
			_itemZone.setItemType(_pressedMenu);
			_menuList[_pressedMenu].press();
			bowFlashFlag = false;

		}

		if (_loading) {
			if (!Report.isLoading) {
				// On success the scene moves to scene 1; on failure the error text is shown and
				// _loading stays true, keeping the panel up until a tap.
				if (Report.isSuccess) {
					_loading = false;
					Game.tranScene(1, 0);
				} else {

					_cnctTxt.resetText();
					_cnctTxt.addText("\u8fde\u63a5\u5931\u8d25");
				}

			}

		}

		_itemZone.update();
		// Each frame moves the counter by a part of the gap plus 1 toward the target, so it lands
		// exactly without overshooting: from 0 to 100 gold the steps are 13, 24, 34… and a gap of
		// 1 closes in one step; stone uses a tenth, so it moves more slowly.
		if (_showGold != Param.gold) {
			_showGold += ((Param.gold - _showGold) / 8 + ((Param.gold - _showGold) > 0 ? 1
					: -1));
		}
		if (_showStone != Param.stone) {
			_showStone += ((Param.stone - _showStone) / 10 + ((Param.stone - _showStone) > 0 ? 1
					: -1));
		}

		if (_loading) {
			// The panel fades fully in or out over 200 span units, clamped to 0..1.
			if (_cnctAlpha < 1) {
				_cnctAlpha += (Game.getLastSpanTime() / 200.f);
				if (_cnctAlpha > 1)
					_cnctAlpha = 1;
			}
		} else {
			if (_cnctAlpha > 0) {
				_cnctAlpha -= (Game.getLastSpanTime() / 200.f);
				if (_cnctAlpha < 0)
					_cnctAlpha = 0;
			}
		}

		if (Report.isLoading && _cnctAlpha > 0) {
			_cnctTxt.resetText();
			// Dots cycle every 500 time units through 0 to 3; for example, at time 1250 the index
			// is 2, giving two dots and animation frame 12 % 6 = 0.
			int index = (int) (Game.getGameTime() / 500) % 4;
			String s = "";
			switch (index) {
			case 1:
				s = ".";
				break;
			case 2:
				s = "..";
				break;
			case 3:
				s = "...";
				break;
			default:
				s = "";
				break;
			}
			_cnctTxt.addText("\u81ea\u52a8\u5339\u914d\u4e2d" + s);

			int frame = (int) (Game.getGameTime() / 100 % 6);
			_cnctBoy.setFrame(frame);
		}
	}
}
