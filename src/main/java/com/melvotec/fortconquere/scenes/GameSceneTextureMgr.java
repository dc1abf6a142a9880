/*
 * Builds and holds the battle's texture atlases and one shared region table, indexed
 * [race][part][side], where side 0 is the player's atlas and side 1 the enemy's. The calls must
 * come in this order: initUnitTextures loads the per-camp atlases, initTextures adds the effects
 * atlas and lists all of them, createUnitTextureRegions allocates the table and fills the
 * body-part slots, and initTextureRegions then writes the effect slots into that table. Everything
 * is static, so every unit reads one table through getUnitTextureRegion. mGameActivity must be set
 * before anything is loaded.
 */
package com.melvotec.fortconquere.scenes;

import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.units.UnitConstants;
import com.melverio.andplugin.PlistComposedTextureRegion;
import com.melverio.andplugin.PlistTexture;
import com.melverio.andplugin.PlistTextureRegionFactory;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;

/**
 * The battle's atlases: per camp one unit atlas for each side (gfx/units/camp<c>_left|_enemy.png
 * with camp<c>.plist) and the effects atlas (gfx/game/effects), with the region table
 * [race][part][side] that units and lanes draw from.
 */
public final class GameSceneTextureMgr {
	/**
	 * Supplies the AssetManager used by load(), so it must be assigned before any atlas is loaded.
	 */
	public static GameActivity mGameActivity;
	/** Every battle atlas; GameScene lists them among its own. */
	public static ArrayList<BitmapTextureAtlas> mTexturesAL;
	/** Unit atlases by camp: player side and enemy side. */
	public static PlistTexture[] mLeftUnitTextures, mEnemyTextures;
	/**
	 * The effects atlas; every effect region in the table is cut from it.
	 */
	public static PlistTexture tEffects;

	/**
	 * Number of part slots per race. Every body-part index and every effect index must fall below
	 * it, or the table writes go out of bounds.
	 */
	private static final int PART_SLOTS = 44;
	/**
	 * Null until createUnitTextureRegions runs. The last index is 0 for the player's side and 1
	 * for the enemy side.
	 */
	private static BaseTextureRegion[][][] sRegions;

	/** Loads the unit atlases. */
	public static void initUnitTextures() {
		mLeftUnitTextures = new PlistTexture[UnitConstants.CAMP_NUM];
		mEnemyTextures = new PlistTexture[UnitConstants.CAMP_NUM];
		for (int camp = 0; camp < UnitConstants.CAMP_NUM; camp++) {
			// Both sides of a camp read the same plist, so a frame name cuts the same rectangle
			// from either image; only the pictures differ.
			mLeftUnitTextures[camp] = load("gfx/units/", "camp" + camp + "_left.png", "camp" + camp + ".plist");
			mEnemyTextures[camp] = load("gfx/units/", "camp" + camp + "_enemy.png", "camp" + camp + ".plist");
		}
	}

	/** The body-part regions of every race, for both sides. */
	public static void createUnitTextureRegions() {
		// The race dimension is sized so that the last race of camp 2 is the highest index the
		// table holds.
		sRegions = new BaseTextureRegion[UnitConstants.CAMP_RACE_START[2] + UnitConstants.CAMP_RACE_NUM[2]][PART_SLOTS][2];
		for (int camp = 0; camp < UnitConstants.CAMP_NUM; camp++) {
			String[] races = UnitConstants.sCampRaceNames[camp];
			for (int rel = 0; rel < races.length; rel++) {
				// Races are numbered globally, each camp's races following on from
				// CAMP_RACE_START[camp]. For example, with a start of 5, the camp's third race
				// (rel 2) is race 7.
				int race = UnitConstants.CAMP_RACE_START[camp] + rel;
				for (int part = 0; part < PART_SLOTS; part++) {
					String frame = bodyFrame(camp, races[rel], part);
					// A part the camp lacks stays null, and getUnitTextureRegion passes that null
					// on.
					if (frame != null) {
						// Each side gets its own region object, cut from its own atlas: the frames
						// are equal but the textures differ.
						sRegions[race][part][0] = PlistTextureRegionFactory.createComposedFromAsset(
								mLeftUnitTextures[camp], frame);
						sRegions[race][part][1] = PlistTextureRegionFactory.createComposedFromAsset(
								mEnemyTextures[camp], frame);
					}
				}
			}
		}
	}

	/** The frame of a body part in its camp's atlas, or null when the part is no body part. */
	private static String bodyFrame(int camp, String raceName, int part) {
		// Only the head and chest frames carry the race name. Every other part uses one frame per
		// camp atlas, so all races of a camp share their mouths, tails, feet and limbs.
		switch (part) {
		case UnitConstants.PART_HEAD:
			return raceName + "_head.png";
		case UnitConstants.PART_CHEST:
			return raceName + "_chest.png";
		case UnitConstants.PART_MOUTH:
			return "mouth.png";
		case UnitConstants.PART_TAIL:
			return "tail.png";
		case UnitConstants.PART_LF_FOOT:
		case UnitConstants.PART_RF_FOOT:
		case UnitConstants.PART_LB_FOOT:
		case UnitConstants.PART_RB_FOOT:
			return "foot.png";
		case UnitConstants.PART_LF_LEG_1:
		case UnitConstants.PART_LF_LEG_2:
		case UnitConstants.PART_RF_LEG_1:
		case UnitConstants.PART_RF_LEG_2:
		case UnitConstants.PART_LB_LEG_1:
		case UnitConstants.PART_LB_LEG_2:
		case UnitConstants.PART_RB_LEG_1:
		case UnitConstants.PART_BIPED_RB_LEG_2:
			return "limb.png";
		case UnitConstants.PART_WEAPON:
			// camp 0's part 22 is the weapon, the others' the right back leg
			return camp == 0 ? "weapon.png" : "limb.png";
		case UnitConstants.PART_LWING:
		case UnitConstants.PART_RWING:
			// Camp 0 has no wings, so its wing slots stay null.
			return camp == 0 ? null : "wing.png";
		case UnitConstants.PART_NOSE:
			// Only camp 1 has a nose.
			return camp == 1 ? "nose.png" : null;
		default:
			// Camp 2 has NECK_NUM neck segments in consecutive slots starting at PART_NECK, all
			// drawn with one frame. Any other part that matches no case gets no frame.
			if (camp == 2 && part >= UnitConstants.PART_NECK && part < UnitConstants.PART_NECK + UnitConstants.NECK_NUM) {
				return "neck.png";
			}
			return null;
		}
	}

	/** Loads the effects atlas and lists every battle atlas. */
	public static void initTextures() {
		// initUnitTextures must have run first, because the list built below reads both unit atlas
		// arrays.
		tEffects = load("gfx/game/", "effects.png", "effects.plist");
		mTexturesAL = new ArrayList<BitmapTextureAtlas>();
		// The list holds each camp's player atlas and enemy atlas in turn, with the effects atlas
		// last.
		for (int camp = 0; camp < UnitConstants.CAMP_NUM; camp++) {
			mTexturesAL.add(mLeftUnitTextures[camp]);
			mTexturesAL.add(mEnemyTextures[camp]);
		}
		mTexturesAL.add(tEffects);
	}

	/** The effect regions, the same for every race and side. */
	public static void initTextureRegions() {
		// Each effect is written into every race and both sides. These calls therefore need the
		// table that createUnitTextureRegions allocates, and they overwrite any body-part region
		// stored at the same part index.
		effect(UnitConstants.PART_SHADOW, composed("shadow", 1));
		effect(UnitConstants.PART_ATTACK_1, composed("attack_1", 3));
		effect(UnitConstants.PART_ATTACK_2_2, composed("attack_2_2", 1));
		effect(UnitConstants.PART_ATTACK_2_3, composed("attack_2_3", 1));
		effect(UnitConstants.PART_BLOOD, composed("blood", 3));
		effect(UnitConstants.PART_GHOST, composed("ghost", 3));
		effect(UnitConstants.PART_DIE_EFFECT, composed("die_effect", 4));
		effect(UnitConstants.PART_DIE_BLOOD, composed("die_blood", 3));
		// These are plain regions, not composed ones, so getUnitTextureRegion hands the same
		// object to every caller.
		effect(UnitConstants.PART_HP_BAR, PlistTextureRegionFactory.createFromAsset(tEffects, "hp_bar.png"));
		effect(UnitConstants.PART_HP_FRAME, PlistTextureRegionFactory.createFromAsset(tEffects, "hp_bar_frame.png"));
		effect(UnitConstants.PART_RADAR, PlistTextureRegionFactory.createFromAsset(tEffects, "radar_point.png"));
		effect(UnitConstants.PART_FIREBALL, composed("fireball", 4));
		effect(UnitConstants.PART_FIREBALL_EXPLODE, composed("fireball_explode", 4));
		effect(UnitConstants.PART_FIREBALL_CIRCLE,
				PlistTextureRegionFactory.createFromAsset(tEffects, "fireball_circle.png"));
	}

	/** Frames name_0..name_(n-1), or the single frame name. */
	private static PlistComposedTextureRegion composed(String name, int frames) {
		// A one-frame effect uses the bare name: composed("shadow", 1) reads shadow.png, not
		// shadow_0.png.
		if (frames == 1) {
			return PlistTextureRegionFactory.createComposedFromAsset(tEffects, name + ".png");
		}
		String[] names = new String[frames];
		// For example, composed("blood", 3) yields blood_0.png, blood_1.png and blood_2.png, in
		// that order.
		for (int i = 0; i < frames; i++) {
			names[i] = name + "_" + i + ".png";
		}
		return PlistTextureRegionFactory.createComposedFromAsset(tEffects, names);
	}

	/**
	 * Stores the one region object in every race's slot for both sides. Nothing is copied here;
	 * copying happens on read.
	 */
	private static void effect(int part, BaseTextureRegion region) {
		for (int race = 0; race < sRegions.length; race++) {
			sRegions[race][part][0] = region;
			sRegions[race][part][1] = region;
		}
	}

	/**
	 * A part's region for a global race and side. Tiled regions come as a copy, because the tile
	 * shown lives in the region and every sprite animates on its own. Null when the race has no
	 * such part.
	 */
	public static BaseTextureRegion getUnitTextureRegion(int race, int part, boolean leftSide) {
		// Throws if the table has not been built yet, or if race or part lies outside it.
		BaseTextureRegion region = sRegions[race][part][leftSide ? 0 : 1];
		if (region instanceof PlistComposedTextureRegion) {
			return region.deepCopy();
		}
		return region;
	}

	private static PlistTexture load(String dir, String image, String plist) {
		// All atlases use bilinear filtering with premultiplied alpha.
		return PlistTexture.getPlistTexture(mGameActivity.getAssets(), dir, image, plist,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	}

	private GameSceneTextureMgr() {
	}
}
