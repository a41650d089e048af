"""Writes a slim R class for each unpacked AAR (folders read from stdin) with the ids that the
app's aapt2 link gave its symbols. Usage: library-r.py <app R.txt> <out dir> <source dir>."""
import os
import re
import sys

app_r, out, sources = sys.argv[1:4]


def symbols(path):
    table = {}
    with open(path) as f:
        for line in f:
            kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
            table[(rtype, name)] = (kind, value)
    return table


app = symbols(app_r)
packages = {}
for folder in sys.stdin.read().split():
    r_txt = os.path.join(folder, 'R.txt')
    manifest = os.path.join(folder, 'AndroidManifest.xml')
    if not (os.path.isfile(r_txt) and os.path.isfile(manifest)):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    types = packages.setdefault(package, {})
    for key in symbols(r_txt):
        if key in app:
            types.setdefault(key[0], {})[key[1]] = app[key]

for package, types in packages.items():
    path = package.replace('.', '/') + '/R.java'
    if package == 'com.lc.baishanbenmu' or os.path.exists(os.path.join(sources, path)):
        continue
    lines = ['package %s;' % package, '', 'public final class R {']
    for rtype in sorted(types):
        lines.append('  public static final class %s {' % rtype)
        for name, (kind, value) in sorted(types[rtype].items()):
            lines.append('    public static final %s %s = %s;' % (kind, name, value))
        lines.append('  }')
    lines.append('}')
    os.makedirs(os.path.dirname(os.path.join(out, path)), exist_ok=True)
    with open(os.path.join(out, path), 'w') as f:
        f.write('\n'.join(lines) + '\n')
