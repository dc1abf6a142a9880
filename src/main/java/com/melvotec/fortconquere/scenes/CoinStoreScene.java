/*
 * Builds a six-slot purchase screen on an 800x480 layout. initTextures and initTextureRegions load
 * the shop atlas, background and price font. createBGAndSprites lays out each buy button with its
 * icon, label, amount and price, and attachEverything and registerTouchAreas put them on the
 * scene. createBGAndSprites needs the regions and font from the two init methods, and initDiscount
 * reads button positions, so it only works once the buttons exist. A press on a buy button is
 * remembered in btnSelected, and a release on that same button sends the matching item id and
 * payload to GameActivity.requestPurchaseItem.
 */
package com.melvotec.fortconquere.scenes;

import android.graphics.Color;
import android.view.KeyEvent;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.component.CoinBarEntity;
import com.melvotec.fortconquere.kits.DiscountManager;
import com.melvotec.fortconquere.kits.NumberSprite;
import com.melverio.andplugin.ComposedAnimatedSprite;
import com.melverio.andplugin.PlistComposedTextureRegion;
import com.melverio.andplugin.PlistTexture;
import com.melverio.andplugin.PlistTextureRegion;
import com.melverio.andplugin.PlistTextureRegionFactory;
import com.valvara.comm.api.GzcbApi;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class CoinStoreScene extends SmartScene implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener
{
	/**
	 * Amount shown per slot, read at indexes 0 to 5 in createBGAndSprites, so the shared array
	 * must hold at least six entries.
	 */
	private static final int[] NUMBER = GameActivity.mStoreCoins;
	/**
	 * Prices in hundredths, shown as the whole part, a dot, then the remainder: 1000 becomes 10.0
	 * and 5000 becomes 50.0.
	 */
	public static final int[] PRICE = {300, 1000, 5000, 300, 1000, 5000,};
	/**
	 * While set, the next back key press only clears this flag instead of leaving the scene.
	 */
	public boolean bStoreFromWorld;
	private BitmapTextureAtlas mBgTexture;
	private BitmapTextureAtlas tDiscountFont;
	private BitmapTextureAtlas tTotalCoinFont;
	//物品商店
	protected PlistTexture mStoreTexture;
	private PlistTextureRegion mrDiscount;
	private PlistComposedTextureRegion mrIcon;
	private PlistComposedTextureRegion mrLabel;
	private PlistTextureRegion mrTitle;

	//Sprites
	private Sprite[] msDiscount;
	private SmartEntity msDiscountLayer;
	private Rectangle msGrayCover;
	private ComposedAnimatedSprite[] msIcon;
	private ComposedAnimatedSprite[] msLabel;
	private NumberSprite[] msNumber;
	private Text[] msPrice;
	private Text[] msTExtra;
	private ChangeableText[] msTRates;
	private Sprite msTitle;
	private CoinBarEntity msTopBar;

	//fonts
	private Font fDoscount;
	private Font fTotalCoin;
	/**
	 * Item ids sent on purchase, indexed by the slot of the pressed button.
	 */
	private String[] mCurItems = GameActivity.mStoreItems;//商品列表

	//trasaction arguemetn
	private String _payload = null;//交易参数

	protected Sprite mStoreBgSprite;
	protected TextureRegion mStoreBgTextureRegion;
	protected PlistComposedTextureRegion mrBtn;
	protected TextureRegion mStoreCoin2TextureRegion;

	protected TextureRegion mStoreCoinSelectedTextureRegion;
	protected Sprite mStoreCoinSelectedSprite;

	protected TextureRegion[] mStorePriceTextureRegion;

	protected Sprite[] mStoreCoinSprite;
	protected Sprite[] mStorePriceSprite;

	private ComposedAnimatedSprite[] msBtnBuy;

	/**
	 * Area pressed on the last down event, or null; a release counts as a click only when it lands
	 * on this same area.
	 */
	Scene.ITouchArea btnSelected = null;

	public CoinStoreScene(GameActivity ga)
	{
		super(ga);
	}

	private void detachDiscount()
	{
		if ((msDiscountLayer != null) && (msDiscountLayer.hasParent()))
			msDiscountLayer.detachSelf();
	}

	/**
	 * Builds the six rotated discount badges on the first call only, then refreshes their
	 * percentage text on every call. Each badge sits up and to the left of its buy button by the
	 * badge size divided by 3.5, so msBtnBuy must already be filled. Outside the discount window
	 * the rate stays 0 and the text reads 0%.
	 */
	private void initDiscount()
	{
		if (mrDiscount == null)
		{
			mrDiscount = PlistTextureRegionFactory.createFromAsset(mStoreTexture, "discount.png");
			this.tDiscountFont = new BitmapTextureAtlas(512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			AppContext.loadTextures(tDiscountFont);
			this.fDoscount = new Font(this.tDiscountFont, AppContext.getTypeFace(2, false), 18.0F, true, Color.rgb(96, 6, 11));
			AppContext.loadFonts(this.fDoscount);
			this.msDiscountLayer = new SmartEntity();
			this.msDiscount = new Sprite[6];
			this.msTRates = new ChangeableText[this.msDiscount.length];
			this.msTExtra = new Text[this.msDiscount.length];
			for (int i = 0; i < this.msDiscount.length; i++)
			{
				this.msDiscount[i] = new Sprite(this.msBtnBuy[i].getX() - this.mrDiscount.getWidth() / 3.5F, this.msBtnBuy[i].getY() - this.mrDiscount.getHeight() / 3.5F, this.mrDiscount);
				// Room for four characters, enough for a rate of up to three digits plus the
				// percent sign.
				this.msTRates[i] = new ChangeableText(0.0F, this.mrDiscount.getHeight() / 4 - 2, this.fDoscount, "20%", 4);
				this.msTRates[i].setRotation(5.0F);
				this.msTExtra[i] = new Text(0.0F, this.mrDiscount.getHeight() / 2, this.fDoscount, "Extra");
				this.msDiscount[i].attachChild(this.msTRates[i]);
				this.msDiscount[i].attachChild(this.msTExtra[i]);
				this.msTExtra[i].setPosition((this.mrDiscount.getWidth() - this.msTExtra[i].getWidth()) / 2.0F, this.msTExtra[i].getY());
				this.msDiscount[i].setRotation(-30.0F);
				this.msDiscountLayer.attachChild(this.msDiscount[i]);
			}
		}
		int rate = 0;
		if (DiscountManager.getInstance().inDiscountTime())
			rate = DiscountManager.getInstance().getDiscountRate();
		for (int i = 0; i < this.msDiscount.length; i++)
		{
			// The text is centred again after each setText because its width changes with the
			// number of digits.
			this.msTRates[i].setText(String.valueOf(rate) + "%");
			this.msTRates[i].setPosition((this.mrDiscount.getWidth() - this.msTRates[i].getWidth()) / 2.0F, this.msTRates[i].getY());
		}
	}

	/**
	 * Finds the slot of the pressed button by identity; touch areas that are not buy buttons do
	 * nothing.
	 */
	private void onBtnClicked(Scene.ITouchArea pTouchArea)
	{
		for (int i = 0; i < msBtnBuy.length; i++)
		{
			if (pTouchArea == msBtnBuy[i])
			{
				mGameActivity.requestPurchaseItem(this.mCurItems[i], this._payload);
				break;
			}
		}
	}

	/**
	 * Tile 1 is the pressed look and tile 0 the normal look, as onBtnUp restores.
	 */
	private void onBtnDown(Scene.ITouchArea pTouchArea)
	{
		btnSelected = pTouchArea;
		if ((pTouchArea instanceof AnimatedSprite))
			((AnimatedSprite) pTouchArea).setCurrentTileIndex(1);
	}

	private void onBtnUp(Scene.ITouchArea pTouchArea)
	{
		btnSelected = null;
		if ((pTouchArea instanceof AnimatedSprite))
			((AnimatedSprite) pTouchArea).setCurrentTileIndex(0);
	}

	protected void attachEverything()
	{
		attachChild(this.mStoreBgSprite);
		attachChild(this.msGrayCover);
		for (int i = 0; i < this.msBtnBuy.length; i++)
		{
			attachChild(this.msBtnBuy[i]);
			attachChild(this.msIcon[i]);
			attachChild(this.msLabel[i]);
			attachChild(this.msPrice[i]);
			attachChild(this.msNumber[i]);
		}
		attachChild(this.msTitle);
		attachChild(this.msTopBar);
	}

	protected void createBGAndSprites()
	{
		this.mStoreBgSprite = new Sprite(0.0F, 0.0F, this.mStoreBgTextureRegion);
		this.msBtnBuy = new ComposedAnimatedSprite[6];
		this.msIcon = new ComposedAnimatedSprite[6];
		this.msLabel = new ComposedAnimatedSprite[6];
		this.msPrice = new Text[6];
		this.msNumber = new NumberSprite[6];
		this.msTitle = new Sprite(400 - this.mrTitle.getWidth() / 2, 30.0F, this.mrTitle);
		this.msTopBar = new CoinBarEntity(this, 4);
		for (int i = 0; i < this.msBtnBuy.length; i++)
		{
			// Two columns of three: i / 3 picks the column and i % 3 the row, so slot 4 lands at x
			// = 44 + 370 = 414, y = 113 + 120 = 233. Each button gets its own deep copy of the
			// region.
			this.msBtnBuy[i] = new ComposedAnimatedSprite(44 + 370 * (i / 3), 113 + 120 * (i % 3), this.mrBtn.deepCopy());
			this.msIcon[i] = new ComposedAnimatedSprite(16.0F + this.msBtnBuy[i].getX(), 14.0F + this.msBtnBuy[i].getY(), this.mrIcon.deepCopy());
			this.msLabel[i] = new ComposedAnimatedSprite(83.0F + this.msBtnBuy[i].getX(), 48.0F + this.msBtnBuy[i].getY(), this.mrLabel.deepCopy());
			// Slots 0 to 2 use the coin digit images, slots 3 to 5 the crystal ones.
			this.msNumber[i] = new NumberSprite(83.0F + this.msBtnBuy[i].getX(), 15.0F + this.msBtnBuy[i].getY(), this.mStoreTexture, i < 3 ? "n_coins.png" : "n_crystal.png", 9, true);
			this.msPrice[i] = new Text(246.0F + this.msBtnBuy[i].getX(), 15.0F + this.msBtnBuy[i].getY(), this.fTotalCoin,  "\uffe5" + (PRICE[i] / 100) + "." + PRICE[i] % 100);
			// Right-aligns the price so that its right edge sits 300 px from the button's left
			// edge, whatever its width.
			this.msPrice[i].setPosition(this.msBtnBuy[i].getX() + 300.0F - this.msPrice[i].getWidth(), this.msPrice[i].getY());
			// mIsCoins picks one of the two frames of the composed icon and label regions.
			this.msIcon[i].setCurrentTileIndex(GameActivity.mIsCoins[i] ? 0 : 1);
			this.msLabel[i].setCurrentTileIndex(GameActivity.mIsCoins[i] ? 0 : 1);
			this.msNumber[i].setNumberDirect(NUMBER[i]);
		}
		// The translucent full-screen cover comes from a shared pool, and attachEverything draws
		// it above the background and under the buttons.
		msGrayCover = UICommonTextureMgr.spGrayCoverPool.get();
		msGrayCover.setAlpha(0.3F);
		msGrayCover.setPosition(0.0F, 0.0F);
		msGrayCover.setSize(800.0F, 480.0F);
	}

	protected void initTextureRegions()
	{
		AssetBitmapTextureAtlasSource source = new AssetBitmapTextureAtlasSource(this.mGameActivity, "gfx/bg/bg2.jpg");
		this.mBgTexture.addTextureAtlasSource(source, 0, 0);
		// Takes an 800x480 window from the atlas, starting at x 220, y 5, to match the scene size.
		this.mStoreBgTextureRegion = new TextureRegion(this.mBgTexture, 220, 5, 800, 480);
		this.mrBtn = PlistTextureRegionFactory.createComposedFromAsset(this.mStoreTexture, "btn_up.png", "btn_down.png");
		this.mrIcon = PlistTextureRegionFactory.createComposedFromAsset(this.mStoreTexture, "icon_coins.png", "icon_crystal.png");
		this.mrLabel = PlistTextureRegionFactory.createComposedFromAsset(this.mStoreTexture, "z_coins.png", "z_crystal.png");
		this.mrTitle = PlistTextureRegionFactory.createFromAsset(this.mStoreTexture, "z_coins_store.png");
	}

	protected void initTextures()
	{
		this.mStoreTexture = PlistTexture.getPlistTexture(this.mGameActivity.getAssets(), "gfx/store/", "coin_shop.png", "coin_shop.plist", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBgTexture = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR);
		// mTexturesAL lists the atlases this scene depends on, including the common UI atlas; the
		// font atlas is loaded directly instead.
		this.mTexturesAL = new ArrayList<>();
		this.mTexturesAL.add(this.mBgTexture);
		this.mTexturesAL.add(this.mStoreTexture);
		this.mTexturesAL.add(UICommonTextureMgr.tUICommon);
		this.tTotalCoinFont = new BitmapTextureAtlas(512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		AppContext.loadTextures(this.tTotalCoinFont);
		this.fTotalCoin = new Font(this.tTotalCoinFont, AppContext.getTypeFace(2, false), 20.0F, true, -1);
		AppContext.loadFonts(this.fTotalCoin);
	}

	public boolean IsTexturesLoaded()
	{
		return false;
	}

	/**
	 * A down on any registered area marks it pressed. An up clicks only if it matches the
	 * remembered area, and it then resets that remembered area, so a release on another button
	 * unpresses the first one without buying.
	 */
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float touchX, float touchY)
	{
		if (touchEvent.isActionDown())
		{
			onBtnDown(touchArea);
		}
		else if (touchEvent.isActionUp())
		{
			if ((this.btnSelected == touchArea) && (touchEvent.isActionUp()))
				onBtnClicked(touchArea);
			onBtnUp(this.btnSelected);
		}
		return true;
	}

	/**
	 * The back key is handled on the engine's update thread. It is consumed even when the press
	 * only clears bStoreFromWorld.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN))
		{
			this.mGameActivity.runOnUpdateThread(new Runnable()
			{
				public void run()
				{
					if (CoinStoreScene.this.bStoreFromWorld)
					{
						CoinStoreScene.this.bStoreFromWorld = false;
					  return;
					}
					CoinStoreScene.this.back();

				}
			});
			return true;
		}
		return false;
	}

	/**
	 * Catches releases outside any button, so a press dragged off its button is still reset; with
	 * nothing pressed, btnSelected is null and onBtnUp changes nothing.
	 */
	public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent)
	{
		if (touchEvent.isActionUp())
			onBtnUp(this.btnSelected);
		return true;
	}

	protected void registerHandlers()
	{
		setOnAreaTouchListener(this);
		setOnSceneTouchListener(this);
	}

	protected void registerTouchAreas()
	{
		for (int i = 0; i < this.msBtnBuy.length; i++)
			registerTouchArea(this.msBtnBuy[i]);
	}

	public void setupScene()
	{
		GzcbApi.getInstance().showShopDialog();
	}

}
