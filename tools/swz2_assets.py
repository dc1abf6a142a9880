#!/usr/bin/env python3
"""Writes the defender2 (swz2) placeholder resources: raw sounds and dialog drawables.
Run from the project root: python3 tools/swz2_assets.py"""
import os, re, shutil, sys
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from png import solid_png
from wav import tone_wav
from atlas import rects_png, pack, hue_colour, plist

RES = 'src/main/res'
ASSETS = 'src/main/assets'
GLTEXTURES = 'src/main/java/com/melverio/defender2/GLTextures.java'
# Param.textureFolder: folder id -> folder under imgs_480_800/
FOLDERS = ['common', 'cover', 'logo', 'research', 'achieve', 'shop', 'game', 'stats', 'help', 'profile']
FONTS = {'ants.TTF': 'DejaVuSans.ttf', 'Cooper.otf': 'DejaVuSerif-Bold.ttf'}
FONT_DIR = '/usr/share/fonts/truetype/dejavu/'
# atlas -> (frame name prefixes, frame size); all 14 live in common/plist/
ATLASES = {
    'monster1': (['quanjiniao_'], 96), 'monster2': (['manzutu_', 'mazutu_'], 96),
    'monster3': (['duyanguai_'], 96), 'monster4': (['xiaoemo_', 'fire_devil'], 96),
    'monster5': (['yemanshouren_'], 128), 'monster6': (['jielingqishi_'], 128),
    'monster7': (['zz_toushiche_', 'zz_stone_'], 112), 'monster8': (['boss_fire_', 'boss_store_'], 64),
    'magic': (['fire_ball_', 'fire_blast_', 'burn_'], 96), 'magic2': (['ice_piton_'], 96),
    'magic3': (['light_strike_', 'shocked_'], 96), 'magic4': (['magic_ring'], 128),
    'research1': (['icon_'], 64), 'research2': (['logo_'], 72),
}
# the monsters' own colour words, so each kind keeps its colour
NAMED = {'huang': (240, 200, 40, 255), 'hong': (220, 50, 40, 255), 'lan': (40, 110, 230, 255),
         'zi': (150, 60, 200, 255)}

# music (named *_bgm) plays longer and silent; every other sound is a short tone of its own pitch
MUSIC = ['swz2_cover_bgm', 'swz2_game_bgm', 'swz2_gameover_bgm', 'swz2_stagecomplete_bgm']
EFFECTS = ['swz2_arrow_shot', 'swz2_behit', 'swz2_button_click', 'swz2_button_upgrade', 'swz2_devil_fireball_blast',
           'swz2_devil_fireball_shot', 'swz2_dh_logo', 'swz2_fire_1', 'swz2_fire_2', 'swz2_get_coin', 'swz2_ice_1',
           'swz2_ice_2', 'swz2_level_up', 'swz2_lightning_1', 'swz2_magic_ready', 'swz2_mana_recover',
           'swz2_monster_dead', 'swz2_stone_fix', 'swz2_stone_move', 'swz2_stone_throw', 'swz2_wall_behit',
           'swz2_wall_broken', 'swz2_warning', 'swz2_boss', 'swz2_exp_count']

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



def kind(name):
    """The kind of a picture: its name less extension, numbers and state words."""
    words = [w for w in re.split(r'[_.]', name.rsplit('.', 1)[0])
             if w and not w.isdigit() and w not in ('up', 'down', 'on', 'off', 'press', 'normal')]
    return '_'.join(words[:2]) or name


def shade(name):
    """Pressed, off and dying states are darker, attacks lighter."""
    if re.search(r'_(down|off|dead|death)', name):
        return 0.6
    return 1.15 if '_attack' in name else 1.0


def texture_colour(name, w, h):
    for word, c in NAMED.items():
        if f'_{word}_' in name:
            return tuple(min(255, int(v * shade(name))) for v in c[:3]) + (255,)
    if w * h >= 100000 or 'bg' in name:   # backgrounds stay dark and muted so what is on them reads
        return hue_colour(kind(name), sat=0.35, val=0.45)
    return hue_colour(kind(name), shade=shade(name))


def write_textures():
    src = open(GLTEXTURES).read()
    entries = re.findall(r'new SimpleTexture\(\s*(\d+)\s*,\s*(\d+)\s*,\s*"([^"]+)"\s*,\s*(\d+)\s*,\s*(\d+)\s*,'
                         r'\s*(\d+)\s*,\s*(\d+)', src)
    for _, folder, name, w, h, ww, wh in entries:
        w, h, ww, wh = int(w), int(h), int(ww), int(wh)
        d = f'{ASSETS}/imgs_480_800/{FOLDERS[int(folder)]}'
        os.makedirs(d, exist_ok=True)
        rects_png(f'{d}/{name}', ww, wh, [(0, 0, w, h, texture_colour(name, w, h))])
    frames = sorted(set(re.findall(r'new PlistTexture\("([^"]+)"\)', src)))
    d = f'{ASSETS}/imgs_480_800/{FOLDERS[0]}/plist'
    os.makedirs(d, exist_ok=True)
    placed = set()
    for atlas, (prefixes, size) in ATLASES.items():
        names = [f for f in frames if any(f.startswith(p) for p in prefixes)]
        placed.update(names)
        pos, aw, ah = pack([(size, size)] * len(names))
        rects = [(x, y, size, size, texture_colour(n, size, size)) for n, (x, y) in zip(names, pos)]
        rects_png(f'{d}/{atlas}.png', aw, ah, rects)
        plist(f'{d}/{atlas}.plist', aw, ah, [(n, x, y, size, size) for n, (x, y) in zip(names, pos)])
    missing = set(frames) - placed
    if missing:
        raise SystemExit(f'frames in no atlas: {sorted(missing)}')
    for name, font in FONTS.items():
        shutil.copyfile(FONT_DIR + font, f'{ASSETS}/{name}')


if __name__ == '__main__':
    write_res()
    write_textures()
