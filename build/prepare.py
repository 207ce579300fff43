#!/usr/bin/env python3
"""Makes what Maven cannot: the AARs' classes and the app's R.

Copies the libraries of build/libs.xml to target/deps, then writes
  target/android-libs.jar        every library's classes in one jar (META-INF/services files joined)
  target/AndroidManifest.xml     the app's manifest merged with its libraries' components
  target/aar-res/<aar>/          each AAR's res, with the text changes that aapt 1 needs
  target/generated-sources/r/    R.java for app.solvero and for every library package
  target/res.ap_                 the resource APK that Robolectric loads
"""
import glob, io, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def fix_values(text):
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)

    def one_each(m):
        seen = set()

        def keep(a):
            if a.group(1) in seen:
                return ''
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r'\s*<attr\s+name="(android:[^"]+)"\s*/>', keep, m.group(0))
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', one_each, text, flags=re.S)
    return text, macros


MANIFESTS = []


def unpack_aar(path, name):
    res_dir = os.path.join(T, 'aar-res', name)
    with zipfile.ZipFile(path) as z:
        names = z.namelist()
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        MANIFESTS.append(manifest)
        jars = []
        for n in names:
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                jars.append(z.read(n))
        has_res = False
        macros = {}
        files = {}
        for n in names:
            if not n.startswith('res/') or n.endswith('/'):
                continue
            folder = n.split('/')[1]
            v = re.search(r'-v(\d+)$', folder)
            if v and int(v.group(1)) >= 31:
                continue
            files[n] = z.read(n)
        for n, data in files.items():
            if n.endswith('.xml') and n.split('/')[1].startswith('values'):
                text, m = fix_values(data.decode('utf-8'))
                macros.update(m)
                files[n] = text.encode('utf-8')
        for n, data in files.items():
            if n.endswith('.xml'):
                text = data.decode('utf-8')
                for k, val in macros.items():
                    text = text.replace('@macro/' + k, val)
                if n.split('/')[1].startswith('layout'):
                    text = text.replace('"@id/', '"@+id/')
                data = text.encode('utf-8')
            out = os.path.join(res_dir, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            open(out, 'wb').write(data)
            has_res = True
    return package, jars, (os.path.join(res_dir, 'res') if has_res else None)


ANDROID = '{http://schemas.android.com/apk/res/android}'


def merge_manifest(app_manifest, library_manifests, out):
    """The app's manifest with the components and meta-data its libraries declare (what Android's manifest merger
    does): each library <application> child is added unless the app already names it; meta-data of a component that
    both declare (Firebase's ComponentDiscoveryService) is joined."""
    ET.register_namespace('android', ANDROID[1:-1])
    ET.register_namespace('tools', 'http://schemas.android.com/tools')
    tree = ET.parse(app_manifest)
    application = tree.getroot().find('application')
    named = {c.get(ANDROID + 'name'): c for c in application}
    for text in library_manifests:
        library = ET.fromstring(text.replace('${applicationId}', 'app.solvero'))
        lib_application = library.find('application')
        for child in (lib_application if lib_application is not None else []):
            name = child.get(ANDROID + 'name')
            if name not in named:
                named[name] = child
                application.append(child)
            elif child.tag == named[name].tag:
                have = {m.get(ANDROID + 'name') for m in named[name].findall('meta-data')}
                named[name].extend(m for m in child.findall('meta-data') if m.get(ANDROID + 'name') not in have)
        for permission in library.findall('uses-permission'):
            if permission.get(ANDROID + 'name') not in {p.get(ANDROID + 'name') for p in tree.getroot().findall('uses-permission')}:
                tree.getroot().insert(0, permission)
    tree.write(out, encoding='utf-8', xml_declaration=True)


def merge_jars(jars, out):
    seen, services = set(), {}
    with zipfile.ZipFile(out, 'w', zipfile.ZIP_DEFLATED) as dst:
        for data in jars:
            with zipfile.ZipFile(io.BytesIO(data)) as src:
                for n in src.namelist():
                    if n.endswith('/'):
                        continue
                    if n.startswith('META-INF/services/'):
                        services.setdefault(n, []).append(src.read(n))
                    elif n not in seen and not re.match(r'META-INF/.*\.(SF|RSA|DSA)$|module-info\.class$', n):
                        seen.add(n)
                        dst.writestr(n, src.read(n))
        for n, parts in services.items():
            dst.writestr(n, b'\n'.join(parts))


def main():
    subprocess.run(['mvn', '-q', '-f', os.path.join(ROOT, 'build', 'libs.xml'), 'dependency:copy-dependencies',
                    '-DoutputDirectory=' + os.path.join(T, 'deps')], check=True)
    shutil.rmtree(os.path.join(T, 'aar-res'), ignore_errors=True)
    jars, res_dirs, packages = [], [], []
    for path in sorted(glob.glob(os.path.join(T, 'deps', '*'))):
        name = os.path.basename(path)
        if name.endswith('.aar'):
            package, aar_jars, res = unpack_aar(path, name[:-4])
            jars += aar_jars
            if res:
                res_dirs.append(res)
                packages.append(package)
        elif name.endswith('.jar'):
            jars.append(open(path, 'rb').read())
    merge_jars(jars, os.path.join(T, 'android-libs.jar'))
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    merged = os.path.join(T, 'AndroidManifest.xml')
    merge_manifest(os.path.join(ROOT, 'src/main/AndroidManifest.xml'), MANIFESTS, merged)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', merged,
           '-S', os.path.join(ROOT, 'src/main/res')]
    for r in res_dirs:
        cmd += ['-S', r]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', os.path.join(T, 'res.ap_')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    # One package holds every resource; each library's R is the app's R under the library's name (its classes
    # read R's fields at run time, and the JVM finds a static field in a superclass).
    app_r = os.path.join(gen, 'app', 'solvero', 'R.java')
    text = open(app_r).read()
    kinds = re.findall(r'public static final class (\w+) \{', text)
    open(app_r, 'w').write(text.replace('public static final class ', 'public static class '))
    for package in sorted(set(packages) - {'app.solvero'}):
        out = os.path.join(gen, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(out), exist_ok=True)
        body = ''.join(f'    public static class {k} extends app.solvero.R.{k} {{ }}\n' for k in kinds)
        open(out, 'w').write(f'package {package};\n\npublic final class R {{\n{body}}}\n')


if __name__ == '__main__':
    main()
