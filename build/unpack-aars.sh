#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks each AAR that build/libs copied to target/aars.
# Its classes.jar (and libs/*.jar) go into target/classes, so that they are packed in the app-libs jar;
# its res/ goes to target/aar-res/<name>/res (rewritten where Debian's aapt v1 rejects aapt2-era forms),
# with its manifest package in target/aar-res/<name>/package, for build/aapt.sh.
set -euo pipefail
if [ "$1" = --classes-only ]; then   # build/unpack-aars.sh --classes-only <aar dir> <classes dir>
  mkdir -p "$3"
  for aar in "$2"/*.aar; do
    [ -f "$aar" ] || continue
    unzip -p "$aar" classes.jar > "$3/.classes.jar" && unzip -qo "$3/.classes.jar" -x "META-INF/MANIFEST.MF" -d "$3" || [ $? -eq 11 ]
    rm -f "$3/.classes.jar"
  done
  exit 0
fi
target=$1
rm -rf "$target/aar-res" "$target/aar-tmp" "$target/classes"
mkdir -p "$target/classes" "$target/aar-res"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  tmp="$target/aar-tmp/$name"
  mkdir -p "$tmp"
  unzip -qo "$aar" -d "$tmp"
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -x "META-INF/MANIFEST.MF" "META-INF/*.SF" "META-INF/*.RSA" "META-INF/*.DSA" -d "$target/classes" 2>/dev/null || [ $? -eq 11 ]; fi
  done
  # the old support library is on the class path for ARouter only: its resources stay out
  case "$name" in support-*) continue ;; esac
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    mkdir -p "$target/aar-res/$name"
    cp -r "$tmp/res" "$target/aar-res/$name/res"
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 > "$target/aar-res/$name/package"
  fi
done
rm -rf "$target/aar-tmp"
python3 "$(dirname "$0")/fix-aar-res.py" "$target/aar-res"
