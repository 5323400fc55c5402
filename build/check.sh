#!/usr/bin/env bash
# Quick whole-tree check for developers while the tree does not compile yet: runs aapt into a
# private folder and javac over src/main/java + stubs + the generated R, printing every error.
# Needs one `mvn -q initialize` (or any Maven build) first, for target/aar and the class path.
# Usage: build/check.sh [grep-pattern-for-files-you-own]
set -uo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
work=$(mktemp -d)
trap 'rm -rf "$work"' EXIT
[ -f "$base/target/check.classpath" ] || (cd "$base" && mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/check.classpath >/dev/null)
gen=$work/gen; mkdir -p "$gen"
res=(-S "$base/src/main/res"); pk=videoapp.hd.video.player.sax.maxplayer.hdvideoplayer.onlinevideoplayer.hdsax.bhojpuri
for d in "$base"/target/aar-unpacked/*; do
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pk=$pk:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay --extra-packages "$pk" -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" 2>&1 | grep -v "^\s*$" | head -40
find "$base/src/main/java" "$base/stubs" "$gen" -name '*.java' 2>/dev/null > "$work/files"
javac -nowarn -Xmaxerrs 100000 -proc:none -XDshould-stop.ifError=FLOW -d "$work/out" \
    -cp "$base/target/classes:$(cat "$base/target/check.classpath")" @"$work/files" 2>&1 \
    | sed "s|^$base/||" | { if [ $# -gt 0 ]; then grep -E "$1"; else cat; fi; }
