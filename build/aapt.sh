#!/usr/bin/env bash
# Compiles src/main/res with the AARs' resources using Debian's aapt (v1), and writes:
#   target/resources.ap_                      the resource apk that Robolectric loads
#   target/generated-sources/r/**/R.java      one R per package whose R the sources in the build use
#   target/generated-test-resources/com/android/tools/test_config.properties   Robolectric's pointers
# Usage: build/aapt.sh <repo root> <app module target dir> <copied sources dir>
set -euo pipefail
root=$1; target=$2; src=$3
aars="$root/build/libs/target/aar-res"
gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen" "$target/generated-test-resources/com/android/tools"

# R packages: each AAR's package, and each package of ours whose R the sources name (imported,
# written out in full, or used unqualified in the package itself). The first commit holds the R
# classes of com.valrovex, .base, .intercom and .onvif: none is generated for those.
own=$( { grep -rhoE '(com\.valrovex|com\.lorberen|tv\.danmaku)[A-Za-z0-9_.]*\.R\b' "$src" --include=*.kt --include=*.java \
           | sed 's/\.R$//' || true;
         grep -rlE '(^|[^.A-Za-z0-9_])R\.(id|layout|string|color|mipmap|drawable|dimen|style|styleable|array|anim|raw|xml|attr|font|menu|navigation|integer|bool)\b' "$src" --include=*.kt --include=*.java \
           | xargs -r grep -LE '^import [A-Za-z0-9_.]+\.R;?$' | xargs -r sed -n 's/^package \([A-Za-z0-9_.]*\).*/\1/p' ; } \
       | grep -vxE 'com\.valrovex(\.base|\.intercom|\.onvif)?|com\.valrovex\.nbha' | sort -u || true)
pkgs=$(cat "$aars"/*/package | sort -u)
extra=$(printf '%s\n' $own $pkgs | grep -v '^$' | sort -u | paste -sd:)
args=()
for d in "$aars"/*/res; do args+=(-S "$d"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.valrovex.nbha
PROPS
