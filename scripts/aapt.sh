#!/bin/bash
# Unpacks the AAR dependencies (classes onto the class path, res for aapt) and generates R with aapt.
# Called by maven-antrun-plugin in generate-sources with the build directory as $1.
set -e
B=$1
res="" pkgs=""
mkdir -p "$B/classes" "$B/aar-test-classes" "$B/generated-sources/r"
for a in "$B"/aar/*.aar "$B"/aar-test/*.aar; do
    [ -f "$a" ] || continue
    d="$B/aar-x/$(basename "$a" .aar)"
    out="$B/classes"; case "$a" in */aar-test/*) out="$B/aar-test-classes";; esac
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -qo "$a" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
    fi
    [ "$out" = "$B/classes" ] && [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ] || continue
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
extra=""; [ -d stubs/res ] && extra="-S stubs/res"
assets=""; [ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $extra $res \
    -I /usr/share/android-framework-res/framework-res.apk -J "$B/generated-sources/r" \
    --extra-packages "${pkgs#:}" $assets -F "$B/resources.ap_"
