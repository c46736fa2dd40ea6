#!/usr/bin/env python3
"""Unpacks the AARs that maven-dependency-plugin copied into TARGET/aar: their classes (classes.jar
and libs/*.jar) into TARGET/classes, their res/ into TARGET/aar-res/NAME/res beside a file `package`
naming the R package. Old aapt reads no <id name=".."/>, so those become <item type="id" .../>; it
knows no <macro>, so each @macro/ reference takes the macro's value; an attribute named twice in one
declare-styleable is kept once, and one of the platform's takes no format; a dimen given in percent
becomes a fraction item; layouts may name an id
before it is declared (@id/ becomes @+id/).
Where TARGET/link holds an android-all jar, its AndroidManifest.xml and resources.arsc are zipped
into TARGET/android.apk, the platform that aapt links against."""
import glob, io, os, re, shutil, sys, zipfile

target = sys.argv[1]
classes, res_out = os.path.join(target, "classes"), os.path.join(target, "aar-res")
stamp = os.path.join(target, "aars.done")
inputs = glob.glob(os.path.join(target, "aar", "*.aar")) + glob.glob(os.path.join(target, "link", "*.jar"))
if os.path.exists(stamp) and all(os.path.getmtime(f) <= os.path.getmtime(stamp) for f in inputs):
    sys.exit(0)
shutil.rmtree(res_out, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
services = {}


def unpack_jar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith("/") or name.upper().startswith("META-INF/MANIFEST") or re.search(r"\.(SF|RSA|DSA)$", name):
                continue
            if name.startswith("META-INF/services/"):
                services.setdefault(name, []).append(jar.read(name).decode())
                continue
            path = os.path.join(classes, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(jar.read(name))


def once(block):
    seen = set()

    def keep(attr):
        name = re.search(rb'name="([^"]+)"', attr.group(0)).group(1)
        if name in seen:
            return b""
        seen.add(name)
        if name.startswith(b"android:"):
            return re.sub(rb'\s*format="[^"]*"', b"", attr.group(0))
        return attr.group(0)
    return re.sub(rb"<attr\b[^>]*?/>", keep, block.group(0))


for aar in sorted(glob.glob(os.path.join(target, "aar", "*.aar"))):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                unpack_jar(z.read(entry))
        res = [e for e in z.namelist() if e.startswith("res/") and not e.endswith("/")]
        if not res:
            continue
        package = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml")).group(1).decode()
        base = os.path.join(res_out, name)
        files = {e: z.read(e) for e in res}
        macros = {}
        for entry, data in files.items():
            if entry.startswith("res/values") and entry.endswith(".xml"):
                macros.update(re.findall(rb'<macro name="([^"]+)">([^<]*)</macro>', data))
        for entry in res:
            data = files[entry]
            if entry.startswith("res/values") and entry.endswith(".xml"):
                data = re.sub(rb"<id name=", b'<item type="id" name=', data)
                data = re.sub(rb'<dimen name="([^"]+)">([\d.]+%)</dimen>', rb'<item name="\1" type="dimen" format="fraction">\2</item>', data)
                data = re.sub(rb'\s*<macro name="[^"]+">[^<]*</macro>', b"", data)
                data = re.sub(rb"<declare-styleable.*?</declare-styleable>", once, data, flags=re.S)
            else:
                data = data.replace(b'"@id/', b'"@+id/')
            while b"@macro/" in data:
                data = re.sub(rb"@macro/([\w.]+)", lambda m: macros[m.group(1)], data)
            path = os.path.join(base, entry)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(data)
        with open(os.path.join(base, "package"), "w") as f:
            f.write(package)

for name, texts in services.items():
    path = os.path.join(classes, name)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("\n".join(t.strip() for t in texts) + "\n")

for jar in glob.glob(os.path.join(target, "link", "android-all-*.jar")):
    with zipfile.ZipFile(jar) as src, zipfile.ZipFile(os.path.join(target, "android.apk"), "w") as apk:
        for entry in ("AndroidManifest.xml", "resources.arsc"):
            apk.writestr(entry, src.read(entry))

open(stamp, "w").close()
