/*
 * Pause overlay for GameScene. setupGamePauseMenu silences audio, clears the user's current unit
 * selection, attaches this dialog to the shared HUD and makes it the HUD's scene touch listener.
 * clear undoes that by detaching the dialog and handing touch back to GameScene. Because the
 * dialog takes the whole-scene listener, onSceneTouchEvent does its own hit testing on the two
 * buttons. Resume sets the game state back to running, and quit leaves the scene and marks the
 * game as failed.
 */
package com.melvotec.fortconquere.scenes;

import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.layer.GameDlg;
import com.melverio.andplugin.ComposedAnimatedSprite;
import com.melverio.andplugin.PlistComposedTextureRegion;
import com.melverio.andplugin.PlistTextureRegion;
import com.melverio.andplugin.PlistTextureRegionFactory;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class GamePauseDlg extends GameDlg implements Scene.IOnSceneTouchListener {

    // =================
    // Region definition
    // =================
    protected PlistComposedTextureRegion rBtn;
    protected PlistTextureRegion rLPause;
    private PlistTextureRegion rLQuit;
    private PlistTextureRegion rLResume;
    protected GameScene mGameScene;
    // =================
    // Sprite definition
    // =================
    private ComposedAnimatedSprite btnChosen = null;
    private ComposedAnimatedSprite sBtnQuit;
    private ComposedAnimatedSprite sBtnResume;
    private Sprite sLPause;
    private Sprite sLQuit;
    private Sprite sLResume;

    public GamePauseDlg(GameScene gameScene) {
        mGameScene = gameScene;
        init();
    }

    /**
     * Tests Quit before Resume and returns null when the point is on neither.
     */
    private ComposedAnimatedSprite getChosenBtn(float x, float y) {
        if (sBtnQuit.contains(x, y)) {
            return sBtnQuit;
        } else if (sBtnResume.contains(x, y)) {
            return sBtnResume;
        }
        return null;
    }

    private void onClick(ComposedAnimatedSprite btn) {
        if (btn == sBtnResume) {
            clear();
            GameScene.mState = GameScene.GameSceneState.GAME_RUNNING;
            GameActivity.sSoundPlayer.playBGMusic();// 播放背景音乐
            mGameScene.mMineSprite.setIgnoreUpdate(false);
            mGameScene.clearUserUnit();
        } else if (btn == sBtnQuit) {
            clear();
            // GAME_FAIL is set only after back() has run.
            mGameScene.back();
            GameScene.mState = GameScene.GameSceneState.GAME_FAIL;
        }
    }

    @Override
    protected void attachEverything() {
        attachChild(sGrayCover);
        attachChild(sLPause);
        attachChild(sBtnQuit);
        attachChild(sBtnResume);
        attachChild(sLQuit);
        attachChild(sLResume);
    }

    /***
     * 清除暂停菜单
     */
    public void clear() {
        // Registers the bottom panel and its pause icon again and restores GameScene as the
        // listener; without this the HUD would keep sending touches to the detached dialog.
        detachSelf();
        GameScene.mHUD.setOnSceneTouchListener(mGameScene);
        GameScene.mHUD.registerTouchArea(mGameScene.mMainUIBottomSprite);// 注册底部控制面板
        GameScene.mHUD.registerTouchArea(mGameScene.mPauseIconSprite);// 注册底部控制面板中的暂停按钮
        mGameScene.mGameActivity.CheckAndHideAD();
    }

    @Override
    protected void initRegion() {
        super.initRegion();
        rBtn = PlistTextureRegionFactory.createComposedFromAsset(tGameDlg, "pause_btn_up.png", "pause_btn_down.png");
        rLPause = PlistTextureRegionFactory.createFromAsset(tGameDlg, "z_pause.png");
        rLQuit = PlistTextureRegionFactory.createFromAsset(tGameDlg, "z_quit.png");
        rLResume = PlistTextureRegionFactory.createFromAsset(tGameDlg, "z_resume.png");
    }

    @Override
    protected void initSprite() {
        // 标签
        sLPause = new Sprite((400 - rLPause.getWidth() / 2), 120, rLPause);

        // 按钮
        sBtnResume = new ComposedAnimatedSprite(430, 240, rBtn);
        // Quit's right edge sits at 370 and Resume starts at 430, leaving a 60 px gap centred on x
        // 400. Quit gets a deep copy of the region, while Resume uses rBtn itself.
        sBtnQuit = new ComposedAnimatedSprite(370 - rBtn.getTileWidth(), sBtnResume.getY(), rBtn.deepCopy());

        // 按钮上的标签
        sLQuit = new Sprite(sBtnQuit.getX() + (sBtnQuit.getWidth() - rLQuit.getWidth()) / 2.0f,
                (sBtnQuit.getY() + (sBtnQuit.getHeight() - rLQuit.getHeight()) / 2.0f), rLQuit);
        sLResume = new Sprite((sBtnResume.getX() + (sBtnResume.getWidth() - rLResume.getWidth()) / 2.0f),
                (sBtnResume.getY() + (sBtnResume.getHeight() - rLResume.getHeight()) / 2.0f), rLResume);
    }

    /**
     * A down picks the button under the finger and presses it. A move keeps it pressed only while
     * inside, and an up inside clicks it. Any up resets the tile and forgets the choice.
     */
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent evt) {
        float x = evt.getX(), y = evt.getY();
        if (evt.isActionDown()) {
            btnChosen = getChosenBtn(x, y);
            if (btnChosen != null) {
                btnChosen.setCurrentTileIndex(1);
            }
        } else if (btnChosen != null) {
            if (btnChosen.contains(x, y)) {
                if (evt.isActionUp()) {
                    onClick(btnChosen);
                } else {
                    btnChosen.setCurrentTileIndex(1);
                }
            } else {
                btnChosen.setCurrentTileIndex(0);
            }
            // 按键抬起时
            if (evt.isActionUp()) {
                btnChosen.setCurrentTileIndex(0);
                btnChosen = null;
            }
        }
        return true;
    }

    /***
     * 暂停游戏
     */
    public void setupGamePauseMenu() {
        synchronized (this) {
            GameActivity.sSoundPlayer.pauseBGMusic();// 暂停背景音乐
            GameActivity.sSoundPlayer.stopAllSounds();// 停止播放所有音效
            mGameScene.mLaneHLSprite.setVisible(false);
            mGameScene.mRadarHLSprite.setVisible(false);
            mGameScene.clearUserUnit();

            // Detaching first means a repeat call does not attach the dialog to the HUD twice.
            detachSelf();
            setPosition(0, 0);
            GameScene.mHUD.attachChild(this);

            GameScene.mHUD.unregisterTouchArea(mGameScene.mMainUIBottomSprite);// 注销注册底部控制面板
            GameScene.mHUD.setOnSceneTouchListener(this);

            // Freezes the mine sprite's updates until Resume turns them back on.
            mGameScene.mMineSprite.setIgnoreUpdate(true);
        }
    }
}
