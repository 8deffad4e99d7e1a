#!/usr/bin/env python3
"""Writes R.java for each library package from the app's linked symbols.

usage: lib_r.py APP_R_TXT AARS_DIR OUT_DIR
aapt --output-text-symbols gives every resource of the link with its final id (APP_R_TXT). Each
AAR's own R.txt names the fields that its classes read; its R class gets those names with the app's
values (as the Android Gradle plugin does), so a library's R is no larger than the library.
"""
import os, re, sys

app_txt, aars, out = sys.argv[1:4]
values = {}
for line in open(app_txt):
    m = re.match(r'(int(?:\[\])?) (\w+) (\w+) (.*)', line.strip())
    if m:
        values[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
done = set()
for name in sorted(os.listdir(aars)):
    d = os.path.join(aars, name)
    rtxt, manifest = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
    if not (os.path.isfile(rtxt) and os.path.isfile(manifest)):
        continue
    m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    if not m or m.group(1) in done:
        continue
    pkg = m.group(1)
    fields = {}
    for line in open(rtxt):
        parts = line.split()
        if len(parts) >= 3 and (parts[1], parts[2]) in values:
            fields.setdefault(parts[1], set()).add(parts[2])
    if not fields:
        continue
    done.add(pkg)
    body = []
    for kind in sorted(fields):
        body.append(f'  public static final class {kind} {{')
        for f in sorted(fields[kind]):
            typ, val = values[(kind, f)]
            if typ == 'int[]':
                val = 'new int[] ' + val
            body.append(f'    public static {typ} {f} = {val};')
        body.append('  }')
    path = os.path.join(out, *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write(f'package {pkg};\n\npublic final class R {{\n' + '\n'.join(body) + '\n}\n')
