#!/usr/bin/env bash
# Prepares the Android side of the build (called by Maven in generate-sources, with target/ as $1):
# jetifies the two AARs built on the old support library, unpacks every AAR (its classes onto the
# class path, its resources for aapt), compiles all resources with Debian's aapt into R and
# resources.ap_, and writes the config Robolectric reads to find them.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
aars=$target/aar
unpacked=$target/aar-unpacked
gen=$target/generated-sources/aapt
mkdir -p "$unpacked" "$gen" "$target/classes" "$target/android-test/com/android/tools"

for f in "$target"/support-aar/*.aar; do
    out=$aars/$(basename "$f" .aar)-jetified.aar
    [ -f "$out" ] || java -cp "$target/jetifier-lib/*" "$base/build/Jetify.java" "$f" "$out"
done

packages=$(grep -o 'package="[^"]*"' "$base/src/main/AndroidManifest.xml" | cut -d'"' -f2)
res=(-S "$base/src/main/res")
for f in "$aars"/*.aar; do
    d=$unpacked/$(basename "$f" .aar)
    if [ ! -d "$d" ]; then
        mkdir -p "$d"
        unzip -qo "$f" -d "$d"
        # aapt reads an id declared in values only as <item type="id" .../>
        [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' \
            -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
        classes=$target/classes
        case "$d" in */monitor-*) classes=$target/android-test ;; esac
        [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$classes" -x 'META-INF/*'
    fi
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
    packages=$packages:$pkg
done
packages=$packages:$(grep -o 'APPLICATION_ID = "[^"]*"' "$base/src/main/java/videoapp/hd/videoplayer/BuildConfig.java" | cut -d'"' -f2)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
# Robolectric hosts the app here with no media store, so its copy of the manifest declares the
# stand-in (stubs/com/android/providers/media); on a device the system's own owns that authority.
manifest=$target/AndroidManifest.xml
sed 's|</application>|    <provider android:name="com.android.providers.media.MediaProvider" android:authorities="media" android:exported="false" />\n    </application>|' \
    "$base/src/main/AndroidManifest.xml" > "$manifest"

aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
    -M "$manifest" "${res[@]}" "${assets[@]}" -I "$framework" \
    -J "$gen" -F "$target/resources.ap_"

cat > "$target/android-test/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$manifest
android_custom_package=videoapp.hd.videoplayer
PROPS
