#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test},
# puts their classes on the class path (main -> target/classes, test -> target/test-classes),
# runs Debian's aapt to make R.java (app + every library package) and a resource APK,
# and writes com/android/tools/test_config.properties for Robolectric.
# Usage: android-res.sh <basedir> <app package> <framework res: framework-res.apk or android-all-14 jar> [pkg:pkg...]
set -euo pipefail
BASE=$1; APP_PKG=$2; FRAMEWORK=$3; MORE_PKGS=${4:-}
T=$BASE/target
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing (apt-get install -y android-framework-res)" >&2; exit 1; }

x() { # x <zip> <dest>: unzip, or the JDK's jar where unzip is absent
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$(realpath "$1")"); fi
}

mkdir -p "$T/classes" "$T/test-classes"
RES_ARGS=(); PKGS=()
for scope in main test; do
  out=$T/classes; if [ $scope = test ]; then out=$T/test-classes; fi
  for aar in "$T"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d"; x "$aar" "$d"
    # all of classes.jar, META-INF/*.kotlin_module included (kotlinc needs them for top-level functions)
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then x "$j" "$out"; fi
    done
    rm -f "$out/META-INF/MANIFEST.MF"
    if [ $scope = main ]; then
      if [ -d "$d/res" ]; then
        python3 "$BASE/build/fix-aar-res.py" "$d/res"   # aapt2-only syntax -> aapt v1
        RES_ARGS+=(-S "$d/res")
      fi
      # a library whose R.txt is not empty has code that reads <its package>.R
      if [ -s "$d/R.txt" ]; then
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
      fi
    fi
  done
done

GEN=$T/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
if [ -n "$MORE_PKGS" ]; then IFS=: read -ra more <<< "$MORE_PKGS"; PKGS+=("${more[@]}"); fi
EXTRA=$(IFS=:; echo "${PKGS[*]}")
set -x
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  $([ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets") \
  -I "$FRAMEWORK" \
  -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$T/resources.ap_"
{ set +x; } 2>/dev/null
# fix-aar-res.py left android:lStar (API 31) out of ColorStateListItem: androidx.core still reads its index,
# which then points at the library's own lStar attribute
grep -rlZ 'ColorStateListItem_lStar' "$GEN" | xargs -0 -r perl -0pi -e \
  's/(public static final int ColorStateListItem_lStar\s*=\s*(\d+);)/$1\n        public static final int ColorStateListItem_android_lStar = $2;/ unless /ColorStateListItem_android_lStar\s*=/'

# Robolectric's DefaultManifestFactory reads this from the test class path
CFG=$T/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$(realpath "$BASE/src/main/AndroidManifest.xml")
android_resource_apk=$(realpath "$T/resources.ap_")
android_custom_package=$APP_PKG
PROPS
echo "android-res: $(ls "$T"/aar/main/*.aar 2>/dev/null | wc -l) main AARs, $(ls "$T"/aar/test/*.aar 2>/dev/null | wc -l) test AARs; R.java for $APP_PKG + ${#PKGS[@]} library packages"
