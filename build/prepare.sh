#!/usr/bin/env bash
# Links each file of src/main/java that build/excluded.txt does not name into target/generated-sources/main, the
# build's source root. Unpacks the androidx AARs that maven-dependency-plugin copied into target/aar, puts their classes on the
# class path (target/classes) and makes R for the app and each AAR with Debian's aapt v1.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/generated-sources/main
(cd src/main/java && find . -type f -name '*.[jk][at]*' | sed 's#^\./##') | while read -r f; do
  skip=
  while read -r ex; do
    case "$ex" in ''|'#'*) continue ;; esac
    case "$f" in "$ex"*) skip=1; break ;; esac
  done < build/excluded.txt
  [ -n "$skip" ] && continue
  mkdir -p "$T/generated-sources/main/$(dirname "$f")"
  ln -s "$(pwd)/src/main/java/$f" "$T/generated-sources/main/$f"
done
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/aar-x
res_args=()
packages=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      unzip -qo "$dir/classes.jar" -d "$dir/classes" -x 'META-INF/*'
      # an AAR published against the old support library gets the AndroidX names (build/Jetify.java)
      [ ! -d "$dir/classes/androidx" ] && grep -rqF 'android/support/' "$dir/classes" && java build/Jetify.java "$dir/classes"
      cp -r "$dir/classes/." $T/classes/
    fi
    values="$dir/res/values/values.xml"
    [ -f "$values" ] && sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' "$values"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res \
  "${res_args[@]}" ${extra:+--extra-packages "$extra"} -I $FRAMEWORK -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.video.lizhi
PROPS
