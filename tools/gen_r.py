#!/usr/bin/env python3
"""Generates R with Debian's aapt from src/main/res and every AAR's res (unpacked by aars.py), and
the resources apk that Robolectric loads. The app's R (com.calvoto.fyardage.R) holds every id; the R
of each library package, and of the packages named in EXTRA, extends it, so that their compiled
classes find their fields through the superclass.
usage: gen_r.py PROJECT_ROOT LIBS_TARGET APP_TARGET"""
import glob, os, re, subprocess, sys

root, libs, target = sys.argv[1:4]
APP = "com.calvoto.fyardage"
EXTRA = ["com.calvoto.socialauth", "com.dorravel.devicelib"]
gen = os.path.join(target, "generated-sources", "r")
res_dirs = [os.path.join(root, "src/main/res")]
packages = set(EXTRA)
for d in sorted(glob.glob(os.path.join(libs, "aar-res", "*"))):
    res_dirs.append(os.path.join(d, "res"))
    packages.add(open(os.path.join(d, "package")).read().strip())
packages.discard(APP)
os.makedirs(gen, exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-J", gen,
       "-M", os.path.join(root, "src/main/AndroidManifest.xml"), "-I", os.path.join(libs, "android.apk"),
       "-F", os.path.join(target, "resources.ap_")]
for d in res_dirs:
    cmd += ["-S", d]
for assets in [os.path.join(root, "src/main/assets"), os.path.join(target, "assets")]:
    if os.path.isdir(assets):
        cmd += ["-A", assets]
subprocess.run(cmd, check=True)

app_r = os.path.join(gen, *APP.split("."), "R.java")
text = open(app_r).read()
text = re.sub(r"public static final class (\w+)", r"public static class \1", text)
open(app_r, "w").write(text)
inner = re.findall(r"public static class (\w+)", text)
for package in sorted(packages):
    body = "".join(f"    public static final class {c} extends {APP}.R.{c} {{}}\n" for c in inner)
    path = os.path.join(gen, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write(f"package {package};\n\npublic final class R {{\n{body}}}\n")

config = os.path.join(target, "test-config", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_resource_apk=" + os.path.abspath(os.path.join(target, "resources.ap_")) + "\n")
