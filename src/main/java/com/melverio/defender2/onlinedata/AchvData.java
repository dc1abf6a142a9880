/*
 * Holds fixed tables for eight achievement categories and turns a category index plus a progress
 * count or tier into a tier number, a threshold, a reward value, a logo and display text. A tier
 * runs from 0 to 3. getLevel counts how many of a category's three ascending thresholds have been
 * reached; the other lookups take that tier as input, reading rewards at column tier-1 and the
 * next target at column tier. initLogo fills the static logo table and must run before getLogo is
 * used. setDes and setRwd append colored lines to a GLText for the next tier and the current tier.
 */
package com.melverio.defender2.onlinedata;

import android.graphics.Color;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.Param;
import com.melverio.defender2.Save;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.GLText;

public class AchvData {
	/**
	 * Category indices, each also the row used in AMOUNT_LIST, REWARD_LIST and LOGO_LIST, so the
	 * order of those rows must match these values.
	 */
	public static final int GOLD = 0;
	public static final int STONE = 1;
	public static final int KILL = 2;
	public static final int STAGE = 3;
	public static final int WIN = 4;
	public static final int FIRE = 5;
	public static final int ICE = 6;
	public static final int LIGHT = 7;

	private static final int GOLD_1 = 50000;
	private static final int GOLD_2 = 250000;
	private static final int GOLD_3 = 1000000;
	private static final int STONE_1 = 60;
	private static final int STONE_2 = 300;
	private static final int STONE_3 = 1000;
	private static final int KILL_1 = 5000;
	private static final int KILL_2 = 30000;
	private static final int KILL_3 = 200000;
	private static final int STAGE_1 = 50;
	private static final int STAGE_2 = 150;
	private static final int STAGE_3 = 350;
	private static final int WIN_1 = 30;
	private static final int WIN_2 = 100;
	private static final int WIN_3 = 300;
	private static final int CAST_1 = 200;
	private static final int CAST_2 = 1000;
	private static final int CAST_3 = 3000;

	/**
	 * Per category, the progress needed for tiers 1, 2 and 3, kept ascending so getLevel can count
	 * the entries reached; getMaxAmount reads column tier, so column 0 is the target while still
	 * at tier 0.
	 */
	private static final int[][] AMOUNT_LIST = {
			{ 50000, 250000, 1000000 }, // 金币
			{ 60, 300, 1000 }, // 石头
			{ 5000, 30000, 200000 }, // 击杀
			{ 50, 150, 350 }, // 通关
			{ 30, 100, 300 }, // 胜利
			{ 200, 1000, 3000 }, // 释放火系法术
			{ 200, 1000, 3000 }, // 释放冰系法术
			{ 200, 1000, 3000 }, // 释放电系法术
	};

	/**
	 * Per category, the bonus granted at tiers 1, 2 and 3; getReward reads column tier-1, so tier
	 * 0 has no column and yields 0.
	 */
	private static final int[][] REWARD_LIST = {
			{ 1, 2, 3 }, // 金币
			{ 10, 15, 20 }, // 石头
			{ 5, 10, 20 }, // 击杀
			{ 5, 15, 30 }, // 通关
			{ 5, 10, 20 }, // 胜利
			{ 10, 20, 30 }, // 释放火系法术
			{ 10, 20, 30 }, // 释放冰系法术
			{ 10, 20, 30 }, // 释放电系法术
	};

	/**
	 * Eight rows of four logos, one per tier 0 to 3; null until initLogo runs, so getLogo throws
	 * if called before it.
	 */
	private static Bitmap[][] LOGO_LIST;
	private static Bitmap LogoBG;

	/**
	 * Scans all three thresholds without breaking and keeps the last one reached; because each row
	 * ascends, this equals the count reached. Example: GOLD with 300000 passes 50000 and 250000
	 * but not 1000000, giving 2. Zero or negative amounts give 0, and a type outside 0 to 7
	 * throws.
	 */
	public static int getLevel(int type, int amount) {
		int level = 0;
		for (int i = 0; i < 3; i++) {
			if (amount >= AMOUNT_LIST[type][i]) {
				level = i + 1;
			}
		}
		return level;
	}

	public static Bitmap getLogo(int type, int level) {
		return LOGO_LIST[type][level];
	}

	public static Bitmap getLogoBG() {
		return LogoBG;
	}

	/**
	 * Returns the threshold for the tier after the given one; tier 3 has no next threshold, so it
	 * is clamped to the top one. Example: STONE at tier 1 returns 300, and at tier 3 returns 1000.
	 */
	public static int getMaxAmount(int type, int level) {
		if (level >= 3) {
			level = 2;
		}
		return AMOUNT_LIST[type][level];
	}

	/**
	 * Tier 0 returns 0 instead of reading column -1. Example: KILL at tier 2 reads
	 * REWARD_LIST[2][1], which is 10.
	 */
	public static int getReward(int type, int level) {
		if (level > 0) {
			return REWARD_LIST[type][level - 1];
		}
		return 0;
	}

	/**
	 * Builds the category's fixed title followed by the tier number, so WIN at tier 2 ends in
	 * "等级.2"; an unknown type returns an empty string before the builder, still null, would be
	 * appended to.
	 */
	public static String getTitle(int type, int level) {
		StringBuilder builder = null;
		switch (type) {
			case GOLD : {
				builder = new StringBuilder();
				builder.append("大富豪 等级.");
				break;
			}
			case STONE : {
				builder = new StringBuilder();
				builder.append("大法师 等级.");
				break;
			}
			case KILL : {
				builder = new StringBuilder();
				builder.append("怪物猎手 等级.");
				break;
			}
			case STAGE : {
				builder = new StringBuilder();
				builder.append("守卫者 等级.");
				break;
			}
			case WIN : {
				builder = new StringBuilder();
				builder.append("战术大师 等级.");
				break;
			}
			case FIRE : {
				builder = new StringBuilder();
				builder.append("火焰主宰 等级.");
				break;
			}
			case ICE : {
				builder = new StringBuilder();
				builder.append("冰冻主宰 等级.");
				break;
			}
			case LIGHT : {
				builder = new StringBuilder();
				builder.append("闪电主宰 等级.");
				break;
			}
			default: {
				return "";
			}
		}
		builder.append(level);
		return builder.toString();
	}

	/**
	 * Creates one Bitmap per texture index and groups them by category in the same row order as
	 * the category constants, four per row for tiers 0 to 3. It must run before any AchvFrame is
	 * constructed, because that constructor's reset reads a logo.
	 */
	public static void initLogo(GLTextures textures) {
		LogoBG = new Bitmap(textures, 236);
		//////////////////大富豪
		Bitmap gold0 = new Bitmap(textures, 62);
		Bitmap gold1 = new Bitmap(textures, 63);
		Bitmap gold2 = new Bitmap(textures, 64);
		Bitmap gold3 = new Bitmap(textures, 599);

		//////////////////大法师
		Bitmap stone0 = new Bitmap(textures, 159);
		Bitmap stone1 = new Bitmap(textures, 160);
		Bitmap stone2 = new Bitmap(textures, 161);
		Bitmap stone3 = new Bitmap(textures, 162);

		//////////////////怪物猎手
		Bitmap kill0 = new Bitmap(textures, 603);
		Bitmap kill1 = new Bitmap(textures, 604);
		Bitmap kill2 = new Bitmap(textures, 605);
		Bitmap kill3 = new Bitmap(textures, 606);

		//////////////////守卫者
		Bitmap stage0 = new Bitmap(textures, 155);
		Bitmap stage1 = new Bitmap(textures, 156);
		Bitmap stage2 = new Bitmap(textures, 157);
		Bitmap stage3 = new Bitmap(textures, 158);

		//////////////////战术大师
		Bitmap win0 = new Bitmap(textures, 151);
		Bitmap win1 = new Bitmap(textures, 152);
		Bitmap win2 = new Bitmap(textures, 153);
		Bitmap win3 = new Bitmap(textures, 154);

		//////////////////火系
		Bitmap fire0 = new Bitmap(textures, 58);
		Bitmap fire1 = new Bitmap(textures, 59);
		Bitmap fire2 = new Bitmap(textures, 60);
		Bitmap fire3 = new Bitmap(textures, 61);

		//////////////////冰系
		Bitmap ice0 = new Bitmap(textures, 58);
		Bitmap ice1 = new Bitmap(textures, 600);
		Bitmap ice2 = new Bitmap(textures, 601);
		Bitmap ice3 = new Bitmap(textures, 602);

		//////////////////电系
		Bitmap light0 = new Bitmap(textures, 58);
		Bitmap light1 = new Bitmap(textures, 607);
		Bitmap light2 = new Bitmap(textures, 608);
		Bitmap light3 = new Bitmap(textures, 609);

		Bitmap[] lstone = { stone0, stone1, stone2, stone3 };
		Bitmap[] lkill = { kill0, kill1, kill2, kill3 };
		Bitmap[] lwin = { win0, win1, win2, win3 };
		Bitmap[] lfire = { fire0, fire1, fire2, fire3 };
		Bitmap[] lice = { ice0, ice1, ice2, ice3 };
		Bitmap[] llight = { light0, light1, light2, light3 };

		// Assigned last, so LOGO_LIST stays null until every Bitmap above has been created.
		LOGO_LIST = new Bitmap[][] {
				{ gold0, gold1, gold2, gold3 }, //金币
				lstone, //石头
				lkill, //击杀
				{ stage0, stage1, stage2, stage3 }, //通关
				lwin, //胜利
				lfire, //释放火系法术
				lice, //释放冰系法术
				llight, //释放电系法术
		};
	}

	/**
	 * Writes six running counters from Param to storage under fixed keys; only the raw counts are
	 * written here, not tiers.
	 */
	public static void saveAchvData() {
		Save.saveData("fireCast", Param.castFire);
		Save.saveData("iceCast", Param.castIce);
		Save.saveData("lightCast", Param.castLight);
		Save.saveData("costCoin", Param.costCoin);
		Save.saveData("costStone", Param.costStone);
		Save.saveData("killMonster", Param.totalKills);
	}

	/**
	 * Describes the next tier: a white line with the target from getMaxAmount(type, level) and a
	 * green line with the reward from getReward(type, level + 1). Example: FIRE at tier 1 shows a
	 * target of 1000 casts and a bonus of 20. Tier 3 prints only the top-tier notice and returns
	 * before either lookup; unknown types add nothing.
	 */
	public static void setDes(GLText text, int type, int level) {

		if (level == 3) {
			text.addText("\n最高等级");
			return;
		}

		switch (type) {
			case GOLD : {
				text.setFontColor(Color.WHITE).addText("下一级:\n花费 " + getMaxAmount(type, level) + " 金币.\n");
				text.setFontColor(Color.GREEN).addText("每次击杀+" + getReward(type, level + 1) + " 额外的金币获得");
				break;
			}
			case STONE : {
				text.setFontColor(Color.WHITE).addText("下一级:\n使用掉 " + getMaxAmount(type, level) + " 水晶用于法力恢复.\n");
				text.setFontColor(Color.GREEN).addText("+" + getReward(type, level + 1) + "% 水晶的法力回复值");
				break;
			}
			case KILL : {
				text.setFontColor(Color.WHITE).addText("下一级:\n杀死 " + getMaxAmount(type, level) + " 名敌人.\n");
				text.setFontColor(Color.GREEN).addText("在本地模式中+" + getReward(type, level + 1) + "% 弓箭伤害");
				break;
			}
			case STAGE : {
				text.setFontColor(Color.WHITE).addText("下一级:\n完成关卡 " + getMaxAmount(type, level) + ".\n");
				text.setFontColor(Color.GREEN).addText("+" + getReward(type, level + 1) + "% 额外经验获得");
				break;
			}
			case WIN : {
				text.setFontColor(Color.WHITE).addText("下一级:\n赢得 " + getMaxAmount(type, level) + " 场战斗.\n");
				text.setFontColor(Color.GREEN).addText("对战模式中+" + getReward(type, level + 1) + "% 额外经验");
				break;
			}
			case FIRE : {
				text.setFontColor(Color.WHITE).addText("下一级:\n释放火系法术 " + getMaxAmount(type, level) + " 次.\n");
				text.setFontColor(Color.GREEN).addText("+" + getReward(type, level + 1) + "% 火焰法术伤害");
				break;
			}
			case ICE : {
				text.setFontColor(Color.WHITE).addText("下一级:\n释放冰系法术 " + getMaxAmount(type, level) + " 次.\n");
				text.setFontColor(Color.GREEN).addText("+" + getReward(type, level + 1) + "% 冰冻法术伤害");
				break;
			}
			case LIGHT : {
				text.setFontColor(Color.WHITE).addText("下一级:\n释放电系法术 " + getMaxAmount(type, level) + " 次.\n");
				text.setFontColor(Color.GREEN).addText("+" + getReward(type, level + 1) + "% 闪电法术伤害");
				break;
			}
			default: {
				break;
			}
		}
	}

	/**
	 * Describes the bonus already earned, read with getReward(type, level); tier 0 appends
	 * nothing. Example: STONE at tier 3 reads REWARD_LIST[1][2], which is 20.
	 */
	public static void setRwd(GLText text, int type, int level) {
		if (level == 0) {
			return;
		}
		switch (type) {
			case GOLD : {
				text.setFontColor(Color.GREEN).addText("每次杀敌+" + getReward(type, level) + " 金币");
				break;
			}
			case STONE : {
				text.setFontColor(Color.GREEN).addText("+" + getReward(type, level) + "% 水晶的法力回复值");
				break;
			}
			case KILL : {
				text.setFontColor(Color.GREEN).addText("+" + getReward(type, level) + "% 弓箭伤害");
				break;
			}
			case STAGE : {
				text.setFontColor(Color.GREEN).addText("本地模式+" + getReward(type, level) + "% 额外经验值");
				break;
			}
			case WIN : {
				text.setFontColor(Color.GREEN).addText("对战模式+" + getReward(type, level) + "% 额外经验值");
				break;
			}
			case FIRE : {
				text.setFontColor(Color.GREEN).addText("+" + getReward(type, level) + "% 火焰法术伤害");
				break;
			}
			case ICE : {
				text.setFontColor(Color.GREEN).addText("+" + getReward(type, level) + "% 冰冻法术伤害");
				break;
			}
			case LIGHT : {
				text.setFontColor(Color.GREEN).addText("+" + getReward(type, level) + "% 闪电法术伤害");
				break;
			}
			default:
				break;
		}
	}
}
