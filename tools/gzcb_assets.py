#!/usr/bin/env python3
"""Writes the fortconquere (gzcb) placeholder resources and assets.
Run from the project root: python3 tools/gzcb_assets.py"""
import os, sys
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from png import solid_png

RES = 'src/main/res'


def write_res():
    solid_png(f'{RES}/drawable/gzcb_icon.png', 72, 72, (191, 54, 12, 255))  # game icon, brick red


if __name__ == '__main__':
    write_res()
