/*
 * Checks how the plugin reads game assets under Robolectric. First it loads the game_dlg plist
 * atlas and checks that each named frame's region matches the frame's size and lies inside the
 * texture. It builds a two-tile composed region, plays it as a ComposedAnimatedSprite and checks
 * that a one-shot animation stops on the last tile. It then parses a Flash Motion XML held in a
 * string, field by field. It loads a shipped motion file and a missing one into the shared
 * FlashMotionCache, and saves and restores the cache through a byte stream.
 */
package com.melverio.andplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** The game's atlases and Flash motions as the plugin reads them. */
@RunWith(RobolectricTestRunner.class)
public class AssetFormatsTest {

	@Test
	public void plistFramesGiveRegionsAndComposedTiles() {
		AssetManager am = RuntimeEnvironment.getApplication().getAssets();
		// Frames are looked up by file name inside the atlas that the plist file describes.
		PlistTexture t = PlistTexture.getPlistTexture(am, "gfx/game_common/", "game_dlg.png", "game_dlg.plist",
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// the frames GameDlg and GamePauseDlg name
		for (String name : new String[] { "xp_s.png", "pause_btn_up.png", "pause_btn_down.png", "z_pause.png",
				"z_quit.png", "z_resume.png" }) {
			PlistTextureRegion r = PlistTextureRegionFactory.createFromAsset(t, name);
			PlistTexture.Frame f = t.getFrame(name);
			// A region must be exactly as large as its frame and not empty.
			assertTrue(name, r.getWidth() == f.width && r.getWidth() > 0 && r.getHeight() == f.height);
			// The frame's right and bottom edges must stay inside the atlas texture.
			assertTrue(name, f.x + f.width <= t.getWidth() && f.y + f.height <= t.getHeight());
		}

		// Tiles keep the order of the names: tile 0 is pause_btn_up and tile 1 is xp_s. The
		// sprite's width follows whichever tile is current.
		PlistComposedTextureRegion btn = PlistTextureRegionFactory.createComposedFromAsset(t, "pause_btn_up.png",
				"xp_s.png");
		// The sprite gets a deep copy, so changing its tile leaves btn at tile 0.
		ComposedAnimatedSprite sprite = new ComposedAnimatedSprite(370 - btn.getTileWidth(), 240, btn.deepCopy());
		assertEquals(2, sprite.getFrameCount());
		assertEquals(t.getFrame("pause_btn_up.png").width, (int) sprite.getWidth());
		sprite.setCurrentTileIndex(1);
		assertEquals(t.getFrame("xp_s.png").width, (int) sprite.getWidth());
		assertEquals(0, btn.getCurrentTileIndex()); // the copy keeps its own tile

		// a one-shot animation ends on its last frame and tells its listener (fireball kills)
		final int[] ends = { 0 };
		// Two tiles at 42 ms each make 84 ms. After 50 ms the animation is still running; after
		// 100 ms it has stopped on tile 1, and the listener has run exactly once.
		sprite.animate(42L, false, new AnimatedSprite.IAnimationListener() {
			public void onAnimationEnd(AnimatedSprite s) {
				ends[0]++;
			}
		});
		sprite.onUpdate(0.05f);
		assertTrue(sprite.isAnimationRunning());
		sprite.onUpdate(0.05f);
		assertFalse(sprite.isAnimationRunning());
		assertEquals(1, ends[0]);
		assertEquals(1, sprite.getCurrentTileIndex());
	}

	@Test
	public void motionXmlParsesAndSurvivesTheSnapshot() throws Exception {
		// Keyframes come in index order 0, 24, 12, so a passing test shows that the parser sorts
		// them by index. Attributes that are missing, such as scaleY on Source, read as 1.
		String xml = "<Motion xmlns=\"fl.motion.*\" xmlns:geom=\"flash.geom.*\">"
				+ "<source><Source x=\"3\" y=\"-52\" scaleX=\"0.8\" rotation=\"10\">"
				+ "<dimensions><geom:Rectangle left=\"-12\" top=\"-14\" width=\"24\" height=\"28\"/></dimensions>"
				+ "<transformationPoint><geom:Point x=\"0.5\" y=\"0.25\"/></transformationPoint>"
				+ "</Source></source><Keyframe index=\"0\"/><Keyframe index=\"24\" blank=\"true\"/>"
				+ "<Keyframe index=\"12\" x=\"6\" y=\"-2\" rotation=\"-30\" scaleY=\"1.5\"/></Motion>";
		FlashMotionCache.MotionInfo m = FlashMotionCache.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		assertTrue(m.pX == 3 && m.pY == -52 && m.pScaleX == 0.8f && m.pScaleY == 1 && m.pRotation == 10);
		assertTrue(m.left == -12 && m.top == -14 && m.width == 24 && m.height == 28);
		assertTrue(m.geomPointX == 0.5f && m.geomPointY == 0.25f);
		assertEquals(3, m.keyFrameCache.size());
		FlashMotionCache.KeyFrameInfo k = m.keyFrameCache.get(1); // sorted by index
		// This keyframe gives only scaleY, so its scaleX defaults to 1.
		assertTrue(k.index == 12 && k.pX == 6 && k.pY == -2 && k.rotation == -30 && k.pScaleX == 1
				&& k.pScaleY == 1.5f && !k.bBlank);
		assertTrue(m.keyFrameCache.get(2).bBlank);

		// a shipped file, then a missing one (logged, left out), then the snapshot round trip
		AssetManager am = RuntimeEnvironment.getApplication().getAssets();
		FlashMotionCache cache = FlashMotionCache.INSTANCE;
		cache.initMotionInfos(am, "gfx/xml/", "Blood.xml");
		// A missing file does not throw. It just leaves no entry, so the lookup below gives null.
		cache.initMotionInfos(am, "gfx/xml/", "NoSuchPart.xml");
		FlashMotionCache.MotionInfo blood = cache.getMotionInfos("Blood.xml");
		assertNotNull(blood);
		assertEquals(0, blood.keyFrameCache.get(0).index);
		assertNull(cache.getMotionInfos("NoSuchPart.xml"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		cache.saveMotionData(out);
		cache.restoreMotionData(new ByteArrayInputStream(out.toByteArray()));
		FlashMotionCache.MotionInfo restored = cache.getMotionInfos("Blood.xml");
		// Restoring replaces the cache's entries with new objects built from the saved bytes,
		// keeping the same number of keyframes.
		assertTrue(restored != blood && restored.keyFrameCache.size() == blood.keyFrameCache.size());
	}
}
