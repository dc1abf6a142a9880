/*
 * Turns a resource id from any of several generated R classes into an id of the app's own target R
 * class, and returns the input unchanged when no mapping exists. The one static method logs each
 * request through AppLog.d. It then runs a single switch whose case labels are the source ids and
 * whose bodies assign a target id and break. The class holds no state, so calls need no particular
 * order.
 */
package com.melverio.defender2;

import com.kwad.sdk.R;

/**
 * Translates an id from one of several referenced R classes into an id from
 * com.melverio.defender2cnasme.R. The incoming ids act only as lookup keys. Their own resource
 * type says nothing about the type of the id that comes back.
 */
public class AppConfig {

    /**
     * Takes any int and returns an int, matching by plain value equality between id and the case
     * constants. Callers must already know which resource type to expect for the key they pass.
     * Depending on the case that matches, the result may be a raw, drawable, id or string
     * resource, and the bare int carries no type information.
     */
    public static int getResId(int id){
        // ids without a mapping are returned unchanged
        int resId = id;
        // Runs on every call, before the lookup and whether or not a mapping exists. The debug
        // output therefore shows the requested key but never the returned id. AppLog drops the
        // message when AppLog.isLog is false.
        AppLog.d("getResId:" + id);
        // Java requires every case label here to be a compile-time constant with a distinct value,
        // so a new key equal in value to an existing one stops compilation rather than shadowing
        // it. Each case body assigns and then breaks; without the break, control would fall into
        // the next case and overwrite resId with that case's target. Because the values are
        // distinct, the textual order of the cases has no effect on which one matches.
        switch (id){
            // The first run of cases, through swz2_exp_count, takes dimen keys and returns raw
            // resource ids. For example, an id equal to R.dimen.compat_control_corner_material
            // enters this case, sets resId to the target raw swz2_button_upgrade and breaks
            // straight to the return.
            case  R.dimen.compat_control_corner_material:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_button_upgrade;
                break;
            }

            case  R.dimen.ksad_fastscroll_default_thickness:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_devil_fireball_shot;
                break;
            }
            case  R.dimen.compat_button_inset_horizontal_material:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_arrow_shot;
                break;
            }
            case  R.dimen.compat_button_padding_horizontal_material:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_boss;
                break;
            }
            case  R.dimen.ksad_fastscroll_minimum_range:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_exp_count;
                break;
            }

            // One of only two cases that return a drawable id; the other is the next case. Both
            // keys are attr fields, but they come from different R classes.
            case R.attr.alpha :
            {
                resId = com.melverio.defender2cnasme.R.drawable.aaaaaaaa;
                break;
            }
            case com.valvara.comm.R.attr.coordinatorLayoutStyle :
            {
                resId = com.melverio.defender2cnasme.R.drawable.swz2_icon;
                break;
            }
            // The only case that returns an id-type resource rather than a raw, drawable or string
            // one, and its key is a drawable field of yet another R class. A caller that passes
            // this key gets a view id back.
            case org.egret.android_template.R.drawable.download_confirm_background_portrait:
            {
                resId = com.melverio.defender2cnasme.R.id.title;
                break;
            }
            // The raw mappings resume here after the three non-raw cases above, and every case
            // from here up to the string block returns an R.raw id.
            case  R.dimen.compat_button_inset_vertical_material:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_behit;
                break;
            }
            case  R.dimen.compat_button_padding_vertical_material:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_button_click;
                break;
            }
            // This key and compat_notification_large_icon_max_height further down are fully
            // qualified, so they take their constants from a different R class than the
            // unqualified dimen keys around them. Same-named fields in both classes are separate
            // keys, and equal values would fail to compile.
            case  com.valvara.comm.R.dimen.compat_notification_large_icon_max_width:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_devil_fireball_blast;
                break;
            }
            case  R.dimen.ksad_fastscroll_margin:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_dh_logo;
                break;
            }
            case  com.valvara.comm.R.dimen.compat_notification_large_icon_max_height:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_cover_bgm;
                break;
            }
            // These three consecutive keys are qualified with a nested R class. Removing the
            // qualifier changes which field supplies the constant: the value could differ, or
            // compilation would stop if the imported class has no such field.
            case  com.valvara.comm.kuaishou.R.dimen.ksad_install_tips_card_elevation:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_fire_1;
                break;
            }
            case  com.valvara.comm.kuaishou.R.dimen.ksad_install_tips_card_height:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_fire_2;
                break;
            }
            case  com.valvara.comm.kuaishou.R.dimen.ksad_install_tips_card_margin:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_game_bgm;
                break;
            }
            // Unqualified again, so these dimen keys resolve through the imported class.
            case  R.dimen.ksad_install_tips_card_padding_left:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_gameover_bgm;
                break;
            }
            case  R.dimen.ksad_install_tips_card_padding_right:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_ice_1;
                break;
            }
            case  R.dimen.ksad_item_touch_helper_max_drag_scroll_per_frame:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_ice_2;
                break;
            }
            case  R.dimen.ksad_item_touch_helper_swipe_escape_max_velocity:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_level_up;
                break;
            }
            case  R.dimen.ksad_item_touch_helper_swipe_escape_velocity:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_lightning_1;
                break;
            }
            case  com.valvara.comm.kuaishou.R.dimen.ksad_reward_middle_end_card_logo_view_height:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_magic_ready;
                break;
            }
            case  com.valvara.comm.kuaishou.R.dimen.ksad_reward_middle_end_card_logo_view_margin_bottom:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_mana_recover;
                break;
            }
            case  R.dimen.ksad_skip_view_divider_height:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_monster_dead;
                break;
            }
            case  R.dimen.ksad_skip_view_divider_margin_horizontal:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_stagecomplete_bgm;
                break;
            }
            case  R.dimen.ksad_skip_view_divider_margin_left:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_stone_fix;
                break;
            }
            case  R.dimen.ksad_skip_view_divider_margin_vertical:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_stone_move;
                break;
            }
            case  R.dimen.ksad_skip_view_divider_width:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_stone_throw;
                break;
            }
            case  R.dimen.ksad_skip_view_height:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_wall_behit;
                break;
            }
            case  R.dimen.ksad_skip_view_padding_horizontal:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_wall_broken;
                break;
            }
            case  R.dimen.ksad_skip_view_radius:
            {
                resId = com.melverio.defender2cnasme.R.raw.swz2_warning;
                break;
            }


            // From here to the end, every case returns a string id, and the keys are id fields
            // from the three referenced R classes. Key names and result names follow no shared
            // pattern, so each pair has to be checked in its own case when editing.
            case org.egret.android_template.R.id.iv_select_package1:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_river_slow_name;
                break;
            }
            case org.egret.android_template.R.id.iv_select_package2:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_river_slow_des;
                break;
            }
            case org.egret.android_template.R.id.about_contact:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_share_content;
                break;
            }
            // The unqualified keys in this section resolve through the imported class, not through
            // com.valvara.comm.R. An R.id field with the same name in both classes would be two
            // separate keys.
            case com.valvara.comm.R.id.action0:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_share_content_score;
                break;
            }
            case R.id.action_bar_container:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_share_content_score_mode;
                break;
            }
            case R.id.action_container:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_share_content_level;
                break;
            }
            case R.id.action_divider:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_share_content_level_mode;
                break;
            }
            case R.id.action_image:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_share_mcity;
                break;
            }
            case R.id.action_text:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_app_name;
                break;
            }
            case R.id.actions:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_billing_not_supported_title;
                break;
            }
            case com.valvara.comm.R.id.cancel_action:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_bow_vol_name;
                break;
            }
            case R.id.chronometer:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_bow_pha_name;
                break;
            }
            // The two clip_* keys return bow_pha_des and bow_ff_name. The matching bow_ff
            // descriptions are reached through coin_0 and coin_1 further down, so results that
            // belong together are not kept together in case order.
            case org.egret.android_template.R.id.clip_horizontal:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_bow_pha_des;
                break;
            }
            case org.egret.android_template.R.id.clip_vertical:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_bow_ff_name;
                break;
            }
            // coin_3 is matched here, while coin_0, coin_1, coin_2 and coin_4 appear further
            // below. The numbering in the key names says nothing about their results: coin_3 gives
            // swz2_skill_des_current and coin_4 gives swz2_skill_des_next.
            case org.egret.android_template.R.id.coin_3:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_des_current;
                break;
            }
            // async and blocking resolve through the imported class, while the bottom, end and
            // end_padder keys that follow are qualified.
            case R.id.async:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_cannot_connect_message;
                break;
            }
            case R.id.blocking:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_bow_normal_name;
                break;
            }
            case com.valvara.comm.R.id.bottom:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_bow_normal_des;
                break;
            }
            case com.valvara.comm.R.id.end:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_fb_name;
                break;
            }
            case com.valvara.comm.R.id.end_padder:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_fb_des;
                break;
            }
            case org.egret.android_template.R.id.coin_0:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_bow_ff_des;
                break;
            }
            case org.egret.android_template.R.id.coin_1:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_bow_ff_des2;
                break;
            }
            case org.egret.android_template.R.id.coin_2:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_bow_abl_current;
                break;
            }
            case org.egret.android_template.R.id.coin_4:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_des_next;
                break;
            }
            // forever yields swz2_skill_ma_des3. The other ma strings (name, des and des2) come
            // from the fill keys near the end.
            case R.id.forever:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_ma_des3;
                break;
            }
            // Every gdt_* key in this run is qualified. In order, they give the pa name and
            // description, the sh name and description, the mr description, and the fire1 and
            // fire2 names.
            case com.valvara.comm.R.id.gdt_agree_tip:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_pa_name;
                break;
            }
            case com.valvara.comm.R.id.gdt_agreement_center_content:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_pa_des;
                break;
            }
            case com.valvara.comm.R.id.gdt_agreement_dialog_title:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_sh_name;
                break;
            }
            case com.valvara.comm.R.id.gdt_agreement_tips_layout:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_sh_des;
                break;
            }
            case com.valvara.comm.R.id.gdt_base_cancelBtn:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_mr_des;
                break;
            }
            case com.valvara.comm.R.id.gdt_base_okBtn:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_fire1_name;
                break;
            }
            case com.valvara.comm.R.id.gdt_prompt_check_box:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_fire2_name;
                break;
            }
            // icon, icon_group and info are unqualified keys. icon gives the wall description,
            // while the wall name comes from hjkgmxj_dialog_sign_day7 near the end.
            case R.id.icon:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_wall_des;
                break;
            }
            case R.id.icon_group:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_tower_name;
                break;
            }
            case R.id.info:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_tower_atk_des;
                break;
            }
            // The four hfzsy_realname_protocol keys give ice1_des, ice2_name, ice2_des and
            // ice3_name. ice1_name comes from getfreecoin below, and ice3_des comes from
            // hjgkmxj_shop_buy1.
            case com.valvara.comm.R.id.hfzsy_realname_protocol_cancleBtn:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_ice1_des;
                break;
            }
            case com.valvara.comm.R.id.hfzsy_realname_protocol_checkbox:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_ice2_name;
                break;
            }
            case com.valvara.comm.R.id.hfzsy_realname_protocol_okBtn:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_ice2_des;
                break;
            }
            case com.valvara.comm.R.id.hfzsy_realname_protocoltip:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_ice3_name;
                break;
            }
            // The immersion_* keys give tower texts: tower_des and tower_des2 here, and the tower
            // attack name from immersion_status_bar_view a few cases down.
            case com.valvara.comm.R.id.immersion_fits_layout_overlap:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_tower_des;
                break;
            }
            case com.valvara.comm.R.id.immersion_navigation_bar_view:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_tower_des2;
                break;
            }
            case org.egret.android_template.R.id.download_confirm_reload_button:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_ps_des;
                break;
            }
            case org.egret.android_template.R.id.iv_close:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_river_name;
                break;
            }
            case com.valvara.comm.R.id.immersion_status_bar_view:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_tower_atk_name;
                break;
            }
            case org.egret.android_template.R.id.iv_icon:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_river_des;
                break;
            }
            case com.valvara.comm.R.id.iv_neterror_ok:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_river_des2;
                break;
            }
            case org.egret.android_template.R.id.iv_order_record:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_river_atk_name;
                break;
            }
            case org.egret.android_template.R.id.iv_package2_select:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_river_atk_des;
                break;
            }
            // italic is the only unqualified key in this stretch and yields the tower spu name.
            // Its description comes from iv_buy right after.
            case R.id.italic:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_tower_spu_name;
                break;
            }
            case org.egret.android_template.R.id.iv_buy:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_tower_spu_des;
                break;
            }
            // The app_* keys return general strings rather than skill texts: the learn-more text,
            // the help url and the cannot-connect title. The matching cannot-connect message comes
            // from the async key above.
            case org.egret.android_template.R.id.app_agreement:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_learn_more;
                break;
            }
            case org.egret.android_template.R.id.app_copyright_version:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_help_url;
                break;
            }
            case org.egret.android_template.R.id.app_privacy:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_cannot_connect_title;
                break;
            }
            // gdt_skip_view gives fire2_des and gdt_app_logo gives the mr name. The fire names
            // come from the qualified gdt_base_okBtn and gdt_prompt_check_box keys above.
            case org.egret.android_template.R.id.gdt_skip_view:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_fire2_des;
                break;
            }
            case org.egret.android_template.R.id.gdt_app_logo:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_mr_name;
                break;
            }
            case org.egret.android_template.R.id.download_confirm_confirm:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_str_des;
                break;
            }
            case org.egret.android_template.R.id.gdt_copy_right:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_fire1_des;
                break;
            }
            case org.egret.android_template.R.id.download_confirm_content:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_agi_name;
                break;
            }
            case org.egret.android_template.R.id.all:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_billing_not_supported_message;
                break;
            }
            // The shop keys run in name order and return ice and light skill strings in sequence.
            // buy1 gives ice3_des and buy2 the ice upgrade description. buy3 through buy8 give the
            // three light name and description pairs, and removead gives the light upgrade
            // description.
            case org.egret.android_template.R.id.hjgkmxj_shop_buy1:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_ice3_des;
                break;
            }
            case org.egret.android_template.R.id.hjgkmxj_shop_buy2:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_ice_upgrd_des;
                break;
            }
            case org.egret.android_template.R.id.hjgkmxj_shop_buy3:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_light1_name;
                break;
            }
            case org.egret.android_template.R.id.hjgkmxj_shop_buy4:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_light1_des;
                break;
            }
            case org.egret.android_template.R.id.hjgkmxj_shop_buy5:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_light2_name;
                break;
            }
            case org.egret.android_template.R.id.hjgkmxj_shop_buy6:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_light2_des;
                break;
            }
            case org.egret.android_template.R.id.hjgkmxj_shop_buy7:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_light3_name;
                break;
            }
            case org.egret.android_template.R.id.hjgkmxj_shop_buy8:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_light3_des;
                break;
            }
            case org.egret.android_template.R.id.hjgkmxj_shop_removead:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_light_upgrd_des;
                break;
            }
            // The download_confirm_* keys are scattered through the switch (reload_button,
            // confirm, content, holder, root, progress_bar, close) and return the ps, str and agi
            // strings. None of these cases depends on its neighbours.
            case org.egret.android_template.R.id.download_confirm_holder:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_agi_des;
                break;
            }
            case org.egret.android_template.R.id.download_confirm_root:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_ps_des2;
                break;
            }
            case org.egret.android_template.R.id.download_confirm_progress_bar:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_ps_name;
                break;
            }
            case org.egret.android_template.R.id.download_confirm_close:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_str_name;
                break;
            }
            // fill, fill_horizontal and fill_vertical give the ma name, des and des2, in that
            // order.
            case org.egret.android_template.R.id.fill:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_ma_name;
                break;
            }
            case org.egret.android_template.R.id.fill_horizontal:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_ma_des;
                break;
            }
            case org.egret.android_template.R.id.fill_vertical:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_ma_des2;
                break;
            }
            // center, center_horizontal and center_vertical return the bow vol description and the
            // bow hur name and description. Two unrelated keys between them give the wall name and
            // the ice1 name.
            case org.egret.android_template.R.id.center:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_bow_vol_des;
                break;
            }
            case org.egret.android_template.R.id.hjkgmxj_dialog_sign_day7:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_wall_name;
                break;
            }
            case org.egret.android_template.R.id.center_horizontal:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_bow_hur_name;
                break;
            }
            case org.egret.android_template.R.id.getfreecoin:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_ice1_name;
                break;
            }
            case org.egret.android_template.R.id.center_vertical:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_bow_hur_des;
                break;
            }
            // The last three cases, all gdt_splash_* keys, return the fire3 name, the fire3
            // description and the fire upgrade description. The switch has no default branch,
            // which is why resId keeps its initial value for any id that matches nothing.
            case org.egret.android_template.R.id.gdt_splash_container:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_fire3_name;
                break;
            }
            case org.egret.android_template.R.id.gdt_splash_icon:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_fire3_des;
                break;
            }
            case org.egret.android_template.R.id.gdt_splash_lable:
            {
                resId = com.melverio.defender2cnasme.R.string.swz2_skill_fire_upgrd_des;
                break;
            }

        }
        // This is the single exit point. resId holds either the target set by the matching case
        // or, when nothing matched, the id passed in. A returned value equal to the input
        // therefore does not by itself show whether a mapping existed.
        return resId;
    }

}
