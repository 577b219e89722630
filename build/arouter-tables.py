#!/usr/bin/env python3
"""Writes ARouter's route tables for the classes in the build, as arouter-compiler would.

arouter-compiler runs as an annotation processor, which this build cannot run over its Kotlin
sources. This script reads the staged sources (target/src-main: src/main/java minus the excluded
files) for @Route classes and their @Autowired fields, and writes ARouter$$Root$$<module>,
ARouter$$Providers$$<module> and ARouter$$Group$$<group> into the generated-sources folder, so the
tables name only screens that are compiled. A group whose parameter map stands in the sources as
ARouter$$Group$$<group>$ParamTypes is given that class. A @Route class with @Autowired fields whose
<Class>$$ARouter$$Autowired injector does not stand in the sources gets one, as arouter-compiler
writes it (intent extras of the fields' types; a missing extra keeps the field's value).
Usage: arouter-tables.py <staged sources> <output folder>
"""
import os
import re
import sys

PKG = "com.alibaba.android.arouter.routes"
MODULES = ("app", "bizdevelophelper")
ROUTE = re.compile(r'@Route\s*\(([^)]*)\)')
CLASS = re.compile(r'\b(?:class|object)\s+(\w+)([^{]*)')
AUTOWIRED = re.compile(r'@Autowired(?:\s*\(([^)]*)\))?\s*(?:@\w+\s*)*(?:(?:public|private|protected|lateinit|internal)\s+)*'
                       r'(?:(?:var|val)\s+(\w+)\s*(?::\s*([\w.]+)|=\s*(\S+))|([\w.<>]+)\s+(\w+)\s*[;=])')
# Two screens claim /home/activity: the launcher package's one is the current home.
PREFERRED = {"/home/activity": "com.cybenia.tv.vod.activity.launcher.LauncherActivity"}
LITERALS = {"L": "Long", '"': "String", "e": "Boolean"}  # Kotlin initialisers: 0L, "", false/true
# Routes whose class in the tree lost its @Route (its callers navigate to the path).
UNANNOTATED = {"/detail/video/detail/activity": "com/cybenia/tv/vod/videodetail/activity/VideoActivity.kt"}
TYPE_CODES = {"boolean": 0, "Boolean": 0, "byte": 1, "Byte": 1, "short": 2, "Short": 2, "int": 3, "Int": 3,
              "Integer": 3, "long": 4, "Long": 4, "char": 5, "Char": 5, "Character": 5, "float": 6,
              "Float": 6, "double": 7, "Double": 7, "String": 8}


def attr(args, name):
    m = re.search(name + r'\s*=\s*"([^"]*)"', args)
    return m.group(1) if m else None


def scan(src):
    routes = []  # (module, group, path, fqcn, kind, params)
    param_classes = set()
    injectors = []  # (package, class, params) of @Route classes whose injector is not in the sources
    for root, _, files in os.walk(src):
        for f in files:
            if f.startswith("ARouter$$Group$$") and f.endswith("$ParamTypes.java"):
                param_classes.add(f[len("ARouter$$Group$$"):-len("$ParamTypes.java")])
            if not f.endswith((".java", ".kt")):
                continue
            text = open(os.path.join(root, f), encoding="utf-8", errors="replace").read()
            if "@Route" not in text:
                continue
            pkg = re.search(r'^\s*package\s+([\w.]+)', text, re.M).group(1)
            rel = os.path.relpath(os.path.join(root, f), src)
            module = "bizdevelophelper" if rel.startswith("com/selrotec/") else "app"
            for m in ROUTE.finditer(text):
                path = attr(m.group(1), "path")
                decl = CLASS.search(text, m.end())
                if not path or not decl:
                    continue
                group = attr(m.group(1), "group") or path.split("/")[1]
                base = re.search(r'(?:extends|:)\s*([\w.]+)', decl.group(2))
                kind = "FRAGMENT" if base and base.group(1).endswith("Fragment") else "ACTIVITY"
                params = []
                for a in AUTOWIRED.finditer(text):
                    name = (a.group(1) and attr(a.group(1), "name")) or a.group(2) or a.group(6)
                    typ = (a.group(3) or LITERALS.get((a.group(4) or "")[-1:]) or a.group(5) or "").rstrip("?")
                    params.append((name, TYPE_CODES.get(typ.split(".")[-1], 11), a.group(2) or a.group(6)))
                routes.append((module, group, path, pkg + "." + decl.group(1), kind, params))
                if params and not os.path.exists(os.path.join(root, decl.group(1) + "$$ARouter$$Autowired.java")) \
                        and not os.path.exists(os.path.join(root, decl.group(1) + "ARouterAutowired.kt")):
                    injectors.append((pkg, decl.group(1), params))
    for path, rel in UNANNOTATED.items():
        if os.path.exists(os.path.join(src, rel)) and path not in [r[2] for r in routes]:
            fq = rel.rsplit(".", 1)[0].replace("/", ".")
            routes.append(("app", path.split("/")[1], path, fq, "ACTIVITY", []))
    return routes, param_classes, injectors


def write(out, name, body):
    with open(os.path.join(out, name + ".java"), "w", encoding="utf-8") as fh:
        fh.write("package %s;\n\n/* Written by build/arouter-tables.py from the @Route classes in the build. */\n%s" % (PKG, body))


GETTERS = {0: "Boolean", 1: "Byte", 2: "Short", 3: "Int", 4: "Long", 5: "Char", 6: "Float", 7: "Double", 8: "String"}


def write_injector(out, pkg, cls, params):
    sets = "".join('    if (extras != null) substitute.%s = extras.get%s("%s", substitute.%s);\n'
                   % (field, GETTERS[code], name, field) for name, code, field in params if code in GETTERS)
    folder = os.path.join(out, *pkg.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, cls + "$$ARouter$$Autowired.java"), "w", encoding="utf-8") as fh:
        fh.write("package %s;\n\n/* Written by build/arouter-tables.py from %s's @Autowired fields. */\n"
                 "public class %s$$ARouter$$Autowired implements com.alibaba.android.arouter.facade.template.ISyringe {\n"
                 "  @Override\n  public void inject(Object target) {\n    %s substitute = (%s) target;\n"
                 "    android.os.Bundle extras = substitute.getIntent().getExtras();\n%s  }\n}\n"
                 % (pkg, cls, cls, cls, cls, sets))


def main(src, out):
    generated = out
    out = os.path.join(out, *PKG.split("."))
    os.makedirs(out, exist_ok=True)
    for old in os.listdir(out):
        if old.startswith("ARouter$$"):
            os.remove(os.path.join(out, old))
    routes, param_classes, injectors = scan(src)
    for pkg, cls, params in injectors:
        write_injector(generated, pkg, cls, params)
    groups, seen = {}, {}
    for r in sorted(routes, key=lambda r: (r[2], r[3] != PREFERRED.get(r[2]), r[3])):
        if r[2] not in seen:
            seen[r[2]] = r
            groups.setdefault((r[0], r[1]), []).append(r)
    for module in MODULES:
        puts = "".join('    routes.put("%s", ARouter$$Group$$%s.class);\n' % (g, g)
                       for (m, g) in sorted(groups) if m == module)
        write(out, "ARouter$$Root$$" + module,
              "public class ARouter$$Root$$%s implements com.alibaba.android.arouter.facade.template.IRouteRoot {\n"
              "  @Override\n  public void loadInto(java.util.Map<String, Class<? extends "
              "com.alibaba.android.arouter.facade.template.IRouteGroup>> routes) {\n%s  }\n}\n" % (module, puts))
        write(out, "ARouter$$Providers$$" + module,
              "public class ARouter$$Providers$$%s implements com.alibaba.android.arouter.facade.template.IProviderGroup {\n"
              "  @Override\n  public void loadInto(java.util.Map<String, "
              "com.alibaba.android.arouter.facade.model.RouteMeta> providers) {\n  }\n}\n" % module)
    for (module, group), rs in sorted(groups.items()):
        lines = []
        for _, _, path, cls, kind, params in rs:
            if group in param_classes:
                pmap = "new ARouter$$Group$$%s$ParamTypes()" % group
            elif params:
                pmap = "new java.util.HashMap<String, Integer>(){{%s}}" % "".join(
                    'put("%s", %d); ' % p[:2] for p in params)
            else:
                pmap = "null"
            lines.append('    atlas.put("%s", com.alibaba.android.arouter.facade.model.RouteMeta.build('
                         'com.alibaba.android.arouter.facade.enums.RouteType.%s, %s.class, "%s", "%s", %s, -1, -2147483648));\n'
                         % (path, kind, cls, path, group, pmap))
        write(out, "ARouter$$Group$$" + group,
              "public class ARouter$$Group$$%s implements com.alibaba.android.arouter.facade.template.IRouteGroup {\n"
              "  @Override\n  public void loadInto(java.util.Map<String, "
              "com.alibaba.android.arouter.facade.model.RouteMeta> atlas) {\n%s  }\n}\n" % (group, "".join(lines)))


if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2])
