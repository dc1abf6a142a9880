#!/usr/bin/env python3
"""Writes plain placeholder sounds: a short sine tone or silence as an 8 kHz 8-bit mono WAV."""
import math, struct


def tone_wav(path, seconds, freq=0, rate=8000):
    """A WAV of the given length; freq 0 gives silence."""
    n = int(seconds * rate)
    data = bytes(128 + int(40 * math.sin(2 * math.pi * freq * i / rate)) if freq else 128 for i in range(n))
    with open(path, 'wb') as f:
        f.write(b'RIFF' + struct.pack('<I', 36 + n) + b'WAVE')
        f.write(b'fmt ' + struct.pack('<IHHIIHH', 16, 1, 1, rate, rate, 1, 8))
        f.write(b'data' + struct.pack('<I', n) + data)
