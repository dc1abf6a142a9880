/*
 * Runs the end-of-battle results screen. reset must run on each entry: it computes rewards from
 * Param for a local stage or an online timed battle, applies gold, stone, xp and level-ups to
 * Param and the save, picks _bg and _fg, and fills the text fields. update then animates the
 * displayed xp from the old value up to the new total in steps, replaying any level-ups on the
 * shown values only. draw picks the online or local layout from Param.isOnlineMode. A tap speeds
 * up the count, and a release after counting ends leaves the scene.
 */
package com.melverio.defender2.game;

import android.graphics.Color;
import android.view.MotionEvent;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.Game;
import com.melverio.defender2.Param;
import com.melverio.defender2.Save;
import com.melverio.defender2.Sounds;
import com.melverio.defender2.data.ItemParam;
import com.melverio.defender2.data.SkillData;
import com.melverio.defender2.data.XpData;
import com.melverio.defender2.report.Report;
import com.melverio.defender2.sprite.Scene;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.GLText;
import com.melverio.game.util.AlignType;
import com.melverio.game.util.EventUtil;

import javax.microedition.khronos.opengles.GL10;

public class Stats extends Scene {
	private Bitmap bgLocal;
	private Bitmap bgOnline;

	private Bitmap fgWin;
	private Bitmap fgLose;// 分别表示结算的两张前景图

	private Bitmap _xpPanel;
	private Bitmap _xpPiece;
	private Bitmap _exPanelBg;

	private Bitmap pressContinue;
	private Bitmap _bonusBG;
	private Bitmap _lifeBG;
	private Bitmap _killBG;
	private Bitmap _xpBG;
	private Bitmap _winLogo;

	private GLText _name1Txt;
	private GLText _name2Txt;
	private GLText _time1Txt;
	private GLText _time2Txt;
	private GLText _lvTxt;
	private GLText _xpTxt;
	private GLText _getXpTxt;
	private GLText _goldTxt;
	private GLText _killTxt;
	private GLText _lifeTxt;
	private GLText _stoneTxt;

	private Bitmap _bg;
	private Bitmap _fg;
	private String _name1;
	private String _name2;
	private int _time1;
	private int _time2;
	/**
	 * Base xp earned this battle; from the end of reset it holds the remaining total still to be
	 * counted up by update.
	 */
	private int _xp;
	private int _xpAchv;
	private int _xpSkill;
	private int _goldBonus;
	private int _stoneBonus;
	private int _battleLevel;

	/**
	 * Displayed xp, bar maximum and level, which trail the already-final Param.xp and Param.level
	 * during the animation.
	 */
	private int _showXp;
	private int _showMaxXp;
	private int _showLevel;
	/**
	 * Alpha of the level text; set to 0.3 on an animated level-up and faded back to 1 in update.
	 */
	private float _lvAlpha;

	private int _time;

	/**
	 * True while xp is still being counted; the continue prompt and the scene change are only
	 * active once it is false.
	 */
	private boolean countFlag;
	private int _step;
	private boolean _isWin;
	private boolean pressFlag;
	/**
	 * Set by reset so the win or lose sound plays once, after the transition into this scene
	 * finishes.
	 */
	private boolean _musicFlag;
	/**
	 * Ensures handler message 500 is sent only once per reset.
	 */
	private boolean rateFlag;

	public Stats(GLTextures textures) {
		bgLocal = new Bitmap(textures, 121);
		bgOnline = new Bitmap(textures, 111);

		fgWin = new Bitmap(textures, 89);
		fgLose = new Bitmap(textures, 120);

		_xpPanel = new Bitmap(textures, 167);
		_xpPiece = new Bitmap(textures, 168);
		_exPanelBg = new Bitmap(textures, 169);

		pressContinue = new Bitmap(textures, 230);

		_bonusBG = new Bitmap(textures, 114);
		_lifeBG = new Bitmap(textures, 116);
		_killBG = new Bitmap(textures, 115);
		_xpBG = new Bitmap(textures, 117);

		_winLogo = new Bitmap(textures, 90);

		_name1Txt = new GLText(185, 35, 184, 345);
		_name2Txt = new GLText(185, 35, 432, 345);
		_name1Txt.setFontColor(Color.rgb(24, 44, 60)).setAligh(AlignType.CENTER)
				.setFontSize(24).setShowLine(1);
		_name2Txt.setFontColor(Color.rgb(24, 44, 60)).setAligh(AlignType.CENTER)
				.setFontSize(24).setShowLine(1);

		_time1Txt = new GLText(150, 60, 202, 265);
		_time2Txt = new GLText(150, 60, 450, 265);

		_time1Txt.setAligh(AlignType.CENTER).setFontSize(38);
		_time2Txt.setAligh(AlignType.CENTER).setFontSize(38);

		_lvTxt = new GLText(185, 30);
		_lvTxt.setFontColor(Color.rgb(24, 44, 60)).setFontSize(25)
				.setAligh(AlignType.Right);

		_xpTxt = new GLText(160, 20);
		_xpTxt.setFontSize(15).setAligh(AlignType.CENTER);

		_xpTxt.setShadowLayer(1, 1, 1, Color.BLACK);

		_getXpTxt = new GLText(250, 26);
		_getXpTxt.setFontSize(22);
		_getXpTxt.setShadowLayer(2, 1, 1, Color.BLACK);

		_goldTxt = new GLText(78, 26);
		_goldTxt.setFontSize(22);
		_goldTxt.setShadowLayer(2, 1, 1, Color.BLACK);

		_killTxt = new GLText(78, 26);
		_killTxt.setFontSize(22);
		_killTxt.setShadowLayer(2, 1, 1, Color.BLACK);
		_lifeTxt = new GLText(78, 26);
		_lifeTxt.setFontSize(22);
		_lifeTxt.setShadowLayer(2, 1, 1, Color.BLACK);
		_stoneTxt = new GLText(60, 26);
		_stoneTxt.setFontSize(22);
		_stoneTxt.setShadowLayer(2, 1, 1, Color.BLACK);

	}

	@Override
	public void draw(GL10 gl) {
		_bg.draw(gl);

		if (Param.isOnlineMode) {
			_name1Txt.draw(gl);
			_name2Txt.draw(gl);
			_time1Txt.draw(gl);
			_time2Txt.draw(gl);

			gl.glPushMatrix();
			gl.glTranslatef(getX(105), getY(188), 0);
			{
				gl.glColor4f(1.0f, 1.0f, 1.0f, _lvAlpha);
				_lvTxt.draw(gl);// level

				gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			}
			gl.glPopMatrix();

			gl.glPushMatrix();
			{
				gl.glTranslatef(getX(325), getY(150), 0);
				_getXpTxt.draw(gl);// xp
			}
			gl.glPopMatrix();

			gl.glPushMatrix();
			{
				gl.glTranslatef(getX(348), getY(107), 0);
				_goldTxt.draw(gl);// gold
			}
			gl.glPopMatrix();

			gl.glPushMatrix();
			{
				gl.glTranslatef(getX(458), getY(107), 0);
				_stoneTxt.draw(gl);// stone
			}
			gl.glPopMatrix();

			gl.glPushMatrix();
			{
				gl.glTranslatef(getX(295), getY(190), 0);
				gl.glPushMatrix();
				{
					gl.glTranslatef(getX(4), getY(4), 0);
					gl.glPushMatrix();
					{
						gl.glScalef(62, 1, 1);
						_exPanelBg.draw(gl);// 经验填充条黑暗底板
					}
					gl.glPopMatrix();
					// The dark bar is 62 units wide and the fill is scaled by the shown fraction;
					// for example, 150/300 gives 31.
					gl.glScalef(62 * _showXp / (_showMaxXp * 1.0f), 1, 1);
					_xpPiece.draw(gl);// 经验填充条
				}
				gl.glPopMatrix();
				_xpPanel.draw(gl);// 经验填充条底板
			}
			gl.glPopMatrix();

			gl.glPushMatrix();
			{
				gl.glTranslatef(getX(340), getY(193), 0);
				_xpTxt.draw(gl);// 经验数值
			}
			gl.glPopMatrix();


			// popped after the branch
			gl.glPushMatrix();
			{
				float y = Scene.getY(410);
				// The win logo is centred at x 275 when the player won, otherwise at 525.
				float x = Scene.getX(_isWin ? 275 : 525);
				gl.glTranslatef(x - _winLogo.getWidth() / 2.0f,
						y - _winLogo.getHeight() / 2.0f, 0);
				_winLogo.draw(gl);// win lose 字样
			}
		} else {
			// Shifts the whole local layout right by getX(50); the pop after the if/else closes
			// this push, just as it closes the online branch's last push.
			gl.glPushMatrix();
			gl.glTranslatef(getX(50), 0, 0);
			{

				gl.glPushMatrix();
				{
					gl.glTranslatef(getX(162), getY(90), 0);
					_bonusBG.draw(gl);// 分数
				}
				gl.glPopMatrix();

				gl.glPushMatrix();
				{
					gl.glTranslatef(getX(162), getY(147), 0);
					_lifeBG.draw(gl);// 残血
				}
				gl.glPopMatrix();

				gl.glPushMatrix();
				{
					gl.glTranslatef(getX(162), getY(194), 0);
					_killBG.draw(gl);// 击杀
				}
				gl.glPopMatrix();

				gl.glPushMatrix();
				{
					gl.glTranslatef(getX(162), getY(243), 0);
					_xpBG.draw(gl);// 经验
				}
				gl.glPopMatrix();

				gl.glPushMatrix();
				{
					gl.glTranslatef(getX(285), getY(290), 0);
					gl.glPushMatrix();
					{
						gl.glTranslatef(getX(4), getY(4), 0);
						gl.glPushMatrix();
						{
							gl.glScalef(62, 1, 1);
							_exPanelBg.draw(gl);// 经验填充条黑暗底板
						}
						gl.glPopMatrix();
						gl.glScalef(62 * _showXp / (_showMaxXp * 1.0f), 1, 1);
						_xpPiece.draw(gl);// 经验填充条
					}
					gl.glPopMatrix();
					_xpPanel.draw(gl);// 经验填充条底板
				}
				gl.glPopMatrix();

				gl.glPushMatrix();
				{
					gl.glTranslatef(getX(87), getY(290), 0);
					gl.glColor4f(1.0f, 1.0f, 1.0f, _lvAlpha);
					_lvTxt.draw(gl);// level

					gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
				}
				gl.glPopMatrix();

				gl.glPushMatrix();
				{
					gl.glTranslatef(getX(335), getY(95), 0);
					_goldTxt.draw(gl);// gold
				}
				gl.glPopMatrix();

				gl.glPushMatrix();
				{
					gl.glTranslatef(getX(465), getY(95), 0);
					_stoneTxt.draw(gl);// stone
				}
				gl.glPopMatrix();

				gl.glPushMatrix();
				{
					gl.glTranslatef(getX(314), getY(150), 0);
					_lifeTxt.draw(gl);// life
				}
				gl.glPopMatrix();

				gl.glPushMatrix();
				{
					gl.glTranslatef(getX(314), getY(200), 0);
					_killTxt.draw(gl);// kill
				}
				gl.glPopMatrix();

				gl.glPushMatrix();
				{
					gl.glTranslatef(getX(314), getY(249), 0);
					_getXpTxt.draw(gl);// xp
				}
				gl.glPopMatrix();

				gl.glPushMatrix();
				{
					gl.glTranslatef(getX(336), getY(291), 0);
					_xpTxt.draw(gl);// 经验数值
				}
				gl.glPopMatrix();

				gl.glPushMatrix();
				{
					gl.glTranslatef(getX(350) - _fg.getWidth() / 2.0f, getY(365)
							- _fg.getHeight() / 2.0f, 0);
					_fg.draw(gl);// 前景
				}
				gl.glPopMatrix();
			}
		}
		gl.glPopMatrix();

		if (!countFlag) {
			gl.glPushMatrix();
			{
				gl.glTranslatef(getX(400) - pressContinue.getWidth() / 2.0f,
						getY(4), 0);
				// Triangle pulse on game time: 1 at each whole second, 0 at the half-second. For
				// example, t=1250 gives |250-500|/500 = 0.5.
				float b = Math.abs(Game.getGameTime() % 1000 - 500) / 500f;
				gl.glColor4f(b, b, b, b);
				pressContinue.draw(gl);// "按任意键继续字样"

			}
			gl.glPopMatrix();
		}

	}

	@Override
	public void update() {
		// Milliseconds since reset, used for the rate message, the auto-start of counting and the
		// tap guard.
		_time += Game.getLastSpanTime();
		if (_time > 500 && !rateFlag) {
			rateFlag = true;
			Game.getHandler().sendMessage(
					Game.getHandler().obtainMessage(500));
		}
		// Counting starts on its own after 4 s, or earlier once a tap sets pressFlag; each frame
		// moves _step xp from _xp to _showXp until the remainder is used up.
		if ((_time > 4000 || pressFlag) && countFlag) {
			Game.sound.playSound(Sounds.EXP_COUNT);
			if (_xp > _step) {
				_xp -= _step;
				_showXp += _step;
			} else {
				_showXp += _xp;
				_xp = 0;
				countFlag = false;
				Game.sound.stopBackground(Sounds.EXP_COUNT);
			}
			// At most one level per frame, keeping the overflow; for example, 320 shown against a
			// max of 300 becomes 20 at the next level.
			if (_showXp >= XpData.getMaxXp(_showLevel)) {
				_showXp -= XpData.getMaxXp(_showLevel);
				_showLevel++;
				Game.sound.playSound(Sounds.LEVEL_UP);
				_showMaxXp = XpData.getMaxXp(_showLevel);
				_lvTxt.resetText();
				_lvTxt.addText("等级 " + _showLevel);
				_lvAlpha = 0.3f;
			}
			_xpTxt.resetText();

			_xpTxt.addText(_showXp + "/" + _showMaxXp);
		}
		if (_lvAlpha < 1) {
			// Fades from 0.3 back to opaque in about 0.7 s of frame time.
			_lvAlpha += Game.getLastSpanTime() / 1000f;
		}

		// Waits until the scene transition has finished before stopping other sounds and playing
		// the result sound.
		if (_musicFlag && Game.TargetScene == Game.CurrentScene) {
			Game.sound.stopAll();
			if (_isWin) {
				Game.sound.playSound(Sounds.GAME_COMP);
			} else {
				Game.sound.playSound(Sounds.GAME_OVER);
			}
			_musicFlag = false;
		}

	}

	@Override
	public boolean touch(MotionEvent e, float x, float y, float w, float h) {
		// Taps in the first 1000 ms do not start the counting.
		if (e.getAction() == MotionEvent.ACTION_DOWN && _time > 1000) {
			pressFlag = true;
		}
		if (e.getAction() == MotionEvent.ACTION_UP && !countFlag) {
			// Goes to scene 6 when level is above 1 and "help7" is still 0; otherwise goes to
			// scene 2.
			if (Param.level > 1 && Save.loadData("help7") == 0) {
				Game.tranScene(6, 0);
			} else {
				Game.tranScene(2, 0);
			}
		}
		// Always returns false.
		return false;
	}

	public void reset() {
		rateFlag = false;
		_time = 0;
		_isWin = Param.isWin;

		_xpAchv = 0;
		_xpSkill = 0;
		pressFlag = false;

		if (Param.isOnlineMode) {
			_battleLevel = Param.btLevel;
			_time1 = Param.time / 1000;
			_time2 = Report.getReadRep().time;
			_name1 = Save.loadName();
			_name2 = Report.getReadRep().name;

			// Surviving 180 s or more raises btLevel (capped at 15) and clears the stored best
			// time; otherwise, a longer survival only replaces btTime.
			if (_time1 >= 180 && Param.btLevel < 15) {
				Param.btLevel++;
				Save.saveData("battleLevel", Param.btLevel);
				Param.btTime = 0;
				Save.saveData("battleTime", 0);
			} else if (_time1 > Param.btTime) {
				Param.btTime = _time1;
				Save.saveData("battleTime", Param.btTime);
			}

			_bg = bgOnline;
			// Online wins are decided by comparing survival times, overriding Param.isWin, and a
			// tie counts as a win.
			_isWin = _time1 >= _time2 ? true : false;
			if (_isWin) {
				Param.win++;
				Save.saveData("winGame", Param.win);
			} else {
				Param.lose++;
				Save.saveData("loseGame", Param.lose);
			}
			if (_isWin) {
				// For example, battle level 3, 180 s and 40 kills give 200*3*1+40 = 640 gold and
				// 150+20 = 170 xp.
				_goldBonus = (int) (200 * _battleLevel * _time1 / 180f + Param.kills);
				_stoneBonus = 1;
				_xp = (int) (50 * _battleLevel * _time1 / 180f + Param.kills / 2);
			} else {
				_goldBonus = Param.kills;
				_stoneBonus = 0;
				_xp = (int) (16 * _battleLevel * _time1 / 180f + Param.kills / 2);
			}

			if (Param.extraBattleXp > 0) {
				// Percentage bonus, truncated and then plus 1; for example, 170 xp at 10 gives
				// 17+1 = 18.
				_xpAchv = (int) (_xp * Param.extraBattleXp / 100f) + 1;
			}

			_name1Txt.resetText();
			_name1Txt.addText(_name1);
			_name2Txt.resetText();
			_name2Txt.addText(_name2);

		} else {
			_bg = bgLocal;
			if (_isWin) {
				_fg = fgWin;
				// Every tenth stage pays more. For example, stage 20 with 30 kills gives 340+50+30
				// = 420 gold and 40+20+15 = 75 xp. The stage then advances and is saved.
				if (Param.stage % 10 == 0) {
					_goldBonus = Param.stage * 17 + 50 + Param.kills;
					_stoneBonus = 3;
					_xp = Param.stage * 2 + 20 + Param.kills / 2;
				} else {
					_goldBonus = Param.stage * 7 + 50 + Param.kills;
					_stoneBonus = 2;
					_xp = Param.stage + 20 + Param.kills / 2;
				}
				Param.stage++;
				Save.saveData("stage", Param.stage);
			} else {
				_fg = fgLose;
				_goldBonus = Param.kills;
				_stoneBonus = 0;
				_xp = Param.kills / 2;
			}

			if (Param.extraLocalXp > 0) {
				_xpAchv = (int) (_xp * Param.extraLocalXp / 100f) + 1;
			}
		}
		if (ItemParam.getLevel(12) > 0) {
			// The skill bonus is also based on the base _xp, not including _xpAchv.
			_xpSkill = (int) (_xp * SkillData.getValue(12) / 100f) + 1;
		}
		Param.gold += _goldBonus;
		Param.stone += _stoneBonus;

		// Snapshots the old xp, max and level before adding, so the animation starts from where
		// the player was.
		_showXp = Param.xp;
		_showMaxXp = XpData.getMaxXp(Param.level);
		_showLevel = Param.level;

		Param.xp += _xp + _xpAchv + _xpSkill;

		// Loops so that one large reward can cross several levels, logging an event for each level
		// gained.
		while (Param.xp >= XpData.getMaxXp(Param.level)) {
			Param.xp -= XpData.getMaxXp(Param.level);
			Param.level++;
			EventUtil.logEvent("Player_Level", "Lv_" + Param.level, 0);
		}

		Save.pauseSaveData();
		Save.saveData("level", Param.level);
		Save.saveData("exp", Param.xp);

		_time1Txt.resetText();
		// Formats seconds as m:ss; for example, 125 gives "2:05".
		_time1Txt.addText(_time1 / 60
				+ ":"
				+ (_time1 % 60 > 9 ? (_time1 % 60) : ("0" + (_time1 % 60))));
		_time2Txt.resetText();

		// Shows "??:??" when the opponent's time is greater than singleBattleTime converted to
		// seconds.
		_time2Txt.addText(Param.singleBattleTime / 1000 < _time2 ? "??:??"
				: _time2 / 60
						+ ":"
						+ (_time2 % 60 > 9 ? (_time2 % 60) : ("0" + (_time2 % 60))));

		_lvTxt.resetText();
		if (Param.isOnlineMode) {
			_lvTxt.setFont("Cooper.otf").setShadow(false);
		} else {
			_lvTxt.setFont("ants.TTF").setShadowLayer(3, 1, 1, Color.WHITE);

			_lifeTxt.resetText();
			_lifeTxt.addText(Param.lifePercent + "%");
			_killTxt.resetText();
			_killTxt.addText(Param.kills + " ");
		}
		_lvTxt.addText("等级 " + _showLevel);
		_xpTxt.resetText();

		_xpTxt.addText(_showXp + "/" + _showMaxXp);
		_getXpTxt.resetText();
		_getXpTxt.addText(_xp
				+ (_xpAchv == 0 ? "" : (" +" + _xpAchv))
				+ (_xpSkill == 0 ? "" : (" +" + _xpSkill)));

		_stoneTxt.resetText();
		_stoneTxt.addText(_stoneBonus + "");
		_goldTxt.resetText();
		_goldTxt.addText(_goldBonus + "");

		_musicFlag = true;
		Param.CURRENT_MUSIC = null;

		// total xp counted up in about 50 steps
		_xp += _xpAchv + _xpSkill;
		// For example, a total of 170 gives a step of 3, which takes about 57 frames; a total
		// under 50 gives step 0, which is raised to 1.
		_step = _xp / 50;
		if (_step <= 0) {
			_step = 1;
		}
		countFlag = true;
		_lvAlpha = 1;

		Game.stagePassDataSend();

	}
}
