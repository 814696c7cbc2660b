#!/bin/bash
# Unpacks each AAR that Maven copied into $1/aars: its classes into $1/classes, its res/ into aapt.
# Then Debian's aapt makes R and the resource apk ($1/resources.ap_, with src/main/assets) that Robolectric reads.
set -e
T=$1; cd "$(dirname "$0")"
mkdir -p "$T/classes" "$T/aar-res" "$T/generated-sources/r"
RES=(-S src/main/res); PKGS=com.brinoria.photoalbum:com.qualerix.mobile.lib.base
for aar in "$T"/aars/*.aar; do
  [ -e "$aar" ] || continue
  d="$T/aar-res/$(basename "$aar" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$PKGS" -A src/main/assets -F "$T/resources.ap_"
