#!/usr/bin/env bash
# Joins the AARs that pom.xml names (from the local repository, unpacked into <target>/aars) to the build: their classes go onto the
# class path (<target>/classes, and <target>/aar-classes for Kotlin), their res/ (with <id name> rewritten for aapt 1) is packaged with src/main/res by
# Debian's aapt into R classes (the app's and every library's package) and the resource APK that Robolectric reads.
set -euo pipefail
target=$1 repo=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars res=$target/aar-res gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/aar-classes" "$target/test-classes/com/android/tools" "$res" "$gen"
args=() pkgs=()
for coords in $(sed -nE 's#.*<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version><type>aar</type>.*#\1:\2:\3#p' "$base/pom.xml"); do
  IFS=: read -r group artifact version <<< "$coords"
  aar=$repo/${group//.//}/$artifact/$version/$artifact-$version.aar
  name=$artifact dir=$aars/$artifact
  [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"; }
  if [ -f "$dir/classes.jar" ]; then
    unzip -qo "$dir/classes.jar" -d "$target/classes" && unzip -qo "$dir/classes.jar" -d "$target/aar-classes"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    rm -rf "${res:?}/$name" && cp -r "$dir/res" "$res/$name"
    find "$res/$name" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    args+=(-S "$res/$name")
    pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
mkdir -p "$target/assets"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/assets
android_custom_package=com.dordetro.jue
PROPS
