#!/bin/bash
# Poor man's Android Gradle plugin, run by Maven in generate-sources:
#   android-res.sh <basedir> <build dir>
# Expects the aars in <build dir>/aars/*.aar and <build dir>/test-aars/*.aar
# (maven-dependency-plugin copy-dependencies).
set -euo pipefail
shopt -s nullglob
base=$1 out=$2
gen=$out/generated-sources/r
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$gen"

# unpack <aar> <classes dir>: explode the aar beside itself, its code into <classes dir>
unpack() {
  local d=${1%.aar}
  rm -rf "$d" && unzip -qq "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -d "$2"
  done
  return 0
}

# test-only aars: code only, on the test classpath
for aar in "$out"/test-aars/*.aar; do unpack "$aar" "$out/test-classes"; done

# app aars: code on the compile classpath, res/ merged as overlays, an R class per package
res=() pkgs=()
for aar in "$out"/aars/*.aar; do
  unpack "$aar" "$out/classes"
  d=${aar%.aar}
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$gen" -F "$out/resources.ap_"

# Robolectric's build-system API: where the manifest and the resource apk are
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=wksc.com.train.teachers
PROPS
