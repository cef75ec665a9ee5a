#!/usr/bin/env python3
"""Finds the files that don't compile yet and lists them in left-out.txt.

Runs the build's compile (scripts/prepare.py sources, then mvn compile), puts each file that has an
error on left-out.txt, and repeats until the rest compiles. With --retry it first takes every file
of the given folders off the list, to see which of them compile now.
  scripts/fixpoint.py [--retry folder ...]
"""
import fcntl, os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LF = os.path.join(ROOT, 'left-out.txt')
TOPS = {'src_main_java': 'src/main/java', 'stubs': 'stubs'}

def read():
    if not os.path.exists(LF):
        return set()
    return {l.strip() for l in open(LF) if l.strip() and not l.startswith('#')}

def write(left):
    with open(LF, 'w') as f:
        for p in sorted(left):
            f.write(p + '\n')

def kept_out():
    """Paths (or folders, ending in /) that the README's "Left out for good" list names: --retry keeps them out."""
    readme = os.path.join(ROOT, 'README.md')
    text = open(readme).read() if os.path.exists(readme) else ''
    part = text.split('### Left out for good', 1)[1] if '### Left out for good' in text else ''
    part = part.split('\n## ', 1)[0]
    return [m for m in re.findall(r'`((?:src/main/java|stubs)/[^`]+)`', part)]

def update(add=(), remove_under=()):
    """Adds paths to left-out.txt, or takes folders off it, under the lock that scripts/check.py takes."""
    with open(LF + '.lock', 'w') as lock:
        fcntl.flock(lock, fcntl.LOCK_EX)
        left = read()
        keep = kept_out()
        for folder in remove_under:
            left = {p for p in left if (not p.startswith(folder.rstrip('/') + '/') and p != folder)
                    or any(p == k or (k.endswith('/') and p.startswith(k)) for k in keep)}
        left |= set(add)
        write(left)
        return left

def errors(log):
    bad = {}
    for m in re.finditer(r'^\[ERROR\] (?:file://)?(/\S+?/target/sources/(\w+)/(\S+?\.(?:kt|java)))(?::|:\[)(\d+)', log, re.M):
        top, rel = m.group(2), m.group(3)
        path = f'{TOPS.get(top, top)}/{rel}'
        bad[path] = bad.get(path, 0) + 1
    return bad

def main():
    args = sys.argv[1:]
    left = update(remove_under=args[1:] if args and args[0] == '--retry' else ())
    rounds = 0
    while True:
        rounds += 1
        used = read()
        subprocess.run([sys.executable, os.path.join(ROOT, 'scripts', 'prepare.py'), 'sources'], check=True)
        # no class of an earlier build may stand in for a file that is now left out
        shutil.rmtree(os.path.join(ROOT, 'target', 'classes'), ignore_errors=True)
        r = subprocess.run(['mvn', '-B', '-o', 'compile'], cwd=ROOT, capture_output=True, text=True)
        log = r.stdout + r.stderr
        open(os.path.join(ROOT, 'target', f'fixpoint-{rounds}.log'), 'w').write(log)
        if r.returncode == 0 and read() != used:
            print(f'round {rounds}: compiles, but left-out.txt changed meanwhile: once more', flush=True)
            continue
        if r.returncode == 0:
            # the compiled program that scripts/check.py checks against
            snap = os.path.join(ROOT, 'target', 'snapshot-classes')
            shutil.rmtree(snap + '.new', ignore_errors=True)
            shutil.copytree(os.path.join(ROOT, 'target', 'classes'), snap + '.new')
            shutil.rmtree(snap, ignore_errors=True)
            os.rename(snap + '.new', snap)
            print(f'round {rounds}: compiles; {len(read())} files on left-out.txt')
            return
        bad = errors(log)
        if not bad:
            print(log[-3000:])
            sys.exit('the build failed with no file to blame')
        left = update(add=bad)
        print(f'round {rounds}: {len(bad)} files with errors left out; {len(left)} on left-out.txt', flush=True)

if __name__ == '__main__':
    main()
