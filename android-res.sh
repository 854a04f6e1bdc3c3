#!/bin/sh
# Called by exec-maven-plugin in generate-sources, right after dependency:copy-dependencies
# has copied every AAR (incl. transitive and test-scope ones) to target/aars/*.aar.
#  1. unzips each AAR and extracts its classes.jar (+ libs/*.jar) into target/classes, which is
#     on the kotlinc, javac and surefire class paths;
#  2. runs aapt once over the app's res + every AAR's res: writes R.java for the app package and
#     (--extra-packages) for every AAR package, and target/app.ap_ (resources.arsc, compiled xml,
#     assets) that Robolectric loads (see src/test/resources/com/android/tools/test_config.properties).
# Needs apt packages: aapt android-framework-res unzip
set -eu
cd "$(dirname "$0")"
T=target
# The build set: src/main/java and stubs/, less the files the pom lists in build.excluded ($1).
rm -rf "$T/generated-sources/app"; mkdir -p "$T/generated-sources/app"
cp -r src/main/java/. stubs/. "$T/generated-sources/app/"
for f in $(printf '%s\n' "${1:-}" | sed 's/#.*//'); do
  [ -f "src/main/java/$f" ] || { echo "build.excluded names no file: $f" >&2; exit 1; }
  rm -f "$T/generated-sources/app/$f"
done
RES="-S src/main/res" PKGS=""
mkdir -p "$T/classes"
for aar in "$T"/aars/*.aar; do
  a="${aar%.aar}"
  rm -rf "$a"; unzip -qo "$aar" -d "$a"
  for j in "$a/classes.jar" "$a"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$a/res" ]; then
    # aapt2-only syntax in AAR values -> aapt1: drop the format of re-declared android: attrs,
    # <id name="x"/> -> <item type="id" name="x"/>
    find "$a/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
    # aapt1 needs @+id on forward references in layouts
    find "$a/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    RES="$RES -S $a/res"
  fi
  PKGS="$PKGS $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -n1)"
done
PKGS=$(echo $PKGS | tr ' ' '\n' | sort -u | paste -sd: -)
ASSETS=""; if [ -d src/main/assets ]; then ASSETS="-A src/main/assets"; fi
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES $ASSETS \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$PKGS" -F "$T/app.ap_"
