#!/bin/bash
# Unpacks the AAR dependencies (classes onto the class paths, res for aapt) and generates R and
# resources.ap_ with Debian's aapt. Called by the pom in generate-sources: android-res.sh BASEDIR TARGET
set -e
base=$1; target=$2
cd "$target"
mkdir -p classes test-classes generated-sources/r
unpack() { # unpack AAR_DIR CLASSES_DIR
  for a in "$1"/*.aar; do
    d=${a%.aar}
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -qo "$a" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; fi
      done
    fi
  done
}
unpack aar/main classes
for a in aar/main/*.aar; do rm -f "aar/test/$(basename "$a")"; done
unpack aar/test test-classes

res=(); pkgs=()
for d in aar/main/*/; do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --min-sdk-version 16 --target-sdk-version 34 \
  -M "$base/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" \
  --extra-packages "$extra" -J generated-sources/r -F resources.ap_
