#!/usr/bin/env python3
"""Writes R.java for each library package from the app's linked symbols.

usage: lib_r.py APP_R_TXT AARS_DIR OUT_DIR FRAMEWORK_ATTRS
aapt --output-text-symbols gives every resource of the link with its final id (APP_R_TXT). Each
AAR's own R.txt names the fields that its classes read; its R class gets those names with the app's
values (as the Android Gradle plugin does), so a library's R is no larger than the library.
A styleable child of a newer framework attribute that aapt_res.py had to leave out (android:lStar)
is put back into that library's array with the attribute's id from the run-time framework
(FRAMEWORK_ATTRS: `javap -constants android.R$attr`), the array kept sorted as the framework needs.
"""
import os, re, sys

app_txt, aars, out, framework = sys.argv[1:5]
android_attrs = dict(re.findall(r'int (\w+) = (-?\d+);', open(framework).read()))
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
    extra = {}  # styleable -> {child field: framework attr id} for children aapt could not link
    for line in open(rtxt):
        parts = line.split()
        if len(parts) >= 3 and (parts[1], parts[2]) in values:
            fields.setdefault(parts[1], set()).add(parts[2])
        elif len(parts) >= 3 and parts[1] == 'styleable' and '_android_' in parts[2]:
            parent, attr = parts[2].split('_android_', 1)
            if ('styleable', parent) in values and attr in android_attrs:
                extra.setdefault(parent, {})[parts[2]] = int(android_attrs[attr])
    if not fields:
        continue
    own = {}  # (kind, field) -> (type, value) where this library's R differs from the app's
    for parent, children in extra.items():
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', values[('styleable', parent)][1])]
        names = {f: ids[int(values[('styleable', f)][1])] for (k, f) in values
                 if k == 'styleable' and f.startswith(parent + '_') and values[(k, f)][0] == 'int'}
        names.update(children)
        order = sorted(set(names.values()))
        own[('styleable', parent)] = ('int[]', '{ ' + ', '.join('0x%08x' % i for i in order) + ' }')
        for f, i in names.items():
            own[('styleable', f)] = ('int', str(order.index(i)))
            fields['styleable'].add(f)
    done.add(pkg)
    body = []
    for kind in sorted(fields):
        body.append(f'  public static final class {kind} {{')
        for f in sorted(fields[kind]):
            typ, val = own.get((kind, f)) or values[(kind, f)]
            if typ == 'int[]':
                val = 'new int[] ' + val
            body.append(f'    public static {typ} {f} = {val};')
        body.append('  }')
    path = os.path.join(out, *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write(f'package {pkg};\n\npublic final class R {{\n' + '\n'.join(body) + '\n}\n')
