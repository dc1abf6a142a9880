#!/usr/bin/env python3
"""Writes plain placeholder PNGs (one solid colour each); imported by the asset scripts."""
import struct, zlib


def solid_png(path, width, height, rgba):
    """A width x height PNG filled with one RGBA colour."""
    row = b'\0' + bytes(rgba) * width
    raw = zlib.compress(row * height, 9)

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)

    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n')
        f.write(chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 6, 0, 0, 0)))
        f.write(chunk(b'IDAT', raw))
        f.write(chunk(b'IEND', b''))


if __name__ == '__main__':
    import sys
    w, h = int(sys.argv[2]), int(sys.argv[3])
    solid_png(sys.argv[1], w, h, [int(c) for c in sys.argv[4].split(',')])
