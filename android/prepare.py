#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied to <target>/aar and compiles the resources.

- Each AAR's classes.jar (and libs/*.jar) is unpacked into <target>/classes, so that the classes
  reach the class paths through this module's jar.
- Each AAR's res/ is copied to <target>/aar-res/<name>, rewritten where Debian's aapt (v1) can't
  read it: -v30+ and locale folders left out, <id> written as <item type="id">, framework attrs
  that framework-res lacks dropped from styleables, "@id/" in layouts made "@+id/".
- aapt compiles <main>/res with them against Debian's framework-res.apk into the R classes
  (<target>/generated-sources/r, one R a package) and <target>/resources.ap_ for Robolectric.
Usage: prepare.py <target> <src/main>
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
target, main = sys.argv[1], sys.argv[2]
classes, res_root = os.path.join(target, 'classes'), os.path.join(target, 'aar-res')
gen = os.path.join(target, 'generated-sources', 'r')
for d in (res_root, gen):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)
os.makedirs(classes, exist_ok=True)


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+):', out))


def unpack_jar(data):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith(('.class', '.kotlin_module')) or (not name.endswith('/') and not name.startswith('META-INF/')):
                jar.extract(name, classes)


def skip_folder(folder):
    parts = folder.split('-')[1:]
    for q in parts:
        m = re.fullmatch(r'v(\d+)', q)
        if m and int(m.group(1)) >= 30:
            return True
        if re.fullmatch(r'[a-z]{2,3}', q) or re.fullmatch(r'r[A-Z]{2}', q) or q.startswith('b+'):
            return True
    return False


def fix_values(text, attrs):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro\b[^>]*>.*?</macro>', '', text, flags=re.S)

    def styleable(m):
        body = re.sub(r'<attr format="[^"]*" (name="android:\w+")', r'<attr \1', m.group(0))
        body = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r'\1', body)
        return re.sub(r'\s*<attr name="android:(\w+)"\s*/>',
                      lambda a: a.group(0) if a.group(1) in attrs else '', body)
    return re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)


attrs = framework_attrs()
packages, res_dirs = [], []
for aar in sorted(os.listdir(os.path.join(target, 'aar'))):
    name = aar[:-4]
    with zipfile.ZipFile(os.path.join(target, 'aar', aar)) as z:
        for entry in z.namelist():
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                unpack_jar(z.read(entry))
        manifest = z.read('AndroidManifest.xml').decode()
        pkg = re.search(r'package="([^"]+)"', manifest).group(1)
        res = [e for e in z.namelist() if e.startswith('res/') and not e.endswith('/')]
        if not res:
            continue
        out = os.path.join(res_root, name)
        for entry in res:
            folder = entry.split('/')[1]
            if skip_folder(folder):
                continue
            data = z.read(entry)
            if entry.endswith('.xml'):
                text = data.decode('utf-8')
                if folder.startswith('values'):
                    text = fix_values(text, attrs)
                else:
                    text = text.replace('"@id/', '"@+id/')
                data = text.encode('utf-8')
            path = os.path.join(out, entry[4:])
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(data)
        packages.append(pkg)
        res_dirs.append(out)

cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(main, 'AndroidManifest.xml'), '-S', os.path.join(main, 'res')]
for d in res_dirs:
    cmd += ['-S', d]
cmd += ['-I', FRAMEWORK, '-J', gen, '-F', os.path.join(target, 'resources.ap_'),
        '--extra-packages', ':'.join(sorted(set(packages)))]
sys.exit(subprocess.run(cmd).returncode)
