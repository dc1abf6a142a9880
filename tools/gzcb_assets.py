#!/usr/bin/env python3
"""Writes the fortconquere (gzcb) placeholder resources and assets: atlases with their plists,
backgrounds, unit motion XML, sounds and the font. Run from the project root:
python3 tools/gzcb_assets.py"""
import os, shutil, sys
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from png import solid_png
from atlas import rects_png, pack, hue_colour, plist
from ogg import silent_ogg

RES = 'src/main/res'
GFX = 'src/main/assets/gfx'
FONT = '/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf'

# UnitConstants.sCampRaceNames
RACES = [['Goblin', 'Orc', 'Skeleton', 'Gorilla', 'Dwarf', 'Troll', 'Ogre', 'Minotaur'],
         ['Wolf', 'Boar', 'Bear', 'Rhino', 'Griffin', 'Lizard', 'Beetle', 'Elephant'],
         ['FireDragon', 'IceDragon', 'BoneDragon', 'StormDragon']]
# parts the races of a camp share, one frame each (GameSceneTextureMgr.bodyFrame)
SHARED_PARTS = [['mouth', 'tail', 'limb', 'foot', 'weapon'], ['mouth', 'tail', 'limb', 'foot', 'wing', 'nose'],
                ['mouth', 'tail', 'limb', 'foot', 'wing', 'neck']]
# head and chest sizes per camp: biped, quadruped, dragon
HEAD = [(24, 24), (24, 22), (32, 28)]
CHEST = [(24, 28), (48, 24), (72, 36)]
SHARED_SIZE = {'mouth': (10, 6), 'tail': (20, 8), 'limb': (8, 22), 'foot': (10, 6), 'weapon': (10, 36),
               'wing': (40, 24), 'nose': (8, 16), 'neck': (12, 12)}
ATTACK_LEN = [29, 21, 36]
CELE_START = [96, 68, 61]


def seq(name, n, size):
    return [(f'{name}_{i}', size) for i in range(n)]


# atlas path -> [(frame name without .png, (w, h))]
ATLASES = {
    'game_common/game_dlg': [('xp_s', (32, 16)), ('pause_btn_up', (200, 56)), ('pause_btn_down', (200, 56)),
                             ('z_pause', (160, 40)), ('z_quit', (96, 32)), ('z_resume', (96, 32)),
                             ('dlg_bg', (400, 240)), ('btn_ok_up', (120, 48)), ('btn_ok_down', (120, 48)),
                             ('btn_cancel_up', (120, 48)), ('btn_cancel_down', (120, 48))],
    'store/coin_shop': [('discount', (64, 32)), ('btn_up', (200, 64)), ('btn_down', (200, 64)),
                        ('icon_coins', (48, 48)), ('icon_crystal', (48, 48)), ('z_coins', (96, 28)),
                        ('z_crystal', (96, 28)), ('z_coins_store', (240, 40)), ('n_coins', (160, 24)),
                        ('n_crystal', (160, 24))],
    'ui/ui_common': [('numbers', (160, 24)), ('numbers_small', (100, 14))] + seq('camp_icon', 3, (24, 24))
    + seq('card_frame', 3, (120, 160)) + seq('card_small', 3, (42, 56))
    + [('card_cover', (120, 160)), ('hp_bar_bg', (100, 10)), ('hp_bar', (96, 6)), ('icon_mine', (24, 24)),
       ('icon_coin', (24, 24)), ('icon_crystal', (24, 24))],
    'game/effects': [('shadow', (48, 12))] + seq('attack_1', 3, (32, 32))
    + [('attack_2_2', (24, 24)), ('attack_2_3', (24, 24))] + seq('blood', 3, (40, 40)) + seq('ghost', 3, (40, 40))
    + seq('die_effect', 4, (40, 40)) + seq('die_blood', 3, (40, 40))
    + [('hp_bar', (40, 4)), ('hp_bar_frame', (42, 6)), ('radar_point', (4, 4))]
    + seq('fireball', 4, (64, 64)) + seq('fireball_explode', 4, (128, 128)) + [('fireball_circle', (96, 32))]
    + seq('fort', 3, (120, 200)),
}


def frame_colour(name, shade=1.0):
    """Hue per kind of thing (name less numbers and states); pressed states darker."""
    base = name
    for cut in ('_up', '_down', '_on', '_off'):
        if base.endswith(cut):
            base = base[:-len(cut)]
    base = base.rstrip('0123456789_')
    if name.endswith(('_down', '_off')):
        shade *= 0.6
    if base == 'dlg_bg':   # grounds stay dark so text on them reads
        return hue_colour(base, sat=0.3, val=0.35)
    return hue_colour(base, shade=shade)


def write_atlas(path, frames, images=None):
    """One plist; one image per (suffix, colour function) in images, default the plist's own name."""
    d, name = os.path.split(f'{GFX}/{path}')
    os.makedirs(d, exist_ok=True)
    pos, aw, ah = pack([s for _, s in frames])
    plist(f'{d}/{name}.plist', aw, ah, [(f'{n}.png', x, y, w, h) for (n, (w, h)), (x, y) in zip(frames, pos)])
    for suffix, colour in (images or [('', frame_colour)]):
        rects_png(f'{d}/{name}{suffix}.png', aw, ah,
                  [(x, y, w, h, colour(n)) for (n, (w, h)), (x, y) in zip(frames, pos)])


def unit_colour(enemy):
    """Left side bright, enemy side dark and saturated; hue per race, grey for shared parts."""
    def colour(n):
        race = n.split('_')[0]
        if '_' not in n:
            return (120, 120, 150, 255) if not enemy else (150, 90, 90, 255)
        return hue_colour(race, sat=0.9 if enemy else 0.5, val=0.6 if enemy else 0.95)
    return colour


def motion_xml(path, camp, pos, dims, anchor, moves, late=True, attack=True, walk=True):
    """One Flash motion XML; moves maps a range to (x, y, rotation) at its peak."""
    l1, cele = ATTACK_LEN[camp], CELE_START[camp]
    keys = [(0, None)]
    if walk:
        keys += [(12, moves['walk']), (23, None)]
    if attack:
        keys += [(24, None), (24 + l1 // 2, moves['attack']), (24 + l1, None)]
        if 24 + l1 + 2 < cele - 1 and 'attack2' in moves:
            keys += [((24 + l1 + 2 + cele - 1) // 2, moves['attack2']), (cele - 1, None)]
    if late:
        keys += [(cele, None), (cele + 12, moves['cele']), (cele + 24, None)]
    x, y = pos
    w, h = dims
    out = ['<Motion xmlns="fl.motion.*" xmlns:geom="flash.geom.*">',
           f'<source><Source x="{x}" y="{y}">',
           f'<dimensions><geom:Rectangle left="{-w // 2}" top="{-h // 2}" width="{w}" height="{h}"/></dimensions>',
           f'<transformationPoint><geom:Point x="{anchor[0]}" y="{anchor[1]}"/></transformationPoint>',
           '</Source></source>']
    for index, m in keys:
        attrs = ''
        if m:
            for key, v in zip(('x', 'y', 'rotation', 'scale'), m):
                if v:
                    attrs += f' scaleX="{v}" scaleY="{v}"' if key == 'scale' else f' {key}="{v}"'
        out.append(f'<Keyframe index="{index}"{attrs}/>')
    out.append('</Motion>\n')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('\n'.join(out))


BODY = {'walk': (0, -2), 'attack': (6, 0), 'attack2': (8, -2), 'cele': (0, -8)}
ARM = {'walk': (0, 0, 20), 'attack': (4, 0, -60), 'attack2': (4, -2, -90), 'cele': (0, -8, -120)}
EFFECT = {'walk': (0, 0), 'attack': (40, 0, 0, 1.5), 'attack2': (60, 0, 0, 1.5), 'cele': (0, 0)}
# part positions (head, chest) per camp, relative to the unit's feet
HEAD_POS = [(0, -52), (26, -34), (44, -60)]
CHEST_POS = [(0, -32), (0, -24), (0, -40)]


def write_motions():
    x = f'{GFX}/xml'
    for camp, races in enumerate(RACES):
        for race in races:
            motion_xml(f'{x}/{race}/{race}_head.xml', camp, HEAD_POS[camp], HEAD[camp], (0.5, 0.5), BODY)
            motion_xml(f'{x}/{race}/{race}_chest.xml', camp, CHEST_POS[camp], CHEST[camp], (0.5, 0.5), BODY)
            if camp == 0:
                motion_xml(f'{x}/{race}/{race}_rfleg1.xml', camp, (8, -38), (8, 22), (0.5, 0), ARM)
    motion_xml(f'{x}/Gorilla/Gorilla_attack_1.xml', 0, (20, -40), (32, 32), (0.5, 0.5), EFFECT)
    motion_xml(f'{x}/Blood.xml', 0, (0, -30), (40, 40), (0.5, 0.5), {'walk': (0, -4, 0, 1.3), 'attack': (0, -6, 0, 1.5)},
               late=False)
    dying = {'ghost.xml': (0, -20), 'die_effect.xml': (0, 0, 0, 1.8), 'die_blood.xml': (0, 0, 0, 1.4)}
    for name, m in dying.items():
        motion_xml(f'{x}/{name}', 0, (0, -30), (40, 40), (0.5, 0.5), {'walk': m}, late=False, attack=False)


SOUNDS = {'3button': 0.2, '6coin': 0.3, 'dlg_ok': 0.2, 'dlg_cancel': 0.2, 'fireball_launch': 0.3,
          'fireball_explode': 0.4, 'die_0': 0.3, 'die_1': 0.3, 'die_2': 0.3, 'bg_music': 2.0}


def write_assets():
    for path, frames in ATLASES.items():
        write_atlas(path, frames)
    shutil.copyfile(f'{GFX}/game_common/game_dlg.plist', f'{GFX}/game_common/game_dlg_kr.plist')
    shutil.copyfile(f'{GFX}/game_common/game_dlg.png', f'{GFX}/game_common/game_dlg_kr.png')
    for camp, races in enumerate(RACES):
        frames = [(f'{r}_head', HEAD[camp]) for r in races] + [(f'{r}_chest', CHEST[camp]) for r in races]
        frames += [(p, SHARED_SIZE[p]) for p in SHARED_PARTS[camp]]
        write_atlas(f'units/camp{camp}', frames, [('_left', unit_colour(False)), ('_enemy', unit_colour(True))])
    os.makedirs(f'{GFX}/bg', exist_ok=True)
    solid_png(f'{GFX}/bg/bg2.jpg', 1024, 512, (70, 50, 30, 255))   # the coin store's; PNG data, the decoders sniff it
    write_motions()
    os.makedirs('src/main/assets/mfx', exist_ok=True)
    for name, seconds in SOUNDS.items():
        silent_ogg(f'src/main/assets/mfx/{name}.ogg', seconds)
    os.makedirs('src/main/assets/font', exist_ok=True)
    shutil.copyfile(FONT, 'src/main/assets/font/CONSTAN.TTF')


def write_res():
    solid_png(f'{RES}/drawable/gzcb_icon.png', 72, 72, (191, 54, 12, 255))  # game icon, brick red


if __name__ == '__main__':
    write_res()
    write_assets()
