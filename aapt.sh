#!/bin/bash
# Android resources for the Maven build (run by maven-antrun-plugin in generate-sources, after
# dependency:copy-dependencies put every AAR in target/aar/). Needs Debian's aapt, android-framework-res and unzip.
# It unzips the AARs' classes into target/classes, writes R.java for the app and for each AAR package that
# uses an R into target/generated-sources/r, and links resources and assets into target/resources.apk.
set -euo pipefail
command -v aapt >/dev/null && command -v unzip >/dev/null ||
  { echo "aapt.sh: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
cd "$(dirname "$0")/target"
S=() pkgs=()
for f in aar/*.aar; do
  d=${f%.aar}; rm -rf "$d"; unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes; done
  if [ -d "$d/res" ]; then
    # aapt v1 knows no <id> tag, and takes <attr format=".." name="android:x"/> for a second definition
    sed -i -e 's/<id name=/<item type="id" name=/g; s#</id>#</item>#g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' "$d"/res/values*/*.xml 2>/dev/null || true
    S+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")   # an R for each package whose code uses one
  unzip -p "$d/classes.jar" | grep -ac "${p//.//}/R\\$" >/dev/null && pkgs+=("$p")
done
rm -rf generated-sources/r && mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${S[@]}" \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F resources.apk
