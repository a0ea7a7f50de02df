#!/usr/bin/env bash
# Run by maven-antrun-plugin in generate-sources (see pom.xml):
#  - unpacks the AARs that maven-dependency-plugin copied; classes.jar (+ libs/*.jar) of main AARs
#    go to target/classes, of test-only AARs to target/test-classes
#  - aapt: R.java for the app and every AAR package with resources, and the resource apk
#  - test_config.properties for Robolectric
set -euo pipefail
T=$(realpath "$1"); FW=$2; B=$(pwd)
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/robolectric"
res_args=(-S "$B/src/main/res"); pkgs=()
for f in "$T"/aar/all/*.aar; do
  n=$(basename "$f" .aar); d="$T/aar-x/$n"
  unzip -qo "$f" -d "$d"
  if [ -e "$T/aar/main/$n.aar" ]; then out="$T/classes"; else out="$T/test-classes"; fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
"$B/tools/filter-res.sh" "$T/aar-x" "$FW"
M="$B/src/main/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay -M "$M" "${res_args[@]}" -I "$FW" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$T/generated-sources/r" -F "$T/robolectric/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.example.mempal\n' \
  "$M" "$T/robolectric/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
