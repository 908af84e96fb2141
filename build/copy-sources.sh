#!/usr/bin/env bash
# Copies src/main/java into <target>/app-src, less the files that build/not-in-build.txt names
# (one path a line, from the repo root; blank lines and lines starting with # are skipped).
set -euo pipefail
root=$1; out=$2/app-src
rm -rf "$out"
mkdir -p "$out/src/main"
cp -r "$root/src/main/java" "$out/src/main/java"
while IFS= read -r f || [ -n "$f" ]; do
  case "$f" in ''|'#'*) continue ;; esac
  rm -f "$out/$f"
done < "$root/build/not-in-build.txt"
