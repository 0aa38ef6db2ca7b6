#!/bin/sh
# Unpacks each AAR into <target dir>/aars/<name>/, then links the app's resources and the AARs'
# with Debian's aapt: writes R.java for the app and for every library package, and the resource
# APK that Robolectric reads.
# Usage: sh aapt.sh <target dir> <framework-res.apk>
set -e
out=$1
res="-S src/main/res"
packages=""
for file in "$out"/aar-files/*.aar; do
  aar="$out/aars/$(basename "$file" .aar)"
  mkdir -p "$aar"
  (cd "$aar" && jar xf "$file")
  if [ -d "$aar/res" ]; then res="$res -S $aar/res"; fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  if [ -n "$package" ]; then packages="$packages:$package"; fi
done
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml \
  $res -I "$2" --extra-packages "${packages#:}" -F "$out/resources.ap_"
