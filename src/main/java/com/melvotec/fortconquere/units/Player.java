/*
 * Holds the player's progress and battle state and keeps it in step with CCPrefs, so that most
 * changes are written back as soon as they happen. Coins, crystals, fort and mineral levels, the
 * owned cards, the shop goods and the arena level, experience and stamina are static, so every
 * Player instance shares them and the newest constructor replaces the static card and goods
 * arrays. The per-battle resource and the chosen cards belong to the instance. loadPrefs should
 * run before a Player is built, because the constructor derives the mineral rate from the mineral
 * level. After that, genCards fills the owned, chosen and goods lists, and reset prepares each
 * battle. recoverRecord can instead rebuild the saved values from a key=value text file on
 * external storage.
 */
package com.melvotec.fortconquere.units;

import android.os.Environment;
import android.util.Log;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.CCPrefs;
import com.melvotec.fortconquere.Calculator;
import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.component.CoinBarEntity;
import com.melvotec.fortconquere.scenes.GameScene;
import com.melvotec.fortconquere.stages.StageData;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.util.MathUtils;

public class Player {
	public final static int EXP_STAGE_WIN = 5;
	public final static int EXP_ARENA_WIN = 15;
	public final static int EXP_ARENA_LOSE = 1;
	public final static int GOODS_NUM = 20;
	public final static int GOODS_P_N = 1;
	public final static int GOODS_N_N = 16;
	public final static int GOODS_D_N = 3;
	public final static int INIT_STAMINA = 30;
	public final static int INIT_STAMINA_COST = 10;
	public final static int STAMINA_PER_CRYSTAL = 10;

	/**
	 * The arena-related statics below are filled by initArenaPrefs, and each updater persists its
	 * new value immediately.
	 */
	private static int mPlayerExp = 0;
	private static int mPlayerLevel;
	private static int mPlayerStamina = 0;
	private static int sCoins;
	private static int sCrystals;
	private static String mPlayerName = "Player";

	public final static int MAX_LEVEL = 500;
	public final static int EXP_PER_LV = 100;

	protected static int sCardNum;
	protected static int sMineralsLevel;
	protected static int sMineralsPerMin;
	protected ArrayList<Unit> mUnitCreated; // Unit(Dragon) current created
	protected static Fort sFort;
	protected static int sFortLevel;
	/**
	 * The battle resource is written under a lock on this instance, while the static updaters lock
	 * on Player.class, so the two groups do not exclude each other.
	 */
	protected float mResource;
	protected static ArrayList<Card> sCards; // card[] list current owns
	protected ArrayList<Card> mCardSelected; // card[] list current selected
	protected GameScene mGameScene;
	protected int mBagNum;
	protected static int[] sRaceLevels;
	protected StageData mStageData;
	private static int sKillNum;
	private static int sLastStageCoins;
	private static int sLastStageCrystals;
	/**
	 * Holds seven per-stage reward counters, which reset zeroes before every battle.
	 */
	public static int[] sLastStageReward;
	private static int mArenaWon;
	private static int mArenaLost;
	/**
	 * Kept only in memory: initArenaPrefs zeroes it on every load and nothing here persists it.
	 */
	private static int mArenaLostLasted;
	public static Card[] sAllGoods;
	/**
	 * Holds the last crystal price quoted by getArenaCrystalCost, and payArenaCrystal charges
	 * exactly this amount.
	 */
	public static int mArenaUseCrystalShowed;

	public Player(GameScene scene, StageData data) {
		this.mStageData = data;
		this.mGameScene = scene;
		sCards = new ArrayList<Card>();
		mCardSelected = new ArrayList<Card>();
		sAllGoods = new Card[GOODS_NUM];
		sLastStageReward = new int[7];
		// Uses integer division, so stage 45 gives 45 / 30 + 8 = 9, and setResource clamps the
		// result to 0..99999.
		setResource(mStageData.mStage / 30 + 8);
		sMineralsPerMin = 60;
		// Rebuilds the mineral rate as 60 plus 10 for every level above 1, so level 4 gives 90. If
		// loadPrefs has not run yet the level is 0, the loop is skipped and the rate stays 60.
		for (int i = 1; i < sMineralsLevel; i++) {
			sMineralsPerMin += getNextLvIncrPerMin(i);
		}
	}

	private void addItems() {
	}

	public void attachUnits() {
		addItems();
	}

	public void genAllRaceCards() {
		// Appends twenty units with indexes 0 to 19, each with health and DPS scaled by 1.2 and
		// speed unchanged.
		for (int i = 0; i < 20; i++) {
			Unit unit = new Unit(i, i, i, true);
			unit.setKeyValues(unit.mHealth * 1.2f, unit.mDps * 1.2f,
					unit.mSpeed);
			sCards.add(new Card(unit));
		}
		sCardNum = sCards.size();
	}

	public boolean genCards() {
		// Uses stored cards when a record exists and otherwise grants the starter set. The chosen
		// cards are read afterwards, because readChosenCard keeps only cards that are already in
		// sCards.
		if (CCPrefs.getRecord(mGameScene.mGameActivity)) {
			genRecordCards();
		} else {
			genInitialCards();
		}
		readChosenCard();
		// saveGoodsList sets this flag to 1, so the shop list is generated once and then reloaded
		// on later runs instead of being rerolled.
		if (CCPrefs.getSafeInt(mGameScene.mGameActivity, "good_recoed", 0) == 0) {
			genGoodsList();
		} else {
			readGoodsList();
		}

		// Re-reads the record flag, which saveCardRecord sets in the starter-card branch as well.
		return CCPrefs.getRecord(mGameScene.mGameActivity);
	}

	public Card genFirstFreeDragon() {
		Card c = Card.genFirstDragonCard();
		sCards.add(c);
		sCardNum = sCards.size();
		saveCardRecord();
		return c;
	}

	private Card genDragonCardIfLucky(float rate, int index) {
		// Returns null when the roll fails, and that null leaves an empty shop slot.
		if (MathUtils.RANDOM.nextFloat() < rate) {
			return Card.genDragonCard(index);
		}
		return null;
	}

	public void genGoodsList() {
		// Slot layout: index 0 holds the troops card, indexes 1 to 3 are dragon slots and the rest
		// hold cards. Up to stage 10 the dragon slots stay empty, slots 4 to 6 get fixed newbie
		// cards 1, 2 and 9, and slots 7 to 19 are random.
		if (GameActivity.sCurrentStage <= 10) {
			sAllGoods[0] = new TroopsCard();
			for (int i = 1; i <= GOODS_D_N; i++) {
				sAllGoods[i] = null;
			}
			sAllGoods[GOODS_P_N + GOODS_D_N] = Card.genCardForNewbie(1);
			sAllGoods[GOODS_P_N + GOODS_D_N + 1] = Card.genCardForNewbie(2);
			sAllGoods[GOODS_P_N + GOODS_D_N + 2] = Card.genCardForNewbie(9);
			for (int i = GOODS_P_N + GOODS_D_N + 3; i < sAllGoods.length; i++) {
				sAllGoods[i] = Card.genRandomCard();
			}
		} else {
			for (int i = 0; i < 1; i++) {
				sAllGoods[i] = new TroopsCard();
			}
			// Past stage 10, slot 1 holds dragon 2 with a 25% chance, slot 2 holds dragon 1 with a
			// 50% chance, slot 3 always holds dragon 0, and slots 4 to 19 are random.
			sAllGoods[GOODS_P_N] = genDragonCardIfLucky(0.25f, 2);
			sAllGoods[GOODS_P_N + 1] = genDragonCardIfLucky(0.5f, 1);
			sAllGoods[GOODS_P_N + 2] = Card.genDragonCard(0);
			for (int i = GOODS_P_N + GOODS_D_N; i < sAllGoods.length; i++) {
				sAllGoods[i] = Card.genRandomCard();
			}
		}
		saveGoodsList();
	}

	public void genInitialCards() {
		sCards.add(Card.genCardForNewbie(0));
		sCards.add(Card.genCardForNewbie(2));
		sCards.add(Card.genCardForNewbie(9));
		sCards.add(Card.genCardForNewbie(10));
		sCardNum = sCards.size();
		saveCardRecord();
	}

	public void genRecordCards() {
		// Rebuilds the list by index from the stored count, in the same order saveCardRecord wrote
		// it.
		sCardNum = CCPrefs.getCardNum(mGameScene.mGameActivity);
		for (int i = 0; i < sCardNum; i++) {
			String cardStr = CCPrefs.getCard(mGameScene.mGameActivity, i);
			sCards.add(Card.str2card(cardStr));
		}
	}

	public ArrayList<Card> getAllCards() {
		return sCards;
	}

	public int getBagNumber() {
		return CCPrefs.getSafeInt(AppContext.getActivity(),
				"pack_number", 3);
	}

	public ArrayList<Card> getChosenCards() {
		return mCardSelected;
	}

	public int getCurLvFortHealth() {
		// Adds 500 health per level above 1, so fort level 3 gives 4000.
		return (getFortLevel() - 1) * 500 + 3000;
	}

	public Fort getFort() {
		return sFort;
	}

	public int getFortLevel() {
		return sFortLevel;
	}

	public int getFortUpgradeMoney() {
		return Calculator.fortUpgrade(sFortLevel);
	}

	public int getMineralsLevel() {
		return sMineralsLevel;
	}

	public int getMineralsPerMin() {
		return sMineralsPerMin;
	}

	public int getMineralsUpgradeMoney() {
		return Calculator.mineralsUpgrade(sMineralsLevel);
	}

	public int getNextLvIncrPerMin(int mLevel) {
		return 10;
	}

	public float getResource() {
		return mResource;
	}

	public int getUnlockPackMoney() {
		// The default bag count is 3, so the first unlock price sits at index 0.
		return Calculator.ECONOMY.UNLOCK_PACK[getBagNumber() - 3];
	}

	public boolean lost() {
		return sFort.getHealth() <= 0;
	}

	public void onUpdate() {

	}

	public void readChosenCard() {
		mCardSelected.clear();
		// Reads up to six saved slots. A card survives only if an equal card is owned, and then it
		// takes the owned card's id so the selection refers to that card.
		for (int i = 0; i < 6; i++) {
			String card = CCPrefs.getString(mGameScene.mGameActivity,
					"CHOSEN_PREFIX" + i);
			if (card != null) {
				Card c = Card.str2card(card);
				if (sCards.contains(c)) {
					c.id = sCards.get(sCards.indexOf(c)).id;
					mCardSelected.add(c);
				}
			}
		}
	}

	public String readFileFromSD() {
		StringBuffer sb = new StringBuffer();
		String state = Environment.getExternalStorageState();
		// Returns null when external media is not mounted or when the folder or file is absent.
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			Log.d("TestFile", "SD card is not avaiable/writeable right now.");
			return null;
		}
		try {
			String PATH = "/mnt/sdcard/";
			File path = new File(PATH);
			File file = new File(PATH + "infinitewar.txt");
			if (!path.exists()) {
				Log.d("TestFile", "Path does not exist");
				return null;
			}
			if (!file.exists()) {
				Log.d("TestFile", "Fire does not exist");
				return null;
			}
			FileInputStream in = new FileInputStream(file);
			int ch;
			// Reads one byte at a time and casts each byte to a char, so multi-byte text is not
			// decoded as a unit.
			while ((ch = in.read()) != -1) {
				sb.append((char) ch);
			}
			in.close();
		} catch (Exception e) {
			Log.e("TestFile", "Error on writeFilToSD.");
		}
		Log.i("readFileFromSD", sb.toString());
		return sb.toString();
	}

	public boolean recoverRecord() {
		String record = readFileFromSD();
		if (record == null) {
			return false;
		}
		// Each line is key=value. Every recognised key updates the static value and writes it to
		// prefs.
		String[] strs = record.split("\n");
		for (String str : strs) {
			if (str.startsWith("card_num=")) {
				sCardNum = Integer.parseInt(str.substring("card_num=".length())
						.trim());
				CCPrefs.setRecord(mGameScene.mGameActivity, true);
				CCPrefs.setCardNum(mGameScene.mGameActivity, sCardNum);
			} else if (str.startsWith("level_passed0=")) {
				// The file stores the last stage passed, so the current stage is that value plus
				// 1. For example, level_passed0=12 makes stage 13.
				GameActivity.sCurrentStage = Integer
						.parseInt(str.substring("level_passed0=".length())
								.trim()) + 1;
				mGameScene.mGameActivity.mStageData.mStage = GameActivity.sCurrentStage;
				CCPrefs.setLevelPassed(mGameScene.mGameActivity,
						0, GameActivity.sCurrentStage - 1);
			} else if (str.startsWith("pack_number=")) {
				mBagNum = Integer.parseInt(str.substring("pack_number=".length())
						.trim());
				CCPrefs.setSafeInt(mGameScene.mGameActivity,
						"pack_number", mBagNum);
			} else if (str.startsWith("total_coin=")) {
				sCoins = Integer.parseInt(str.substring("total_coin=".length())
						.trim());
				CCPrefs.setSafeInt(AppContext.getActivity(),
						"total_coin", sCoins);
			} else if (str.startsWith("TOTAL_CRYSTAL=")) {
				sCrystals = Integer.parseInt(str.substring("TOTAL_CRYSTAL=".length())
						.trim());
				CCPrefs.setSafeInt(mGameScene.mGameActivity,
						"TOTAL_CRYSTAL", sCrystals);
			} else if (str.startsWith("Fort_LEVEL=")) {
				sFortLevel = Integer.parseInt(str.substring("Fort_LEVEL=".length()).trim());
				CCPrefs.setSafeInt(mGameScene.mGameActivity,
						"Fort_LEVEL", sFortLevel);
			} else if (str.startsWith("MINERAL_LEVEL=")) {
				sMineralsLevel = Integer.parseInt(str.substring("MINERAL_LEVEL=".length()).trim());
				CCPrefs.setSafeInt(mGameScene.mGameActivity,
						"MINERAL_LEVEL", sMineralsLevel);
			} else {
				// A cardN= line matches only when N is below the card_num already read, so
				// card_num must come before the card lines in the file.
				for (int i = 0; i < sCardNum; i++) {
					String cardName = "card" + i + "=";
					if (str.startsWith(cardName)) {
						Card c = Card.str2card(str.substring(cardName.length())
								.trim());
						sCards.add(c);
						CCPrefs.setCard(mGameScene.mGameActivity, i, sCards.get(i)
								.toString());
					}
				}
			}
		}
		Log.i("recoverRecord", "succ");
		return true;
	}

	public Card removeChosenCard(int id) {
		// The argument is a position in the selected list, not a card id. The selection link is
		// then cleared on both sides.
		Card tobeRemoved = mCardSelected.remove(id);
		if (tobeRemoved.getSelectedLink() != null) {
			tobeRemoved.getSelectedLink().setSelectedLink(null);
		}
		tobeRemoved.setSelectedLink(null);
		return tobeRemoved;
	}

	public void reset() {
		// Builds a fresh fort at the current fort level for the coming battle.
		sFort = new Fort(mGameScene, sFortLevel, true);
		sCardNum = sCards.size();
		for (int i = 0; i < sCardNum; i++) {
			sCards.get(i).setSelectedLink(null);
		}
		// Starting resource is the stage divided by 30 plus 8, capped at 24, so stage 600 gives 28
		// and is cut back to 24.
		mResource = mStageData.mStage / 30 + 8;
		if (mResource > 24) {
			mResource = 24;
		}
		sKillNum = 0;
		sLastStageCoins = 0;
		sLastStageCrystals = 0;
		for (int i = 0; i < 7; i++) {
			sLastStageReward[i] = 0;
		}
		// Resets the copy list of each chosen unit and creates its move modifiers only if they do
		// not exist yet.
		for (int i = 0, n = mCardSelected.size(); i < n; i++) {
			Card c = mCardSelected.get(i);
			Unit unit = c.getUnit();
			unit.resetCopylist();
			if (unit.mMoveByModifier == null) {
				unit.createModifiers();
			}
		}
	}

	public void saveCardRecord() {
		// Stores the count first and then one entry per index, which is the layout genRecordCards
		// reads back.
		synchronized (this) {
			sCardNum = sCards.size();
			CCPrefs.setRecord(mGameScene.mGameActivity, true);
			CCPrefs.setCardNum(mGameScene.mGameActivity, sCardNum);
			for (int i = 0; i < sCardNum; i++) {
				CCPrefs.setCard(mGameScene.mGameActivity, i, sCards.get(i)
						.toString());
			}
		}
	}

	public void saveChosenCard() {
		for (int i = 0; i < 6; i++) {
			if (mCardSelected != null && i < mCardSelected.size()
					&& mCardSelected.get(i) != null) {
				CCPrefs.saveString(mGameScene.mGameActivity,
						"CHOSEN_PREFIX" + i, mCardSelected.get(i)
								.toString());
			} else {
				// Writes null into unused slots so that selections removed earlier do not come
				// back on the next read.
				CCPrefs.saveString(mGameScene.mGameActivity,
						"CHOSEN_PREFIX" + i, null);
			}
		}
	}

	public void saveGoodsList() {
		CCPrefs.setSafeInt(mGameScene.mGameActivity, "good_recoed", 1);
		for (int i = 0; i < sAllGoods.length; i++) {
			// Empty slots are removed from prefs rather than stored, so readGoodsList sees no
			// string for them and keeps the slot empty.
			if (sAllGoods[i] == null) {
				CCPrefs.remove(mGameScene.mGameActivity, "good_" + i);
			} else {
				CCPrefs.saveGood(mGameScene.mGameActivity, i, sAllGoods[i]
						.toString());
			}
		}
	}

	public void setResource(float r) {
		if (r < 0) {
			r = 0;
		} else if (r > 99999) {
			r = 99999;
		}
		synchronized (this) {
			mResource = r;
		}
	}

	public void updateResource(float r) {
		synchronized (this) {
			mResource += r;
		}
	}

	public void upgradeBagNumber() {
		synchronized (this) {
			CCPrefs.setSafeInt(mGameScene.mGameActivity,
					"pack_number", getBagNumber() + 1);
		}
	}

	public void upgradeFort() {
		sFortLevel++;
		// The level is capped at 999 and saved even when it is already at the cap.
		if (sFortLevel > 999) {
			sFortLevel = 999;
		}
		CCPrefs.setSafeInt(mGameScene.mGameActivity,
				"Fort_LEVEL", sFortLevel);
	}

	public void upgradeMineralsLevel() {
		synchronized (this) {
			// The increment is fetched before the level changes. At the cap of 60 the level stays
			// at 60, nothing is saved and the rate does not grow.
			int incre = getNextLvIncrPerMin(sMineralsLevel);
			sMineralsLevel++;
			if (sMineralsLevel > 60) {
				sMineralsLevel = 60;
			} else {
				CCPrefs.setSafeInt(mGameScene.mGameActivity,
						"MINERAL_LEVEL", sMineralsLevel);
				sMineralsPerMin += incre;
			}
		}
	}

	public static void sortCards(List<Card> cards, int sortType) {
		Card.setCompareType(sortType);
		Collections.sort(cards);
	}

	public static int getPlayerLevel() {
		synchronized (Player.class) {
			return mPlayerLevel;
		}
	}

	public static int getPlayerStamina() {
		synchronized (Player.class) {
			return mPlayerStamina;
		}
	}

	public static String getPlayerName() {
		synchronized (Player.class) {
			return mPlayerName;
		}
	}

	public static void setPlayerName(String name) {
		synchronized (Player.class) {
			CCPrefs.saveString(AppContext.getActivity(),
					"player_name", name);
			mPlayerName = name;
		}
	}

	public static void loadPrefs() {
		synchronized (Player.class) {
			GameActivity activity = AppContext.getActivity();
			sCoins = CCPrefs.getSafeInt(activity, "total_coin");
			sCrystals = CCPrefs.getSafeInt(activity, "TOTAL_CRYSTAL");
			sFortLevel = CCPrefs.getSafeInt(activity, "Fort_LEVEL");
			// A stored value of 0 or less is taken as no save yet: it is set to level 1 and
			// persisted.
			if (sFortLevel <= 0) {
				sFortLevel = 1;
				CCPrefs.setSafeInt(activity, "Fort_LEVEL", sFortLevel);
			}
			sMineralsLevel = CCPrefs.getSafeInt(activity, "MINERAL_LEVEL");
			if (sMineralsLevel <= 0) {
				sMineralsLevel = 1;
				CCPrefs.setSafeInt(activity, "MINERAL_LEVEL", sMineralsLevel);
			}
			// The arena state loads last, under the same class lock.
			initArenaPrefs();
		}
	}

	protected static void initArenaPrefs() {
		synchronized (Player.class) {
			GameActivity activity = AppContext.getActivity();
			boolean isArenaAvail = CCPrefs.getArenaRecord(activity);
			// On the first arena load, experience is seeded from stages already cleared at 5 each.
			// For example, stage 21 gives 100 exp and level 2, and stamina starts full.
			if (!isArenaAvail) {
				int inExp = (GameActivity.sCurrentStage - 1) * EXP_STAGE_WIN;
				CCPrefs.setSafeInt(activity, "player_exp", inExp);
				CCPrefs.setSafeInt(activity, "player_level",
						(inExp / EXP_PER_LV) + 1);
				CCPrefs.setSafeInt(activity, "player_stamina",
						getPlayerFullStamina());
				CCPrefs.setArenaRecord(activity, true);
				CCPrefs.saveString(activity, "player_name", "Player");
				CCPrefs.setSafeInt(activity, "arena_won", 0);
				CCPrefs.setSafeInt(activity, "arena_lost", 0);
				CCPrefs.saveLong(activity, "time_stamp",
						System.currentTimeMillis());
			}
			mPlayerLevel = CCPrefs.getSafeInt(activity, "player_level");
			mPlayerStamina = CCPrefs.getSafeInt(activity, "player_stamina");
			mPlayerExp = CCPrefs.getSafeInt(activity, "player_exp");
			mPlayerName = CCPrefs.getString(activity, "player_name");
			mArenaWon = CCPrefs.getSafeInt(activity, "arena_won");
			mArenaLost = CCPrefs.getSafeInt(activity, "arena_lost");
			mArenaLostLasted = 0;
		}
	}

	public static int getNexLvExp() {
		synchronized (Player.class) {
			// Experience is cumulative and never reset, so this is the total needed to leave the
			// current level; level 3 needs 300.
			return mPlayerLevel * EXP_PER_LV;
		}
	}

	public static int getStamCost() {
		synchronized (Player.class) {
			// Grows by 2 per level above 1 and is capped at 200, which is reached at level 96.
			int s = INIT_STAMINA_COST + (mPlayerLevel - 1) * 2;
			if (s > 200) {
				s = 200;
			}
			return s;
		}
	}

	private static void updatePlayerLevel() {
		synchronized (Player.class) {
			mPlayerLevel++;
			if (mPlayerLevel > MAX_LEVEL) {
				mPlayerLevel = MAX_LEVEL;
			}
			CCPrefs.setSafeInt(AppContext.getActivity(), "player_level",
					mPlayerLevel);
		}
	}

	public static int getPlayerFullStamina() {
		synchronized (Player.class) {
			// Grows by 2 per stage above 1 and is capped at 1000, so stage 11 gives 50.
			int tmpSf = INIT_STAMINA + (GameActivity.sCurrentStage - 1) * 2;
			if (tmpSf > 1000) {
				tmpSf = 1000;
			}
			return tmpSf;
		}
	}

	public static int getPlayerExp() {
		synchronized (Player.class) {
			return mPlayerExp;
		}
	}

	public static void updatePlayerExp(int exp) {
		synchronized (Player.class) {
			// Rises at most one level per call. For example, at level 2 with 190 exp, gaining 15
			// gives 205, which is at least 200, so the level becomes 3.
			int oldExp = getNexLvExp();
			mPlayerExp += exp;
			CCPrefs.setSafeInt(AppContext.getActivity(), "player_exp",
					mPlayerExp);
			if (mPlayerExp >= oldExp) {
				updatePlayerLevel();
			}
		}
	}

	public static void updatePlayerStamina(int s) {
		synchronized (Player.class) {
			mPlayerStamina += s;
			// The result is clamped between 0 and the current full stamina before it is saved.
			if (mPlayerStamina < 0) {
				mPlayerStamina = 0;
			} else if (mPlayerStamina > getPlayerFullStamina()) {
				mPlayerStamina = getPlayerFullStamina();
			}
			CCPrefs.setSafeInt(AppContext.getActivity(), "player_stamina",
					mPlayerStamina);
		}
	}

	public static int getArenaLost() {
		return mArenaLost;
	}

	public static int getArenaWon() {
		return mArenaWon;
	}

	public static int getArenaLostLasted() {
		return mArenaLostLasted;
	}

	public static void setArenaLostLasted(int lasted) {
		synchronized (Player.class) {
			mArenaLostLasted = lasted;
		}
	}

	public static void updateArenaLost() {
		synchronized (Player.class) {
			mArenaLost++;
			CCPrefs.setSafeInt(AppContext.getActivity(), "arena_lost",
					mArenaLost);
		}
	}

	public static void updateArenaWon() {
		synchronized (Player.class) {
			mArenaWon++;
			CCPrefs.setSafeInt(AppContext.getActivity(), "arena_won",
					mArenaWon);
		}
	}

	public static int getLvUpReward() {
		// Adds 2 for every full ten levels and is capped at 20, so level 35 gives 8 and the cap is
		// reached at level 90.
		int tcreward = 2 + (getPlayerLevel() / 10) * 2;
		return tcreward > 20 ? 20 : tcreward;
	}

	public static void updateLastStageKill() {
		synchronized (Player.class) {
			sKillNum++;
		}
	}

	public static void updateLastStageCoins(int coins) {
		synchronized (Player.class) {
			sLastStageCoins += coins;
			// A negative total is clamped to 0, so deductions cannot push the stage coins below
			// zero.
			if (sLastStageCoins < 0) {
				sLastStageCoins = 0;
			}
		}
	}

	public static int getLastStageKill() {
		return sKillNum;
	}

	public static int getLastStageCoins() {
		return sLastStageCoins;
	}

	public static int getCoins() {
		return sCoins;
	}

	public static int getCrystals() {
		return sCrystals;
	}

	public static boolean changeCoins(int coins) {
		synchronized (Player.class) {
			// Refuses a change that would make the balance negative and returns false with nothing
			// changed. Otherwise it caps at 9,999,999, saves, and refreshes the coin bar.
			if (sCoins + coins < 0) {
				return false;
			}
			if ((sCoins += coins) > 9999999) {
				sCoins = 9999999;
			}
			CCPrefs.setSafeInt(AppContext.getActivity(),
					"total_coin", sCoins);
			CoinBarEntity.updateCurText();
			return true;
		}
	}

	public static boolean changeCrystals(int crystals) {
		synchronized (Player.class) {
			// Follows the same rule as changeCoins but caps crystals at 99,999.
			if (sCrystals + crystals < 0) {
				return false;
			}
			if ((sCrystals += crystals) > 99999) {
				sCrystals = 99999;
			}
			CCPrefs.setSafeInt(AppContext.getActivity(),
					"TOTAL_CRYSTAL", sCrystals);
			CoinBarEntity.updateCurText();
			return true;
		}
	}

	public static void payArenaStam() {
		synchronized (Player.class) {
			int stamcost = getStamCost();
			// updatePlayerStamina clamps the result, so paying more than is available leaves 0
			// rather than a negative value.
			updatePlayerStamina(-stamcost);
		}
	}

	public static int getArenaCrystalCost() {
		synchronized (Player.class) {
			int stamcost = getStamCost();
			// Charges nothing while stamina covers the cost. Otherwise the price is the missing
			// stamina up to full, rounded up to tens. For example, full 50 with 12 left gives
			// ceil(38 / 10) = 4 crystals.
			if (stamcost > mPlayerStamina) {
				int c = (int) Math.ceil((getPlayerFullStamina() - mPlayerStamina)
						/ 10.0f);
				mArenaUseCrystalShowed = c;
				return c;
			}
			return 0;
		}
	}

	public static void payArenaCrystal() {
		synchronized (Player.class) {
			// Relies on getArenaCrystalCost having quoted a price first, and refills ten stamina
			// per crystal. changeCrystals' return value is ignored, so the stamina refill happens
			// even when it refuses the charge.
			changeCrystals(-mArenaUseCrystalShowed);
			updatePlayerStamina(mArenaUseCrystalShowed * 10);
		}
	}

	public static int getLastStageCrystals() {
		return sLastStageCrystals;
	}

	public static void setLastStageCrystals(int sLastStageCrystals) {
		synchronized (Player.class) {
			Player.sLastStageCrystals = sLastStageCrystals;
		}
	}

	private void readGoodsList() {
		// Restores every slot by index, and a null string leaves that slot empty.
		for (int i = 0; i < sAllGoods.length; i++) {
			String cardStr = CCPrefs.getGood(mGameScene.mGameActivity, i);
			if (cardStr != null) {
				sAllGoods[i] = Card.str2card(cardStr);
			} else {
				sAllGoods[i] = null;
			}
		}
	}
}
