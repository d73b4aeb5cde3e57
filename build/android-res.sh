#!/usr/bin/env bash
# Android resources without Gradle: unzips the AARs' classes onto the class paths and runs
# Debian's aapt over src/main/res, the AARs' res and the assets, giving R.java and resources.ap_.
# Usage: android-res.sh <basedir> <build dir> <framework-res.apk> <app package>
set -euo pipefail
base=$1; out=$2; framework=$3; pkg=$4
aar_dir=$out/aar; gen=$out/generated-sources/aapt; assets=$out/merged-assets
rm -rf "$aar_dir" "$gen" "$assets"; mkdir -p "$aar_dir" "$gen" "$assets" "$out/classes" "$out/test-classes"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$assets/"

# framework attrs known to this aapt (API 29)
framework_attrs=$(aapt dump resources "$framework" | sed -n 's/.*android:attr\/\([A-Za-z_]*\):.*/\1/p' | sort -u)

res_args=(); lib_pkgs=()
for aar in "$out"/aar-files/main/*.aar; do
  name=$(basename "$aar" .aar); dir=$aar_dir/$name
  mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/classes" -x 'META-INF/*' 2>/dev/null || true
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out/classes" -x 'META-INF/*' 2>/dev/null || true; done
  [ -d "$dir/assets" ] && cp -rn "$dir/assets/." "$assets/"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt1 fixes: <id> tags in values, formatted android: attrs, android attrs newer than API 29
    find "$dir/res" -path '*values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
    used=$( (grep -rhoE 'android:[A-Za-z_]+' "$dir/res" || true) | sed 's/android://' | sort -u)
    missing=$(comm -23 <(echo "$used") <(echo "$framework_attrs"))
    for a in $missing; do
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e "s#<attr name=\"android:$a\"\s*/>#<attr name=\"android_$a\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>#g" \
        -e "s#<item name=\"android:$a\">[^<]*</item>##g" \
        -e "s# android:$a=\"[^\"]*\"##g"
    done
    res_args+=(-S "$dir/res"); [ -n "$p" ] && lib_pkgs+=("$p")
  fi
done
for aar in "$out"/aar-files/test/*.aar; do
  name=$(basename "$aar"); [ -f "$out/aar-files/main/$name" ] && continue
  dir=$aar_dir/test-$name; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/test-classes" -x 'META-INF/*' 2>/dev/null || true
done

app_res=(); [ -d "$base/src/main/res" ] && app_res=(-S "$base/src/main/res")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${app_res[@]}" "${res_args[@]}" \
  -A "$assets" -I "$framework" -J "$gen" -F "$out/resources.ap_"

# library R classes extend the app's R, so their fields resolve through it
rfile=$gen/${pkg//.//}/R.java
sed -i 's/public static final class/public static class/' "$rfile"
classes=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' "$rfile")
for p in $(printf '%s\n' "${lib_pkgs[@]}" | sort -u); do
  [ "$p" = "$pkg" ] && continue
  d=$gen/${p//.//}; mkdir -p "$d"
  { echo "package $p;"; echo "public final class R {"
    for c in $classes; do echo "    public static final class $c extends $pkg.R.$c {}"; done
    echo "}"; } > "$d/R.java"
done

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
