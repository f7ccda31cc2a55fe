#!/usr/bin/env bash
# Unpacks the support library's AARs (classes into target/classes, res for aapt) and makes R for
# the app, each library package and com.zenlenix, plus target/resources.apk for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ] || ! command -v unzip >/dev/null; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools" "$T/aar-x"

RES_ARGS=()
PACKAGES="com.zenlenix"
# The AARs that Robolectric brings (androidx.test:monitor) go onto the class path the same way.
for aar in "$T"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar-x/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
        done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        PACKAGES="$PACKAGES:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
done
PACKAGES=$(echo "$PACKAGES" | tr ':' '\n' | sort -u | paste -sd:)

aapt package -f -m --auto-add-overlay -I "$FRAMEWORK" \
    -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
    --extra-packages "$PACKAGES" -J "$T/generated-sources/r" -F "$T/resources.apk"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=com.norvator.localemore
PROPS
