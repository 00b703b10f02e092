#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources):
#  1. unpack every AAR that Maven resolved (lists written by dependency:build-classpath) and put its
#     classes.jar + libs/*.jar onto the class path: main-scope AARs -> target/classes,
#     test-only AARs (androidx.test:monitor, ...) -> target/test-classes
#  2. aapt (v1): R.java for the app package, the extra app packages and every AAR package,
#     plus a compiled resource apk for Robolectric
#  3. com/android/tools/test_config.properties for Robolectric (binary resources mode)
# Env (set by the pom): BASEDIR TARGET APP_PACKAGE EXTRA_PACKAGES FRAMEWORK_RES
set -euo pipefail

: "${BASEDIR:?}" "${TARGET:?}" "${APP_PACKAGE:?}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
EXTRA_PACKAGES=${EXTRA_PACKAGES:-}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "android-prep: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

ANDROID_DIR="$TARGET/android"
AAR_DIR="$ANDROID_DIR/aars"
GEN_DIR="$TARGET/generated-sources/aapt"
CLASSES="$TARGET/classes"
TEST_CLASSES="$TARGET/test-classes"
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
RES_APK="$ANDROID_DIR/resources.ap_"
STAMP="$ANDROID_DIR/.stamp"

mkdir -p "$AAR_DIR" "$GEN_DIR" "$CLASSES" "$TEST_CLASSES/com/android/tools"

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t MAIN_AARS < <(split "$ANDROID_DIR/aars-main.txt")
mapfile -t ALL_AARS  < <(split "$ANDROID_DIR/aars-all.txt")

# skip all work when nothing changed since the last run (inputs: AAR list, manifest, res, this script)
sig=$( { cat "$ANDROID_DIR/aars-main.txt" "$ANDROID_DIR/aars-all.txt" "$MANIFEST" "$0";
         [ -d "$BASEDIR/src/main/res" ] && find "$BASEDIR/src/main/res" -type f -printf '%P %s %T@\n' | sort;
         [ -d "$BASEDIR/stubs/res" ] && find "$BASEDIR/stubs/res" -type f -printf '%P %s %T@\n' | sort;
         [ -d "$BASEDIR/src/main/assets" ] && find "$BASEDIR/src/main/assets" -type f -printf '%P %s %T@\n' | sort; true; } | md5sum | cut -d' ' -f1)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$sig" ] && [ -f "$RES_APK" ] && [ -f "$CLASSES/.aars-unpacked" ] \
   && [ -f "$TEST_CLASSES/com/android/tools/test_config.properties" ]; then
  echo "android-prep: up to date"; exit 0
fi

# unpack one AAR into $AAR_DIR/<name>; print that dir
unpack_aar() {
  local aar=$1 name dir
  name=$(basename "$aar" .aar)
  # artifactIds repeat across groups (e.g. core); keep the group in the folder name
  name="$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")__$name"
  dir="$AAR_DIR/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # aapt v1 rejects the short <id name="x"/> form used by newer AARs (lifecycle 2.3+, savedstate 1.1+):
    # "Found tag id where item is expected"; rewrite it to <item type="id" name="x"/>
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$dir/.done"
  fi
  echo "$dir"
}

# put classes.jar and libs/*.jar of an unpacked AAR into a class folder
add_classes() {
  local dir=$1 out=$2 jar
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$out"
  done
  rm -f "$out/META-INF/MANIFEST.MF" "$out/module-info.class" "$out"/META-INF/*.SF "$out"/META-INF/*.RSA "$out"/META-INF/*.DSA
}

RES_ARGS=()
PACKAGES=()
declare -A IS_MAIN=()
for aar in "${MAIN_AARS[@]}"; do
  IS_MAIN["$aar"]=1
  dir=$(unpack_aar "$aar")
  add_classes "$dir" "$CLASSES"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && PACKAGES+=("$pkg")
done
for aar in "${ALL_AARS[@]}"; do
  [ -n "${IS_MAIN[$aar]:-}" ] && continue
  dir=$(unpack_aar "$aar")
  add_classes "$dir" "$TEST_CLASSES"
done
touch "$CLASSES/.aars-unpacked"

# extra packages: app-side ones + every AAR package (their classes.jar refer to <pkg>.R)
EXTRA=$(printf '%s\n' ${EXTRA_PACKAGES//:/ } "${PACKAGES[@]}" | sed '/^$/d' | grep -vx "$APP_PACKAGE" | sort -u | paste -sd: -)

APP_RES=()
[ -d "$BASEDIR/src/main/res" ] && APP_RES=(-S "$BASEDIR/src/main/res")
# resources of the library stand-ins, if any
[ -d "$BASEDIR/stubs/res" ] && APP_RES+=(-S "$BASEDIR/stubs/res")
ASSETS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSETS=(-A "$BASEDIR/src/main/assets")

rm -rf "$GEN_DIR"; mkdir -p "$GEN_DIR"
# first -S wins: app res, then AARs in Maven's resolution order (dependents before their dependencies)
"$AAPT" package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$MANIFEST" \
  "${APP_RES[@]}" "${RES_ARGS[@]}" \
  "${ASSETS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN_DIR" \
  --custom-package "$APP_PACKAGE" \
  --extra-packages "$EXTRA" \
  -F "$RES_APK"

cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$RES_APK
android_custom_package=$APP_PACKAGE
PROPS

echo "$sig" > "$STAMP"
echo "android-prep: ${#MAIN_AARS[@]} main AARs, $(( ${#ALL_AARS[@]} - ${#MAIN_AARS[@]} )) test-only AARs, R for $APP_PACKAGE:$EXTRA"
