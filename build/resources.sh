#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes, res for aapt2),
# compiles and links all resources with Debian's aapt2 against the API 29 framework, writes R for
# the app, every library package and the two fork packages, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-res" "$T/flat" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/aar-res" "$T/flat" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

packages="com.huantansheng.easyphotos:com.talvinia.views.beforeafter"
links=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar-res/$name"
    mkdir -p "$dir"
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi
    done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$T/flat/$name.zip"
        links+=(-R "$T/flat/$name.zip")
        packages="$packages:$pkg"
    fi
done

aapt2 compile --dir src/main/res -o "$T/flat/app.zip"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
    "${links[@]}" -R "$T/flat/app.zip" "${assets[@]}" --auto-add-overlay \
    --java "$T/generated-sources/r" --extra-packages "$packages"

base=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$base/$T/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.telrinor.image
EOF
