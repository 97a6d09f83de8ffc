#!/usr/bin/env bash
# Android build step that Maven cannot do: unpacks the AARs that copy-dependencies left in
# target/aars, puts their classes on the class path (main ones in target/classes, the test-only
# ones that Robolectric brings in target/test-classes), and runs Debian's aapt to make R.java
# (final ids) for the app and for every AAR with resources, and the resource apk (manifest, res,
# assets) that Robolectric loads through com/android/tools/test_config.properties. Installs
# Debian's aapt and android-framework-res first when they are missing.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
res_args=()
packages=()

unpack() {
  local kind=$1 classes=$2 aar dir
  mkdir -p "$classes"
  for aar in "$target/aars/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aars/unpacked/$(basename "$aar" .aar)"
    [ -d "$dir" ] || { mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"; }
    # unzip says 11 when a classes.jar holds nothing but META-INF
    [ ! -f "$dir/classes.jar" ] || unzip -qq -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]
    if [ "$kind" = main ] && [ -s "$dir/R.txt" ]; then
      [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
      packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
}

unpack main "$target/classes"
unpack test "$target/test-classes"

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.apk" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.telletra.PhotoCollage.PhotoFrame
PROPS
