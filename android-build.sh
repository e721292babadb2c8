#!/usr/bin/env bash
# Unpacks the AAR libraries onto the class path and has Debian's aapt make R from the app's and the libraries' resources.
set -euo pipefail
cd "$(dirname "$0")"
res=(-S src/main/res); pkgs=()
for kind in aar aar-test; do
  out=target/classes; [ $kind = aar-test ] && out=target/test-classes
  mkdir -p $out
  for f in target/$kind/*.aar; do
    [ -e "$f" ] || continue
    d=${f%.aar}; rm -rf "$d" && unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d $out; done
    [ $kind = aar ] || continue
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  done
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf target/generated-sources/r && mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" --extra-packages "$extra" -J target/generated-sources/r -F target/resources.ap_
