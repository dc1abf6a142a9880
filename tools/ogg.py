#!/usr/bin/env python3
"""Writes plain placeholder sounds as Ogg Opus files of silence (RFC 7845), no encoder needed."""
import struct

# CRC-32 of the Ogg framing: polynomial 0x04c11db7, no reflection, zero start
_TABLE = []
for i in range(256):
    c = i << 24
    for _ in range(8):
        c = ((c << 1) ^ 0x04c11db7) if c & 0x80000000 else (c << 1)
    _TABLE.append(c & 0xffffffff)


def _crc(data):
    c = 0
    for b in data:
        c = ((c << 8) ^ _TABLE[((c >> 24) ^ b) & 0xff]) & 0xffffffff
    return c


def _page(serial, seq, granule, packets, flags):
    lacing = b''
    for p in packets:
        lacing += b'\xff' * (len(p) // 255) + bytes([len(p) % 255])
    head = b'OggS' + bytes([0, flags]) + struct.pack('<qIII', granule, serial, seq, 0) + bytes([len(lacing)]) + lacing
    page = head + b''.join(packets)
    return page[:22] + struct.pack('<I', _crc(page)) + page[26:]


def silent_ogg(path, seconds, serial=0x5157):
    """Mono 48 kHz Opus, 20 ms silent CELT frames."""
    frames = max(1, int(seconds * 50))
    pre_skip = 312
    head = b'OpusHead' + struct.pack('<BBHIhB', 1, 1, pre_skip, 48000, 0, 0)
    tags = b'OpusTags' + struct.pack('<I', 4) + b'tool' + struct.pack('<I', 0)
    silence = b'\xf8\xff\xfe'   # TOC: CELT fullband 20 ms mono, one frame; body: silence
    with open(path, 'wb') as f:
        f.write(_page(serial, 0, 0, [head], 2))
        f.write(_page(serial, 1, 0, [tags], 0))
        f.write(_page(serial, 2, pre_skip + frames * 960, [silence] * frames, 4))
