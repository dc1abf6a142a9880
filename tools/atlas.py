#!/usr/bin/env python3
"""Placeholder images made of solid rectangles on a transparent ground, and a simple shelf packer
for atlases; imported by the asset scripts."""
import colorsys, zlib
from png import write_png


def rects_png(path, width, height, rects):
    """A width x height transparent PNG with solid rectangles (x, y, w, h, rgba) painted in order."""
    rows = [bytearray(width * 4) for _ in range(height)]
    for x, y, w, h, rgba in rects:
        run = bytes(rgba) * w
        for r in range(y, y + h):
            rows[r][x * 4:(x + w) * 4] = run
    write_png(path, width, height, rows)


def pow2(n):
    p = 1
    while p < n:
        p *= 2
    return p


def pack(sizes, width=1024, pad=2):
    """Shelf-packs (w, h) sizes in order; returns ([(x, y)], atlas width, atlas height), both powers of two."""
    x = y = shelf = 0
    out = []
    for w, h in sizes:
        if x + w > width:
            x, y, shelf = 0, y + shelf + pad, 0
        out.append((x, y))
        x += w + pad
        shelf = max(shelf, h)
    return out, width, pow2(y + shelf)


def hue_colour(key, sat=0.65, val=0.9, shade=1.0):
    """A colour whose hue comes from the key, so each kind of thing gets its own."""
    h = (zlib.crc32(key.encode()) % 360) / 360.0
    r, g, b = colorsys.hsv_to_rgb(h, sat, min(1.0, val * shade))
    return (int(r * 255), int(g * 255), int(b * 255), 255)


def plist(path, image_w, image_h, frames):
    """A cocos-style atlas plist: texture size first, then per frame x, y, width, height, offsetX,
    offsetY, originalWidth, originalHeight in that order. frames: [(name, x, y, w, h)]."""
    lines = ['<plist version="1.0"><dict>',
             f'<key>texture</key><dict><key>width</key><integer>{image_w}</integer>'
             f'<key>height</key><integer>{image_h}</integer></dict>', '<key>frames</key><dict>']
    for name, x, y, w, h in frames:
        lines.append(f'<key>{name}</key><dict><key>x</key><integer>{x}</integer><key>y</key><integer>{y}</integer>'
                     f'<key>width</key><integer>{w}</integer><key>height</key><integer>{h}</integer>'
                     f'<key>offsetX</key><real>0</real><key>offsetY</key><real>0</real>'
                     f'<key>originalWidth</key><integer>{w}</integer><key>originalHeight</key><integer>{h}</integer></dict>')
    lines += ['</dict>', '</dict></plist>', '']
    with open(path, 'w') as f:
        f.write('\n'.join(lines))
