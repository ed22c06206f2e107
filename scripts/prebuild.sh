#!/usr/bin/env bash
# Run by Maven (generate-sources). Copies the first commit's sources that are in the build into
# target/build-src (all of src/main/java less README's left-out list), unpacks the AARs' classes into
# target/classes, makes R and the resource table with Debian's aapt, and points Robolectric at them.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
t=$base/target
mkdir -p "$t/classes" "$t/aar-res" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

# The left-out list: the lines of README's list between its two markers name one file each, in backticks.
sed -n '/<!-- left-out:start -->/,/<!-- left-out:end -->/p' README.md \
  | grep -o '^- `src/main/java/[^`]*`' | sed 's/^- `src\/main\/java\///; s/`$//' >"$t/left-out.txt" || true
rm -rf "$t/build-src"
mkdir -p "$t/build-src"
tar -C src/main/java --exclude-from="$t/left-out.txt" -cf - . | tar -C "$t/build-src" -xf -

# The AARs: classes onto the class path, resources and package names for aapt.
res_args=()
packages=()
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar-res/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$t/classes"
    touch "$dir/.done"
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done
# Packages whose R the app's files name for the app's own resources.
packages+=(com.tapjoy.sdk com.inmobi.ads com.smaato.sdk com.applovin.sdk com.welvelix.common.ad
  com.welvelix.common.appupdate lib.platform.common.ad androidx.media)
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"

cat >"$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.alsato.security.antivirus
PROPS
