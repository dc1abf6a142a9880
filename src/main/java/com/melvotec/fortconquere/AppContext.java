/*
 * Keeps process-wide static state for the game: the running GameActivity, the game mode, a
 * language index and a vertical scale value. It forwards texture, font and asset requests to that
 * activity's engine. setActivity must run before most helpers, because they use the stored
 * activity without a null check; of the methods that touch it, only getString checks it and
 * returns an empty string instead. getString and getInt share one lookup table that rewrites
 * incoming resource ids to string ids, leaving unmatched ids as they are. getTypeFace combines the
 * language index with a font code to pick a system or asset typeface.
 */
package com.melvotec.fortconquere;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.provider.Settings;
import android.util.Log;

import com.melvotec.fortconquere.units.Player;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;

/**
 * Every member is static, so all state here is shared across the process and lasts as long as the
 * class stays loaded.
 */
public class AppContext {

	/**
	 * Font type
	 */
	public interface FontType{
		/**
		 * Font codes read by getTypeFace; CONSTAN and ArnoPro both load the same asset file there,
		 * and SYSTEM_SANS_SERIF yields null.
		 */
		int SYSTEM_SANS_SERIF = 0;
		int CONSTAN = 1;
		int ArnoPro = 2;
	}

	/**
	 * Language index read by getTypeFace: 0 lets asset fonts load even when the caller asks for
	 * the system default, and any other value turns that request into sans-serif. It stays 0 until
	 * setLocale runs.
	 */
	private static int language;
	/**
	 * Only stored and returned in this class; it reads 0f until setScaleYMakeup is called.
	 */
	private static float scaleYMakeup;
	/**
	 * Codes passed to setGameMode; sGameMode starts as GAME_MODE_STAGE, which is 0.
	 */
	public static int GAME_MODE_STAGE = 0;
	public static int GAME_MODE_ARENA = 1;
	private static int sGameMode = GAME_MODE_STAGE;

	/**
	 * Installed by setActivity and held for the life of the process; the engine, asset, player and
	 * device-id helpers below all go through it.
	 */
	private static GameActivity activity;

	public static GameActivity getActivity(){
		return activity;
	}

	/**
	 * Protected, so only this package or subclasses can install the activity; it must be called
	 * before any helper that reaches the engine, assets or player.
	 */
	protected static void setActivity(GameActivity activity){
		AppContext.activity = activity;
	}

	/**
	 * Any int is stored as is, with no check against the two mode codes.
	 */
	public static void setGameMode(int gameMode){
		AppContext.sGameMode = gameMode;
	}

	public static Player getPlayer(){
		// Reads the activity's mPlayer field directly, so it throws NullPointerException before
		// setActivity and returns whatever that field holds, null included.
		return activity.mPlayer;
	}

	public static int getGameMode(){
		return AppContext.sGameMode;
	}

	public static void loadTextures(Texture... textures){
		// Hands the textures to the engine's texture manager; as varargs, callers may pass one
		// texture, several or none.
		activity.getEngine().getTextureManager().loadTextures(textures);
	}

	public static void unloadTextures(Texture... textures){
		// Same path as loadTextures, but through the manager's unload call.
		activity.getEngine().getTextureManager().unloadTextures(textures);
	}

	public static void loadFonts(Font... fonts){
		// Hands the fonts to the engine's font manager, which needs the activity and its engine to
		// exist.
		activity.getEngine().getFontManager().loadFonts(fonts);
	}

	public static AssetManager getAssets(){
		// getTypeFace uses this for asset fonts; it throws NullPointerException if no activity has
		// been set.
		return activity.getAssets();
	}

	/**
	 * Maps the given id to its string resource and returns the formatted string.
	 * @param res id to resolve; ids without a mapping are used as they are.
	 * @param paramVarArgs format arguments.
	 * @return the resolved string.
	 */
	public static String getString(int res, Object... paramVarArgs){
		// Logs the incoming id at error level under the shared tag on every call.
		Log.e("paymsg","修改前:"+res);
		// Rewrites the listed ids to string resource ids. Each case ends with break, so at most
		// one rewrite applies, and an id that matches no case passes through unchanged. Example:
		// R.id.icon becomes R.string.gzcb_common_for_s before lookup. All case values must be
		// distinct, and this table must stay identical to the one in getInt.
		switch(res){
			case R.id.icon:
				res = R.string.gzcb_common_for_s;
				break;
			case R.id.icon_group:
				res = R.string.gzcb_common_hp;
				break;
			case R.id.info:
				res = R.string.gzcb_common_level;
				break;
			case R.id.bottom:
				res = R.string.gzcb_help_url;
				break;
			case R.id.cancel_action:
				res = R.string.gzcb_cannot_connect_title;
				break;
			case R.id.end:
				res = R.string.gzcb_shop_refresh_tip;
				break;
			case R.id.blocking:
				res = R.string.gzcb_learn_more;
				break;
			case R.id.end_padder:
				res = R.string.gzcb_comfirm_remark_unlock;
				break;
			case R.id.async:
				res = R.string.gzcb_billing_not_supported_message;
				break;
			case R.id.chronometer:
				res = R.string.gzcb_guide_final_fight;
				break;
			case R.id.forever:
				res = R.string.gzcb_comfirm_remark_fort_max;
				break;
			case R.id.italic:
				res = R.string.gzcb_ad_downing;
				break;
			case R.id.action0:
				res = R.string.gzcb_no_ads;
				break;
			case R.id.actions:
				res = R.string.gzcb_share_content_level;
				break;
			case R.id.action_text:
				res = R.string.gzcb_share_content_score_mode;
				break;
			case R.id.action_image:
				res = R.string.gzcb_share_content_score;
				break;
			case R.id.action_divider:
				res = R.string.gzcb_share_content;
				break;
			case R.id.action_container:
				res = R.string.gzcb_no_android_market;
				break;

			// Ids declared in other packages' R classes are matched the same way and mapped onto
			// this app's string ids.
			case com.valvara.comm.R.id.gdt_agreement_tips_layout:
				res = R.string.gzcb_comfirm_remark_buy_pack;
				break;
			case com.valvara.comm.R.id.gdt_agreement_center_content:
				res = R.string.gzcb_comfirm_remark_sell_last;
				break;
			case com.valvara.comm.R.id.gdt_agreement_dialog_title:
				res = R.string.gzcb_comfirm_remark_buy;
				break;
			case com.valvara.comm.R.id.gdt_agree_tip:
				res = R.string.gzcb_comfirm_remark_sell;
				break;
			case com.valvara.comm.R.id.gdt_prompt_check_box:
				res = R.string.gzcb_upgrade_stope_max;
				break;
			case com.valvara.comm.R.id.gdt_base_okBtn:
				res = R.string.gzcb_select_stope_speed;
				break;
			case com.valvara.comm.R.id.gdt_base_cancelBtn:
				res = R.string.gzcb_comfirm_remark_energy;
				break;
			case com.valvara.comm.R.id.hfzsy_realname_protocoltip:
				res = R.string.gzcb_complete_bonus_life;
				break;
			case com.valvara.comm.R.id.hfzsy_realname_protocol_okBtn:
				res = R.string.gzcb_complete_bonus_kill;
				break;
			case com.valvara.comm.R.id.hfzsy_realname_protocol_checkbox:
				res = R.string.gzcb_upgrade_cost;
				break;
			case com.valvara.comm.R.id.hfzsy_realname_protocol_cancleBtn:
				res = R.string.gzcb_upgrade_require;
				break;
		  	case com.valvara.comm.R.id.immersion_status_bar_view:
				res = R.string.gzcb_common_crystals;
				break;
			case com.valvara.comm.R.id.immersion_navigation_bar_view:
				res = R.string.gzcb_common_coins;
				break;
			case com.valvara.comm.R.id.immersion_fits_layout_overlap:
				res = R.string.gzcb_common_lv_dot_s;
				break;
			case com.kwad.sdk.R.id.action_bar_container:
				res = R.string.gzcb_thanks;
				break;
			case org.egret.android_template.R.id.hjgkmxj_shop_buy8:
				res = R.string.gzcb_dragon_welldone;
				break;
			case org.egret.android_template.R.id.hjgkmxj_shop_removead:
				res = R.string.gzcb_dragon_detail;
				break;
			case org.egret.android_template.R.id.hjgkmxj_shop_buy1:
				res = R.string.gzcb_complete_bonus_stage;
				break;
			case org.egret.android_template.R.id.hjgkmxj_shop_buy2:
				res = R.string.gzcb_complete_bonus_total;
				break;
			case org.egret.android_template.R.id.hjkgmxj_dialog_sign_day7:
				res = R.string.gzcb_common_cost_s;
				break;
			case org.egret.android_template.R.id.hjgkmxj_shop_buy3:
				res = R.string.gzcb_complete_bonus_lost;
				break;
			case org.egret.android_template.R.id.hjgkmxj_shop_buy4:
				res = R.string.gzcb_info_top;
				break;
			case org.egret.android_template.R.id.hjgkmxj_shop_buy5:
				res = R.string.gzcb_info_bottom;
				break;
			case org.egret.android_template.R.id.hjgkmxj_shop_buy6:
				res = R.string.gzcb_info_bottom2;
				break;
			case org.egret.android_template.R.id.hjgkmxj_shop_buy7:
				res = R.string.gzcb_info_reward;
				break;
			case org.egret.android_template.R.id.gdt_skip_view:
				res = R.string.gzcb_upgrade_cur_level;
				break;
			case org.egret.android_template.R.id.gdt_splash_icon:
				res = R.string.gzcb_upgrade_next_hp;
				break;
			case org.egret.android_template.R.id.gdt_splash_lable:
				res = R.string.gzcb_upgrade_cur_stope;
				break;
			case org.egret.android_template.R.id.gdt_splash_container:
				res = R.string.gzcb_upgrade_cur_hp;
				break;
			case org.egret.android_template.R.id.gdt_copy_right:
				res = R.string.gzcb_upgrade_fort_max;
				break;
			case org.egret.android_template.R.id.gdt_app_logo:
				res = R.string.gzcb_comfirm_remark_buy_max;
				break;
			case org.egret.android_template.R.id.app_privacy:
				res = R.string.gzcb_billing_not_supported_title;
				break;
			case org.egret.android_template.R.id.app_agreement:
				res = R.string.gzcb_share_mcity;
				break;
			case org.egret.android_template.R.id.download_confirm_root:
				res = R.string.gzcb_evolve_select_tip;
				break;
			case org.egret.android_template.R.id.download_confirm_content:
				res = R.string.gzcb_arena_loading;
				break;
			case org.egret.android_template.R.id.download_confirm_progress_bar:
				res = R.string.gzcb_arena_no_rival;
				break;
			case org.egret.android_template.R.id.download_confirm_holder:
				res = R.string.gzcb_arena_net_err;
				break;
			case org.egret.android_template.R.id.download_confirm_confirm:
				res = R.string.gzcb_arena_unlock;
				break;
			case org.egret.android_template.R.id.about_contact:
				res = R.string.gzcb_no_connection;
				break;
			case org.egret.android_template.R.id.download_confirm_reload_button:
				res = R.string.gzcb_arena_lose_tip;
				break;
			case org.egret.android_template.R.id.download_confirm_close:
				res = R.string.gzcb_status_lose;
				break;
			case org.egret.android_template.R.id.coin_0:
				res = R.string.gzcb_guide_need_energy;
				break;
			case org.egret.android_template.R.id.coin_1:
				res = R.string.gzcb_guide_to_arena;
				break;
			case org.egret.android_template.R.id.coin_2:
				res = R.string.gzcb_status_input_title;
				break;
			case org.egret.android_template.R.id.coin_3:
				res = R.string.gzcb_status_input_welcome;
				break;
			case org.egret.android_template.R.id.coin_4:
				res = R.string.gzcb_status_won;
				break;
			case org.egret.android_template.R.id.getfreecoin:
				res = R.string.gzcb_upgrade_next_stope;
				break;
			case org.egret.android_template.R.id.center:
				res = R.string.gzcb_cannot_connect_message;
				break;
			case org.egret.android_template.R.id.fill_vertical:
				res = R.string.gzcb_comfirm_remark_fort;
				break;
			case org.egret.android_template.R.id.center_horizontal:
				res = R.string.gzcb_guide_select_tap;
				break;
			case org.egret.android_template.R.id.clip_vertical:
				res = R.string.gzcb_guide_input_name;
				break;
			case org.egret.android_template.R.id.app_copyright_version:
				res = R.string.gzcb_app_name;
				break;
			case org.egret.android_template.R.id.fill_horizontal:
				res = R.string.gzcb_comfirm_remark_stope_max;
				break;
			case org.egret.android_template.R.id.clip_horizontal:
				res = R.string.gzcb_guide_to_local;
				break;
			case org.egret.android_template.R.id.fill:
				res = R.string.gzcb_comfirm_remark_stope;
				break;
			case org.egret.android_template.R.id.all:
				res = R.string.gzcb_share_content_level_mode;
				break;
			case org.egret.android_template.R.id.center_vertical:
				res = R.string.gzcb_guide_final_welltrained;
				break;

		}
		// The varargs array is joined to the message as an object reference, so the log shows an
		// array identity rather than the arguments.
		Log.e("paymsg","修改后:"+res+";paramVarArgs:"+paramVarArgs);
		// Without an activity the method returns an empty string instead of throwing. A call with
		// no format arguments passes an empty array, not null, so the formatting overload still
		// runs. The plain getString branch is taken only when a caller passes null explicitly.
		if (activity != null)
			return paramVarArgs== null?activity.getString(res):activity.getString(res, paramVarArgs);
		else
			return	"";
	}

	/**
	 * Applies the same id rewrite as getString but returns the resulting id instead of text, and
	 * it needs no activity. Both tables must be edited together, or the two methods will send the
	 * same id to different strings. Example: R.id.info returns R.string.gzcb_common_level, and an
	 * unlisted id comes back as passed.
	 */
	public static int getInt(int res){
		Log.e("paymsg","修改前:"+res);
		switch(res){
			case R.id.icon:
				res = R.string.gzcb_common_for_s;
				break;
			case R.id.icon_group:
				res = R.string.gzcb_common_hp;
				break;
			case R.id.info:
				res = R.string.gzcb_common_level;
				break;
			case R.id.bottom:
				res = R.string.gzcb_help_url;
				break;
			case R.id.cancel_action:
				res = R.string.gzcb_cannot_connect_title;
				break;
			case R.id.end:
				res = R.string.gzcb_shop_refresh_tip;
				break;
			case R.id.blocking:
				res = R.string.gzcb_learn_more;
				break;
			case R.id.end_padder:
				res = R.string.gzcb_comfirm_remark_unlock;
				break;
			case R.id.async:
				res = R.string.gzcb_billing_not_supported_message;
				break;
			case R.id.chronometer:
				res = R.string.gzcb_guide_final_fight;
				break;
			case R.id.forever:
				res = R.string.gzcb_comfirm_remark_fort_max;
				break;
			case R.id.italic:
				res = R.string.gzcb_ad_downing;
				break;
			case R.id.action0:
				res = R.string.gzcb_no_ads;
				break;
			case R.id.actions:
				res = R.string.gzcb_share_content_level;
				break;
			case R.id.action_text:
				res = R.string.gzcb_share_content_score_mode;
				break;
			case R.id.action_image:
				res = R.string.gzcb_share_content_score;
				break;
			case R.id.action_divider:
				res = R.string.gzcb_share_content;
				break;
			case R.id.action_container:
				res = R.string.gzcb_no_android_market;
				break;
			case com.valvara.comm.R.id.gdt_agreement_tips_layout:
				res = R.string.gzcb_comfirm_remark_buy_pack;
				break;
			case com.valvara.comm.R.id.gdt_agreement_center_content:
				res = R.string.gzcb_comfirm_remark_sell_last;
				break;
			case com.valvara.comm.R.id.gdt_agreement_dialog_title:
				res = R.string.gzcb_comfirm_remark_buy;
				break;
			case com.valvara.comm.R.id.gdt_agree_tip:
				res = R.string.gzcb_comfirm_remark_sell;
				break;
			case com.valvara.comm.R.id.gdt_prompt_check_box:
				res = R.string.gzcb_upgrade_stope_max;
				break;
			case com.valvara.comm.R.id.gdt_base_okBtn:
				res = R.string.gzcb_select_stope_speed;
				break;
			case com.valvara.comm.R.id.gdt_base_cancelBtn:
				res = R.string.gzcb_comfirm_remark_energy;
				break;
			case com.valvara.comm.R.id.hfzsy_realname_protocoltip:
				res = R.string.gzcb_complete_bonus_life;
				break;
			case com.valvara.comm.R.id.hfzsy_realname_protocol_okBtn:
				res = R.string.gzcb_complete_bonus_kill;
				break;
			case com.valvara.comm.R.id.hfzsy_realname_protocol_checkbox:
				res = R.string.gzcb_upgrade_cost;
				break;
			case com.valvara.comm.R.id.hfzsy_realname_protocol_cancleBtn:
				res = R.string.gzcb_upgrade_require;
				break;
			case com.valvara.comm.R.id.immersion_status_bar_view:
				res = R.string.gzcb_common_crystals;
				break;
			case com.valvara.comm.R.id.immersion_navigation_bar_view:
				res = R.string.gzcb_common_coins;
				break;
			case com.valvara.comm.R.id.immersion_fits_layout_overlap:
				res = R.string.gzcb_common_lv_dot_s;
				break;
			case com.kwad.sdk.R.id.action_bar_container:
				res = R.string.gzcb_thanks;
				break;
			case org.egret.android_template.R.id.hjgkmxj_shop_buy8:
				res = R.string.gzcb_dragon_welldone;
				break;
			case org.egret.android_template.R.id.hjgkmxj_shop_removead:
				res = R.string.gzcb_dragon_detail;
				break;
			case org.egret.android_template.R.id.hjgkmxj_shop_buy1:
				res = R.string.gzcb_complete_bonus_stage;
				break;
			case org.egret.android_template.R.id.hjgkmxj_shop_buy2:
				res = R.string.gzcb_complete_bonus_total;
				break;
			case org.egret.android_template.R.id.hjkgmxj_dialog_sign_day7:
				res = R.string.gzcb_common_cost_s;
				break;
			case org.egret.android_template.R.id.hjgkmxj_shop_buy3:
				res = R.string.gzcb_complete_bonus_lost;
				break;
			case org.egret.android_template.R.id.hjgkmxj_shop_buy4:
				res = R.string.gzcb_info_top;
				break;
			case org.egret.android_template.R.id.hjgkmxj_shop_buy5:
				res = R.string.gzcb_info_bottom;
				break;
			case org.egret.android_template.R.id.hjgkmxj_shop_buy6:
				res = R.string.gzcb_info_bottom2;
				break;
			case org.egret.android_template.R.id.hjgkmxj_shop_buy7:
				res = R.string.gzcb_info_reward;
				break;
			case org.egret.android_template.R.id.gdt_skip_view:
				res = R.string.gzcb_upgrade_cur_level;
				break;
			case org.egret.android_template.R.id.gdt_splash_icon:
				res = R.string.gzcb_upgrade_next_hp;
				break;
			case org.egret.android_template.R.id.gdt_splash_lable:
				res = R.string.gzcb_upgrade_cur_stope;
				break;
			case org.egret.android_template.R.id.gdt_splash_container:
				res = R.string.gzcb_upgrade_cur_hp;
				break;
			case org.egret.android_template.R.id.gdt_copy_right:
				res = R.string.gzcb_upgrade_fort_max;
				break;
			case org.egret.android_template.R.id.gdt_app_logo:
				res = R.string.gzcb_comfirm_remark_buy_max;
				break;
			case org.egret.android_template.R.id.app_privacy:
				res = R.string.gzcb_billing_not_supported_title;
				break;
			case org.egret.android_template.R.id.app_agreement:
				res = R.string.gzcb_share_mcity;
				break;
			case org.egret.android_template.R.id.download_confirm_root:
				res = R.string.gzcb_evolve_select_tip;
				break;
			case org.egret.android_template.R.id.download_confirm_content:
				res = R.string.gzcb_arena_loading;
				break;
			case org.egret.android_template.R.id.download_confirm_progress_bar:
				res = R.string.gzcb_arena_no_rival;
				break;
			case org.egret.android_template.R.id.download_confirm_holder:
				res = R.string.gzcb_arena_net_err;
				break;
			case org.egret.android_template.R.id.download_confirm_confirm:
				res = R.string.gzcb_arena_unlock;
				break;
			case org.egret.android_template.R.id.about_contact:
				res = R.string.gzcb_no_connection;
				break;
			case org.egret.android_template.R.id.download_confirm_reload_button:
				res = R.string.gzcb_arena_lose_tip;
				break;
			case org.egret.android_template.R.id.download_confirm_close:
				res = R.string.gzcb_status_lose;
				break;
			case org.egret.android_template.R.id.coin_0:
				res = R.string.gzcb_guide_need_energy;
				break;
			case org.egret.android_template.R.id.coin_1:
				res = R.string.gzcb_guide_to_arena;
				break;
			case org.egret.android_template.R.id.coin_2:
				res = R.string.gzcb_status_input_title;
				break;
			case org.egret.android_template.R.id.coin_3:
				res = R.string.gzcb_status_input_welcome;
				break;
			case org.egret.android_template.R.id.coin_4:
				res = R.string.gzcb_status_won;
				break;
			case org.egret.android_template.R.id.getfreecoin:
				res = R.string.gzcb_upgrade_next_stope;
				break;
			case org.egret.android_template.R.id.center:
				res = R.string.gzcb_cannot_connect_message;
				break;
			case org.egret.android_template.R.id.fill_vertical:
				res = R.string.gzcb_comfirm_remark_fort;
				break;
			case org.egret.android_template.R.id.center_horizontal:
				res = R.string.gzcb_guide_select_tap;
				break;
			case org.egret.android_template.R.id.clip_vertical:
				res = R.string.gzcb_guide_input_name;
				break;
			case org.egret.android_template.R.id.app_copyright_version:
				res = R.string.gzcb_app_name;
				break;
			case org.egret.android_template.R.id.fill_horizontal:
				res = R.string.gzcb_comfirm_remark_stope_max;
				break;
			case org.egret.android_template.R.id.clip_horizontal:
				res = R.string.gzcb_guide_to_local;
				break;
			case org.egret.android_template.R.id.fill:
				res = R.string.gzcb_comfirm_remark_stope;
				break;
			case org.egret.android_template.R.id.all:
				res = R.string.gzcb_share_content_level_mode;
				break;
			case org.egret.android_template.R.id.center_vertical:
				res = R.string.gzcb_guide_final_welltrained;
				break;

		}
		// Logs the id that will be returned, after any rewrite.
		Log.e("paymsg","修改后:"+res);

		return  res;
	}

	public static int getLocale(){
		return language;
	}

	/**
	 * Any int is accepted; getTypeFace only tells 0 apart from non-zero.
	 */
	public static void setLocale(int appLanguage) {
		language = appLanguage;

	}

	/**
	 * Get local TypeFace by language and font type.
	 */
	public static Typeface getTypeFace(int fontType, boolean defaultSystem){
		Log.e("paymsg","getTypeFace" + fontType +";"+defaultSystem);
		// A non-zero language with defaultSystem true skips asset fonts altogether. For example,
		// language 2, fontType CONSTAN and defaultSystem true returns Typeface.SANS_SERIF. With
		// language 0 the same call loads font/CONSTAN.TTF.
		if(getLocale() != 0 && defaultSystem)
			return Typeface.SANS_SERIF;
		Typeface typeFace = null;
		// Both asset cases read the same file through getAssets, so they need the activity to be
		// set. SYSTEM_SANS_SERIF and any unknown code leave typeFace null, and callers must handle
		// that. Typeface.createFromAsset throws a RuntimeException if the file cannot be found,
		// and each call builds a new Typeface.
		switch (fontType){
			case FontType.ArnoPro:
				typeFace = Typeface.createFromAsset(getAssets(), "font/CONSTAN.TTF");
				break;
			case FontType.CONSTAN:
				typeFace = Typeface.createFromAsset(getAssets(), "font/CONSTAN.TTF");
				break;
			case FontType.SYSTEM_SANS_SERIF:
				break;
		}

		return typeFace;
	}

	public static float getScaleYMakeup() {
		return scaleYMakeup;
	}

	/**
	 * Any float is stored as is, with no range check.
	 */
	public static void setScaleYMakeup(final float scaleY){
		AppContext.scaleYMakeup = scaleY;
	}

	public static  String getDeviceId(){
		// Reads the Android ID through the stored activity's content resolver, so setActivity must
		// have run first; the call returns null if no value is found for the key.
		String androidId = Settings.System.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
		return androidId;
	}
}
