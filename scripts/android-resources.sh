#!/usr/bin/env bash
# Runs at generate-sources (exec-maven-plugin), after maven-dependency-plugin has copied
# every .aar into target/aar/{main,test}/ (main = compile/runtime scope, test = test only).
#  0. each .aar is unzipped to target/aar/{main,test}/<name>/
#  1. classes.jar of each AAR -> target/classes (main) or target/test-classes (test),
#     so javac and surefire see them (Maven never puts an .aar on a class path).
#  2. aapt (v1) compiles src/main/res + the res/ of every AAR that has resources into
#     target/resources.ap_ (for Robolectric) and writes R.java for the app package and,
#     via --extra-packages, for each such library package (libraries ship no R class).
set -euo pipefail

: "${AAPT:=aapt}"
: "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
: "${APP_PACKAGE:?}"
: "${BASEDIR:?}"
: "${BUILD_DIR:?}"

for need in "$AAPT" unzip; do
  command -v "$need" >/dev/null || { echo "android-resources.sh: '$need' not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-resources.sh: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

AAR_DIR="$BUILD_DIR/aar"
GEN="$BUILD_DIR/generated-sources/aapt"
AP="$BUILD_DIR/resources.ap_"
mkdir -p "$BUILD_DIR/classes" "$BUILD_DIR/test-classes"
rm -rf "$GEN"; mkdir -p "$GEN"

# 0./1. unzip AARs, put their classes onto the class paths
for scope in main test; do
  dest="$BUILD_DIR/classes"; [ "$scope" = test ] && dest="$BUILD_DIR/test-classes"
  for f in "$AAR_DIR/$scope"/*.aar; do
    if [ ! -f "$f" ]; then continue; fi
    aar="${f%.aar}"
    rm -rf "$aar"; unzip -qo "$f" -d "$aar"
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi
    done
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
done

# 2. resources: app res first (highest priority), then each library's res
res_args=(-S "$BASEDIR/src/main/res")
if [ -d "$BASEDIR/stubs/res" ]; then res_args+=(-S "$BASEDIR/stubs/res"); fi
packages=()
for f in "$AAR_DIR/main"/*.aar; do
  aar="${f%.aar}"
  if [ ! -f "$f" ] || [ ! -d "$aar/res" ] || [ -z "$(find "$aar/res" -type f -print -quit)" ]; then continue; fi
  # aapt v1 does not know the <id name="x"/> shorthand (lifecycle 2.3, savedstate 1.1 ...)
  find "$aar/res" -path '*/values*' -name '*.xml' -exec \
    sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  res_args+=(-S "$aar/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done

assets_args=()
if [ -d "$BASEDIR/src/main/assets" ]; then assets_args=(-A "$BASEDIR/src/main/assets"); fi

extra=$(printf '%s\n' "${packages[@]}" | grep -v "^$APP_PACKAGE\$" | sort -u | paste -sd: - || true)

cmd=("$AAPT" package -f -m
  --auto-add-overlay
  -M "$BASEDIR/src/main/AndroidManifest.xml"
  "${res_args[@]}"
  -I "$FRAMEWORK_RES"
  ${assets_args[@]+"${assets_args[@]}"}
  -J "$GEN"
  -F "$AP"
  ${extra:+--extra-packages "$extra"})
printf '%q ' "${cmd[@]}" > "$BUILD_DIR/aapt-command.txt"
"${cmd[@]}"

echo "android-resources.sh: R for $APP_PACKAGE${extra:+:$extra}; $(basename "$AP") $(stat -c %s "$AP") bytes"
