#!/usr/bin/env python3
"""Rewrites aapt2-only constructs in AAR res/values*/*.xml so Debian's aapt (v1) takes them.
Usage: fix-aar-res.py RES_DIR...   (files are changed in place; run on unpacked AARs only)"""
import pathlib, re, shutil, sys

ID = re.compile(r'<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)')
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR = re.compile(r'\s*<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)
# <attr format="dimension" name="android:translationX"/>: aapt v1 takes no format on a framework attr
FW_FORMAT = re.compile(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?\bname="android:[^"]+")|(<attr\b[^>]*?\bname="android:[^"]+"[^>]*?)\s+format="[^"]*"')

def dedupe(m):
    seen = set()
    def keep(a):
        if a.group(1) in seen:
            return ''
        seen.add(a.group(1))
        return a.group(0)
    return m.group(1) + ATTR.sub(keep, m.group(2)) + m.group(3)

# <macro name="m">value</macro> (aapt2 only): drop it and put its value where @macro/m stands
MACRO = re.compile(r'\s*<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)

def unmacro(res):
    macros, files = {}, list(pathlib.Path(res).glob('*/*.xml'))
    for f in files:
        s = f.read_text(encoding='utf-8')
        if '<macro' in s:
            for m in MACRO.finditer(s):
                macros[m.group(1)] = m.group(2).strip()
            f.write_text(MACRO.sub('', s), encoding='utf-8')
    if not macros:
        return
    ref = re.compile(r'@macro/([A-Za-z0-9_.]+)')
    def value(name, depth=0):
        v = macros[name]
        return ref.sub(lambda m: value(m.group(1), depth + 1), v) if depth < 10 else v
    for f in files:
        s = f.read_text(encoding='utf-8')
        if '@macro/' in s:
            f.write_text(ref.sub(lambda m: value(m.group(1)), s), encoding='utf-8')

# attributes newer than the framework aapt links against (API 29): leave them out
NEW_FW_ATTR = re.compile(r'\s*<attr\s+name="android:(lStar)"\s*/>')
NEWER_API_DIR = re.compile(r'-v(3\d|[4-9]\d)\b')

for res in sys.argv[1:]:
    for d in list(pathlib.Path(res).iterdir()):
        if NEWER_API_DIR.search(d.name):
            shutil.rmtree(d)
    for f in pathlib.Path(res).glob('*/*.xml'):
        s = f.read_text(encoding='utf-8')
        # aapt2 creates ids on first use; aapt v1 wants @+id
        t = NEW_FW_ATTR.sub('', s.replace('"@id/', '"@+id/'))
        if t != s:
            f.write_text(t, encoding='utf-8')
    unmacro(res)
    for f in pathlib.Path(res).glob('values*/*.xml'):
        s = f.read_text(encoding='utf-8')
        t = ID.sub(r'<item type="id" name="\1"/>', s)
        t = FW_FORMAT.sub(lambda m: m.group(1) + m.group(2) if m.group(1) else m.group(3), t)
        t = STYLEABLE.sub(dedupe, t)
        # <dimen>30%</dimen> (aapt2): a fraction-typed dimen for aapt v1
        t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        if t != s:
            f.write_text(t, encoding='utf-8')
