#!/usr/bin/env python3
"""Copies an AAR's res/ into a folder that Debian's aapt (API 29's framework-res.apk) can link.

usage: aar_res.py SRC_RES OUT_RES
AARs are built with aapt2 against newer frameworks; these rewrites keep their resources (and so the
R fields that their classes read) while leaving out what the older tools don't know:
- folders qualified -v30 and up (framework attributes and resources that API 29 lacks) are skipped;
- android:lStar (API 31) is dropped where it is named;
- <dimen name="x">30%</dimen> becomes an <item type="dimen">, the form aapt takes for fractions;
- <id name="x"/> becomes <item type="id" name="x"/>;
- <macro name="m">value</macro> is removed and each @macro/m is replaced by its value;
- a layout's @id/x becomes @+id/x (aapt2 knows every id before it links a layout);
- a styleable's <attr name="android:x" format="..."/> loses the format that redefines it.
"""
import os, re, shutil, sys

src, out = sys.argv[1], sys.argv[2]
macros = {}
files = []
for sub in sorted(os.listdir(src)):
    if re.search(r'-v(3\d)($|-)', sub):
        continue
    for root, _, names in os.walk(os.path.join(src, sub)):
        for n in names:
            path = os.path.join(root, n)
            dest = os.path.join(out, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            if not n.endswith('.xml'):
                shutil.copyfile(path, dest)
                continue
            text = open(path, encoding='utf-8').read()
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[m.group(1)] = m.group(2).strip()
            files.append((dest, text))
for dest, text in files:
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    for _ in range(3):  # a macro may name another
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = '\n'.join(l for l in text.split('\n') if 'android:lStar' not in l)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    if os.path.basename(os.path.dirname(dest)).startswith('layout'):
        text = re.sub(r'"@id/', '"@+id/', text)
    open(dest, 'w', encoding='utf-8').write(text)
