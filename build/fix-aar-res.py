#!/usr/bin/env python3
"""Rewrites three aapt2-era forms in unpacked AAR resources that Debian's aapt v1 rejects:
<id name="x"/> becomes <item type="id" name="x"/>; format= on an android: attr inside a
declare-styleable is dropped; a forward @id/x in a layout becomes @+id/x."""
import os
import re
import sys

root = sys.argv[1]
for d, _, files in os.walk(root):
    for f in files:
        if not f.endswith(".xml"):
            continue
        p = os.path.join(d, f)
        s = open(p, encoding="utf-8").read()
        t = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', s)
        t = re.sub(r"(<attr name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", t)
        t = re.sub(r"<attr format=\"[^\"]*\"\s+(name=\"android:)", r"<attr \1", t)
        if os.path.basename(d).startswith("layout"):
            t = re.sub(r"\"@id/", "\"@+id/", t)
        if t != s:
            open(p, "w", encoding="utf-8").write(t)
