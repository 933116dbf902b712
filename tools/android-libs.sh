#!/usr/bin/env bash
# Turns the AAR/apklib dependencies that Maven copied to target/android-libs into things javac and
# Robolectric can use, and compiles all Android resources with Debian's aapt (packages: aapt,
# android-framework-res, unzip). Run by exec-maven-plugin in the generate-sources phase.
#
#   1. unzips every *.aar / *.apklib into target/android-libs-unpacked/<group path>/<artifactId>/<version>/
#   2. extracts each AAR's classes.jar (and libs/*.jar) into target/classes
#      (the output directory is on both the compile and the test class path; Maven never puts an AAR there)
#   3. copies each apklib's src/ into target/generated-sources/apklib          (a source root, see pom)
#   4. runs aapt ONCE over  app res + every library res (+ app assets)  ->  target/android/resources.ap_
#      plus R.java (final ints) for the app package and every library package that has resources
#      -> target/generated-sources/r     (a source root; files are only rewritten when their content changed)
#   5. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
#
# usage: android-libs.sh <basedir> <build dir> <classes dir> <test-classes dir>
# env:   AAPT (default aapt), FRAMEWORK_RES (default /usr/share/android-framework-res/framework-res.apk)
set -euo pipefail

BASEDIR=${1:?basedir}; TARGET=${2:?build dir}; CLASSES=${3:?classes dir}; TEST_CLASSES=${4:?test-classes dir}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
LIBS=$TARGET/android-libs               # filled by maven-dependency-plugin:copy-dependencies (repository layout)
UNPACKED=$TARGET/android-libs-unpacked
OUT=$TARGET/android
GEN_R=$TARGET/generated-sources/r
GEN_APKLIB=$TARGET/generated-sources/apklib
STAMP=$CLASSES/.android-libs.stamp      # lives in target/classes: deleting target/classes forces a redo

die() { echo "android-libs.sh: $*" >&2; exit 1; }
command -v "$AAPT" >/dev/null || die "'$AAPT' not found (apt-get install -y aapt android-framework-res)"
[ -f "$FRAMEWORK_RES" ]      || die "$FRAMEWORK_RES missing (apt-get install -y android-framework-res)"
command -v unzip >/dev/null  || die "unzip not found (apt-get install -y unzip)"
[ -f "$MANIFEST" ]           || die "$MANIFEST missing"
[ -d "$LIBS" ]               || die "$LIBS missing (maven-dependency-plugin copy-dependencies did not run)"

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(manifest_package "$MANIFEST")
[ -n "$APP_PKG" ] || die "no package=\"...\" in $MANIFEST"
mkdir -p "$OUT" "$CLASSES" "$GEN_R" "$GEN_APKLIB" "$TEST_CLASSES/com/android/tools"

# ---- Robolectric "build system API" file (always rewritten; cheap) ----
cp "$MANIFEST" "$OUT/AndroidManifest.xml"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS

# ---- up to date? (nothing newer than the stamp) -> skip unzip + aapt ----
inputs=("$MANIFEST" "$LIBS" "${BASH_SOURCE[0]}")
[ -d "$APP_RES" ] && inputs+=("$APP_RES")
[ -d "$APP_ASSETS" ] && inputs+=("$APP_ASSETS")
if [ -f "$STAMP" ] && [ -f "$OUT/resources.ap_" ] && [ -z "$(find "${inputs[@]}" -newer "$STAMP" -print -quit)" ]; then
  echo "android-libs.sh: up to date"
  exit 0
fi

rm -rf "$UNPACKED" "$GEN_APKLIB" "$OUT/r-new"
mkdir -p "$UNPACKED" "$GEN_APKLIB" "$OUT/r-new"

lib_res=()      # -S arguments for the libraries, in sorted path order (after the app's own res)
lib_pkgs=()     # manifest packages of the libraries that have resources -> --extra-packages
n=0
while IFS= read -r f; do
  rel=${f#"$LIBS"/}
  d=$UNPACKED/$(dirname "$rel")
  mkdir -p "$d"
  unzip -q -o "$f" -d "$d"
  n=$((n+1))
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    rc=0; unzip -q -o "$j" -d "$CLASSES" -x 'META-INF/*' 2>/dev/null || rc=$?
    # unzip exit 11 = "the -x pattern matched nothing" (jar without META-INF): fine
    [ "$rc" -eq 0 ] || [ "$rc" -eq 11 ] || die "unzip $j failed (exit $rc)"
  done
  if [ -d "$d/src" ]; then cp -R "$d/src/." "$GEN_APKLIB/"; fi
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    lib_res+=(-S "$d/res")
    lib_pkgs+=("$(manifest_package "$d/AndroidManifest.xml")")
  fi
done < <(find "$LIBS" -type f \( -name '*.aar' -o -name '*.apklib' \) | LC_ALL=C sort)

extra=$( (printf '%s\n' "${lib_pkgs[@]}" | LC_ALL=C sort -u | grep -vx -e "$APP_PKG" -e '') | paste -sd: - || true)
args=(package -f -m --auto-add-overlay -M "$MANIFEST")
[ -d "$APP_RES" ] && args+=(-S "$APP_RES")        # first -S wins: the app overrides libraries
args+=("${lib_res[@]}")
[ -d "$APP_ASSETS" ] && args+=(-A "$APP_ASSETS")  # assets go into the resource apk (Robolectric reads them there)
args+=(-I "$FRAMEWORK_RES")
[ -n "$extra" ] && args+=(--extra-packages "$extra")
args+=(-J "$OUT/r-new" -F "$OUT/resources.ap_")

echo "+ $AAPT ${args[*]}"
"$AAPT" "${args[@]}"

# copy only the R.java files whose content changed, so javac is not forced to recompile everything
( cd "$OUT/r-new" && find . -name R.java ) | while IFS= read -r r; do
  mkdir -p "$GEN_R/$(dirname "$r")"
  cmp -s "$OUT/r-new/$r" "$GEN_R/$r" || cp "$OUT/r-new/$r" "$GEN_R/$r"
done

touch "$STAMP"
echo "android-libs.sh: $n libraries unpacked, ${#lib_pkgs[@]} with resources; R.java for $APP_PKG${extra:+:$extra}"
