#!/usr/bin/env bash
# The Android build steps that Gradle's plugins would do, for the Maven build:
# unpacks the AARs (classes onto the class path, resources for aapt), makes every R class and the
# resource package with Debian's aapt, writes Robolectric's test_config.properties, and rewrites
# arouter-api for AndroidX with its route map registered (scripts/ArouterPatch.java).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# Nothing to do when the resource package is newer than every input.
if [ -f "$T/app.ap_" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml pom.xml $(ls -d src/main/assets 2>/dev/null) -newer "$T/app.ap_" | head -n 1)" ]; then
  exit 0
fi
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

res=()
pkgs=()
for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -d "$d/res" ]; then
    # What aapt1 refuses, rewritten with the same meaning.
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
      's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    res+=(-S "$d/res")
  fi
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then pkgs+=("$pkg"); fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}:com.yunh.anxin")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" "${assets[@]}" -F "$T/app.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.lanrorix.android.iot.app
PROPS

routes=$( (ls src/main/java/com/alibaba/android/arouter/routes/; ls "$T/classes/com/alibaba/android/arouter/routes/") \
  | sed -n 's/^\(ARouter\$\$\(Root\|Providers\|Interceptors\)\$\$[A-Za-z0-9_]*\)\.\(java\|class\)$/com.alibaba.android.arouter.routes.\1/p' | sort -u)
java -cp "$(ls "$T"/build-tools/*.jar | paste -sd:)" scripts/ArouterPatch.java "$T/classes" $routes
