/*
 * Declares every sound effect and music track of the game as shared SoundType constants. Each is
 * built from a resource ID resolved through AppConfig.getResId, a boolean, a float and, for some,
 * a fourth boolean. ALL_SOUNDS gathers the 29 constants into one array so callers can walk the
 * whole set. Static fields initialize in declaration order, so the array, declared last, sees
 * every constant already built.
 */
package com.melverio.defender2;

import com.melverio.game.sound.SoundType;
import com.kwad.sdk.R;

public class Sounds {

	/**
	 * Only the first four entries pass false as the second argument; every later one passes true.
	 * EXP_COUNT is the only entry whose float is below 1.0, at 0.5.
	 */
	public static final SoundType STAGE_BGM = new SoundType(AppConfig.getResId(com.valvara.comm.kuaishou.R.dimen.ksad_install_tips_card_margin), false, 1.0f);
	public static final SoundType BOSS_BGM = new SoundType(AppConfig.getResId(R.dimen.compat_button_padding_horizontal_material), false, 1.0f);
	public static final SoundType COVER_BGM = new SoundType(AppConfig.getResId(com.valvara.comm.R.dimen.compat_notification_large_icon_max_height), false, 1.0f);
	public static final SoundType EXP_COUNT = new SoundType(AppConfig.getResId(R.dimen.ksad_fastscroll_minimum_range), false, 0.5f);

	public static final SoundType BUTTON_CLICK = new SoundType(AppConfig.getResId(R.dimen.compat_button_padding_vertical_material), true, 1.0f);
	public static final SoundType GAME_OVER = new SoundType(AppConfig.getResId(R.dimen.ksad_install_tips_card_padding_left), true, 1.0f);
	public static final SoundType MANA_REC = new SoundType(AppConfig.getResId(com.valvara.comm.kuaishou.R.dimen.ksad_reward_middle_end_card_logo_view_margin_bottom), true, 1.0f);

	public static final SoundType DH_LOGO = new SoundType(AppConfig.getResId(R.dimen.ksad_fastscroll_margin), true, 1.0f);
	
	public static final SoundType GAME_COMP = new SoundType(AppConfig.getResId(R.dimen.ksad_skip_view_divider_margin_horizontal), true, 1.0f);
	public static final SoundType BUTTON_UPGREADE = new SoundType(AppConfig.getResId(R.dimen.compat_control_corner_material), true, 1.0f);

	/**
	 * Only ARROW_SHOT, BEHIT, DEVIL_SHOT and DEVIL_FIREBALL_BLAST use the four-argument
	 * constructor, each with true as the last argument.
	 */
	public static final SoundType ARROW_SHOT = new SoundType(AppConfig.getResId(R.dimen.compat_button_inset_horizontal_material), true, 1.0f, true);
	public static final SoundType BEHIT = new SoundType(AppConfig.getResId(R.dimen.compat_button_inset_vertical_material),true, 1.0f, true);
	/**
	 * DEAD and MONSTER_DEAD resolve the same resource ID, so they are two SoundType objects over
	 * one sound.
	 */
	public static final SoundType DEAD = new SoundType(AppConfig.getResId(R.dimen.ksad_skip_view_divider_height),true, 1.0f);
	public static final SoundType DEVIL_SHOT = new SoundType(AppConfig.getResId(R.dimen.ksad_fastscroll_default_thickness),true, 1.0f, true);

	
	public static final SoundType DEVIL_FIREBALL_BLAST = new SoundType(AppConfig.getResId(com.valvara.comm.R.dimen.compat_notification_large_icon_max_width),true, 1.0f, true);
	
	public static final SoundType MONSTER_DEAD = new SoundType(AppConfig.getResId(R.dimen.ksad_skip_view_divider_height),true, 1.0f);

	public static final SoundType MAGIC_FIRE_1 = new SoundType(AppConfig.getResId(com.valvara.comm.kuaishou.R.dimen.ksad_install_tips_card_elevation), true, 1.0f);
	public static final SoundType MAGIC_FIRE_2 = new SoundType(AppConfig.getResId(com.valvara.comm.kuaishou.R.dimen.ksad_install_tips_card_height), true, 1.0f);
	public static final SoundType MAGIC_ICE_1 = new SoundType(AppConfig.getResId(R.dimen.ksad_install_tips_card_padding_right), true, 1.0f);
	public static final SoundType MAGIC_ICE_2 = new SoundType(AppConfig.getResId(R.dimen.ksad_item_touch_helper_max_drag_scroll_per_frame), true, 1.0f);
	public static final SoundType LIGHTNING_1 = new SoundType(AppConfig.getResId(R.dimen.ksad_item_touch_helper_swipe_escape_velocity), true, 1.0f);
	public static final SoundType MAGIC_READY = new SoundType(AppConfig.getResId(com.valvara.comm.kuaishou.R.dimen.ksad_reward_middle_end_card_logo_view_height), true, 1.0f);
	public static final SoundType WALL_BEHIT = new SoundType(AppConfig.getResId(R.dimen.ksad_skip_view_height), true, 1.0f);
	public static final SoundType WALL_BROKEN = new SoundType(AppConfig.getResId(R.dimen.ksad_skip_view_padding_horizontal), true, 1.0f);
	public static final SoundType WARNING = new SoundType(AppConfig.getResId(R.dimen.ksad_skip_view_radius), true, 1.0f);
	public static final SoundType LEVEL_UP = new SoundType(AppConfig.getResId(R.dimen.ksad_item_touch_helper_swipe_escape_max_velocity), true, 1.0f);

	public static final SoundType STONE_FIX = new SoundType(AppConfig.getResId(R.dimen.ksad_skip_view_divider_margin_left), true, 1.0f);
	public static final SoundType STONE_MOVE = new SoundType(AppConfig.getResId(R.dimen.ksad_skip_view_divider_margin_vertical), true, 1.0f);
	public static final SoundType STONE_THROW = new SoundType(AppConfig.getResId(R.dimen.ksad_skip_view_divider_width), true, 1.0f);

	/**
	 * Lists each of the 29 constants exactly once, in an order that differs from the declarations,
	 * with DH_LOGO and MANA_REC placed last. A new SoundType must be added here too, or code
	 * walking this array will not see it.
	 */
	public static final SoundType[] ALL_SOUNDS ={
		
		STAGE_BGM, 
		BOSS_BGM,
		COVER_BGM,
		EXP_COUNT,
		
		BUTTON_CLICK,
		GAME_OVER,
		GAME_COMP,
		BUTTON_UPGREADE,
		ARROW_SHOT, 
		BEHIT, 
		DEAD,
		DEVIL_SHOT,
		DEVIL_FIREBALL_BLAST,
		MONSTER_DEAD,
		MAGIC_FIRE_1,
		MAGIC_FIRE_2,
		MAGIC_ICE_1,
		MAGIC_ICE_2,
		LIGHTNING_1,
		MAGIC_READY,
		WALL_BEHIT, 
		WALL_BROKEN,
		WARNING,
		LEVEL_UP,
		
		STONE_FIX,
		STONE_MOVE,
		STONE_THROW,
		

		DH_LOGO,
		MANA_REC
		
		
		
	};

}
