#!/usr/bin/env bash
# Android build steps that Maven has no plugin for; run by maven-antrun-plugin in generate-sources.
# $1 = target directory, $2 = the android-all jar (the run-time framework). Inputs: target/aar-files (the AARs, copied by maven-dependency-plugin),
# src/main/AndroidManifest.xml, src/main/res, src/main/assets.
# 1. each AAR's classes.jar (and libs/*.jar) is unpacked into target/classes: the class path;
# 2. Debian's aapt links src/main/res over the AARs' res/ against API 29's framework-res.apk,
#    writes R for the app and the resource APK that Robolectric loads; build/lib_r.py writes each
#    AAR package's R from the AAR's R.txt with the app's values;
# 3. R is compiled into target/classes; com/android/tools/test_config.properties points
#    Robolectric at the manifest, the resource APK and the assets.
set -euo pipefail
target=$(readlink -f "$1")
android_all=$2
root=$(dirname "$target")
classes=$target/classes
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$classes"

# 0. each AAR (copied to target/aar-files by maven-dependency-plugin) unpacked to target/aars
for aar in "$target"/aar-files/*.aar; do
  dir=$target/aars/$(basename "$aar" .aar)
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*' 'libs/*.jar' -d "$dir" 2>/dev/null || [ $? -eq 11 ]
    find "$dir" -name '*.jar' -exec touch {} +  # unzip keeps the archive's dates; step 1 goes by them
  fi
done

# 1. classes
stamp=$target/.aar-classes.stamp
if [ ! -f "$stamp" ] || [ -n "$(find "$target/aars" -name '*.jar' -newer "$stamp" -print -quit)" ]; then
  for jar in "$target"/aars/*/classes.jar "$target"/aars/*/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class'
  done
  touch "$stamp"
fi

# 2. resources
apk=$target/resources.ap_
inputs=("$root/src/main/AndroidManifest.xml" "$root/src/main/res" "$target/aars" "$root/build/android.sh" "$root/build/aar_res.py" "$root/build/lib_r.py" "$root/build/lut.py")
[ -d "$root/src/main/assets" ] && inputs+=("$root/src/main/assets")
if [ ! -f "$apk" ] || [ -n "$(find "${inputs[@]}" -newer "$apk" -print -quit)" ]; then
  rm -rf "$target/aar-res" "$target/r-src" "$target/r-txt" "$target/generated-res"
  mkdir -p "$target/aar-res" "$target/r-src"
  resargs=(-S "$root/src/main/res")
  # the editor's LUT filters, written from their colour formulas
  python3 "$root/build/lut.py" "$target/generated-res"
  resargs+=(-S "$target/generated-res")
  # material before appcompat and core, so that the higher library's resource wins a clash
  for dir in $(ls -d "$target"/aars/*/ | sort -r); do
    name=$(basename "$dir")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" 2>/dev/null | head -n1)
    [ -n "$pkg" ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      out=$target/aar-res/$name
      python3 "$root/build/aar_res.py" "$dir/res" "$out"
      resargs+=(-S "$out")
    fi
  done
  assets=()
  [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
  mkdir -p "$target/r-txt"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
    -I "$framework" "${resargs[@]}" "${assets[@]}" -J "$target/r-src" \
    --output-text-symbols "$target/r-txt" -F "$apk"
  javap -constants -cp "$android_all" 'android.R$attr' > "$target/r-txt/android-attrs.txt"
  python3 "$root/build/lib_r.py" "$target/r-txt/R.txt" "$target/aars" "$target/r-src" "$target/r-txt/android-attrs.txt"
  find "$target/r-src" -name R.java > "$target/r-src.list"
  javac -nowarn -encoding UTF-8 --release 17 -d "$classes" @"$target/r-src.list"
  rm -rf "$target/maven-status"  # javac inlines R's ids: recompile the app's Java against the new R
fi

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$apk
android_custom_package=ixvelio.app.remove
PROPS
