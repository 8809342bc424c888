#!/usr/bin/env bash
# Android "pre-build" for a Maven + Robolectric build (no Android SDK / Gradle).
# Called by exec-maven-plugin in the generate-sources phase:
#   android-prebuild.sh <basedir> <target-dir> <app-package>
# Inputs : <target>/android/aar-main.txt, aar-test.txt (AAR paths, one per line,
#          written by maven-dependency-plugin:build-classpath in Maven's resolution order)
# Outputs: <target>/classes/**            classes.jar (+ libs/*.jar) of every main-scope AAR
#          <target>/test-classes/**       classes.jar of every test-scope AAR (androidx.test:monitor ...)
#          <target>/generated-sources/r   R.java of the app package and of every AAR package that has resources
#          <target>/android/resources.ap_ compiled resources + assets (what Robolectric loads, BINARY mode)
#          <target>/test-classes/com/android/tools/test_config.properties
set -euo pipefail

BASE=$1
OUT=$2
APP_PKG=$3
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml

if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-prebuild: needs Debian's aapt and android-framework-res:" >&2
  echo "  apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
fi

ANDROID=$OUT/android
AARS=$ANDROID/aar
GEN=$OUT/generated-sources/r
rm -rf "$AARS" "$GEN" "$ANDROID/resources.ap_"
mkdir -p "$AARS" "$GEN" "$OUT/classes" "$OUT/test-classes/com/android/tools"

res_args=(-S "$BASE/src/main/res")
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")
extra_pkgs=()

unpack_aar() { # $1 = aar file, $2 = class output dir; echoes the unpack dir
  local aar=$1 classes_out=$2 name dir
  name=$(basename "$aar" .aar)
  dir=$AARS/$name
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -qq -o "$dir/classes.jar" -d "$classes_out" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  fi
  if [ -d "$dir/libs" ]; then
    for j in "$dir"/libs/*.jar; do
      [ -f "$j" ] && { unzip -qq -o "$j" -d "$classes_out" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true; }
    done
  fi
  echo "$dir"
}

# main-scope AARs, in Maven resolution order (direct deps first = dependents before
# their dependencies), which is also aapt's -S precedence order (first wins)
while IFS= read -r aar || [ -n "$aar" ]; do
  [ -n "$aar" ] || continue
  dir=$(unpack_aar "$aar" "$OUT/classes")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then
    asset_args+=(-A "$dir/assets")
  fi
  # an AAR whose R.txt is non-empty has code that may read its own R class
  if [ -s "$dir/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && extra_pkgs+=("$pkg")
  fi
done < <(tr ':' '\n' < "$ANDROID/aar-main.txt" 2>/dev/null || true)

# test-only AARs (robolectric -> androidx.test:monitor, espresso-idling-resource): classes only
while IFS= read -r aar || [ -n "$aar" ]; do
  [ -n "$aar" ] || continue
  unpack_aar "$aar" "$OUT/test-classes" >/dev/null
done < <(tr ':' '\n' < "$ANDROID/aar-test.txt" 2>/dev/null || true)

extra=$(IFS=:; echo "${extra_pkgs[*]}")
cmd=(aapt package -f -m --auto-add-overlay --no-crunch
     -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}"
     -I "$FRAMEWORK_RES"
     -J "$GEN"
     -F "$ANDROID/resources.ap_")
[ -n "$extra" ] && cmd+=(--extra-packages "$extra")
echo "${cmd[@]}" > "$ANDROID/aapt-command.txt"
"${cmd[@]}"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$ANDROID/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-prebuild: $(tr ":" "\n" < "$ANDROID/aar-main.txt" | grep -c .  || true) AARs, R for $APP_PKG${extra:+:$extra}"
