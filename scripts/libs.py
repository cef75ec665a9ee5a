#!/usr/bin/env python3
"""Resolves the app's libraries by name from the registries and lays them out for the build.

Reads scripts/libraries.txt (one group:artifact:version a line; '#' starts a comment). Follows each
POM's compile and runtime dependencies (Gradle module metadata for Kotlin multiplatform roots),
takes the highest version of each module unless the list pins it, and downloads every artifact into
the local Maven repository. Then, under target/libs:
  jars/    the classes of each library: plain jars as they are, an AAR's classes.jar and libs/*.jar
  res/     each AAR's res/ folder, with what Debian's aapt (Android 10) can't read taken out
  packages.txt  the package of each AAR that has resources (for aapt --extra-packages)
and it merges all classes into one plain jar, target/libs/libraries.jar, that pom.xml names.
"""
import hashlib, json, os, re, shutil, subprocess, sys, urllib.request, zipfile
import xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

REPOS = ['https://repo.maven.apache.org/maven2', 'https://dl.google.com/dl/android/maven2']
M2 = os.path.expanduser('~/.m2/repository')
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, 'target', 'libs')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'

def vkey(v):
    parts = re.split(r'[.\-]', v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((1, int(p), ''))
        else:
            # pre-releases sort below releases
            key.append((0, 0, p))
    return key

def local(g, a, v, ext):
    return os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.{ext}')

def fetch(g, a, v, ext, required=True):
    path = local(g, a, v, ext)
    if os.path.exists(path):
        return path
    miss = path + '.missing'
    if os.path.exists(miss) and not required:
        return None
    rel = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    for repo in REPOS:
        try:
            with urllib.request.urlopen(f'{repo}/{rel}', timeout=60) as r:
                data = r.read()
        except Exception:
            continue
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path + '.part', 'wb') as f:
            f.write(data)
        os.replace(path + '.part', path)
        return path
    if required:
        raise SystemExit(f'not served: {g}:{a}:{v} ({ext})')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(miss, 'w').close()
    return None

NS = '{http://maven.apache.org/POM/4.0.0}'

def text(el, tag):
    x = el.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None

POMS = {}
def pom(g, a, v):
    k = (g, a, v)
    if k in POMS:
        return POMS[k]
    root = ET.parse(fetch(g, a, v, 'pom')).getroot()
    props = {'project.version': v, 'project.groupId': g, 'pom.version': v, 'version': v}
    managed = {}
    parent = root.find(NS + 'parent')
    if parent is not None:
        pp = pom(text(parent, 'groupId'), text(parent, 'artifactId'), text(parent, 'version'))
        props = {**pp['props'], **props}
        managed.update(pp['managed'])
        props['project.parent.version'] = text(parent, 'version')
    pe = root.find(NS + 'properties')
    if pe is not None:
        for p in pe:
            props[p.tag.replace(NS, '')] = (p.text or '').strip()
    def sub(s):
        for _ in range(5):
            if s and '${' in s:
                s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dm = root.find(NS + 'dependencyManagement')
    if dm is not None:
        for d in dm.iter(NS + 'dependency'):
            dg, da, dv = sub(text(d, 'groupId')), sub(text(d, 'artifactId')), sub(text(d, 'version'))
            if text(d, 'scope') == 'import':
                try:
                    managed.update(pom(dg, da, dv)['managed'])
                except SystemExit:
                    pass
            elif dv:
                managed[(dg, da)] = dv
    deps = []
    ds = root.find(NS + 'dependencies')
    if ds is not None:
        for d in ds.findall(NS + 'dependency'):
            scope = text(d, 'scope') or 'compile'
            if scope not in ('compile', 'runtime') or text(d, 'optional') == 'true':
                continue
            dg, da = sub(text(d, 'groupId')), sub(text(d, 'artifactId'))
            dv = sub(text(d, 'version')) or managed.get((dg, da))
            if not dv:
                continue
            dv = dv.strip('[]()').split(',')[0]
            deps.append((dg, da, dv, text(d, 'type') or ''))
    POMS[k] = {'packaging': text(root, 'packaging') or 'jar', 'deps': deps, 'props': props, 'managed': managed}
    return POMS[k]

def served_above(g, a, v):
    for repo in REPOS:
        try:
            with urllib.request.urlopen(f"{repo}/{g.replace('.', '/')}/{a}/maven-metadata.xml", timeout=60) as r:
                vs = re.findall(r'<version>([^<]+)</version>', r.read().decode())
        except Exception:
            continue
        for cand in sorted((x for x in vs if vkey(x) > vkey(v) and not re.search('alpha|beta|rc|dev', x)), key=vkey):
            try:
                fetch(g, a, cand, 'pom')
                return cand
            except SystemExit:
                pass
    return None

def module_redirect(g, a, v):
    """For a Kotlin multiplatform root, the module that holds its Android or JVM classes."""
    path = fetch(g, a, v, 'module', required=False)
    if not path:
        return None
    meta = json.load(open(path))
    best = None
    for var in meta.get('variants', []):
        attrs = var.get('attributes', {})
        plat = attrs.get('org.jetbrains.kotlin.platform.type')
        usage = attrs.get('org.gradle.usage', '')
        at = var.get('available-at')
        if not at or usage not in ('java-runtime', 'java-api'):
            continue
        rank = {'androidJvm': 0, 'jvm': 1}.get(plat)
        if rank is None:
            continue
        if best is None or rank < best[0]:
            best = (rank, at['group'], at['module'], at['version'])
    return best[1:] if best else None

FW_NAMES = None
def framework_names():
    """The resource names (type/name) that Debian's framework-res.apk (Android 10) holds."""
    global FW_NAMES
    if FW_NAMES is None:
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        FW_NAMES = set(re.findall(r'spec resource 0x01[0-9a-f]{6} android:(\w+/\w+)', out))
    return FW_NAMES

def fit_for_aapt(resdir):
    """Rewrites a library's res/ into the form that aapt 1 (Android 10) links: <id> and <macro>
    tags become plain items, repeated attrs of a styleable go, and so does every use of a framework
    resource that Android 10 lacks."""
    fw = framework_names()
    macros = {}
    files = []
    for d, _, fs in os.walk(resdir):
        for f in fs:
            if f.endswith('.xml'):
                files.append(os.path.join(d, f))
    for path in files:
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            src = open(path, encoding='utf-8').read()
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', src):
                macros[m.group(1)] = m.group(2).strip()
    def unknown(kind, name):
        return f'{kind}/{name}' not in fw
    for d in os.listdir(resdir):
        v = re.search(r'-v(\d+)$', d)
        if v and int(v.group(1)) > 29:
            shutil.rmtree(os.path.join(resdir, d))
    files = [f for f in files if os.path.exists(f)]
    for path in files:
        src = open(path, encoding='utf-8').read()
        new = src
        folder = os.path.basename(os.path.dirname(path))
        if folder.startswith('values'):
            new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', new)
            new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', new)
            new = re.sub(r'<attr name="(android:\w+)" format="[^"]*"', r'<attr name="\1"', new)
            new = re.sub(r'<attr name="android:(\w+)"\s*/>',
                         lambda m: '' if unknown('attr', m.group(1)) else m.group(0), new)
            new = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                         lambda m: '' if unknown('attr', m.group(1)) else m.group(0), new)
            def dedupe(m):
                seen = set()
                def one(a):
                    n = a.group(1)
                    if n in seen:
                        return ''
                    seen.add(n)
                    return a.group(0)
                return re.sub(r'<attr name="([^"]+)"(?:\s*/>|[^/]*?>.*?</attr>)', one, m.group(0), flags=re.S)
            new = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, new, flags=re.S)
        else:
            new = new.replace('"@id/', '"@+id/')
            new = re.sub(r'\s(?:android|app):(\w+)="[^"]*"',
                         lambda m: '' if m.group(0).lstrip().startswith('android:') and unknown('attr', m.group(1)) else m.group(0), new)
        for _ in range(3):
            new = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        if new != src:
            open(path, 'w', encoding='utf-8').write(new)

def main():
    roots, pins, skip = [], {}, []
    for line in open(os.path.join(ROOT, 'scripts', 'libraries.txt')):
        line = line.split('#')[0].strip()
        if not line:
            continue
        if line.startswith('skip '):
            skip.append(line[5:].strip())
            continue
        g, a, v = line.split(':')
        roots.append((g, a))
        pins[(g, a)] = v
        for suffix in ('-android', '-jvm'):
            pins.setdefault((g, a + suffix), v)
    chosen = dict(pins)
    kinds = {}
    changed = True
    while changed:
        changed = False
        seen = set()
        queue = [(g, a) for g, a in roots]
        while queue:
            ga = queue.pop()
            if ga in seen:
                continue
            seen.add(ga)
            g, a = ga
            v = chosen[ga]
            if any(ga[0] == s or f'{g}:{a}' == s or (s.endswith('*') and g.startswith(s[:-1])) for s in skip):
                continue
            try:
                p = pom(g, a, v)
            except SystemExit:
                # not served at that version: take the nearest served one above it
                nv = served_above(g, a, v)
                if not nv:
                    print(f'MISSING: {g}:{a}:{v} is not served', file=sys.stderr)
                    kinds.pop(ga, None)
                    continue
                print(f'note: {g}:{a}:{v} is not served, {nv} is taken', file=sys.stderr)
                chosen[ga] = v = nv
                if ga in pins:
                    pins[ga] = nv
                changed = True
                p = pom(g, a, v)
            deps = list(p['deps'])
            red = module_redirect(g, a, v)
            if red and (red[0], red[1]) != ga:
                deps.append((red[0], red[1], red[2], ''))
                kinds[ga] = 'redirect'
            else:
                kinds[ga] = p['packaging']
            for dg, da, dv, dt in deps:
                k = (dg, da)
                if k not in pins and (k not in chosen or vkey(dv) > vkey(chosen[k])):
                    if chosen.get(k) != dv:
                        chosen[k] = dv
                        changed = True
                queue.append(k)
        live = seen
    chosen = {k: v for k, v in chosen.items() if k in live and kinds.get(k)}
    shutil.rmtree(OUT, ignore_errors=True)
    os.makedirs(os.path.join(OUT, 'jars'))
    os.makedirs(os.path.join(OUT, 'res'))
    os.makedirs(os.path.join(OUT, 'rtxt'))
    packages = []
    def take(item):
        (g, a), v = item
        kind = kinds[(g, a)]
        if kind == 'redirect' or kind == 'pom':
            return None
        name = f'{g}__{a}'
        aar = fetch(g, a, v, 'aar', required=False) if kind != 'jar' else None
        if aar:
            with zipfile.ZipFile(aar) as z:
                names = z.namelist()
                if 'classes.jar' in names:
                    with open(os.path.join(OUT, 'jars', name + '.jar'), 'wb') as f:
                        f.write(z.read('classes.jar'))
                for n in names:
                    if n.startswith('libs/') and n.endswith('.jar'):
                        with open(os.path.join(OUT, 'jars', name + '__' + os.path.basename(n)), 'wb') as f:
                            f.write(z.read(n))
                if 'R.txt' in names and z.read('R.txt').strip():
                    with open(os.path.join(OUT, 'rtxt', name + '.txt'), 'wb') as f:
                        f.write(z.read('R.txt'))
                res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
                if res:
                    manifest = z.read('AndroidManifest.xml').decode()
                    pkg = re.search(r'package="([^"]+)"', manifest).group(1)
                    for n in res:
                        dest = os.path.join(OUT, 'res', name, n)
                        os.makedirs(os.path.dirname(dest), exist_ok=True)
                        with open(dest, 'wb') as f:
                            f.write(z.read(n))
                    fit_for_aapt(os.path.join(OUT, 'res', name, 'res'))
                    return (pkg, name)
            return None
        jar = fetch(g, a, v, 'jar', required=False)
        if jar:
            shutil.copy(jar, os.path.join(OUT, 'jars', name + '.jar'))
        return None
    with ThreadPoolExecutor(16) as ex:
        for r in ex.map(take, sorted(chosen.items())):
            if r:
                packages.append(r)
    with open(os.path.join(OUT, 'resolved.txt'), 'w') as f:
        for (g, a), v in sorted(chosen.items()):
            f.write(f'{g}:{a}:{v} {kinds[(g, a)]}\n')
    with open(os.path.join(OUT, 'packages.txt'), 'w') as f:
        for pkg, name in sorted(packages):
            f.write(f'{pkg} {name}\n')
    print(f'libs: {len(chosen)} modules, {len(packages)} with resources')

if __name__ == '__main__':
    main()
