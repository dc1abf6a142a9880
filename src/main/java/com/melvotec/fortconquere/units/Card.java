/*
 * Wraps a Unit as a game card: static factories roll race, quality and level from the current
 * stage, build the Unit and price the card, and toString and str2card turn a card into and out of
 * a "key=value;" string. compareTo sorts cards in descending order by a key that each thread sets
 * first through setCompareType. The display is built lazily by updateView, which runs from
 * onAttached, setScale and setIsSmall. It builds a big or small frame layer, a unit layer, a
 * number layer and an HP layer, and shows one frame layer at a time according to isSmall. The size
 * and shape queries, setHPercent and detachHPBar dereference sprites that only exist after
 * updateView or showHPBar have run.
 */
package com.melvotec.fortconquere.units;

import com.melvotec.fortconquere.Calculator;
import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.component.TripleBarEntity;
import com.melvotec.fortconquere.kits.NumberSprite;
import com.melvotec.fortconquere.scenes.SmartEntity;
import com.melvotec.fortconquere.scenes.UICommonTextureMgr;
import com.melverio.andplugin.ComposedAnimatedSprite;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.util.MathUtils;

/**
 * equals is true for the same id or for equal unit properties, and hashCode returns the id alone.
 */
public class Card extends SmartEntity implements Comparable<Card>, IShape {

	/**
	 * Chooses the sort key in compareTo; RSC, and any other value not listed, goes to the default
	 * branch: stone cost, then basic value.
	 */
	public interface COMPARE_TYPE {
		int ATTACK = 0, HEALTH = 1, SPEED = 2, VALUE = 3, RSC = 4;
	}

	/**
	 * With AUTO, setScale picks the big or small digit set from the scale; BIG and SMALL force one
	 * set.
	 */
	public interface TEXT_SIZE {
		byte AUTO = 0, BIG = 1, SMALL = 2;
	}

	/**
	 * Offset added to the stage's decade in getCardStandardLevel.
	 */
	public static final int LEVEL_PLUS = 3;

	public static final int SELECTED_CARD_MAX = 6;

	public static final int MAX_CARD_NUM = 40;

	//金卡-20 蓝卡-10 白卡-0
	static final int STAGE_PLUS_PURPLE = 20;

	/**
	 * Level bonus per quality (blue = 1, purple = 2), also used as the thresholds in
	 * getQualifyViaLevelDelta.
	 */
	static final int STAGE_PLUS_BLUE = 10;

	/**
	 * Standard level for stages 1 to 10, which the formula would otherwise put at 3.
	 */
	private static final int LEVEL_PLUS_FIRST = 7;

	/**
	 * Level delta of -1 that genRandomCard rolls about a third of the time.
	 */
	protected static final int REVERSE = -1;

	//card pack 
	public static final int CARD_PACK_NUM = 8;

	public static final float SELECTED_CARD_WIDTH = 75f;
	public static final float SELECTED_CARD_START_X = 237f;
	public static final float SELECTED_CARD_START_Y = 397f;

	// card comparer
	private static ThreadLocal<Integer> compareType = new ThreadLocal<Integer>();

	/**
	 * Ends every field in toString; str2card splits on it.
	 */
	public static String SPLITTER = ";";
	/**
	 * The prefixes never clash in str2card's startsWith chain: "hp=1" does not start with "h="
	 * because its second character is 'p'.
	 */
	public static String HEAD = "h=", CHEST = "c=", LIMBS = "l=", HP = "hp=",
			DAMAGE = "da=", SPEED = "sp=", QUALITY = "qu=", VALUE = "va=";

	/**
	 * Identity used by hashCode and by the first check in equals; the copy constructor copies it,
	 * so copies hash like their template.
	 */
	protected int id;
	/**
	 * Chooses which frame layer is shown and which frame answers the IShape queries.
	 */
	private boolean isSmall = false;
	protected Unit mUnit;
	private int mValue;
	protected Card mEvolveProto;
	protected Card mSelectLink = null;
	/**
	 * Big digit sprites, built once by genNum; the small set is built once by genNumS.
	 */
	private NumberSprite snHealth = null, snAttack = null, snRange = null,
			snSpeed = null;
	private NumberSprite snHealthS, snAttackS, snRangeS, snSpeedS;
	/**
	 * Each holds a frame plus the camp icon; updateView attaches one and detaches the other.
	 */
	private SmartEntity bigLayer = null, smallLayer = null;
	private SmartEntity unitLayer, numberLayer;
	protected IShape mCardBack = null, mCardFront = null;
	private AnimatedSprite mCardFrame, mCardSmallFrame;
	private Sprite msHurt;
	private Sprite msCover;
	private byte valueTextSize = TEXT_SIZE.AUTO;
	private Sprite msHPBarBg;
	private TripleBarEntity msHPBar;
	private SmartEntity msHPLayer;
	private ComposedAnimatedSprite mCampIcon;

	/**
	 * Leaves mUnit null, so every unit-based method needs a subclass or a later assignment.
	 */
	protected Card() {
		id = super.hashCode();
	}

	/**
	 * Uses race 17 for head, chest and limbs at the standard level and quality 0; no value is set,
	 * so getValue stays 0.
	 */
	public static Card genFirstDragonCard() {
		int unit = 17;
		Unit u = new Unit(unit, unit, unit, true);
		u.setScaleRate(0.35f);
		u.rebuildAttributes(getCardStandardLevel());
		u.setQuality(0);
		return new Card(u);
	}

	/**
	 * Swaps the small digit set for the big one; the sprites are built once, so they keep the
	 * unit's stats as rounded at that moment.
	 */
	private void genNum() {
		// 攻击距离生命速度

		if (snHealthS != null) {
			if (snHealthS != null) {
				snHealthS.detachSelf();
				snAttackS.detachSelf();
				snSpeedS.detachSelf();
				snRangeS.detachSelf();
			}
		}

		if (snHealth == null) {
			int h = UICommonTextureMgr.rNumbers.getHeight() - 2;
			// Rows are 16 apart in the order attack, health, range, speed, each raised by the
			// glyph height minus 2.
			snAttack = new NumberSprite(58, 169 - h,
					UICommonTextureMgr.rNumbers, 5, true);
			snAttack.setNumberDirect(Math.round(mUnit.getAttack()));

			snHealth = new NumberSprite(58, 185 - h,
					UICommonTextureMgr.rNumbers, 6, true);
			snHealth.setNumberDirect(Math.round(mUnit.getInitHealth()));

			snRange = new NumberSprite(58, 201 - h,
					UICommonTextureMgr.rNumbers, 5, true);
			snRange.setNumberDirect(Math.round(mUnit.getAttackDistance()));

			snSpeed = new NumberSprite(58, 217 - h,
					UICommonTextureMgr.rNumbers, 5, true);
			snSpeed.setNumberDirect(Math.round(mUnit.getSpeed()));
		}
		// Runs on every call, because setScale may call this again after genNumS has detached
		// these sprites.
		snHealth.attachToLayer(numberLayer);
		snAttack.attachToLayer(numberLayer);
		snSpeed.attachToLayer(numberLayer);
		snRange.attachToLayer(numberLayer);
	}

	/**
	 * Mirror of genNum with the small texture: it detaches the big digits and attaches the small
	 * ones at the same positions.
	 */
	private void genNumS() {

		// 攻击距离生命速度
		if (snHealth != null) {
			snHealth.detachSelf();
			snAttack.detachSelf();
			snSpeed.detachSelf();
			snRange.detachSelf();
		}
		if (snHealthS == null) {
			int h = UICommonTextureMgr.rNumbersSmall.getHeight() - 2;
			snAttackS = new NumberSprite(58, 169 - h,
					UICommonTextureMgr.rNumbersSmall, 5, true);
			snAttackS.setNumberDirect(Math.round(mUnit.getAttack()));

			snHealthS = new NumberSprite(58, 185 - h,
					UICommonTextureMgr.rNumbersSmall, 6, true);
			snHealthS.setNumberDirect(Math.round(mUnit.getInitHealth()));

			snRangeS = new NumberSprite(58, 201 - h,
					UICommonTextureMgr.rNumbersSmall, 5, true);
			snRangeS.setNumberDirect(Math.round(mUnit.getAttackDistance()));

			snSpeedS = new NumberSprite(58, 217 - h,
					UICommonTextureMgr.rNumbersSmall, 5, true);
			snSpeedS.setNumberDirect(Math.round(mUnit.getSpeed()));
		}
		snHealthS.attachToLayer(numberLayer);
		snAttackS.attachToLayer(numberLayer);
		snSpeedS.attachToLayer(numberLayer);
		snRangeS.attachToLayer(numberLayer);
	}

	/**
	 * Returns a price multiplier and also overwrites the unit's quality. Delta -1 gives 1.0 and
	 * quality 0; delta 3 gives 1.3 and quality 0; delta 5 gives 2.5 - 0.5 = 2.0 and quality 1;
	 * delta 14 gives 2.9; delta 15 gives 4 - 0.5 = 3.5 and quality 2.
	 */
	public static float getValueModifierViaLevelDetla(int levelDetla, Unit u) {
		float valueMod = 1.0f;
		if (levelDetla < 0) { // 1级-0%
			valueMod += 0f;
			u.setQuality(0);
		} else if (levelDetla < 5) { // 0-4 修改系數
			valueMod += levelDetla * 0.1f;
			u.setQuality(0);
		} else if (levelDetla < 15) { // 5-14 修改系數
			valueMod = 2.5f + (levelDetla - 10) * 0.1f;
			u.setQuality(1);
		} else { // 15+ 修改系數
			valueMod = 4f + (levelDetla - 20) * 0.1f;
			u.setQuality(2);
		}
		return valueMod;
	}

	/**
	 * Stepped base value for dragon cards: stage 1 gives 9, stage 50 gives 4 + 9 = 13, stage 51
	 * gives 14, stage 150 gives 9 * 2 + 14 = 32, stage 151 gives 34, and past 550 it stays at 214.
	 */
	public static int calcDragonBaseValue() {
		if (GameActivity.sCurrentStage <= 50) {
			return (GameActivity.sCurrentStage - 1) / 10 + 9;
		} else if (GameActivity.sCurrentStage <= 150) {
			return (GameActivity.sCurrentStage - 51) / 10 * 2 + 14;
		} else if (GameActivity.sCurrentStage <= 250) {
			return (GameActivity.sCurrentStage - 151) / 10 * 3 + 34;
		} else if (GameActivity.sCurrentStage <= 350) {
			return (GameActivity.sCurrentStage - 251) / 10 * 4 + 64;
		} else if (GameActivity.sCurrentStage <= 450) {
			return (GameActivity.sCurrentStage - 351) / 10 * 5 + 104;
		} else if (GameActivity.sCurrentStage <= 550) {
			return (GameActivity.sCurrentStage - 451) / 10 * 6 + 154;
		} else {
			return 214;
		}
	}

	/**
	 * Generates a random normal card.
	 */
	public static Card genRandomCard() {
		// determine quality
		int quality;
		// Taking the bounds as inclusive, 1-15 gives quality 2 (15%), 16-40 gives quality 1 (25%)
		// and 41-100 gives quality 0 (60%).
		int px = MathUtils.random(1, 100);
		if (px <= 15) {
			quality = 2;
		} else if (px <= 40) {
			quality = 1;
		} else {
			quality = 0;
		}

		// determine race
		int randomMaxRace = UnitConstants.CAMP_RACE_START[0] + 8 + 8 - 1;
		// Up to stage 101 the range narrows: stage 1 allows START[0]..START[0]+5, each further ten
		// stages adds one, and stage 101 reaches the default of START[0]+15.
		if (GameActivity.sCurrentStage <= 101) {
			randomMaxRace = UnitConstants.CAMP_RACE_START[0] + 6
					+ (GameActivity.sCurrentStage - 1) / 10 - 1;
		}
		int theCard = MathUtils.random(
				UnitConstants.CAMP_RACE_START[0],
				randomMaxRace);
		// Even rolls use the first camp's start and odd rolls the second's; theCard/2 halves the
		// whole roll, including the START[0] offset.
		int startIndex = theCard % 2 == 0 ? UnitConstants.CAMP_RACE_START[0]
				: UnitConstants.CAMP_RACE_START[1];
		int race = startIndex + theCard / 2;

		// 确定级别
		int lvDetla;
		lvDetla = 0;
		// 1-32 gives -1, 33-65 gives +1 and 66-100 leaves 0.
		int levelRand = MathUtils.random(1, 100);
		if (levelRand < 33) {// - descend
			lvDetla = REVERSE;
		} else if (levelRand < 66) {// + ascend
			lvDetla = 1;
		} else {// 0 average
		}

		// 生成卡片
		int standardLevel = getCardStandardLevel();
		int qualityLevelPlus = getQualityStagePlus(quality);
		// Example: at stage 25 with quality 1 and delta +1, the level is 23 + 10 + 1 = 34.
		int level = standardLevel + qualityLevelPlus + lvDetla;
		Unit u = new Unit(race, race, race, true);
		u.setScaleRate(0.35f);
		u.rebuildAttributes(level);// 升价了
		// 重新计算品和等级
		level = u.calcLevelFromAttr();
		standardLevel = getCardStandardLevel();
		lvDetla = level - standardLevel;
		u.setQuality(quality);

		// 卡片价格 与 等级的关系
		Card card = new Card(u);
		// The modifier call also replaces the quality set just above, based on the recomputed
		// delta; the product is truncated to int.
		card.setValue((int) (u.getSellPrice() * getValueModifierViaLevelDetla(
				lvDetla, u)));

		return card;
	}

	/**
	 * Deep-copies the unit but shares the link and evolve references and the id. View sprites are
	 * not copied, so updateView rebuilds them for the copy.
	 */
	public Card(Card template) {
		mUnit = template.mUnit.deepCopy();
		mValue = template.mValue;
		mSelectLink = template.mSelectLink;
		mEvolveProto = template.mEvolveProto;
		this.id = template.id;
		setPosition(template.getX(), template.getY());
	}

	/**
	 * Keeps the given Unit itself; the value stays 0 until setValue.
	 */
	public Card(Unit u) {
		mUnit = u;
		mSelectLink = null;
		this.id = super.hashCode();
	}

	public static int getCardStandardLevel() {
		int standardLevel = LEVEL_PLUS_FIRST;

		if (GameActivity.sCurrentStage > 10) {
			// Stage 11-20 gives 3 + 10 = 13, and stage 21-30 gives 23.
			standardLevel = LEVEL_PLUS + (GameActivity.sCurrentStage - 1) / 10 * 10;
		}

		return standardLevel;
	}

	/**
	 * Maps a level delta back to quality: 20 or more gives 2, 10-19 gives 1, anything lower gives
	 * 0.
	 */
	public static int getQualifyViaLevelDelta(int levelDelta) {
		int quality = 0;
		if (levelDelta >= STAGE_PLUS_PURPLE) {
			quality = 2;
		} else if (levelDelta >= STAGE_PLUS_BLUE) {
			quality = 1;
		} else {
			quality = 0;
		}
		return quality;
	}

	/**
	 * Quality 1 or 2 maps to 10 or 20 bonus levels; any other value maps to 0.
	 */
	public static int getQualityStagePlus(int quality) {
		int qualityLevelPlus;
		if (quality == 1) {
			qualityLevelPlus = STAGE_PLUS_BLUE;
		} else if (quality == 2) {
			qualityLevelPlus = STAGE_PLUS_PURPLE;
		} else {
			qualityLevelPlus = 0;
		}
		return qualityLevelPlus;
	}

	/**
	 * Generates a dragon card of the given quality.
	 */
	public static Card genDragonCard(int quality) {

		// determine race
		int theCard = MathUtils.random(
				UnitConstants.CAMP_RACE_START[2],
				UnitConstants.CAMP_RACE_START[2] + 4 - 1);
		// One of four races starting at CAMP_RACE_START[2], with no random level delta.
		int race = theCard;

		int qualityLevelPlus = getQualityStagePlus(quality);

		// 生成卡片
		int standardLevel = getCardStandardLevel();
		int level = standardLevel + qualityLevelPlus;
		Unit u = new Unit(race, race, race, true);
		u.setScaleRate(0.35f);
		u.rebuildAttributes(level);// 升价了
		// 重新计算品和等级
		level = u.calcLevelFromAttr();
		standardLevel = getCardStandardLevel();
		int lvDetla = level - standardLevel;
		u.setQuality(quality);// 品质始终用同一个级别

		Card card = new Card(u);
		// Priced from the stage-based dragon value instead of the unit's sell price.
		int value = calcDragonBaseValue();
		card.setValue((int) (value * getValueModifierViaLevelDetla(lvDetla, u)));
		return card;
	}

	/**
	 * 生成新手卡
	 */
	public static Card genCardForNewbie(int race) {
		// Beginner card at exactly the standard level with quality 0, priced at the plain sell
		// price.
		int standardLevel = getCardStandardLevel();

		// 生成卡片
		int level = standardLevel;
		Unit u = new Unit(race, race, race, true);
		u.setScaleRate(0.35f);
		u.rebuildAttributes(level);// 升价了
		u.setQuality(0);

		int valueMod = 1;

		Card card = new Card(u);
		card.setValue((int) (u.getSellPrice() * valueMod));

		return card;
	}

	public int getRecycleValue() {
		// Integer division: a sell price of 15 gives 7.
		return mUnit.getSellPrice() / 2;
	}

	public Card deepCopyWithoutScale() {
		Card copy = new Card(this);
		return copy;
	}

	/**
	 * Same as deepCopyWithoutScale, then the unit's scale rate is set to 0.35, the rate the
	 * factories use.
	 */
	public Card deepCopy() {
		Card copy = deepCopyWithoutScale();
		copy.getUnit().setScaleRate(0.35f);
		return copy;
	}

	/**
	 * setCompareType must have run on the calling thread; otherwise compareType.get() is null and
	 * unboxing it throws NullPointerException.
	 */
	public int compareTo(Card o) {
		// Returning -1 makes a BlankCard or TroopsCard argument sort after this card.
		if (o instanceof BlankCard) {
			return -1; // blank card is the smallest
		}

		// fight test for attr
		if (o instanceof TroopsCard) {
			return -1;// troops card is the smallest
		}

		int type = compareType.get();
		int comResult;
		switch (type) {
		case COMPARE_TYPE.ATTACK:
			// Attack is weighted by reach: attack 10 at distance 25 scores 20, and at distance 0
			// scores 10. The difference is scaled by 100000 before the int cast, so fractions
			// still order, but differences above about 21474 hit the int limit.
			comResult = (int) ((getUnit().getAttack()
					* (getUnit().mAttackDistance + 25) / 25f -//
			o.getUnit().getAttack() * (o.getUnit().mAttackDistance + 25) / 25f) * 100000);
			break;
		case COMPARE_TYPE.SPEED:
			comResult = (int) ((getUnit().getSpeed() - o.getUnit().getSpeed()) * 100000);
			break;
		case COMPARE_TYPE.HEALTH:
			comResult = (int) ((getUnit().getHealth() - o.getUnit().getHealth()) * 100000);
			break;
		case COMPARE_TYPE.VALUE:
			comResult = mUnit.getBasicValue() - o.mUnit.getBasicValue();
			break;
		default:

			if (getUnit().getStoneCost() != o.getUnit().getStoneCost()) {
				comResult = getUnit().getStoneCost() - o.getUnit().getStoneCost();
			} else {
				comResult = getUnit().getBasicValue() - o.getUnit().getBasicValue();
			}
			break;

		}
		// Negating gives descending order: speeds 3.0 and 2.5 give 50000, which becomes -50000, so
		// the faster card comes first.
		comResult *= -1;// desc
		return comResult;
	}

	public int getValue() {
		return mValue;
	}

	public void setValue(int value) {
		mValue = value;
	}

	public static void setCompareType(int type) {
		compareType.set(type);
	}

	/**
	 * The result has the form "h=..;c=..;l=..;hp=..;da=..;sp=..;qu=..;va=..;", ending with a
	 * splitter; attack distance and id are not written.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(HEAD).append(mUnit.mUnitPartHead.mRace).append(SPLITTER);
		sb.append(CHEST).append(mUnit.mUnitPartChest.mRace).append(SPLITTER);
		sb.append(LIMBS).append(mUnit.mUnitPartLimbs.mRace).append(SPLITTER);
		sb.append(HP).append(mUnit.mInitHealth).append(SPLITTER);
		sb.append(DAMAGE).append(mUnit.mDps).append(SPLITTER);
		sb.append(SPEED).append(mUnit.mSpeed).append(SPLITTER);
		sb.append(QUALITY).append(mUnit.getQuality()).append(SPLITTER);
		sb.append(VALUE).append(mValue).append(SPLITTER);
		return sb.toString();
	}

	/**
	 * Null or empty input gives null, and the marker string gives a TroopsCard. Missing keys
	 * default to 0, unknown segments are skipped, and malformed numbers throw
	 * NumberFormatException. The result has a new id, so it equals the source only through unit
	 * properties.
	 */
	public static Card str2card(String str) {
		if ((str == null) || (str.length() == 0)) {
			return null;
		}
		if ("__TroopsCard__".equals(str)) {
			return new TroopsCard();
		}
		int head = 0, chest = 0, limbs = 0, quality = 0, value = 0;
		float hp = 0, damage = 0, speed = 0;
		String[] strs = str.split(SPLITTER);
		for (String s : strs) {
			if (s.startsWith(HEAD)) {
				head = Integer.parseInt(s.substring(HEAD.length()));
			} else if (s.startsWith(CHEST)) {
				chest = Integer.parseInt(s.substring(CHEST.length()));
			} else if (s.startsWith(LIMBS)) {
				limbs = Integer.parseInt(s.substring(LIMBS.length()));
			} else if (s.startsWith(HP)) {
				hp = Float.parseFloat(s.substring(HP.length()));
			} else if (s.startsWith(DAMAGE)) {
				damage = Float.parseFloat(s.substring(DAMAGE.length()));
			} else if (s.startsWith(SPEED)) {
				speed = Float.parseFloat(s.substring(SPEED.length()));
			} else if (s.startsWith(QUALITY)) {
				quality = Integer.parseInt(s.substring(QUALITY.length()));
			} else if (s.startsWith(VALUE)) {
				value = Integer.parseInt(s.substring(VALUE.length()));
			}
		}
		Unit u = new Unit(head, chest, limbs, true);
		u.setKeyValues(hp, damage, speed);
		u.setQuality(quality);
		u.setScaleRate(0.35f);
		Card c = new Card(u);
		c.mValue = value;
		return c;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof Card)) {
			return false;
		}
		if (this.id == ((Card) o).id) {
			return true;
		}
		return (mUnit.isPropertyEq(((Card) o).getUnit()));
	}

	public Card getSelectedLink() {
		return mSelectLink;
	}

	public void setSelectedLink(Card card) {
		mSelectLink = card;
	}

	/**
	 * The base card returns itself without change.
	 */
	public Card evolve(Card proto) {
		return this;
	}

	@Override
	public boolean contains(float pX, float pY) {
		// Returns false until a frame exists; in small mode with no small frame it falls back to
		// the big frame.
		if (isSmall && mCardSmallFrame != null) {
			return mCardSmallFrame.contains(pX, pY);
		} else if (mCardFrame != null) {
			return mCardFrame.contains(pX, pY);
		}
		return false;
	}

	@Override
	public boolean collidesWith(IShape pOtherShape) {
		// Unlike contains, this and the size methods below need the frame for the current mode to
		// be built already.
		if (isSmall) {
			return mCardSmallFrame.collidesWith(pOtherShape);
		}
		return mCardFrame.collidesWith(pOtherShape);
	}

	@Override
	public float getBaseHeight() {
		if (isSmall) {
			return mCardSmallFrame.getBaseHeight();
		}
		return mCardFrame.getBaseHeight();
	}

	@Override
	public float getBaseWidth() {
		if (isSmall) {
			return mCardSmallFrame.getBaseWidth();
		}
		return mCardFrame.getBaseWidth();
	}

	@Override
	public boolean isCullingEnabled() {
		// Culling is always reported as disabled, whatever setCullingEnabled passes to the frame.
		return false;
	}

	@Override
	public float getHeight() {
		if (isSmall) {
			return mCardSmallFrame.getHeight();
		}
		return mCardFrame.getHeight();
	}

	@Override
	public float getHeightScaled() {
		if (isSmall) {
			return mCardSmallFrame.getHeightScaled();
		}
		return mCardFrame.getHeightScaled();
	}

	@Override
	public float getWidth() {
		if (isSmall) {
			return mCardSmallFrame.getWidth();
		}
		return mCardFrame.getWidth();
	}

	@Override
	public float getWidthScaled() {
		if (isSmall) {
			return mCardSmallFrame.getWidthScaled();
		}
		return mCardFrame.getWidthScaled();
	}

	@Override
	public void setBlendFunction(int pSourceBlendFunction,
			int pDestinationBlendFunction) {
		if (isSmall) {
			mCardSmallFrame.setBlendFunction(pSourceBlendFunction,
					pDestinationBlendFunction);
		} else {
			mCardFrame.setBlendFunction(pSourceBlendFunction,
					pDestinationBlendFunction);
		}
	}

	@Override
	public void setCullingEnabled(boolean pCullingEnabled) {
		if (isSmall) {
			mCardSmallFrame.setCullingEnabled(pCullingEnabled);
		} else {
			mCardFrame.setCullingEnabled(pCullingEnabled);
		}
	}

	@Override
	public int hashCode() {
		return this.id;
	}

	public Unit getUnit() {
		return mUnit;
	}

	public IShape getCardBack() {
		return mCardBack;
	}

	public void setCardBack(IShape cardBack) {
		mCardBack = cardBack;
	}

	public IShape getCardFront() {
		return mCardFront;
	}

	public void setCardFront(IShape cardFront) {
		mCardFront = cardFront;
	}

	/**
	 * The first call builds the shared layers and the camp icon and attaches the unit's sprite.
	 * Each frame is built once, the first time its mode is active, with the tile index set to the
	 * quality at that time. Children are attached back, frame layer, unit, numbers, HP, front, so
	 * later ones draw on top.
	 */
	public void updateView() {
		if (unitLayer == null) {
			unitLayer = new SmartEntity(0, 0);
			numberLayer = new SmartEntity(0, 0);
			msHPLayer = new SmartEntity();
			mCampIcon = new ComposedAnimatedSprite(13, 10, UICommonTextureMgr.rCampIcon.deepCopy());
			mCampIcon.setCurrentTileIndex(mUnit.getCamp());
			mCampIcon.setScaleCenter(0, 0);
			mUnit.attachToScene(unitLayer);
		}

		if (mCardFrame == null && !isSmall) {
			bigLayer = new SmartEntity(0, 0);
			mCardFrame = new AnimatedSprite(0, 0, UICommonTextureMgr.rCardFrame.deepCopy());
			genNum();
			bigLayer.attachChild(mCardFrame);
			mCardFrame.setCurrentTileIndex(mUnit.getQuality());
		}

		if (mCardSmallFrame == null && isSmall) {
			smallLayer = new SmartEntity(0, 0);
			mCardSmallFrame = new AnimatedSprite(0, 0, UICommonTextureMgr.rCardSmall.deepCopy());
			smallLayer.attachChild(mCardSmallFrame);
			mCardSmallFrame.setCurrentTileIndex(mUnit.getQuality());
		}

		// The card area passed to Calculator.fixCardPos to place the unit: 77x90 when big, 42x50
		// when small.
		int w = 77, h = 90;
		if (mCardBack != null) {
			attachChild(mCardBack);
		}
		if (isSmall) {
			// Camp 0 units get a slightly larger scale in both modes.
			mUnit.setScaleRate(mUnit.getCamp() == 0 ? 0.48f : 0.41f);
			w = 42;
			h = 50;

			// The camp icon moves between layers, with its scale and position reset for each mode.
			smallLayer.attachChild(mCampIcon);
			mCampIcon.setScale(0.4f);
			mCampIcon.setPosition(8, 8);

			if (bigLayer != null) {
				bigLayer.detachSelf();
			}
			attachChild(smallLayer);

		} else {
			mUnit.setScaleRate(mUnit.getCamp() == 0 ? 0.8f : 0.75f);
			// 直接显示
			bigLayer.attachChild(mCampIcon);
			mCampIcon.setScale(0.71f);
			mCampIcon.setPosition(12, 10);

			if (smallLayer != null) {
				smallLayer.detachSelf();
			}
			attachChild(bigLayer);
		}
		attachChild(unitLayer);
		attachChild(numberLayer);
		attachChild(msHPLayer);
		if (mCardFront != null) {
			attachChild(mCardFront);
		}

		float[] c = Calculator.fixCardPos(w, h, this);
		mUnit.setSpritePos(c[0], c[1]);
	}

	@Override
	public void setScale(float pScale) {
		setScale(pScale, pScale);
	}

	/**
	 * In AUTO mode, a scale below 0.75 switches to small digits and 0.95 or more switches back;
	 * between them the current set stays. Attached digits get the inverse scale: at 0.5 they are
	 * scaled by 2 and keep their on-screen size.
	 */
	@Override
	public void setScale(float pScaleX, float pScaleY) {
		super.setScale(pScaleX, pScaleY);
		updateView();

		if (unitLayer != null) {
			if (((snHealthS == null) || (!snHealthS.hasParent()))
					&& ((pScaleX < 0.75f && !isSmall && valueTextSize == TEXT_SIZE.AUTO) || (valueTextSize == TEXT_SIZE.SMALL))) {
				genNumS();
			}
			if (((pScaleX >= 0.95f && !isSmall && valueTextSize == TEXT_SIZE.AUTO) || (valueTextSize == TEXT_SIZE.BIG))
					&& ((snHealth == null) || (!snHealth.hasParent()))) {
				genNum();
			}

			if (snAttack != null && snAttack.hasParent() && valueTextSize == TEXT_SIZE.AUTO) {
				snAttack.setScale(1 / pScaleX, 1 / pScaleY);
				snHealth.setScale(1 / pScaleX, 1 / pScaleY);
				snRange.setScale(1 / pScaleX, 1 / pScaleY);
				snSpeed.setScale(1 / pScaleX, 1 / pScaleY);
			}
			if (snAttackS != null && snAttackS.hasParent() && valueTextSize == TEXT_SIZE.AUTO) {
				snAttackS.setScale(1 / pScaleX, 1 / pScaleY);
				snHealthS.setScale(1 / pScaleX, 1 / pScaleY);
				snRangeS.setScale(1 / pScaleX, 1 / pScaleY);
				snSpeedS.setScale(1 / pScaleX, 1 / pScaleY);
			}
		}
	}

	@Override
	public void setScaleX(float pScaleX) {
		// Goes through the two-argument setScale so the view and digits update.
		setScale(pScaleX, getScaleY());
	}

	@Override
	public void setScaleY(float scaleY) {
		setScale(getScaleX(), scaleY);
	}

	public void setTextSize(byte textSize) {
		valueTextSize = textSize;
	}

	/**
	 * Does nothing when the mode is unchanged; otherwise rebuilds the view for the new mode.
	 */
	public void setIsSmall(boolean is) {
		if (isSmall == is) {
			return;
		}
		isSmall = is;
		updateView();
	}

	public void showHurt() {
	}

	public void detachHurt() {
		if (msHurt != null) {
			msHurt.detachSelf();
		}
	}

	/**
	 * Builds the cover, bar and background once. The bar is stretched to 126 px wide and 4 px
	 * taller than its texture, and the background adds 1 px on each side: a 10 px texture gives a
	 * 14 px bar on a 128x16 background.
	 */
	public void showHPBar() {
		if (msCover == null) {
			msCover = new Sprite(5, 184, 145, 38, UICommonTextureMgr.rCardCover);
			msHPBar = new TripleBarEntity(UICommonTextureMgr.rHPBar, 0, 0);
			msHPBar.setPosition(15, 200);
			msHPBar.setSpeedScale(1.5f);
			msHPBar.setScale(126f / UICommonTextureMgr.rHPBar.getWidth(), 
					1f * (UICommonTextureMgr.rHPBar.getHeight() + 4)
					/ UICommonTextureMgr.rHPBar.getHeight());
			msHPBarBg = new Sprite(msHPBar.getX() - 1, msHPBar.getY() - 1,
					126 + 2, 1 * (UICommonTextureMgr.rHPBar.getHeight() + 4) + 2,
					UICommonTextureMgr.rHPBarBg);
		}
		// Needs msHPLayer from updateView; the hasParent check stops a second attach. The bar is
		// added last so it draws over its background.
		if (msHPLayer != null && !msCover.hasParent()) {
			this.msHPLayer.attachChild(msCover);
			this.msHPLayer.attachChild(msHPBarBg);
			this.msHPLayer.attachChild(msHPBar);
		}
	}

	public boolean useCrystalToBuy() {
		// Camp 2 cards are bought with crystals.
		return mUnit.getCamp() == 2;
	}

	public void setHPercent(float percent, Runnable runnable, long duration) {
		// showHPBar must run first, since msHPBar is null until then; the same holds for the other
		// setHPercent overloads and detachHPBar.
		msHPBar.setPercent(percent, runnable, duration);
	}

	public void setHPercent(float percent, Runnable runnable) {
		msHPBar.setPercent(percent, runnable);
	}

	public void setHPercent(float percent) {
		msHPBar.setPercent(percent);
	}

	public void setHPercentDirect(float percent) {
		msHPBar.setPercentDirect(percent);
	}

	public void detachHPBar() {
		msCover.detachSelf();
		msHPBar.detachSelf();
		msHPBarBg.detachSelf();
	}

	@Override
	public void onAttached() {
		// Scaling from the top-left corner keeps the layout offsets used in updateView in place.
		setScaleCenter(0f, 0f);
		updateView();
	}

	@Override
	public void onDetached() {
		super.onDetached();
	}

	public AnimatedSprite getCardFrame() {
		return mCardFrame;
	}

	public void setAlpha(float alpha) {
		// The frames get the alpha directly as well as through the entity.
		super.setAlpha(alpha);
		if (mCardFrame != null)
			mCardFrame.setAlpha(alpha);
		if (mCardSmallFrame != null)
			mCardSmallFrame.setAlpha(alpha);
	}

	public void reset() {
		this.setVisible(true);
		// Restores visibility and full health, for example before the card is reused.
		getUnit().setHealth(getUnit().getInitHealth());
	}

}
