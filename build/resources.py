"""Resource step of the Maven build (run by exec-maven-plugin in generate-sources).

Unpacks every AAR's classes into target/classes and its assets into target/assets, rewrites a copy
of each library's res so that Debian's aapt 1 links it against framework-res (API 29), pins the
first commit's R.java ids with a generated public.xml, links everything into target/resources.ap_,
writes the libraries' R classes and Robolectric's test_config.properties.
"""
import glob, io, os, re, shutil, subprocess, sys, zipfile

APP = "com.calranex.papersbook"
LINKED = APP + ".linked"
T = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else "target")
LIBRES, GEN, GENRES = T + "/libres", T + "/generated-sources/aapt", T + "/gen-res"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
NEWER_THAN_29 = re.compile(r"-v(3\d|4\d)(-|$)")

for d in (LIBRES, GEN, GENRES, T + "/assets"):
    shutil.rmtree(d, ignore_errors=True)


def unpack_jar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for e in jar.namelist():
            if (e.endswith(".class") and not e.startswith("META-INF") and e != "module-info.class"
                    or e.endswith(".kotlin_module")):
                jar.extract(e, T + "/classes")


def rewrite(res):
    """The changes aapt 1 needs: see shared/android-build.md."""
    files = [f for f in glob.glob(res + "/**/*.xml", recursive=True)]
    texts = {f: open(f, encoding="utf-8").read() for f in files}
    macros = {}
    for t in texts.values():
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t))
    for f, t in texts.items():
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", t)
        for _ in range(3):
            t = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], t)
        t = re.sub(r'<id (name="[^"]+")\s*(/>|>\s*</id>)', r'<item type="id" \1/>', t)
        t = re.sub(r'<dimen (name="[^"]+")>([^<]*%)</dimen>', r'<item type="dimen" \1>\2</item>', t)
        t = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r"<attr \1", t)
        t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", t)
        t = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", t)
        t = re.sub(r'\s+android:lStar="[^"]*"', "", t)
        if "/layout" in f:
            t = t.replace('"@id/', '"@+id/')
        open(f, "w", encoding="utf-8").write(t)


res_dirs, packages = [], []
for aar in sorted(glob.glob(T + "/aars/*.aar")):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for e in names:
            if e == "classes.jar" or (e.startswith("libs/") and e.endswith(".jar")):
                unpack_jar(z.read(e))
        for e in names:
            if e.startswith("assets/") and not e.endswith("/"):
                z.extract(e, T)
        res = [e for e in names if e.startswith("res/") and not e.endswith("/")
               and not NEWER_THAN_29.search(e.split("/")[1])]
        if not res:
            continue
        for e in res:
            z.extract(e, LIBRES + "/" + name)
        if "R.txt" in names and z.read("R.txt").strip():
            packages.append(re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1))
    rewrite(LIBRES + "/" + name + "/res")
    res_dirs.append(LIBRES + "/" + name + "/res")

# Pin the ids of the first commit's R.java for the names that the app's resources define.
r_java = open("src/main/java/com/calranex/papersbook/R.java").read()
fixed = {}
for kind, body in re.findall(r"class (\w+) \{(.*?)\n\t\}", r_java, re.S):
    for n, v in re.findall(r"int (\w+)=(0x[0-9a-f]+);", body):
        fixed[(kind, n)] = v
defined, ids = set(), set()
for f in glob.glob("src/main/res/*/*"):
    folder = os.path.basename(os.path.dirname(f)).split("-")[0]
    text = open(f, encoding="utf-8", errors="replace").read() if f.endswith(".xml") else ""
    ids.update(re.findall(r'@\+id/(\w+)', text))
    if folder != "values":
        defined.add((folder, os.path.basename(f).split(".")[0]))
        continue
    for tag, n in re.findall(r'<(string|color|dimen|style|integer|bool|array|string-array|plurals)\s+name="([^"]+)"', text):
        kind = {"string-array": "array"}.get(tag, tag)
        defined.add((kind, n))
    defined.update(("id", n) for n in re.findall(r'<item\s+type="id"\s+name="(\w+)"', text))
ids = {n for n in ids if ("id", n) in fixed and ("id", n) not in defined}
defined |= {("id", n) for n in ids}
os.makedirs(GENRES + "/values")
with open(GENRES + "/values/ids.xml", "w") as out:
    out.write("<resources>\n%s</resources>\n" % "".join('<item type="id" name="%s"/>\n' % n for n in sorted(ids)))
with open(GENRES + "/values/public.xml", "w") as out:
    out.write("<resources>\n")
    for kind, n in sorted(defined):
        key = (kind, n.replace(".", "_"))
        if key in fixed and kind not in ("attr", "styleable"):
            out.write('<public type="%s" name="%s" id="%s"/>\n' % (kind, n, fixed[key]))
    out.write("</resources>\n")

cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
       "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-A", T + "/assets", "-S", "src/main/res", "-S", GENRES]
for d in res_dirs:
    cmd += ["-S", d]
cmd += ["--custom-package", LINKED, "-J", GEN, "-F", T + "/resources.ap_"]
os.makedirs(GEN)
subprocess.run(cmd, check=True)

# One full R (inner classes made extendable); each library's R inherits its fields.
linked = GEN + "/" + LINKED.replace(".", "/") + "/R.java"
text = open(linked).read().replace("public static final class", "public static class")
text = re.sub(r"(public static int ColorStateListItem_lStar = (\d+);)",
              r"\1\n        public static int ColorStateListItem_android_lStar = \2;", text)
open(linked, "w").write(text)
kinds = re.findall(r"public static class (\w+) \{", text)
for p in sorted(set(packages) - {APP}):
    os.makedirs(GEN + "/" + p.replace(".", "/"), exist_ok=True)
    with open(GEN + "/" + p.replace(".", "/") + "/R.java", "w") as out:
        out.write("package %s;\npublic final class R {\n%s}\n" % (p, "".join(
            "    public static class %s extends %s.R.%s {}\n" % (k, LINKED, k) for k in kinds)))

os.makedirs(T + "/test-classes/com/android/tools", exist_ok=True)
with open(T + "/test-classes/com/android/tools/test_config.properties", "w") as out:
    out.write("android_resource_apk=%s/resources.ap_\n" % T)
    out.write("android_merged_manifest=%s\n" % os.path.abspath("src/main/AndroidManifest.xml"))
    out.write("android_merged_assets=%s/assets\n" % T)
    out.write("android_custom_package=%s\n" % APP)
