#!/usr/bin/env python3
"""Writes plain placeholder PNGs (one solid colour each); imported by the asset scripts."""
import struct, zlib


def write_png(path, width, height, rows):
    """A width x height RGBA PNG from its rows of width * 4 bytes."""
    raw = zlib.compress(b''.join(b'\0' + bytes(r) for r in rows), 9)

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)

    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n')
        f.write(chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 6, 0, 0, 0)))
        f.write(chunk(b'IDAT', raw))
        f.write(chunk(b'IEND', b''))


def solid_png(path, width, height, rgba):
    """A width x height PNG filled with one RGBA colour."""
    write_png(path, width, height, [bytes(rgba) * width] * height)


if __name__ == '__main__':
    import sys
    w, h = int(sys.argv[2]), int(sys.argv[3])
    solid_png(sys.argv[1], w, h, [int(c) for c in sys.argv[4].split(',')])
