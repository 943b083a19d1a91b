#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of the AARs that Maven copied into
# target/aars on the class path, and builds the app's resources with Debian's aapt (v1), which
# also writes the R classes and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
    echo "prepare-android: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2
    exit 1
}
mkdir -p "$T/classes" "$T/test-classes" "$T/unpacked" "$T/generated-sources/r"

packages=tormelia.ir.splibrary
res_args=()
unpack() { # unpack AAR into $T/unpacked and its classes into the class folder $2
    local aar=$1 into=$2 dir
    dir=$T/unpacked/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$into"; fi
        done
        # aapt v1 does not read the <id name="x"/> shorthand of newer AARs.
        if [ -d "$dir/res" ]; then
            grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' || true
        fi
    fi
}
for aar in "$T"/aars/main/*.aar; do
    unpack "$aar" "$T/classes"
    dir=$T/unpacked/$(basename "$aar" .aar)
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ]; then packages="$packages:$pkg"; fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
done
for aar in "$T"/aars/test/*.aar; do
    if [ ! -f "$T/aars/main/$(basename "$aar")" ]; then unpack "$aar" "$T/test-classes"; fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A src/main/assets --extra-packages "$packages" -I "$FRAMEWORK" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=ir.belrotec.hosseinyeghatlegah
PROPS
