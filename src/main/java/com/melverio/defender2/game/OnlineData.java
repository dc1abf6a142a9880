/*
 * A scene that shows the player's saved profile (name, level, an experience bar, stage and
 * win/loss record) together with an achievements area and two buttons that lead into single-player
 * or online play. reset() reloads every shown value from Save into the shared Param fields and
 * rebuilds the texts, so it has to run before the scene is drawn. update() then grows the
 * experience bar toward the real ratio. A name typed into the dialog is only parked in two fields
 * by the click handler, and the next update() saves it and refreshes the text. The bitmaps,
 * buttons and most texts are static, so each new instance replaces them for every instance.
 */
package com.melverio.defender2.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.widget.EditText;

import com.melverio.defender2.AppConfig;
import com.melverio.defender2.GLTextures;
import com.melverio.defender2.Game;
import com.melverio.defender2.Param;
import com.melverio.defender2.Save;
import com.melverio.defender2.Sounds;
import com.melverio.defender2.data.XpData;
import com.melverio.defender2.onlinedata.AchvArea;
import com.melverio.defender2.sprite.GlButton;
import com.melverio.defender2.sprite.Scene;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.GLText;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.AlignType;
import com.valvara.comm.R;

import javax.microedition.khronos.opengles.GL10;

public class OnlineData extends Scene {

	private static Bitmap _bg;
	private static Bitmap _exPanel;
	private static Bitmap _exPanelBg;
	private static Bitmap _exPiece;

	private static GlButton _singleBtn;
	private static GlButton _battleBtn;

	private Context _cxt;

	private static GLText _lvTxt;
	private static GLText _expTxt;
	private static GLText _stageTxt;
	private static GLText _battleTxt;
	private static GLText _battleDataTxt;

	private static GLText _IDTxt;

	private MainGame _game;

	/**
	 * Experience needed for the current level, taken from XpData in reset(); it is the divisor for
	 * the bar fraction.
	 */
	private int _expMax;

	/**
	 * Fraction of the bar currently drawn; reset() sets it to 0 and update() raises it until it
	 * reaches Param.xp / _expMax.
	 */
	private float _showExp;

	private String _playerID;

	private AchvArea _achv;

	private static GLText _lockTxt;

	private float _panelX;
	private float _panelY;

	public OnlineData(Context cxt, GLTextures textures, MainGame game) {
		_game = game;
		_cxt = cxt;
		_achv = new AchvArea(textures);
		_bg = new Bitmap(textures, 597,
				ScaleType.FitScreen);
		_exPanel = new Bitmap(textures, 167,
				ScaleType.FitScreen);
		_exPanelBg = new Bitmap(textures, 169,
				ScaleType.FitScreen);
		_exPiece = new Bitmap(textures, 168,
				ScaleType.FitScreen);

		_singleBtn = new GlButton(textures, 238,
				237, ScaleType.FitScreen,
				153, 100);
		_battleBtn = new GlButton(textures, 238,
				237, ScaleType.FitScreen,
				485, 100);
		// Placed at the same spot as _battleBtn, so it takes the button's place while battle mode
		// is locked.
		_lockTxt = new GLText(162, 60, 485, 100);
		_panelX = getX(438);
		_panelY = getY(389);

		_IDTxt = new GLText(185, 35, 130, 385);
		_IDTxt.setFontSize(22);
		_IDTxt.setFont("ants.TTF");
		_IDTxt.setAligh(AlignType.CENTER);
		_IDTxt.setLineSpace(2);

		_lvTxt = new GLText(105, 30, 325, 387);
		_lvTxt.setFont("ants.TTF");
		_lvTxt.setShadowLayer(2, 1, 1, 0xff000000);
		_lvTxt.setFontSize(22);
		_lvTxt.setAligh(AlignType.CENTER);

		_expTxt = new GLText(240, 12, 447, 395);
		_expTxt.setShadow(true);
		_expTxt.setAligh(AlignType.CENTER);
		_expTxt.setFontSize(14);
		_expTxt.setLineSpace(-4);

		_lockTxt.setShadow(true).setFontSize(22).setFontColor(0xffff0000)
				.setAligh(AlignType.CENTER);
		_lockTxt.addText("\u9700\u6c42 \u7b49\u7ea7.2\n\u4ee5\u89e3\u9501");

		_stageTxt = new GLText(200, 40, 135, 190);
		_stageTxt.setShadow(true);
		_stageTxt.setAligh(AlignType.CENTER);
		_stageTxt.setFontSize(23);

		_battleTxt = new GLText(105, 85, 482, 165);
		_battleTxt.setShadow(true);
		_battleTxt.setFontSize(22).setFontColor(0xffffff00);
		_battleTxt.setLineSpace(1);
		_battleTxt.addText("\u80dc\u5229\n\u5931\u8d25\n\u80dc\u7387%");

		_battleDataTxt = new GLText(100, 85, 575, 165);
		_battleDataTxt.setShadow(true);
		_battleDataTxt.setFontSize(22);
		_battleDataTxt.setLineSpace(1);
	}

	@Override
	public void draw(GL10 gl) {
		_bg.draw(gl);

		_singleBtn.draw(gl);
		// Battle mode shows only above level 1, the same threshold touch() checks before entering
		// battle.
		if (Param.level > 1) {
			_battleBtn.draw(gl);
		} else {
			_lockTxt.draw(gl);
		}

		gl.glPushMatrix();

		gl.glTranslatef(_panelX, _panelY, 0);

		// Both strips start at (4, 4) inside the panel; the background is stretched 62 times
		// horizontally and the fill 62 * _showExp, so at _showExp = 0.5 the fill covers half the
		// background.
		gl.glPushMatrix();
		gl.glTranslatef(getX(4), getY(4), 0);
		gl.glScalef(62f, 1, 1);
		_exPanelBg.draw(gl);
		gl.glPopMatrix();
		gl.glPushMatrix();
		gl.glTranslatef(getX(4), getY(4), 0);
		gl.glScalef(62f * _showExp, 1, 1);
		_exPiece.draw(gl);
		gl.glPopMatrix();

		// The frame is drawn last, at the panel origin, so it sits on top of both strips.
		_exPanel.draw(gl);

		gl.glPopMatrix();

		_IDTxt.draw(gl);
		_lvTxt.draw(gl);
		_expTxt.draw(gl);

		_stageTxt.draw(gl);
		_battleTxt.draw(gl);
		_battleDataTxt.draw(gl);
		
		_achv.draw(gl);
		
		Help.draw(gl);
	}

	public void reset() {
		_showExp = 0;
		Param.xp = Save.loadData("exp");
		Param.level = Save.loadData("level");
		Param.win = Save.loadData("winGame");
		Param.lose = Save.loadData("loseGame");
		Param.stage = Save.loadData("stage");
		Param.btLevel = Save.loadData("battleLevel");
		Param.btTime = Save.loadData("battleTime");
		// Must follow the level load, because the maximum depends on the freshly loaded level.
		_expMax = XpData.getMaxXp(Param.level);

		Param.castFire = Save.loadData("fireCast");
		Param.castIce = Save.loadData("iceCast");
		Param.castLight = Save.loadData("lightCast");
		Param.totalKills = Save.loadData("killMonster");
		Param.costCoin = Save.loadData("costCoin");
		Param.costStone = Save.loadData("costStone");
		
		_achv.reset();

		// win rate in tenths of a percent, split into whole and fractional digit
		int wA, wF = 0;
		if (Param.win + Param.lose == 0) {
			wA = 0;
			wF = 0;
		} else {
			// Example: 3 wins and 4 losses give 3000 / 7 = 428, so wF = 8, wA = 42 and the text
			// reads 42.8%; integer division truncates rather than rounds.
			wA = Param.win * 1000 / (Param.win + Param.lose);
			wF = wA % 10;
			wA /= 10;
		}

		_playerID = Save.loadName();
		_IDTxt.resetText();
		_IDTxt.addText(_playerID);
		_lvTxt.resetText();
		_lvTxt.addText("\u7b49\u7ea7. " + Param.level);
		_expTxt.resetText();
		_expTxt.addText(Param.xp + "/" + _expMax);

		_stageTxt.resetText();
		_stageTxt.addText("\u5173\u5361" + "  " + Param.stage);

		_battleDataTxt.resetText();
		_battleDataTxt.addText(Param.win + "\n" + Param.lose + "\n" + wA + "."
				+ wF + "%");

		// Music restarts only when another track is current, so a cover track that is already
		// playing keeps running.
		if (Param.CURRENT_MUSIC != Sounds.COVER_BGM) {
			Game.sound.stopAll();
			Param.CURRENT_MUSIC = Sounds.COVER_BGM;
			Game.sound.playSound(Param.CURRENT_MUSIC);
		}

	
		Help.setHelp(1);
		if (Param.level >= 2) {
			// Help step 7 is added only from level 2, the same level that unlocks battle.
			Help.setHelp(7);
		}

		
	}

	/**
	 * Written by the dialog's click handler and consumed by update(), which saves the name and
	 * clears the flag.
	 */
	private String changedName;
	private boolean changeNameFlag = false;

	public void showInputDialog() {
		// Names are capped at 12 characters on a single line.
		InputFilter.LengthFilter lenFilter = new InputFilter.LengthFilter(12);
		final EditText et = new EditText(_cxt);
		et.setSingleLine();
		InputFilter[] ivp = { lenFilter };
		et.setFilters(ivp);
		new AlertDialog.Builder(_cxt)
				.setTitle("\u8bf7\u8f93\u5165\u60a8\u7684\u6e38\u620f\u540d")
				.setIcon(AppConfig.getResId(R.attr.coordinatorLayoutStyle))
				.setView(et)
				.setPositiveButton("\u786e\u5b9a",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								String input = et.getEditableText().toString();
								// Empty input is ignored, so the previous name stays.
								if (input != null && !input.equals("")) {
									changedName = input;
									changeNameFlag = true;
								}
							}
						}).show();
	}

	@Override
	public boolean touch(MotionEvent event, float x, float y, float dx, float dy) {
		// Help gets the first claim on a touch; if the achievements area returns false, the
		// buttons are not checked and false is returned.
		if (Help.touch(event, x, y)) {
			return true;
		} else if (!_achv.touch(event, x, y, dx, dy)) {
			return false;
		} else {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (_singleBtn.contains(x, y)) {
					_singleBtn.press();
				}
				if (_battleBtn.contains(x, y)) {
					_battleBtn.press();
				}

				// Tapping the name text opens the rename dialog on the press itself.
				if (_IDTxt.contains(x, y)) {
					showInputDialog();
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// A button fires only if it was pressed on the down event and the finger lifts
				// inside it.
				if (_singleBtn.contains(x, y) && _singleBtn.isPressed()) {
					_game.setOnlineMode(false);
					Param.isOnlineMode = false;
					// Stage 1 first initialises Game._research and goes to scene 1; later stages
					// go straight to scene 2.
					if (Param.stage == 1) {
						Game._research.init();
						Game.tranScene(1, 0);
					} else {
						Game.tranScene(2, 0);
					}
				}

				if (_battleBtn.contains(x, y) && _battleBtn.isPressed()&&Param.level>1) {
					// The mode is set both on MainGame and on Param, and Research.init() reads
					// Param.isOnlineMode to choose its title.
					_game.setOnlineMode(true);
					Param.isOnlineMode = true;
					Game.tranScene(2, 0);
				}

				// Both buttons are released on every up event, so sliding off a button cancels it.
				_singleBtn.release();
				_battleBtn.release();
			}
			return true;
		}
	}

	@Override
	public void update() {
		// Each frame adds elapsed span / 2000, so an empty-to-full bar takes 2000 span units; the
		// text shows the interpolated value.
		if (_showExp < (Param.xp * 1.0f / _expMax)) {
			_showExp += Game.getLastSpanTime() / 2000.f;
			_expTxt.resetText();
			_expTxt.addText(((int) (_expMax * _showExp)) + "/" + _expMax);
			// The fraction can step past the target, so the text is reset to the exact saved
			// values once it does.
			if (_showExp >= (Param.xp * 1.0f / _expMax)) {
				_expTxt.resetText();
				_expTxt.addText(Param.xp + "/" + _expMax);
			}
		}
		if (changeNameFlag) {
			Save.saveName(changedName);
			_IDTxt.resetText();
			_IDTxt.addText(changedName);
			Help.active();
			changeNameFlag = false;
		}

		Help.update();
	}
}
