#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the Android libraries that pom.xml copied into target/lib
# (test ones into target/test-lib), links all resources with Debian's aapt2 into
# target/resources.ap_ and writes R.java for the app and for every library package.
set -euo pipefail
t=target
unpack() { # $1: folder of AARs and jars, $2: class folder
  mkdir -p "$2"
  for f in "$1"/*; do
    case $f in
      *.aar) d=${f%.aar}; rm -rf "$d"; unzip -qo "$f" -d "$d"
             for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi; done ;;
      *.jar) unzip -qo "$f" -d "$2" ;;
    esac
  done
}
unpack $t/lib $t/classes
unpack $t/test-lib $t/test-classes

# The framework supplement (stubs/framework-shim): attributes that API 29's framework-res.apk lacks.
aapt2 compile --dir stubs/framework-shim/res -o $t/shim.flata
aapt2 link -x --manifest stubs/framework-shim/AndroidManifest.xml -o $t/framework-shim.apk $t/shim.flata

libs=() packages=()
for d in $t/lib/*/; do
  packages+=("$(sed 's/<!--.*-->//' "$d/AndroidManifest.xml" | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)")
  if [ -d "$d/res" ]; then
    aapt2 compile --dir "$d/res" -o "${d%/}.flata"
    libs+=(-R "${d%/}.flata")
  fi
done
aapt2 compile --dir src/main/res -o $t/app.flata
rm -rf $t/generated-sources/r && mkdir -p $t/generated-sources/r
aapt2 link -I /usr/share/android-framework-res/framework-res.apk -I $t/framework-shim.apk \
  --manifest src/main/AndroidManifest.xml --auto-add-overlay --java $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -o $t/resources.ap_ "${libs[@]}" -R $t/app.flata
