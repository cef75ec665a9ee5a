#!/usr/bin/env python3
"""Everything the Maven build needs before it starts (the README's commands and .ci/run call it).

1. scripts/libs.py: the libraries, by name, laid out under target/libs.
2. Their classes as one plain jar, target/libs/libraries.jar (pom.xml names it as local.android:libraries:1.0).
3. aapt (Debian's, against its Android 10 framework-res.apk) links src/main/res with the libraries'
   res/ into target/resources.ap_ and writes R: the app's R, the R of each package that the sources
   name (scripts/r-packages.txt), and each library's R with the symbols of its own R.txt.
   The R.java files that stand in the sources keep their ids (src/main/res/values/public.xml).
4. target/sources: the files under src/main/java and stubs/ that left-out.txt does not list.
   It prints how many first-commit source files the build takes in.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
LIBS = os.path.join(T, 'libs')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP = 'com.samsung.android.game.gamehome'

def run(cmd, **kw):
    r = subprocess.run(cmd, **kw)
    if r.returncode:
        sys.exit(r.returncode)

def merge_jars():
    out = os.path.join(LIBS, 'libraries.jar')
    seen = set()
    with zipfile.ZipFile(out, 'w', zipfile.ZIP_DEFLATED) as z:
        for name in sorted(os.listdir(os.path.join(LIBS, 'jars'))):
            with zipfile.ZipFile(os.path.join(LIBS, 'jars', name)) as j:
                for e in j.infolist():
                    n = e.filename
                    if n in seen or n.endswith('/') or n.endswith('module-info.class') \
                            or re.match(r'META-INF/[^/]+\.(SF|RSA|DSA|EC)$', n) or n.startswith('META-INF/versions/'):
                        continue
                    seen.add(n)
                    z.writestr(e, j.read(n))

def given_r_packages():
    """Packages whose R.java stands in the sources: aapt must not write those."""
    pk = set()
    for d, _, fs in os.walk(os.path.join(ROOT, 'src', 'main', 'java')):
        for f in fs:
            if f in ('R.java', 'R.kt'):
                m = re.search(r'^\s*package\s+([\w.]+)', open(os.path.join(d, f)).read(), re.M)
                if m:
                    pk.add(m.group(1))
    return pk

def link_resources(gen=os.path.join(T, 'generated-sources', 'r'), apk=os.path.join(T, 'resources.ap_')):
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
           '-I', FRAMEWORK, '-J', gen, '-F', apk]
    res = os.path.join(ROOT, 'src', 'main', 'res')
    if os.path.isdir(res):
        cmd += ['-S', res]
    libs = [l.split() for l in open(os.path.join(LIBS, 'packages.txt'))]
    for pkg, name in libs:
        cmd += ['-S', os.path.join(LIBS, 'res', name, 'res')]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    run(cmd)
    app_r = add_lstar(open(os.path.join(gen, *APP.split('.'), 'R.java')).read())
    write_r(gen, APP, app_r)
    given = given_r_packages()
    # the packages of the project's own code that name their own R
    extra = []
    listed = os.path.join(ROOT, 'scripts', 'r-packages.txt')
    if os.path.exists(listed):
        extra = [l.strip() for l in open(listed) if l.strip() and not l.startswith('#')]
    for pkg in extra:
        if pkg in given or pkg == APP:
            continue
        write_r(gen, pkg, app_r.replace(f'package {APP};', f'package {pkg};', 1))
    # each library's R with its own symbols (its R.txt), ids from the linked table
    symbols = parse_r(app_r)
    for pkg, name in libs:
        if pkg in given or pkg in extra:
            continue
        rtxt = os.path.join(LIBS, 'rtxt', name + '.txt')
        if not os.path.exists(rtxt):
            continue
        wanted = {}
        for line in open(rtxt):
            parts = line.split()
            if len(parts) >= 3:
                wanted.setdefault(parts[1], set()).add(parts[2])
        write_r(gen, pkg, library_r(pkg, symbols, wanted))
    return [APP] + [p for p in extra if p not in given and p != APP]

def add_lstar(src):
    """android:lStar (API 31) is not in Debian's Android 10 framework-res, so aapt leaves it out of
    ColorStateListItem; androidx.core reads its index, and Robolectric's framework knows the attr."""
    m = re.search(r'int\[\] ColorStateListItem = \{\s*0x010101a5, 0x0101031f, (0x7f\w+), (0x7f\w+)', src)
    if not m or 'ColorStateListItem_android_lStar' in src:
        return src
    src = src[:m.start(1)] + '0x01010647, ' + src[m.start(1):]
    src = src.replace('int ColorStateListItem_alpha = 2;', 'int ColorStateListItem_alpha = 3;')
    return src.replace('int ColorStateListItem_lStar = 3;', 'int ColorStateListItem_lStar = 4;\n'
                       '        public static final int ColorStateListItem_android_lStar = 2;')

def parse_r(src):
    """type -> list of (declaration line, field name) of aapt's R.java."""
    out = {}
    for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', src, re.S):
        body = m.group(2)
        decls = re.findall(r'(\n        public static final int(?:\[\])? (\w+)\s*=.*?;)', body, re.S)
        out[m.group(1)] = decls
    return out

def library_r(pkg, symbols, wanted):
    lines = [f'package {pkg};', '', 'public final class R {']
    for kind, decls in symbols.items():
        names = wanted.get(kind)
        if not names:
            continue
        body = []
        for decl, field in decls:
            base = field
            if kind == 'styleable':
                # a styleable's attribute index fields are named Styleable_attr
                base = field
            if field in names:
                body.append(decl)
        if body:
            lines.append(f'    public static final class {kind} {{' + ''.join(body) + '\n    }')
    lines.append('}')
    return '\n'.join(lines) + '\n'

def write_r(gen, pkg, text):
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write(text)

def lay_out_sources():
    out = os.path.join(T, 'sources')
    shutil.rmtree(out, ignore_errors=True)
    left = set()
    lf = os.path.join(ROOT, 'left-out.txt')
    if os.path.exists(lf):
        left = {l.strip() for l in open(lf) if l.strip() and not l.startswith('#')}
    first = set(subprocess.run(['git', 'ls-tree', '-r', '--name-only',
                                subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], cwd=ROOT,
                                               capture_output=True, text=True).stdout.split()[-1]],
                               cwd=ROOT, capture_output=True, text=True).stdout.split('\n'))
    taken = first_taken = 0
    for top in ('src/main/java', 'stubs'):
        base = os.path.join(ROOT, top)
        for d, _, fs in os.walk(base):
            for f in fs:
                if not f.endswith(('.java', '.kt')):
                    continue
                rel = os.path.relpath(os.path.join(d, f), ROOT)
                if rel in left:
                    continue
                dest = os.path.join(out, top.replace('/', '_'), os.path.relpath(os.path.join(d, f), base))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(os.path.join(d, f), dest)
                taken += 1
                first_taken += rel in first
    total_first = sum(1 for p in first if p.startswith('src/main/java/') and p.endswith(('.java', '.kt')))
    print(f'sources: the build takes in {taken} files, {first_taken} of the first commit\'s {total_first} source files '
          f'({len(left)} on left-out.txt)')

def main():
    steps = sys.argv[1:] or ['libs', 'resources', 'sources']
    if 'libs' in steps:
        run([sys.executable, os.path.join(ROOT, 'scripts', 'libs.py')])
        merge_jars()
    if 'resources' in steps:
        link_resources()
    if 'sources' in steps:
        lay_out_sources()

if __name__ == '__main__':
    main()
