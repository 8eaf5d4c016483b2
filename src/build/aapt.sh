#!/usr/bin/env bash
# Usage: aapt.sh <basedir> <builddir> <android-all.jar>
# 1. unpacks every AAR copied by maven-dependency-plugin (target/aar-files/{main,test}) to target/aar/<name>,
#    puts classes.jar (+ libs/*.jar) contents into target/classes resp. target/test-classes;
# 2. rewrites aapt2-era syntax in the AARs' res/ for aapt1 (AarResFix.java);
# 3. builds a stub "android" package declaring the framework attrs/colors that Debian's framework-res.apk
#    lacks (ids from android-all's android.R), so AAR resources referencing e.g. android:lStar compile;
# 4. compiles src/main/res + every AAR's res/ with aapt (v1): R.java for the app package and every library
#    package (target/generated-sources/r) and target/resources.ap_;
# 5. writes com/android/tools/test_config.properties for Robolectric (binary resources).
set -euo pipefail
BASE=$1; OUT=$2; ANDROID_ALL=$3
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
mkdir -p "$OUT/aar" "$OUT/classes" "$OUT/test-classes/com/android/tools" "$OUT/generated-sources/r"
FIX=()
for scope in main test; do
  dest=$OUT/classes; [ $scope = test ] && dest=$OUT/test-classes
  for f in "$OUT/aar-files/$scope"/*.aar; do
    [ -f "$f" ] || continue
    d="$OUT/aar/$(basename "$f" .aar)"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && { unzip -qq -o "$j" -x 'META-INF/*' -d "$dest" || true; }
      done
      if [ $scope = test ]; then touch "$d/.test"; fi
      if [ -d "$d/res" ]; then FIX+=("$d/res"); fi
    fi
  done
done
if [ ${#FIX[@]} -gt 0 ]; then java "$BASE/src/build/AarResFix.java" "${FIX[@]}"; fi

STAMP="$OUT/resources.ap_"
if [ ${#FIX[@]} -eq 0 ] && [ -f "$STAMP" ] && [ -f "$OUT/test-classes/com/android/tools/test_config.properties" ] && \
   [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$BASE/src/build" "$BASE/pom.xml" -newer "$STAMP" -print -quit)" ]; then
  echo "aapt: resources up to date"; exit 0    # keeps R.java untouched, so javac need not recompile it
fi

# stub "android" package (package id 0x01, aapt -x) with what framework-res lacks
EX=$OUT/android-extra; rm -rf "$EX"; mkdir -p "$EX/res/values"
"$AAPT" dump resources "$FW" 2>/dev/null | grep -oE "spec resource 0x[0-9a-f]+ android:(attr|color)/[A-Za-z0-9_.]+" \
  | awk '{print $4}' | sort -u > "$EX/have.txt"
javap -constants -cp "$ANDROID_ALL" 'android.R$attr' 'android.R$color' \
  | awk '/^public final class android.R\$attr/{t="attr"} /^public final class android.R\$color/{t="color"}
         /public static final int .* = /{n=$5; v=$7; sub(";","",v); print "android:" t "/" n, v}' | sort -u > "$EX/all.txt"
awk 'NR==FNR{have[$1]=1; next} !($1 in have)' "$EX/have.txt" "$EX/all.txt" > "$EX/missing.txt"
XI=()
if [ -s "$EX/missing.txt" ]; then
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$EX/AndroidManifest.xml"
  awk -F'[/ ]' 'BEGIN{print "<resources>"} $1=="android:attr"{printf "  <attr name=\"%s\" format=\"reference|color|dimension|float|integer|boolean|string|fraction\"/>\n",$2}
       $1=="android:color"{printf "  <color name=\"%s\">#00000000</color>\n",$2} END{print "</resources>"}' "$EX/missing.txt" > "$EX/res/values/values.xml"
  awk -F'[/ ]' 'BEGIN{print "<resources>"} {t=substr($1,9); printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n",t,$2,$3} END{print "</resources>"}' \
    "$EX/missing.txt" > "$EX/res/values/public.xml"
  "$AAPT" package -f -x -M "$EX/AndroidManifest.xml" -S "$EX/res" -F "$EX/android-extra.apk"
  XI=(-I "$EX/android-extra.apk")
fi

RES_ARGS=(-S "$BASE/src/main/res")   # first -S wins; the AARs' res are overlays (--auto-add-overlay)
PKGS=()
for d in "$OUT"/aar/*/; do
  [ -f "$d/.test" ] && continue
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  RES_ARGS+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an R class only for library packages whose classes use it (fewer/smaller R.java to compile)
  [ -n "$p" ] && [ -f "$d/classes.jar" ] || continue
  n=$(unzip -p "$d/classes.jar" | grep -acF "${p//.//}/R\$" || true)
  if [ "${n:-0}" -gt 0 ]; then PKGS+=("$p"); fi
done
# app.R: the package whose R the shared app code imports
EXTRA=$(printf '%s\n' "${PKGS[@]}" app | sort -u | paste -sd: -)
rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r"
set +e
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" \
  -I "$FW" "${XI[@]}" --min-sdk-version 21 --target-sdk-version 35 \
  -J "$OUT/generated-sources/r" --extra-packages "$EXTRA" \
  -F "$OUT/resources.ap_" 2>&1 | grep -v -E 'is beyond type entryCount|entry count inconsistent'
rc=${PIPESTATUS[0]}
set -e
[ "$rc" -eq 0 ] || { rm -f "$OUT/resources.ap_"; echo "aapt failed ($rc)" >&2; exit 1; }
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
