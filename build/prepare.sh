#!/bin/bash
# Android part of the Maven build (called by exec-maven-plugin in generate-sources, argument: the build dir).
# 1. copies src/main/java into $T/src, less the files listed in build/excluded-sources.txt;
# 2. unpacks the AARs that maven-dependency-plugin copied: classes into $T/classes (test AARs into
#    $T/test-classes), res dirs rewritten for aapt v1;
# 3. runs aapt: R.java for the app and every library package, and the resource apk Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T="$1"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. sources still left out of the compile
rm -rf "$T/src" && mkdir -p "$T/src"
grep -v '^\s*\(#\|$\)' build/excluded-sources.txt | sed 's|^|src/main/java/|' | sort > "$T/excluded.txt" || true
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./|src/main/java/|') | sort \
  | comm -23 - "$T/excluded.txt" | while read -r f; do
    mkdir -p "$T/src/$(dirname "${f#src/main/java/}")"; cp "$f" "$T/src/${f#src/main/java/}"; done

# 2. AARs, unpacked once per version
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools"
unpack() { # aar file, classes dir
  local name; name=$(basename "$1" .aar); local d="$T/aar/$name"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; (cd "$d" && jar xf "$1")
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="(android:[^"]*)"|<attr name="\1"|g' \
        -e 's|<attr name="(android:[^"]*)" format="[^"]*"|<attr name="\1"|g'
      find "$d/res" -path '*layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -E 's|"@id/|"@+id/|g'
    fi
  fi
  (cd "$2" && { [ ! -f "$d/classes.jar" ] || jar xf "$d/classes.jar"; }; for j in "$d"/libs/*.jar; do [ -f "$j" ] && jar xf "$j"; done; true)
}
# com.calnevik.modulebase: the base module, whose resources the app holds (its R has the app's ids)
RES=(); PKGS=(com.calnevik.modulebase)
for a in "$T"/aars/*.aar; do
  unpack "$(readlink -f "$a")" "$T/classes"
  d="$T/aar/$(basename "$a" .aar)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res"); PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for a in "$T"/test-aars/*.aar; do [ -f "$a" ] && [ ! -f "$T/aars/$(basename "$a")" ] && unpack "$(readlink -f "$a")" "$T/test-classes"; done

# 3. aapt: R for com.lib.jiabao and the libraries, and the resource apk
mkdir -p "$T/generated-sources/r" src/main/assets
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -A src/main/assets -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$EXTRA" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.lib.jiabao
P
