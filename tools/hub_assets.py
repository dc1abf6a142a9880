#!/usr/bin/env python3
"""Writes the hub's placeholder drawables (idle and xxlzcwlm games).
Run from the project root: python3 tools/hub_assets.py"""
import os, sys
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from png import solid_png

RES = 'src/main/res'


def write_res():
    solid_png(f'{RES}/drawable/idle_icon.png', 72, 72, (255, 179, 0, 255))        # idle game icon, gold
    solid_png(f'{RES}/drawable/idle_bg.png', 64, 36, (51, 105, 30, 255))          # idle start picture, green
    solid_png(f'{RES}/drawable/xxlzcwlm_icon.png', 72, 72, (216, 27, 96, 255))    # dreampet icon, pink
    solid_png(f'{RES}/drawable/xxlzcwlm_note.png', 24, 24, (255, 255, 255, 255))  # notification icon, white


if __name__ == '__main__':
    write_res()
