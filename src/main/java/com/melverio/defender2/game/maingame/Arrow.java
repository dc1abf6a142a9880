/*
 * Holds the arrows in flight. shoot() takes a pooled or new BasalArrow and starts it at an angle
 * with the current power. update() steps each arrow and returns those with status 11 to the pool,
 * and draw() renders the rest. reset() should run before shooting because it recomputes the skill
 * values in Param, arrowNum and the power that later shots use.
 */
package com.melverio.defender2.game.maingame;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.Param;
import com.melverio.defender2.data.BowData;
import com.melverio.defender2.data.ItemParam;
import com.melverio.defender2.data.SkillData;
import com.melverio.defender2.game.MainGame;
import com.melverio.defender2.report.Report;
import com.melverio.defender2.sprite.BasalArrow;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Arrow {

	/**
	 * Arrows in flight, also handed out by getArrowList(); removed entries go to _recycleArrow for
	 * add() to reuse.
	 */
	private ArrayList<BasalArrow> _usingArrow = new ArrayList<BasalArrow>();
	private ArrayList<BasalArrow> _recycleArrow = new ArrayList<BasalArrow>();
	private GLTextures _textures;

	private int _power;
	public int arrowPower;
	public int arrowNum;// 箭数模式
	private MainGame _game;
	private boolean _clearFlag = false;

	public Arrow(MainGame game, GLTextures textures) {
		_clearFlag = false;
		_game = game;
	}

	/**
	 * Reuses the first pooled arrow through init(), so a new object is created only while the pool
	 * is empty.
	 */
	private void add(float angle) {
		// 物品24为弓
		if (_recycleArrow.isEmpty()) {
			_usingArrow.add(new BasalArrow(angle, _power, ItemParam
					.getLevel(24)));// 省内存这是
		} else {
			_usingArrow.add(_recycleArrow.get(0).init(angle, _power,ItemParam.getLevel(24)));
			_recycleArrow.remove(0);
		}
	}

	/**
	 * 根据数据初始化强化技能的启用状况.
	 */
	public void arrowSkillInit() {
		// Defaults are written first so that a skill at level 0 leaves no value from an earlier
		// call in Param.
		Param.fatalBlow_rate = 0;
		Param.multi_power = 100;
		arrowNum = 1;
		Param.powerShot_dis = 0;
		Param.atkSpd_decRate = 0;
		
		if (ItemParam.getLevel(10) > 0) {
			Param.fatalBlow_rate = SkillData.getValue(
					10, BowData.getAbility(ItemParam
							.getLevel(24), 3));
		}
		if (ItemParam.getLevel(13) > 0) {
			Param.atkSpd_decRate = SkillData.getValue(13);
		}
		if (ItemParam.getLevel(9) > 0) {
			Param.powerShot_dis = SkillData.getValue(
					9, BowData.getAbility(ItemParam
							.getLevel(24), 2));
		}
		// In replay only the recorded item 11 level sets the count, and Param.multi_power keeps
		// its default of 100.
		if (_game.isRep()) {
			int level = Report.getReadRep().itemLv[11];
			if (level > 0) {
				// Levels 1 to 4 give 2 arrows, 5 to 8 give 3, and so on; level 6 gives 5/4+2 = 3.
				arrowNum = (level - 1) / 4 + 2;
			}
		} else {
			int level = ItemParam.getLevel(11)
					+ BowData.getAbility(ItemParam
							.getLevel(24), 4);
			if (level > 0) {
				Param.multi_power = SkillData.getValue(11,
						BowData.getAbility(ItemParam.getLevel(24), 4));
				arrowNum = (level - 1) / 4 + 2;
			}
		}
	}

	public void draw(GL10 gl) {
		for (int i = 0; i < _usingArrow.size(); i++) {
			_usingArrow.get(i).draw(gl);
		}
	}

	public ArrayList<BasalArrow> getArrowList() {
		return _usingArrow;
	}

	public void removeArrow(int index) {
		_recycleArrow.add(_usingArrow.get(index));
		_usingArrow.remove(index);
	}

	/**
	 * 重置技能状态与攻击力.
	 */
	public void reset() {
		arrowSkillInit();
		_clearFlag = true;
		_power = SkillData.getValue(7, BowData.getAbility(
				ItemParam.getLevel(24), 0));
		if(!_game.isRep()){
			// Param.extraDmg is a percentage bonus, so power 50 with extraDmg 10 becomes 55.
			_power = (int)(_power + _power*Param.extraDmg/100.0f);
		}
	}

	public void shoot(float angle) {
		add(angle);
	}

	public void update() {
		int size = _usingArrow.size();
		// i counts the original entries while j follows the shifting index, so j steps back after
		// a removal to reach the element that slid into its place.
		for (int i = 0, j = 0; i < size; i++, j++) {
			_usingArrow.get(j).update();
			if (_usingArrow.get(j).getStatus() == 11)// 中间有逻辑是删除,所以要处理
			{
				removeArrow(j);
				j--;
			}
		}
		// The clear runs after the pass, so flagged arrows leave the list without going to the
		// pool.
		if (_clearFlag) {
			_usingArrow.clear();
			_clearFlag = false;
		}
	}
}
