#!/usr/bin/env python3
"""Compiles some files, or the files of some folders, against the last full build (target/classes),
the libraries and R, and prints their errors: a quick check while files are brought into the build.

  scripts/check.py [--take] path ...     (paths under src/main/java or stubs/, files or folders)

--take: when every given file compiles, they are taken off left-out.txt (the build then takes them in).
Needs scripts/prepare.py to have run and a full compile in target/classes.
"""
import fcntl, glob, os, re, shutil, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.path.expanduser('~/.m2/repository')
KOTLIN = '2.2.21'

def compiler_classpath():
    cache = os.path.join(ROOT, 'target', 'kotlinc.classpath')
    if not os.path.exists(cache):
        tool = os.path.join(ROOT, 'target', 'kotlinc-tool')
        os.makedirs(tool, exist_ok=True)
        open(os.path.join(tool, 'pom.xml'), 'w').write(f'''<project xmlns="http://maven.apache.org/POM/4.0.0">
<modelVersion>4.0.0</modelVersion><groupId>tool</groupId><artifactId>kotlinc</artifactId><version>1</version>
<dependencies><dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId>
<version>{KOTLIN}</version></dependency></dependencies></project>''')
        subprocess.run(['mvn', '-q', 'dependency:build-classpath', f'-Dmdep.outputFile={cache}'], cwd=tool,
                       check=True, stdout=subprocess.DEVNULL)
    return open(cache).read().strip()

def files_of(paths):
    out = []
    for p in paths:
        p = os.path.relpath(os.path.abspath(p), ROOT)
        if os.path.isdir(os.path.join(ROOT, p)):
            for d, _, fs in os.walk(os.path.join(ROOT, p)):
                out += [os.path.relpath(os.path.join(d, f), ROOT) for f in fs if f.endswith(('.kt', '.java'))]
        else:
            out.append(p)
    return sorted(set(out))

def main():
    args = sys.argv[1:]
    take = '--take' in args
    args = [a for a in args if a != '--take']
    files = files_of(args)
    android = os.path.join(M2, 'org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar')
    snap = os.path.join(ROOT, 'target', 'snapshot-classes')
    cp = [snap if os.path.isdir(snap) else os.path.join(ROOT, 'target', 'classes'), os.path.join(ROOT, 'target', 'libs', 'libraries.jar'), android]
    compose = os.path.join(M2, f'org/jetbrains/kotlin/kotlin-compose-compiler-plugin-embeddable/{KOTLIN}/kotlin-compose-compiler-plugin-embeddable-{KOTLIN}.jar')
    out = tempfile.mkdtemp(prefix='check-')
    # R as src/main/res stands now (the last full build may be older)
    sys.path.insert(0, os.path.join(ROOT, 'scripts'))
    import prepare
    gen = os.path.join(out, 'r')
    try:
        own = prepare.link_resources(gen, os.path.join(out, 'resources.ap_'))
        rfiles = [os.path.join(gen, *p.split('.'), 'R.java') for p in own]
        subprocess.run(['javac', '--release', '17', '-nowarn', '-d', os.path.join(out, 'rclasses')] + rfiles, check=True)
        cp.insert(0, os.path.join(out, 'rclasses'))
    except (SystemExit, subprocess.CalledProcessError):
        print('note: src/main/res does not link now; the check uses the R of the last full build')
    kt = [os.path.join(ROOT, f) for f in files if f.endswith('.kt')]
    java = [os.path.join(ROOT, f) for f in files if f.endswith('.java')]
    log = ''
    kt_failed = False
    if kt:
        argfile = os.path.join(out, 'kotlinc.args')
        open(argfile, 'w').write('\n'.join(kt + java))
        r = subprocess.run(['java', '-Xmx6g', '-cp', compiler_classpath(), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                            '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-nowarn', '-Xjvm-default=all-compatibility',
                            '-Xnullability-annotations=@android.annotation:warn',
                            f'-Xplugin={compose}', '-cp', os.pathsep.join(cp), '-d', os.path.join(out, 'kt'), '@' + argfile],
                           capture_output=True, text=True)
        log += r.stdout + r.stderr
        kt_failed = 'error:' in log or r.returncode != 0
    if java and not kt_failed:
        argfile = os.path.join(out, 'javac.args')
        open(argfile, 'w').write('\n'.join(java))
        r = subprocess.run(['javac', '--release', '17', '-nowarn', '-proc:none', '-Xmaxerrs', '100000', '-d', os.path.join(out, 'java'),
                            '-cp', os.pathsep.join([os.path.join(out, 'kt')] + cp), '@' + argfile],
                           capture_output=True, text=True)
        log += r.stdout + r.stderr
        if r.returncode != 0 and 'error' not in log:
            kt_failed = True
    shutil.rmtree(out, ignore_errors=True)
    bad = set()
    log = re.sub(r'\x1b\[[0-9;]*m', '', log)
    for line in log.splitlines():
        m = re.match(r'^(?:error: )?(\S+?\.(?:kt|java)):\d+', line)
        if m and ('error' in line):
            bad.add(os.path.relpath(os.path.abspath(m.group(1)), ROOT))
    print('\n'.join(l for l in log.splitlines() if 'warning:' not in l))
    good = [f for f in files if f not in bad]
    if java and kt_failed:
        good = [f for f in good if not f.endswith('.java')]
    if ('error:' in log or kt_failed) and not bad:
        # the compiler failed without naming a file (a crash, or a class path that changed under it)
        good = []
        bad = set(files)
    print(f'\n{len(files)} files: {len(good)} compile, {len(bad)} have errors')
    if take and bad:
        print('--take takes nothing while any given file has an error: a file that compiles may lean on one that'
              ' does not. Narrow the set to files that compile together, then take them.')
    if take and good and not bad:
        lf = os.path.join(ROOT, 'left-out.txt')
        with open(lf + '.lock', 'w') as lock:
            fcntl.flock(lock, fcntl.LOCK_EX)
            left = [l.strip() for l in open(lf) if l.strip()]
            keep = sorted(set(left) - set(good))
            open(lf, 'w').write(''.join(p + '\n' for p in keep))
        print(f'taken off left-out.txt: {len(left) - len(keep)}')

if __name__ == '__main__':
    main()
