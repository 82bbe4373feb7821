#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks every AAR that maven-dependency-plugin copied to target/aars/{main,test}:
   classes.jar and libs/*.jar go to target/classes (test AARs: target/aar-test-classes).
2. Patches the unpacked resources (never the downloads) for Debian's aapt1.
3. Runs aapt once over src/main/res plus every AAR's res/, generating the R classes of the
   app, of each library with resources, and of the extra packages the code imports, with
   constant ids (compiled here into target/classes), and the resource apk (assets packed in)
   that Robolectric reads.
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import os, re, shutil, subprocess, sys, zipfile

base, app_package = sys.argv[1], sys.argv[2]
target = os.path.join(base, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
EXTRA = ["com.bilali.pksports", "com.lanridor.videoplayer.hdmaxplayer.video.player", "com.wang.avi"]


def unpack_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith("/") or n.startswith("META-INF/"):
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with z.open(n) as src, open(out, "wb") as dst:
                shutil.copyfileobj(src, dst)


def patch_values(text):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1/>", text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*>\s*</id>', r"\1/>", text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')

    def styleable(m):
        return re.sub(r'<attr\b[^>]*name="android:[^"]*"[^>]*>',
                      lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0)), m.group(0))
    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


def patch_res(res):
    for root, _, files in os.walk(res):
        kind = os.path.basename(root)
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(root, f)
            text = open(p, encoding="utf-8").read()
            if kind.startswith("values"):
                new = patch_values(text)
            else:
                new = re.sub(r'"@id/', '"@+id/', text)
            if new != text:
                open(p, "w", encoding="utf-8").write(new)


def unpack_aars(kind, classes_dir):
    res_dirs, packages = [], []
    src = os.path.join(target, "aars", kind)
    if not os.path.isdir(src):
        return res_dirs, packages
    for aar in sorted(os.listdir(src)):
        if not aar.endswith(".aar"):
            continue
        out = os.path.join(target, "aar", aar[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(src, aar)) as z:
                z.extractall(out)
            if os.path.isdir(os.path.join(out, "res")):
                patch_res(os.path.join(out, "res"))
        libs = os.path.join(out, "libs")
        jars = [os.path.join(out, "classes.jar")]
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                unpack_classes(jar, classes_dir)
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
        rtxt = os.path.join(out, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            m = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read())
            packages.append(m.group(1))
    return res_dirs, packages


def main():
    res_dirs, packages = unpack_aars("main", os.path.join(target, "classes"))
    test_res, test_packages = unpack_aars("test", os.path.join(target, "aar-test-classes"))
    res_dirs += test_res
    packages += test_packages
    extra = sorted(set(EXTRA + packages) - {app_package})
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, "resources.apk")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", gen, "-F", apk, "--extra-packages", ":".join(extra),
           "-S", os.path.join(base, "src", "main", "res")]
    for r in res_dirs:
        cmd += ["-S", r]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)
    # the R classes are compiled here, not as a source root: the compile's exclude list names two
    # decompiled first-commit R files whose generated twins must still be compiled
    r_files = [os.path.join(r, f) for r, _, fs in os.walk(gen) for f in fs if f.endswith(".java")]
    subprocess.run(["javac", "-nowarn", "--release", "17", "-d", os.path.join(target, "classes")] + r_files, check=True)

    conf = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(base, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_custom_package=%s\n" % app_package)


main()
