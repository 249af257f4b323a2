#!/usr/bin/env bash
# Explode AARs copied by maven-dependency-plugin into target/aar, put their classes on the
# compile output dir, and build R.java + resources.ap_ with aapt (v1) for Robolectric.
# Usage: aar.sh <basedir> <build dir> <app-package> [extra R packages, ':'-separated, always generated]
set -euo pipefail
BASE="$(cd "$1" && pwd)"; T="$2"; APP_PKG="$3"; FORCE_R="${4:-}"
AAR_DIR="$T/aar"; EXP="$T/aar-exploded"; CLASSES="$T/classes"
GEN="$T/generated-sources/r"; AP="$T/resources.ap_"
MANIFEST="$BASE/src/main/AndroidManifest.xml"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$EXP" "$GEN"; mkdir -p "$EXP" "$CLASSES" "$GEN" "$T/test-classes/com/android/tools"

RES_ARGS=(); PKGS=()
shopt -s nullglob
for aar in "$AAR_DIR"/*.aar; do
  name="$(basename "$aar" .aar)"; d="$EXP/$name"
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$CLASSES"; fi
  for j in "$d"/libs/*.jar; do unzip -q -o "$j" -d "$CLASSES"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 compatibility fixes for AARs built with aapt2:
    #  - <attr format=".." name="android:x"/> inside a declare-styleable is taken as a redefinition
    #    of a framework attr (constraintlayout 2.x) -> drop the format
    #  - <id name="x"/> short form (lifecycle 2.3+, savedstate 1.1+) -> <item type="id" name="x"/>
    find "$d/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
                -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
    RES_ARGS+=(-S "$d/res")
  fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p="$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="//;s/"//')"
    # only generate an R class for packages whose bytecode actually references <pkg>.R
    # (generating R for all ~45 packages produced ~90 MB of R.java and ~15 s extra javac time)
    if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then
      pp="${p//./\/}/R\$"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -f "$j" ] && grep -aqF "$pp" < <(unzip -p "$j"); then PKGS+=("$p"); break; fi
      done
    fi
  fi
done
# test-only AARs (in aar-test but not in aar): classes only, onto the test classpath
mkdir -p "$T/test-classes"
for aar in "$T/aar-test"/*.aar; do
  name="$(basename "$aar")"; [ -f "$AAR_DIR/$name" ] && continue
  d="$EXP/test-${name%.aar}"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$T/test-classes"; fi
done
IFS=: read -r -a FORCED <<< "$FORCE_R"
EXTRA="$(printf '%s\n' "${PKGS[@]}" "${FORCED[@]}" | { grep -v '^$' || true; } | sort -u | paste -sd: -)"

aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} -F "$AP"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$AP
android_merged_manifest=$MANIFEST
android_custom_package=$APP_PKG
PROPS
echo "aar.sh: $(ls "$AAR_DIR"/*.aar | wc -l) AARs, R for: $APP_PKG:$EXTRA"
