#!/usr/bin/env python3
"""Writes the defender2 (swz2) placeholder resources: raw sounds and dialog drawables.
Run from the project root: python3 tools/swz2_assets.py"""
import os, sys
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from png import solid_png
from wav import tone_wav

RES = 'src/main/res'

# music plays longer and silent; each effect is a short tone of its own pitch
MUSIC = ['swz2_cover_bgm', 'swz2_game_bgm', 'swz2_gameover_bgm', 'swz2_stagecomplete_bgm', 'swz2_boss', 'swz2_exp_count']
EFFECTS = ['swz2_arrow_shot', 'swz2_behit', 'swz2_button_click', 'swz2_button_upgrade', 'swz2_devil_fireball_blast',
           'swz2_devil_fireball_shot', 'swz2_dh_logo', 'swz2_fire_1', 'swz2_fire_2', 'swz2_get_coin', 'swz2_ice_1',
           'swz2_ice_2', 'swz2_level_up', 'swz2_lightning_1', 'swz2_magic_ready', 'swz2_mana_recover',
           'swz2_monster_dead', 'swz2_stone_fix', 'swz2_stone_move', 'swz2_stone_throw', 'swz2_wall_behit',
           'swz2_wall_broken', 'swz2_warning']

# name -> (width, height, RGBA)
DRAWABLES = {
    'bg_quick_settings': (64, 64, (255, 243, 224, 255)),        # dialog background, cream
    'ic_quick_settings_close': (32, 32, (97, 97, 97, 255)),     # close, grey
    'swz2_dialog_vip_title': (160, 32, (255, 193, 7, 255)),     # gold
    'swz2_dialog_vip_price': (120, 24, (230, 81, 0, 255)),      # orange
    'swz2_dialog_vip_content': (64, 64, (255, 236, 179, 255)),  # pale gold
    'swz2_dialog_vip_privilege_bg': (64, 64, (225, 190, 231, 255)),  # pale purple
    'swz2_dialog_vip_privilege1_title': (96, 24, (123, 31, 162, 255)),
    'swz2_dialog_vip_privilege2_title': (96, 24, (21, 101, 192, 255)),
    'swz2_dialog_vip_privilege3_title': (96, 24, (46, 125, 50, 255)),
    'swz2_dialog_vip_privilege1': (96, 48, (186, 104, 200, 255)),
    'swz2_dialog_vip_privilege2': (96, 48, (100, 181, 246, 255)),
    'swz2_dialog_vip_privilege3': (96, 48, (129, 199, 132, 255)),
    'r_icon': (48, 48, (0, 137, 123, 255)),                      # prompt notification icon, teal
    # lookup keys/targets of AppConfig's map; they only need to exist
    'aaaaaaaa': (8, 8, (158, 158, 158, 255)),
    'download_confirm_background_portrait': (8, 8, (238, 238, 238, 255)),
}


def write_res():
    os.makedirs(RES + '/raw', exist_ok=True)
    for name in MUSIC:
        tone_wav(f'{RES}/raw/{name}.wav', 1.0)
    for i, name in enumerate(EFFECTS):
        tone_wav(f'{RES}/raw/{name}.wav', 0.12, 300 + 40 * i)
    for name, (w, h, c) in DRAWABLES.items():
        solid_png(f'{RES}/drawable/{name}.png', w, h, c)


if __name__ == '__main__':
    write_res()
