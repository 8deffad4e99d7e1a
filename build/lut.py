#!/usr/bin/env python3
"""Writes the main editor's LUT filters (res/raw/editor_filter_tabs.json names them) from colour
formulas: each a 512x512 lookup PNG (8x8 tiles of 64 blue levels, red across, green down) and a
swatch PNG of the filter's colour for its menu item. Usage: lut.py <res dir>"""
import os, struct, sys, zlib

FILTERS = {
    'warm': lambda r, g, b: (r + 24, g + 6, b - 24),
    'cool': lambda r, g, b: (r - 24, g + 4, b + 28),
    'mono': lambda r, g, b: (0.299 * r + 0.587 * g + 0.114 * b,) * 3,
    'vintage': lambda r, g, b: (0.393 * r + 0.769 * g + 0.189 * b, 0.349 * r + 0.686 * g + 0.168 * b,
                                0.272 * r + 0.534 * g + 0.131 * b),
}


def png(path, width, height, pixel):
    rows = bytearray()
    for y in range(height):
        rows.append(0)
        for x in range(width):
            rows.extend(max(0, min(255, round(c))) for c in pixel(x, y))
    chunk = lambda kind, data: struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 2, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(bytes(rows), 9)) + chunk(b'IEND', b''))


def level(i):
    return i * 255 / 63


out = os.path.join(sys.argv[1], 'raw')
os.makedirs(out, exist_ok=True)
for name, formula in FILTERS.items():
    png(os.path.join(out, f'lut_{name}.png'), 512, 512,
        lambda x, y: formula(level(x % 64), level(y % 64), level((y // 64) * 8 + x // 64)))
    png(os.path.join(out, f'lut_{name}_thumb.png'), 48, 48, lambda x, y: formula(180, 150, 120))
