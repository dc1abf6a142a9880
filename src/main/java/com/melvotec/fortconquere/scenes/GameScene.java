/*
 * Runs one battle from setup to result. startStage or startArena chooses where the enemies come
 * from and calls setupScene, which sets the state to GAME_RUNNING after the inherited setup;
 * createBGAndSprites and createHUD rebuild the field and the HUD for every battle. Each frame
 * onManagedUpdate runs tick for the clock, arrivals and cooldowns, updates the lanes, and calls
 * endBattle once a fort falls; endBattle fixes the rewards, and after END_DELAY leave clears the
 * field and the status scene takes over. The static state, HUD and layers are shared with other
 * classes and replaced per battle. Every touch goes to onHudTouch, which keeps the picked slot,
 * the fireball aim and any drag across the down, move and up of one touch.
 */
package com.melvotec.fortconquere.scenes;

import android.view.KeyEvent;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.CCPrefs;
import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.R;
import com.melvotec.fortconquere.stages.StageData;
import com.melvotec.fortconquere.units.Card;
import com.melvotec.fortconquere.units.Fort;
import com.melvotec.fortconquere.units.Lane;
import com.melvotec.fortconquere.units.Player;
import com.melvotec.fortconquere.units.Unit;
import com.melvotec.fortconquere.units.UnitPart;
import com.melvotec.fortconquere.layer.GameDlg;
import com.melverio.andplugin.modifier.DelayCallModifier;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.util.MathUtils;

/**
 * The battle: five lanes between the player's fort (left) and the enemy's (right). The HUD holds
 * the chosen cards with their stone cost and cooldown, the mineral bar, the radar, the pause icon
 * and the fireball. A card is picked in the HUD and its unit deployed on the lane tapped next.
 */
public class GameScene extends SmartScene implements Scene.IOnSceneTouchListener,
		Scene.IOnAreaTouchListener {

	public enum GameSceneState {
		GAME_READY, GAME_RUNNING, GAME_PAUSE, GAME_PASS, GAME_FAIL
	}

	public static final float WORLD_WIDTH = 1200f;
	/** Units of one card that may be on the field at the same time. */
	public static final int MAX_ALIVE_PER_CARD = 5;
	/** Seconds of celebration between the end of a battle and the status scene. */
	public static final float END_DELAY = 2.5f;
	static final float PANEL_Y = 390f;
	static final float CARD_H = 80f;
	static final float RADAR_X = 280f, RADAR_Y = 6f, RADAR_H = 50f;
	static final float PAUSE_X = 740f, PAUSE_Y = 6f, PAUSE_W = 52f, PAUSE_H = 44f;
	static final float FB_X = 700f, FB_Y = 397f, FB_W = 92f, FB_H = 76f;

	/**
	 * Static, so other classes read it: GAME_READY while building, GAME_RUNNING while playing,
	 * GAME_PAUSE under the pause dialog, and GAME_PASS or GAME_FAIL during the closing delay.
	 */
	public static GameSceneState mState = GameSceneState.GAME_READY;
	public static HUD mHUD;
	public static SmartEntity mEffectLayer;
	public static SmartEntity mTopUILayer;
	/**
	 * Three counters, zeroed when each battle is set up.
	 */
	public static int[] sDieSoundCount = new int[3];

	public Lane[] mLanes;
	public Enemy mEnemy;
	/**
	 * Units alive per HUD slot; deploy raises it, and a slot that reaches MAX_ALIVE_PER_CARD
	 * cannot deploy.
	 */
	public int[] mUnitAliveNum = new int[Card.SELECTED_CARD_MAX];
	/** The mine in the HUD; minerals are mined while it updates (the pause dialog freezes it). */
	public SmartEntity mMineSprite;
	public SmartEntity mMineralLayer;
	public Rectangle mMainUIBottomSprite;
	public Rectangle mPauseIconSprite;
	public Rectangle mLaneHLSprite;
	public Rectangle mRadarHLSprite;
	public Rectangle mFireballIcon;
	public IEntityModifier mCameraShakeModifier;

	private GamePauseDlg mPauseDlg;
	private final ArrayList<Card> mCards = new ArrayList<Card>();
	/**
	 * Seconds left on each slot's cooldown: deploy sets it to the unit's CD, tick counts it down,
	 * and a value at or below 0 means ready.
	 */
	private final float[] mCardCD = new float[Card.SELECTED_CARD_MAX];
	private final Rectangle[] mCDBoxes = new Rectangle[Card.SELECTED_CARD_MAX];
	private final ChangeableText[] mCostTexts = new ChangeableText[Card.SELECTED_CARD_MAX];
	private ChangeableText mMineralText, mFortText, mEnemyFortText;
	/**
	 * The HUD slot picked for deploying, or -1 for none.
	 */
	private int mSelectedSlot = -1;
	private boolean mFireballAiming, mFireballUsed, mDragRadar, mDragging;
	/**
	 * mShakeBaseY is the camera centre y when a shake starts; mTouchDownX and mCameraDownX anchor
	 * a drag.
	 */
	private float mEndTimer, mTouchDownX, mCameraDownX, mShakeBaseY;
	/** The arena rival's cards; null in a stage battle. */
	private ArrayList<Card> mRivalCards;
	private int mRivalLevel;
	/**
	 * Seconds until each rival card's next arrival; mRivalUnits holds the right-side templates
	 * that are copied for each arrival.
	 */
	private float[] mRivalCD;
	private Unit[] mRivalUnits;

	/**
	 * The enemy side of a battle: its own fort (Player's is static), built for each battle.
	 */
	public class Enemy {
		private Fort mFort;

		void reset(int fortLevel) {
			// A new fort for every battle.
			mFort = new Fort(GameScene.this, fortLevel, false);
		}

		public Fort getFort() {
			return mFort;
		}

		public boolean lost() {
			// Health at or below 0 counts as lost.
			return mFort.getHealth() <= 0;
		}
	}

	public GameScene(GameActivity ga) {
		super(ga);
		mEnemy = new Enemy();
		// the activity's onDestroy nulls these statics: a new game makes them again
		mState = GameSceneState.GAME_READY;
		sDieSoundCount = new int[3];
	}

	/** Starts the battle of GameActivity.sCurrentStage. */
	public void startStage() {
		// Null is what makes isArena false.
		mRivalCards = null;
		prepareCards();
		setupScene();
	}

	/** Builds the chosen cards' views while a menu is still the current scene. */
	private void prepareCards() {
		for (Card c : mGameActivity.mPlayer.getChosenCards()) {
			c.updateView();
		}
	}

	/** Starts an arena battle against a rival's cards. */
	public void startArena(int level, ArrayList<Card> cards) {
		mRivalLevel = level;
		mRivalCards = cards;
		mRivalCD = new float[cards.size()];
		mRivalUnits = new Unit[cards.size()];
		for (int i = 0; i < mRivalCD.length; i++) {
			// First arrivals are staggered at 2, 4, 6 ... seconds.
			mRivalCD[i] = 2 + i * 2;
			// the rival's cards come as left-side units: each gets a right-side template
			Unit proto = cards.get(i).getUnit();
			mRivalUnits[i] = new Unit(proto.mUnitPartHead.mRace, proto.mUnitPartChest.mRace,
					proto.mUnitPartLimbs.mRace, false);
			// The template keeps the rival card's stats and quality but belongs to the right side.
			mRivalUnits[i].setKeyValues(proto.mInitHealth, proto.mDps, proto.mSpeed);
			mRivalUnits[i].setQuality(proto.getQuality());
			UnitPart.prepareTemplate(mRivalUnits[i]);
		}
		prepareCards();
		setupScene();
	}

	public boolean isArena() {
		return mRivalCards != null;
	}

	@Override
	public void setupScene() {
		super.setupScene();
		mState = GameSceneState.GAME_RUNNING;
		if (GameActivity.sSoundPlayer != null) {
			GameActivity.sSoundPlayer.playBGMusic();
		}
	}

	@Override
	protected void initTextures() {
		mTexturesAL = new ArrayList<BitmapTextureAtlas>();
		mTexturesAL.add(UICommonTextureMgr.tUICommon);
		mTexturesAL.add(GameDlg.tGameDlg);
		mTexturesAL.addAll(GameSceneTextureMgr.mTexturesAL);
	}

	@Override
	protected void createBGAndSprites() {
		final GameActivity ga = mGameActivity;
		final Player player = ga.mPlayer;
		if (mLanes == null) {
			// Lanes and the pause dialog are built in the first battle and reused in later ones.
			mLanes = new Lane[Lane.sLaneNumber];
			for (int i = 0; i < mLanes.length; i++) {
				mLanes[i] = new Lane(this, i);
			}
			mPauseDlg = new GamePauseDlg(this);
		}
		mState = GameSceneState.GAME_READY;
		// The stage data runs the battle clock in the arena as well.
		ga.mStageData.mStage = GameActivity.sCurrentStage;
		ga.mStageData.start();
		player.reset();
		// An arena fort takes the rival's level, at least 1, so level 0 gives 1.
		mEnemy.reset(isArena() ? Math.max(1, mRivalLevel) : ga.mStageData.getEnemyFortLevel());
		mSelectedSlot = -1;
		mFireballAiming = mFireballUsed = mDragRadar = mDragging = false;
		mEndTimer = 0;
		for (int i = 0; i < 3; i++) {
			sDieSoundCount[i] = 0;
		}

		// world: sky, five lanes of ground, the forts
		attachChild(rect(0, 0, WORLD_WIDTH, 480, 0x8FC7E8));
		for (int i = 0; i < mLanes.length; i++) {
			attachChild(rect(0, Lane.sCellYStart + Lane.sCellHeight * i,
					WORLD_WIDTH, Lane.sCellHeight, i % 2 == 0 ? 0x6FA04A : 0x7DAE55));
		}
		// The player's fort stands at x 0 and the enemy's at 1130, the right edge of the 1200-wide
		// world.
		attachFort(player.getFort(), 0, 0x3A5FB0);
		attachFort(mEnemy.getFort(), WORLD_WIDTH - 70, 0xB03A3A);
		for (int i = 0; i < mLanes.length; i++) {
			Lane lane = mLanes[i];
			// Each lane is cleared before its layers are attached again.
			lane.reset();
			attachChild(lane.mQuadLayer);
			attachChild(lane.mBipedLayer);
			attachChild(lane.mQuadLayerRight);
			attachChild(lane.mBipedLayerRight);
			for (int j = 0; j < Lane.sFireballNum; j++) {
				attachChild(lane.mFireballCircleSprite[j]);
			}
			// Fireball circles stay hidden until a fireball is aimed.
			lane.showFBCircle(false);
		}
		// New layers for every battle; they are static so other classes can reach them.
		mEffectLayer = new SmartEntity();
		attachChild(mEffectLayer);
		mMineralLayer = new SmartEntity();
		attachChild(mMineralLayer);
		mCameraShakeModifier = createShakeModifier();

		createHUD(player);
		// 400 is half the 800-wide view, so the battle opens at the left end of the world.
		setCameraX(400);
	}

	/** The fort's own sprite, or a plain block where it has none. */
	private void attachFort(Fort fort, float x, int rgb) {
		if (fort.mBaseSprite != null) {
			attachChild(fort.mBaseSprite);
		} else {
			attachChild(rect(x, 60, 70, 340, rgb));
		}
	}

	private void createHUD(Player player) {
		mHUD = new HUD();
		// top: fort health, radar, pause icon
		mFortText = text(mHUD, 12, 14, "", 24);
		mEnemyFortText = text(mHUD, 540, 14, "", 24);
		// The radar is 1200 / 5 = 240 wide, so the world is drawn at 1/5 scale.
		mHUD.attachChild(rect(RADAR_X, RADAR_Y, WORLD_WIDTH / 5, RADAR_H, 0x222222));
		for (int i = 0; i < Lane.sLaneNumber; i++) {
			// One line per lane, 10 px apart.
			mHUD.attachChild(rect(RADAR_X, RADAR_Y + 3 + i * 10, WORLD_WIDTH / 5, 1, 0x555555));
		}
		// 160 = 800 / 5 is the view's width on the radar.
		mRadarHLSprite = rect(RADAR_X, RADAR_Y, 800 / 5, RADAR_H, 0xFFFFFF);
		mRadarHLSprite.setAlpha(0.3f);
		mRadarHLSprite.setVisible(false);
		mHUD.attachChild(mRadarHLSprite);
		mTopUILayer = new SmartEntity();
		mHUD.attachChild(mTopUILayer);
		mPauseIconSprite = button(mHUD, PAUSE_X, PAUSE_Y, PAUSE_W, PAUSE_H, 0x444444,
				AppContext.getString(R.string.gzcb_scene_pause));
		mLaneHLSprite = rect(0, 0, 800, Lane.sCellHeight, 0xFFFF88);
		mLaneHLSprite.setAlpha(0.3f);
		mLaneHLSprite.setVisible(false);
		mHUD.attachChild(mLaneHLSprite);

		// bottom: mine and minerals, the chosen cards, the fireball
		mMainUIBottomSprite = rect(0, PANEL_Y, 800, 480 - PANEL_Y, 0x5A3E24);
		mHUD.attachChild(mMainUIBottomSprite);
		// Mining runs in the mine's own update, so it stops whenever the HUD stops updating it.
		mMineSprite = new SmartEntity(0, 0) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				mine(pSecondsElapsed);
			}
		};
		mHUD.attachChild(mMineSprite);
		mMineSprite.attachChild(rect(110, 360, 40, 30, 0xE8C53A));
		mMineralText = text(mMineSprite, 20, 420, "", 8);
		mCards.clear();
		ArrayList<Card> chosen = player.getChosenCards();
		// At most SELECTED_CARD_MAX slots, even when more cards are chosen.
		for (int i = 0; i < chosen.size() && i < Card.SELECTED_CARD_MAX; i++) {
			Card c = chosen.get(i);
			float x = Card.SELECTED_CARD_START_X + Card.SELECTED_CARD_WIDTH * i;
			mHUD.attachChild(rect(x, Card.SELECTED_CARD_START_Y, 70, CARD_H, 0x2E2015));
			// The card moves from its old parent into the HUD in its small form.
			c.detachSelf();
			c.setIsSmall(true);
			c.setPosition(x + 14, Card.SELECTED_CARD_START_Y + 4);
			mHUD.attachChild(c);
			mCostTexts[i] = text(mHUD, x + 4, Card.SELECTED_CARD_START_Y + 56,
					String.valueOf(c.getUnit().getStoneCost()), 4);
			// A cover on top of the card; updateCDBoxes sets its height.
			mCDBoxes[i] = rect(x, Card.SELECTED_CARD_START_Y, 70, CARD_H, 0x000000);
			mCDBoxes[i].setAlpha(0.6f);
			mHUD.attachChild(mCDBoxes[i]);
			mCards.add(c);
			mCardCD[i] = 0;
			mUnitAliveNum[i] = 0;
		}
		mFireballIcon = button(mHUD, FB_X, FB_Y, FB_W, FB_H, 0xE0662A,
				AppContext.getString(R.string.gzcb_scene_fireball));
		updateCDBoxes();
		updateTexts();
	}

	@Override
	protected void registerTouchAreas() {
		// Only these two areas go through onAreaTouched; other touches reach onSceneTouchEvent,
		// and both end in onHudTouch.
		mHUD.registerTouchArea(mMainUIBottomSprite);
		mHUD.registerTouchArea(mPauseIconSprite);
	}

	@Override
	protected void registerHandlers() {
		mHUD.setOnAreaTouchListener(this);
		mHUD.setOnSceneTouchListener(this);
		// The HUD is fixed to the screen while the world scrolls; leave removes it.
		mGameActivity.getCamera().setHUD(mHUD);
	}

	/** The shake: the camera centre jumps up and down for 0.3 s, then returns. */
	private IEntityModifier createShakeModifier() {
		// Six steps of 0.05 s make 0.3 s; the last offset is 0, so the camera ends at the y it
		// started from.
		final float[] offsets = {6, -6, 4, -4, 2, 0};
		IEntityModifier[] steps = new IEntityModifier[offsets.length];
		for (int i = 0; i < offsets.length; i++) {
			final int step = i;
			steps[i] = new DelayCallModifier(0.05f, new Runnable() {
				public void run() {
					Camera camera = mGameActivity.getCamera();
					if (step == 0) {
						// The base is taken once, so the offsets never add up.
						mShakeBaseY = camera.getCenterY();
					}
					mGameActivity.getCamera().setCenterDirect(camera.getCenterX(),
							mShakeBaseY + offsets[step]);
				}
			});
		}
		return new SequenceEntityModifier(steps);
	}

	/** Income of the mine: getMineralsPerMin stones a minute while the battle runs. */
	private void mine(float seconds) {
		Player player = mGameActivity.mPlayer;
		if (mState == GameSceneState.GAME_RUNNING && player != null) {
			// A per-minute rate scaled to the frame: 30 a minute over 0.5 s gives 0.25 stones.
			player.updateResource(player.getMineralsPerMin() * seconds / 60f);
		}
		// Texts are refreshed even when the battle is not running.
		updateTexts();
	}

	private void updateTexts() {
		Player player = mGameActivity.mPlayer;
		// Nothing is done before the HUD texts exist or without a player and fort.
		if (mMineralText == null || player == null || player.getFort() == null) {
			return;
		}
		mMineralText.setText(String.valueOf((int) player.getResource()));
		mFortText.setText(AppContext.getString(R.string.gzcb_common_hp) + " "
				+ Math.max(0, Math.round(player.getFort().getHealth())));
		mEnemyFortText.setText(AppContext.getString(R.string.gzcb_common_hp) + " "
				+ Math.max(0, Math.round(mEnemy.getFort().getHealth())));
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// A paused battle stops its clock and every unit, minerals and modifiers included.
		if (mState == GameSceneState.GAME_PAUSE) {
			return;
		}
		super.onManagedUpdate(pSecondsElapsed);
		// The battle is only run while this is the front scene.
		if (mLanes == null || GameActivity.sCurrentScene != this) {
			return;
		}
		if (mState == GameSceneState.GAME_RUNNING) {
			tick(pSecondsElapsed);
		}
		for (int i = 0; i < mLanes.length; i++) {
			// Lanes keep updating in GAME_PASS and GAME_FAIL, so units keep moving during the
			// closing delay.
			mLanes[i].onUpdata();
		}
		if (mState == GameSceneState.GAME_RUNNING) {
			// The enemy is checked first: if both forts fall in one frame, the player wins.
			if (mEnemy.lost()) {
				endBattle(true);
			} else if (mGameActivity.mPlayer.lost()) {
				endBattle(false);
			}
		} else if (mState == GameSceneState.GAME_PASS || mState == GameSceneState.GAME_FAIL) {
			mEndTimer += pSecondsElapsed;
			// the status scene becomes the engine's scene: this one is not updated again
			if (mEndTimer >= END_DELAY) {
				// leave runs before the status scene is shown, so the HUD and camera are reset
				// first.
				leave();
				GameActivity.mStatusScene.show(mState == GameSceneState.GAME_PASS, isArena());
			}
		}
	}

	/** One frame of a running battle: the clock, enemy arrivals and the card cooldowns. */
	private void tick(float seconds) {
		StageData stageData = mGameActivity.mStageData;
		stageData.update(seconds);
		if (!isArena()) {
			// Takes every arrival due this frame, not just one.
			for (StageData.Spawn s = stageData.poll(); s != null; s = stageData.poll()) {
				spawn(s.unit, s.lane, false, 0);
			}
		} else {
			for (int i = 0; i < mRivalCD.length; i++) {
				// With a 5 s unit CD, the first card arrives at 2 s and then every 5 s, each time
				// on a random lane.
				mRivalCD[i] -= seconds;
				if (mRivalCD[i] <= 0) {
					mRivalCD[i] = mRivalUnits[i].getCD();
					// Each arrival is its own copy of the template and enters from the right end.
					spawn(mRivalUnits[i].deepCopy(), MathUtils.random(0, Lane.sLaneNumber - 1), false, 0);
				}
			}
		}
		mGameActivity.mPlayer.getFort().onUpdate(seconds);
		mEnemy.getFort().onUpdate(seconds);
		for (int i = 0; i < mCards.size(); i++) {
			// The value may go below 0; anything at or below 0 counts as ready.
			if (mCardCD[i] > 0) {
				mCardCD[i] -= seconds;
			}
		}
		updateCDBoxes();
	}

	private void spawn(Unit unit, int laneIndex, boolean leftSide, int slot) {
		Lane lane = mLanes[laneIndex];
		// The left side enters at column 0, the right side at the last column.
		int col = leftSide ? 0 : Lane.sLaneLength - 1;
		// Links the unit to its HUD slot; enemy units get slot 0.
		unit.setSelectedLink(slot);
		unit.setPos(col, laneIndex, lane);
		lane.addUnit(unit, col);
		// Camp 0 goes into the biped layers and any other camp into the quad layers.
		if (unit.getCamp() == 0) {
			unit.attachToScene(leftSide ? lane.mBipedLayer : lane.mBipedLayerRight);
		} else {
			unit.attachToScene(leftSide ? lane.mQuadLayer : lane.mQuadLayerRight);
		}
	}

	/** Whether the card in a HUD slot can be deployed now: cooldown over, stones and room enough. */
	boolean canDeploy(int slot) {
		// A slot taken from a touch can be -1 or past the last card.
		if (slot < 0 || slot >= mCards.size()) {
			return false;
		}
		Unit unit = mCards.get(slot).getUnit();
		return mCardCD[slot] <= 0 && mUnitAliveNum[slot] < MAX_ALIVE_PER_CARD
				&& mGameActivity.mPlayer.getResource() >= unit.getStoneCost();
	}

	/** Deploys a copy of the slot's card unit at the start of a lane, paying its stone cost. */
	boolean deploy(int slot, int laneIndex) {
		if (mState != GameSceneState.GAME_RUNNING || !canDeploy(slot)
				|| laneIndex < 0 || laneIndex >= Lane.sLaneNumber) {
			return false;
		}
		Unit proto = mCards.get(slot).getUnit();
		// The stone cost is paid, the cooldown started and the alive count raised before the unit
		// is placed.
		mGameActivity.mPlayer.updateResource(-proto.getStoneCost());
		mCardCD[slot] = proto.getCD();
		mUnitAliveNum[slot]++;
		spawn(proto.deepCopy(), laneIndex, true, slot);
		updateCDBoxes();
		return true;
	}

	/** Throws the battle's one fireball down a lane. */
	boolean fireball(int laneIndex) {
		if (mState != GameSceneState.GAME_RUNNING || mFireballUsed
				|| laneIndex < 0 || laneIndex >= Lane.sLaneNumber) {
			return false;
		}
		mFireballUsed = true;
		// Clears the aim and the circles before the lane's fireball starts.
		clearUserUnit();
		// The dimmed icon shows the fireball is spent; mFireballUsed keeps it from being aimed
		// again.
		mFireballIcon.setAlpha(0.3f);
		mLanes[laneIndex].startFireball();
		return true;
	}

	/** Cooldown covers shrink as a card recharges; a full cover marks a card not deployable. */
	public void updateCDBoxes() {
		for (int i = 0; i < mCards.size(); i++) {
			Unit unit = mCards.get(i).getUnit();
			float h = CARD_H;
			if (mUnitAliveNum[i] < MAX_ALIVE_PER_CARD) {
				// A CD of 8 s with 2 s left gives 80 * 2 / 8 = 20 px of cover; a slot at the alive
				// limit stays fully covered.
				h = mCardCD[i] > 0 ? CARD_H * mCardCD[i] / unit.getCD() : 0;
			}
			mCDBoxes[i].setSize(70, Math.max(0, h));
			boolean affordable = mGameActivity.mPlayer.getResource() >= unit.getStoneCost();
			// The cost text turns red when the stones are short.
			mCostTexts[i].setColor(1f, affordable ? 1f : 0.3f, affordable ? 1f : 0.3f);
			// The picked card is dimmed.
			mCards.get(i).setAlpha(i == mSelectedSlot ? 0.6f : 1f);
		}
	}

	/** Drops what the player was about to do: the picked card or the fireball aim. */
	public void clearUserUnit() {
		mSelectedSlot = -1;
		mFireballAiming = false;
		// Null checks let this run before the lanes and the HUD exist.
		if (mLanes != null) {
			for (int i = 0; i < mLanes.length; i++) {
				mLanes[i].showFBCircle(false);
			}
		}
		if (mLaneHLSprite != null) {
			mLaneHLSprite.setVisible(false);
			mRadarHLSprite.setVisible(false);
			updateCDBoxes();
		}
	}

	public void pause() {
		// Only a running battle pauses, so a second pause does not open the dialog again.
		if (mState == GameSceneState.GAME_RUNNING) {
			mState = GameSceneState.GAME_PAUSE;
			mPauseDlg.setupGamePauseMenu();
		}
	}

	/** The activity pauses: so does a running battle. */
	public void onPause() {
		pause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mState == GameSceneState.GAME_RUNNING) {
				// The pause is moved onto the update thread, which runs the rest of the battle.
				mGameActivity.runOnUpdateThread(new Runnable() {
					public void run() {
						pause();
					}
				});
			}
			// The back key is always consumed in a battle, even when it does nothing.
			return true;
		}
		return false;
	}

	/** Quitting a battle: it counts as lost and leads back to where it started. */
	@Override
	public void back() {
		// Quitting an arena fight is recorded as a loss; quitting a stage records nothing.
		if (isArena()) {
			Player.updateArenaLost();
		}
		// GAME_FAIL stops tick and onHudTouch.
		mState = GameSceneState.GAME_FAIL;
		leave();
		if (isArena()) {
			GameActivity.mArenaScene.setupScene();
		} else {
			GameActivity.mStartMenuScene.setupScene();
		}
	}

	/** Takes the battle off the field: units, HUD, clock and camera. */
	private void leave() {
		for (int i = 0; i < mLanes.length; i++) {
			mLanes[i].reset();
		}
		mGameActivity.mStageData.stop();
		mCards.clear();
		Camera camera = mGameActivity.getCamera();
		// Without the HUD and with the camera back at the screen centre, the next scene does not
		// open scrolled.
		camera.setHUD(null);
		mGameActivity.getCamera().setCenterDirect(GameActivity.CAMERA_WIDTH / 2,
				GameActivity.CAMERA_HEIGHT / 2);
		if (GameActivity.sSoundPlayer != null) {
			GameActivity.sSoundPlayer.pauseBGMusic();
		}
	}

	/**
	 * The forts decide: rewards (Player.sLastStageReward: stage, kill, life, lost, total, exp,
	 * crystals), experience, the passed stage or the arena record.
	 */
	private void endBattle(boolean won) {
		mState = won ? GameSceneState.GAME_PASS : GameSceneState.GAME_FAIL;
		mEndTimer = 0;
		clearUserUnit();
		mGameActivity.mStageData.stop();
		int[] r = Player.sLastStageReward;
		int stage = mGameActivity.mStageData.mStage;
		Fort fort = mGameActivity.mPlayer.getFort();
		// A stage 3 win gives 100 + 60 = 160; a win over a level 4 rival gives 50 + 40 = 90.
		r[0] = won ? (isArena() ? 50 + 10 * mRivalLevel : 100 + 20 * stage) : 0;
		r[1] = Player.getLastStageCoins();
		// The health bonus is the fort's health in percent: 300 of 400 gives 75.
		r[2] = won ? Math.round(100 * fort.getHealth() / fort.getInitHealth()) : 0;
		// A loss takes back half the coins, rounded toward zero: 41 coins give -20, so a total of
		// 21.
		r[3] = won ? 0 : -r[1] / 2;
		r[4] = r[0] + r[1] + r[2] + r[3];
		if (isArena()) {
			r[5] = won ? Player.EXP_ARENA_WIN : Player.EXP_ARENA_LOSE;
			if (won) {
				Player.updateArenaWon();
				Player.setArenaLostLasted(0);
			} else {
				Player.updateArenaLost();
				Player.setArenaLostLasted(Player.getArenaLostLasted() + 1);
			}
		} else {
			r[5] = won ? Player.EXP_STAGE_WIN : 0;
			if (won) {
				// Only ever raises the best passed stage.
				if (stage > CCPrefs.getLevelPassed(mGameActivity, 0)) {
					CCPrefs.setLevelPassed(mGameActivity, 0, stage);
				}
				// The next battle will be the following stage.
				GameActivity.sCurrentStage = stage + 1;
				mGameActivity.mStageData.mStage = GameActivity.sCurrentStage;
			}
		}
		// The level before the experience is added, so a level up can be detected.
		int level = Player.getPlayerLevel();
		if (r[5] > 0) {
			Player.updatePlayerExp(r[5]);
		}
		// Crystals are given only when the level rose.
		r[6] = Player.getPlayerLevel() > level ? Player.getLvUpReward() : 0;
		Player.setLastStageCrystals(r[6]);
		Player.changeCoins(r[4]);
		if (r[6] > 0) {
			Player.changeCrystals(r[6]);
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent evt, Scene.ITouchArea area, float localX, float localY) {
		return onHudTouch(evt);
	}

	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent evt) {
		return onHudTouch(evt);
	}

	/** Every touch of the battle arrives here in HUD (screen) coordinates. */
	private boolean onHudTouch(TouchEvent evt) {
		// Outside a running battle touches are still consumed but ignored.
		if (mState != GameSceneState.GAME_RUNNING) {
			return true;
		}
		float x = evt.getX(), y = evt.getY();
		if (evt.isActionDown()) {
			// Every touch starts without a drag.
			mDragging = mDragRadar = false;
			if (inside(x, y, PAUSE_X, PAUSE_Y, PAUSE_W, PAUSE_H)) {
				pause();
			} else if (inside(x, y, FB_X, FB_Y, FB_W, FB_H)) {
				// A tap on the fireball toggles the aim, so a second tap cancels it; once used, a
				// tap only clears the current pick.
				boolean aim = !mFireballAiming && !mFireballUsed;
				clearUserUnit();
				mFireballAiming = aim;
				for (int i = 0; i < mLanes.length; i++) {
					mLanes[i].showFBCircle(aim);
				}
			} else if (y >= PANEL_Y) {
				// A tap left of the first slot gives a negative slot, which canDeploy rejects; any
				// tap on the panel drops the previous pick.
				int slot = (int) Math.floor((x - Card.SELECTED_CARD_START_X) / Card.SELECTED_CARD_WIDTH);
				clearUserUnit();
				if (canDeploy(slot)) {
					mSelectedSlot = slot;
					playSound(0);
				}
				updateCDBoxes();
			} else if (inside(x, y, RADAR_X, RADAR_Y, WORLD_WIDTH / 5, RADAR_H)) {
				mDragRadar = true;
				// Radar x times 5 gives world x: a tap 100 px into the radar centres the camera at
				// 500, kept within 400 to 800.
				setCameraX((x - RADAR_X) * 5);
				mRadarHLSprite.setVisible(true);
			} else {
				// The start of a possible drag of the field.
				mTouchDownX = x;
				mCameraDownX = mGameActivity.getCamera().getCenterX();
				highlightLane(y);
			}
		} else if (evt.isActionMove()) {
			if (mDragRadar) {
				setCameraX((x - RADAR_X) * 5);
			} else if (y < PANEL_Y) {
				// The field is dragged only with nothing picked and after moving more than 10 px;
				// it moves opposite to the finger.
				if (mSelectedSlot < 0 && !mFireballAiming && Math.abs(x - mTouchDownX) > 10) {
					mDragging = true;
					setCameraX(mCameraDownX - (x - mTouchDownX));
				}
				highlightLane(y);
			}
		} else if (evt.isActionUp()) {
			mLaneHLSprite.setVisible(false);
			mRadarHLSprite.setVisible(false);
			int lane = laneAt(y);
			// Drags of the field or the radar never end in a deploy or a fireball.
			if (!mDragRadar && !mDragging && lane >= 0) {
				if (mFireballAiming) {
					fireball(lane);
				} else if (mSelectedSlot >= 0 && deploy(mSelectedSlot, lane)) {
					mSelectedSlot = -1;
					updateCDBoxes();
				}
			}
			mDragging = mDragRadar = false;
		}
		return true;
	}

	private void highlightLane(float y) {
		int lane = laneAt(y);
		// The lane is highlighted only while a card or the fireball is being aimed.
		mLaneHLSprite.setVisible(lane >= 0 && (mSelectedSlot >= 0 || mFireballAiming));
		if (lane >= 0) {
			mLaneHLSprite.setPosition(0, Lane.sCellYStart + Lane.sCellHeight * lane);
		}
	}

	/** The lane under a HUD y, or -1 off the lanes. */
	static int laneAt(float y) {
		if (y < Lane.sCellYStart || y >= Lane.sCellYStart + Lane.sCellHeight * Lane.sLaneNumber) {
			return -1;
		}
		// Integer division gives the sCellHeight band the y falls in.
		return (int) ((y - Lane.sCellYStart) / Lane.sCellHeight);
	}

	static boolean inside(float x, float y, float l, float t, float w, float h) {
		// The left and top edges count as inside; the right and bottom edges do not.
		return x >= l && x < l + w && y >= t && y < t + h;
	}

	/** Scrolls the field; the radar's window follows. */
	private void setCameraX(float cx) {
		// Kept between 400 and 800, so the 800-wide view stays inside the 1200-wide world.
		cx = Math.max(400, Math.min(WORLD_WIDTH - 400, cx));
		mGameActivity.getCamera().setCenterDirect(cx, GameActivity.CAMERA_HEIGHT / 2);
		if (mRadarHLSprite != null) {
			// At cx 800 the window sits 80 px into the radar and its 160 px reach the radar's
			// right end at 240.
			mRadarHLSprite.setPosition(RADAR_X + (cx - 400) / 5, RADAR_Y);
		}
	}

	private static void playSound(int id) {
		if (GameActivity.sSoundPlayer != null) {
			GameActivity.sSoundPlayer.playSound(id);
		}
	}
}
