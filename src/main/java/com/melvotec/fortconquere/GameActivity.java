/*
 * Runs the game as an AndEngine activity on an 800x480 landscape camera. Startup shows the logo
 * scene first. A background thread then builds every scene, texture manager, pool and the player,
 * and the update thread swaps the logo for the start menu. Lifecycle and key callbacks are passed
 * on to GzcbApi, and a paused flag makes Back do nothing until resume. Store purchases map an item
 * name to an index in parallel arrays, add a discount percentage, and credit coins or crystals. On
 * destroy it uses reflection to null the fields of scenes, texture managers, the player and
 * itself, detaching entities and unloading textures.
 */
package com.melvotec.fortconquere;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvotec.fortconquere.component.Guide;
import com.melvotec.fortconquere.kits.AppInfoHelper;
import com.melvotec.fortconquere.kits.DiscountManager;
import com.melvotec.fortconquere.kits.GreedPool;
import com.melvotec.fortconquere.kits.ObjectPool;
import com.melvotec.fortconquere.kits.StatisticsManager;
import com.melvotec.fortconquere.layer.ComfirmDlg;
import com.melvotec.fortconquere.layer.GameDlg;
import com.melvotec.fortconquere.scenes.ArenaScene;
import com.melvotec.fortconquere.scenes.CoinStoreScene;
import com.melvotec.fortconquere.scenes.GameScene;
import com.melvotec.fortconquere.scenes.GameSceneTextureMgr;
import com.melvotec.fortconquere.scenes.LogoScene;
import com.melvotec.fortconquere.scenes.ShopScene;
import com.melvotec.fortconquere.scenes.SmartScene;
import com.melvotec.fortconquere.scenes.StartMenuScene;
import com.melvotec.fortconquere.scenes.StatusScene;
import com.melvotec.fortconquere.scenes.UICommonTextureMgr;
import com.melvotec.fortconquere.scenes.UnitEvolveScene;
import com.melvotec.fortconquere.scenes.UnitSelectScene;
import com.melvotec.fortconquere.scenes.UpgradeScene;
import com.melvotec.fortconquere.sounds.SoundPlayer;
import com.melvotec.fortconquere.stages.StageData;
import com.melvotec.fortconquere.units.BlankCard;
import com.melvotec.fortconquere.units.Mineral;
import com.melvotec.fortconquere.units.Player;
import com.melvotec.fortconquere.units.UnitMotion;
import com.valvara.comm.api.GzcbApi;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Locale;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class GameActivity extends MelverioGameActivity
{
	/**
	 * Logical camera size. initActivity centers the camera on half of these values, which is (400,
	 * 240).
	 */
	public static final int								CAMERA_WIDTH							= 800;
	public static final int								CAMERA_HEIGHT							= 480;

	public static final int								DLG_CANNOT_CONNECT_ID					= 123;
	public static final int								DLG_BILLING_NOT_SUPPORTED_ID			= DLG_CANNOT_CONNECT_ID + 1;

	private boolean										_supportPurchase						= false;

	/**
	 * Parallel arrays share one index per store item: mIsCoins picks coins (true) or crystals
	 * (false), and mStoreCoins is the base amount. mStoreItems and mDiscountItems are the product
	 * names that getIDByItemName maps back to that index. Each array has six entries.
	 */
	public static final boolean[]						mIsCoins								= {
			true, true, true, false, false, false
																								};
	public static final int[]							mStoreCoins								= {
			10000, 40000, 240000, 50, 200, 1200, };

	public static final String[]						mStoreItems								= {
			"fortconquer1", "fortconquer2", "fortconquer3", "fortconquer4", "fortconquer5", "fortconquer6"
																								};
	public static final String[]						mDiscountItems							= {
			"discount_fortconquer1", "discount_fortconquer2", "discount_fortconquer3", "discount_fortconquer4",
			"discount_fortconquer5", "discount_fortconquer6"					};

	/**
	 * Running total of base store amounts bought, persisted under "bought_coin". initializeGame
	 * calls createAds when the stored value is zero or less.
	 */
	public static int									sBoughtCoin								= 0;
	public static int									sTotalCoin								= 0;
	/**
	 * Set in loadPrefs to the last passed level plus one, so a stored default of 0 starts at stage
	 * 1.
	 */
	public static int									sCurrentStage							= 1;
	public static int									sCurrentWorld							= 0;
	public static int[]									sBestScore;

	public static SmartScene							sCurrentScene							= null;
	public static SoundPlayer							sSoundPlayer;
	protected BitmapTextureAtlas						mFontTexture;
	protected SmoothCamera								mCamera;
	public Player										mPlayer;
	public StageData									mStageData;

	// *** Scenes Begin ***
	// Logo Scene
	private LogoScene									mLogoScene;

	// Start Menu Scene
	public static StartMenuScene						mStartMenuScene;

	public UnitSelectScene								mUnitSelectScene;
	public UnitEvolveScene								mUnitEvolveScene;

	// Game Menu Scene
	public static GameScene								mGameScene;
	public static StatusScene							mStatusScene;
	public static ArenaScene							mArenaScene;
	public UpgradeScene									mUpgradeScene;
	public ShopScene									mShopScene;
	public CoinStoreScene								mCoinStoreScene;

	// *** Scenes End ***
	public final static String	GA_ID	= "UA-00000000-0";

 	protected int										TextureCount							= 0;
 	/**
 	 * Makes the pause work in onPause run once per pause, and the resume work in onResume run only
 	 * after a pause.
 	 */
 	private boolean bActivityPaused=false;
 	public static int									mCurrentScore							= 0;
 	public static boolean								bHasRecord								= true;
 	private int mindex = 0;

 	/**
 	 * Visits the fields declared on the object's own class only, not inherited ones. Each
 	 * non-final, non-primitive field, static ones included, goes through cleanInstance without
 	 * field recursion and is then set to null. A failure on one field is printed and the loop goes
 	 * on to the next.
 	 */
 	private void cleanChildren(Object obj)
 	{
 		
 		if (obj == null)
 			return;
		Field[] fields = obj.getClass().getDeclaredFields();
		for (Field field : fields)
		{
			if (!Modifier.isFinal(field.getModifiers()))
			{
				// Needed so that private fields can be read and written.
				field.setAccessible(true);
				try
				{
					if (!field.getType().isPrimitive())
					{
						cleanInstance(field.get(obj), false);
						field.set(obj, null);

					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
 	}
 	/**
 	 * Works like cleanChildren but touches only the static non-final fields of the class, reading
 	 * and writing them with a null receiver.
 	 */
 	private void cleanStatic(Class<?> cls)
 	{
 		if (cls == null)
 			return;
		Field[] fields = cls.getDeclaredFields();
		for (Field field : fields)
		{
			int modifier = field.getModifiers();
			if (Modifier.isStatic(modifier)
					&& !Modifier.isFinal(field.getModifiers()))
			{
				field.setAccessible(true);
				try
				{
					if (!field.getType().isPrimitive())
					{
						cleanInstance(field.get(null), false);
						field.set(null, null);

					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
 	}
  	/**
  	 * Releases a value by its type. A scene loses its children, child scene, touch areas, update
  	 * handlers and modifiers, and its texture atlases are unloaded. Any other entity detaches from
  	 * its parent, an atlas drops its sources, and lists and object arrays are emptied element by
  	 * element. Elements are always cleaned with bField false, so field nulling goes only one level
  	 * deep.
  	 */
  	private void cleanInstance(Object instance, boolean bField)
 	{
  		if (instance == null)
  			return;
  		if (instance instanceof SmartScene)
		{
 			SmartScene scene = (SmartScene) instance;
 			scene.detachChildren();
 			scene.clearChildScene();
 			scene.clearTouchAreas();
 			scene.clearUpdateHandlers();
 			scene.clearEntityModifiers();
 			if (scene.mTexturesAL != null)
 			{
 				for (int i = 0; i < scene.mTexturesAL.size(); i++)
 				{
 					scene.mTexturesAL.get(i).clearTextureAtlasSources();
 					// The sources are cleared before the atlas is unloaded from the engine's
 					// texture manager.
 					mEngine.getTextureManager().unloadTexture(
 							scene.mTexturesAL.get(i));
 				}
 				// A scene's own fields are nulled only when it has a texture list.
 				cleanChildren(scene);
 			}
		}
		else if (instance instanceof IEntity)
		{
			IEntity ent = (IEntity) instance;
			ent.detachSelf();
		}
		else if (instance instanceof ITextureAtlas)
		{
			ITextureAtlas texture = (ITextureAtlas) instance;
			texture.clearTextureAtlasSources();
		}
		else if (instance instanceof List)
		{
			List list = (List) instance;
			// Elements are cleaned before clear() so that entities held in the list get detached.
			for (int i = 0; i < list.size(); i++)
			{
				cleanInstance(list.get(i), false);
				
			}
			list.clear();
		}
		else if (instance instanceof Object[])
		{
			Object[] objArray = (Object[]) instance;
			for (int i = 0; i < objArray.length; i++)
			{
				cleanInstance(objArray[i], false);
				// An array cannot be cleared in one call, so each slot is nulled after it is
				// cleaned.
				objArray[i] = null;
			}
		}
		if (bField)
 			cleanChildren(instance);
 		
	}
		 	
	/**
	 * Clears the flag that makes onKeyDown ignore Back, then recenters the camera on (400, 240).
	 */
	private void initActivity()
	{
		bGameTexturesUnloaded = false;
		mCamera.setCenterDirect(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2);
	}

	@Override
 	public void onCreate(Bundle pSavedInstanceState)
 	{
		// Registers this object as the current activity
		AppContext.setActivity(this);
		AppInfoHelper.init(this);
 		super.onCreate(pSavedInstanceState);

		// Preferences are read before the sound player is built; the player's sound and music
		// switches come from saved preferences.
		loadPrefs();

		sSoundPlayer = new SoundPlayer(this);
		sSoundPlayer.setSoundEnabled(CCPrefs.isSoundEnabled(this));
		sSoundPlayer.setMusicEnabled(CCPrefs.isMusicEnabled(this));

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		DataProvider.init(this);
		getApplicationContext();
		DiscountManager.getInstance().updateDiscountRate();

		GzcbApi.getInstance().onCreate(this);
 	}

	 @Override
	 protected void onActivityResult(int arg0, int arg1, Intent arg2)
	 {
		 super.onActivityResult(arg0, arg1, arg2);
		 GzcbApi.getInstance().onActivityResult(arg0, arg1, arg2);
	}

	@Override
	 public void onLoadComplete()
	 {
		GzcbApi.getInstance().onLoadComplete();
	}

	/**
	 * SmoothCamera gets maximum velocities of 1000 on both axes and a zoom change of 1.
	 * FillResolutionPolicy stretches 800x480 to the screen. Touch events run on the engine update
	 * thread, so scene touch handlers run on the same thread as entity updates.
	 */
	@Override
	 public Engine onLoadEngine()
 	{
  		bActivityPaused = false;
 		
 		mCamera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
 				1000, 1000, 1);
 		final EngineOptions engineOptions = new EngineOptions(true,
 				EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), mCamera);

 		engineOptions.setNeedsSound(true);
 		engineOptions.setNeedsMusic(true);
 		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
 		engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
 		return new Engine(engineOptions);
 	}

	@Override
	 public void onLoadResources()
	{
 		// Only the logo scene is built here; initializeGame builds every other scene.
 		mLogoScene = new LogoScene(this);
		mLogoScene.init();

		GzcbApi.getInstance().onLoadResources();
 	}

	@Override
	 public Scene onLoadScene()
 	{
		mLogoScene.loadTexture();
		mLogoScene.animate();

		GzcbApi.getInstance().onLoadScene();
 		return mLogoScene;
 	}


	/**
	 * Sounds stop on every call. Only the first pause after a resume marks textures as unloaded,
	 * which makes onKeyDown ignore Back, and pauses the game scene when the stage has a positive
	 * mTotalTimeSlot.
	 */
	@Override
	 protected void onPause()
	{
		sSoundPlayer.stopAllSounds();
		if (!bActivityPaused){
			bActivityPaused=true;

			bGameTexturesUnloaded = true;

			if (mGameScene != null && StageData.mTotalTimeSlot > 0)
				mGameScene.onPause();

		}

		super.onPause();
		GzcbApi.getInstance().onPause();
	}

	@Override
	 protected void onResume()
	{
 		// The low-profile flag needs API 14 or later.
 		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
 		    mRenderSurfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
 		}
 		super.onResume();
 		GzcbApi.getInstance().onResume();
 		// Resume work runs only after onPause has set the flag: the flags are reset and
 		// GreedPool.resetAll() runs.
 		if(bActivityPaused){
 			bActivityPaused=false;
 			bGameTexturesUnloaded = false;
 			GreedPool.resetAll();
		}
	}
	
	protected void createAds() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
			}
		});
		GzcbApi.getInstance().createAds();
	}

	public void showFreeCoin(){
		AppLog.d("showFreeCoin");
		GzcbApi.getInstance().showFreeCoin();
	}
	public void showShop(){
		AppLog.d("showShop");
		GzcbApi.getInstance().showShop();
	}
	public void showVipGiftDialog(){
		AppLog.d("showVipGiftDialog");
		GzcbApi.getInstance().showVipGiftDialog();
	}
	public void showVipDialog(){
		AppLog.d("showVipDialog");
		GzcbApi.getInstance().showVipDialog();
	}
	
	public void showmFreeCryctal(){
		AppLog.d("showmFreeCryctal");
		GzcbApi.getInstance().showmFreeCryctal();
	}
 	public void startGame()
 	{
		 AppLog.d("startGame");
		 GzcbApi.getInstance().startGame();
	}
	/**
	 * Cleanup order: the current scene's textures are unloaded first. Then come the static fields
	 * of the scene, texture, motion and card classes, then the sound player, the player and this
	 * activity's own fields. Pools and the guide are cleared next, and AppContext's statics go
	 * last, after the steps above that call into it.
	 */
	@Override
	protected void onDestroy()
	{
		if (SmartScene.sCurrentTexturesAL!=null){
			for (int i = 0; i < SmartScene.sCurrentTexturesAL.size(); i++)
			{
				AppContext.unloadTextures(SmartScene.sCurrentTexturesAL.get(i));
			}
		}
		cleanStatic(SmartScene.class);
		cleanStatic(UICommonTextureMgr.class);
		cleanStatic(GameSceneTextureMgr.class);
		cleanStatic(UnitMotion.class);
		cleanStatic(BlankCard.class);
		
		cleanInstance(sSoundPlayer,true);
		cleanInstance(mPlayer,true);
		// This nulls only fields declared in this class, including the static scene references, so
		// the engine held by the superclass is left for super.onDestroy.
		cleanInstance(this,true);

		GreedPool.resetAll();
		ObjectPool._pools.clear();
		Guide.clear();

		cleanStatic(AppContext.class);
		super.onDestroy();
		GzcbApi.getInstance().onDestroy();
 	}


	@Override
	public Engine getEngine()
	{
		return mEngine;
	}

	/**
	 * A Back press is ignored while textures are marked unloaded. Otherwise it goes to the current
	 * scene, cast to SmartScene, so every scene set on the engine must be one. If the scene does
	 * not handle it, the exit dialog is shown and false is returned. Other keys go to the
	 * superclass, and GzcbApi is told about every key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean bUsed=false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			if (bGameTexturesUnloaded)
				bUsed = true;
			else if (mEngine.getScene() != null)
			{
				bUsed = ((SmartScene) mEngine.getScene()).onKeyDown(keyCode,
						event);
				AppLog.d("onKeyDown:"+bUsed);
								if (!bUsed){
									GzcbApi.getInstance().showExitDialog();
								}
			}
		}
		else
			bUsed = super.onKeyDown(keyCode, event);
		GzcbApi.getInstance().onKeyDown(keyCode, event);
		AppLog.d("onKeyDown:"+bUsed);
		return bUsed;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Reports the start with the device id, an empty string and the current stage.
		StatisticsManager.getInstance().onStart(AppContext.getDeviceId(), "",
				sCurrentStage);
		GzcbApi.getInstance().onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		GzcbApi.getInstance().onStop();
	}

	public void checkPurchaseSupportted()
	{
	}

	public void requestPurchaseItem(String skuID, String developerPayload)
	{
	}

	/**
	 * Needs mGameScene and mStageData to exist already; initializeGame builds both before calling
	 * this.
	 */
	public void createPlayer()
	{
		mPlayer = new Player(mGameScene, mStageData);
		mPlayer.genCards();
	}

	public SmoothCamera getCamera()
	{
		return mCamera;
	}

	public void setSupportPurchaseFlag(boolean flag)
	{
		_supportPurchase = flag;
	}

	/**
	 * Only an exact Locale.KOREA match (language, country and variant) selects Korean. Any other
	 * locale, Korean with another region included, selects English.
	 */
	public void initLocale()
	{
		Locale locale = this.getResources().getConfiguration().locale;
		if (locale.equals(Locale.KOREA))
			AppContext.setLocale(UIConstants.KOREAN);
		else
			AppContext.setLocale(UIConstants.ENGLISH);
	}

	/**
	 * initializeGame runs off the UI thread, and its final scene swap is posted to the update
	 * thread.
	 */
	public void startInitThread()
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				GameActivity.this.initializeGame();
			}
		}).start();
		GzcbApi.getInstance().startInitThread();

	}

	/**
	 * Order matters here. mGameScene is built before StageData and createPlayer, which take it as
	 * an argument. ObjectPool is cleared before the card and mineral pools are built.
	 * GameSceneTextureMgr.mGameActivity is set before its init calls.
	 */
	protected void initializeGame()
	{
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		float longSide;
		int 	shortSide;
		if (dm.widthPixels > dm.heightPixels){
			longSide = (dm.widthPixels);
			shortSide = (dm.heightPixels);
		}
		else{
			longSide = (dm.heightPixels);
			shortSide = (dm.widthPixels);
		}
		final float ratio = longSide / shortSide;
		// 100/60 is the 800/480 camera aspect, so the makeup is the screen aspect divided by it.
		// For example, 1280x720 gives 1.7778 / 1.6667 ≈ 1.067, and an 800x480 screen gives exactly
		// 1.0.
		AppContext.setScaleYMakeup(ratio / ((float) 100f / 60f));
				
		initLocale();
		GameDlg.initTexture();
		ComfirmDlg.initTexture();
		mStartMenuScene = new StartMenuScene(this);
		mUnitSelectScene = new UnitSelectScene(this);
		mUnitEvolveScene = new UnitEvolveScene(this);
		mGameScene = new GameScene(this);
		mCoinStoreScene = new CoinStoreScene(this);
		mUpgradeScene = new UpgradeScene(this);
		mShopScene = new ShopScene(this);
		mStatusScene = new StatusScene(this);
		mArenaScene = new ArenaScene(this);
		ObjectPool._pools.clear();
		BlankCard.initPool();
		Mineral.initPool();
		Guide.reinit();
		GameSceneTextureMgr.mTexturesAL=null;
		UICommonTextureMgr.init();
		ComfirmDlg.reinit();
		mStageData = new StageData(mGameScene, sCurrentStage);
		initActivity();
		mStartMenuScene.init();
		GameSceneTextureMgr.mGameActivity = this;

		GameSceneTextureMgr.initUnitTextures();
		GameSceneTextureMgr.createUnitTextureRegions();
		GameSceneTextureMgr.initTextures();
		GameSceneTextureMgr.initTextureRegions();
		UnitMotion.init(this);
		createPlayer();
		
		// Re-read from storage so that the ad decision uses the persisted purchase total.
		sBoughtCoin = CCPrefs.getSafeInt(this, "bought_coin");
		
		if (sBoughtCoin<=0)
			createAds();
		
		// The logo teardown and start-menu setup run on the update thread, where the engine
		// updates its scenes.
		runOnUpdateThread(new Runnable()
		{
			@Override
			public void run()
			{
				GameActivity.this.mLogoScene.detachChildren();

				GameActivity.this.mLogoScene.unloadResource();
				
				mStartMenuScene.setupScene();
			}
		});
	}

	/**
	 * The stage is set to the last passed level plus one. Player.loadPrefs runs inside the same
	 * lock.
	 */
	private void loadPrefs()
	{
		synchronized (this) {
			try {
				sBoughtCoin = CCPrefs.getSafeInt(this, "bought_coin");
				bHasRecord = CCPrefs.getRecord(this);
				sCurrentStage = CCPrefs.getLevelPassed(this, 0) + 1;

				Player.loadPrefs();
			} catch (Throwable e) {
				throw e;
			}
		}
	}

	/**
	 * Replaces the placeholders with the default locale in lowercase; for example,
	 * "x/%lang%-%region%" under en_US becomes "x/en-us". A string without either placeholder is
	 * returned unchanged.
	 */
	private String replaceLanguageAndRegion(String str)
	{
		if (!str.contains("%lang%") && !str.contains("%region%"))
		{
			return str;
		}

		Locale loc = Locale.getDefault();
		return str.replace("%lang%", loc.getLanguage().toLowerCase()).replace(
				"%region%", loc.getCountry().toLowerCase());
	}

	/**
	 * An unknown name does nothing. For example, "fortconquer2" maps to index 1 with a base of
	 * 40000. With discount "25" outside a discount window, nCash is 25. Inside a window, the
	 * larger of the manager's rate and the passed discount is used. A non-numeric discount counts
	 * as 0.
	 */
	public void storeBuyCoin(final String itemName, final String discount)
	{
		int nIdx = getIDByItemName(itemName);
		if (nIdx >= 0)
		{
			// The bought record adds only the base amount, not the discount bonus.
			saveBoughtRecord(nIdx);
			int nDiscount = 0;
			if (discount != null)
			{
				try
				{
					if (discount.length() > 0)
						nDiscount = Integer.parseInt(discount);
				}
				catch (NumberFormatException e)
				{
				}
			}
			int nCash = 0;
			if (DiscountManager.getInstance().inDiscountTime())
			{
				nCash = DiscountManager.getInstance().getDiscountRate();
				if (nCash < nDiscount)
					nCash = nDiscount;
			}
			else
				nCash = nDiscount;

			// Integer math truncates: 50 crystals at 25% give 50 + 1250/100 = 62.
			int mGetCoin = mStoreCoins[nIdx] + nCash * mStoreCoins[nIdx] / 100;

			if (mIsCoins[nIdx] == true)
			{
				Player.changeCoins(mGetCoin);
				{
					if (sSoundPlayer != null)
						sSoundPlayer.playSound(0);
				}
			}
			else
			{
				Player.changeCrystals(mGetCoin);
				{
					if (sSoundPlayer != null)
						sSoundPlayer.playSound(0);
				}
			}

			StatisticsManager.getInstance().onPaid(itemName, mGetCoin,
					CoinStoreScene.PRICE[nIdx], AppContext.getDeviceId(), "",
					sCurrentStage);
		}

	}

	/**
	 * Re-reads the stored total before adding the item's base amount, so the static counter
	 * matches storage. Crystal items are added too.
	 */
	public void saveBoughtRecord(int index)
	{
		sBoughtCoin = CCPrefs.getSafeInt(this, "bought_coin");
		sBoughtCoin += mStoreCoins[index];
		CCPrefs.setSafeInt(this, "bought_coin", sBoughtCoin);
	}

	/**
	 * Regular names are checked first, then discount names, which map to the same index. A name
	 * matching neither, or null, gives -1.
	 */
	private int getIDByItemName(String itemName)
	{
		for (int i = 0; i < mStoreItems.length; i++)
		{
			if (mStoreItems[i].equals(itemName))
				return i;
		}

		for (int i = 0; i < mDiscountItems.length; i++)
		{
			if (mDiscountItems[i].equals(itemName))
				return i;
		}

		return -1;
	}

	public void openRateScreen()
	{
		// Stops everything playing, then plays sound 0 before handing off to GzcbApi.
		sSoundPlayer.stopAllSounds();
		sSoundPlayer.playSound(0);
		GzcbApi.getInstance().openRateScreen();
	}

	public void openMoreGameScreen()
	{
		sSoundPlayer.stopAllSounds();
		sSoundPlayer.playSound(0);
		runOnUiThread(showMore);
		GzcbApi.getInstance().openMoreGameScreen();
	}
	public void openMoreGameInterval()
	{
		sSoundPlayer.stopAllSounds();
		sSoundPlayer.playSound(0);
		runOnUiThread(showMoreInterval);
		GzcbApi.getInstance().openMoreGameInterval();
	}
	
	private static RelativeLayout adLayout;
	public static final Runnable showAdRunnable = new Runnable()
	{
		
		@Override
		public void run()
		{
			int nBought = GameActivity.sBoughtCoin;
		}
	};
	private static final Runnable hideAdRunnable = new Runnable()
	{
		
		@Override
		public void run()
		{
		}
	};
	private static final Runnable setAdLBRunnable = new Runnable()
	{
		
		@Override
		public void run()
		{
			int nBought = GameActivity.sBoughtCoin;
			// The ad layout is moved to bottom-left only when nothing has been bought and a layout
			// exists.
			if (nBought <= 0 && adLayout != null){
				adLayout.setGravity(Gravity.LEFT|Gravity.BOTTOM);
			}
		}
	};
	private static final Runnable showMore = new Runnable()
	{
		
		@Override
		public void run()
		{
			AppContext.getActivity();
			int nBought = GameActivity.sBoughtCoin;
		}
	};
	private static final Runnable showMoreInterval = new Runnable()
	{
		
		@Override
		public void run()
		{
			AppContext.getActivity();
			int nBought = GameActivity.sBoughtCoin;
		}
	};
	
	
	public void openSetting()
	{
		AppLog.e("openSetting");
		sSoundPlayer.playSound(0);
		GzcbApi.getInstance().openSetting();
	}

	/**
	 * Starts true, so Back is ignored until initActivity clears it during initialization. onPause
	 * sets it again and onResume clears it.
	 */
	private boolean bGameTexturesUnloaded = true;

	public void CheckAndShowAD()
	{
		// Each of these methods posts its runnable to the UI thread before calling the matching
		// GzcbApi method.
		runOnUiThread(showAdRunnable);
		GzcbApi.getInstance().CheckAndShowAD();
	}

	public void CheckAndHideAD()
	{
		runOnUiThread(hideAdRunnable);
		GzcbApi.getInstance().CheckAndHideAD();
	}
	public void setADLeftBottom()
	{
		runOnUiThread(setAdLBRunnable);	
		GzcbApi.getInstance().setADLeftBottom();
	}
	
	Handler  mHandler = new Handler();
}
