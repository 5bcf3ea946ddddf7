#!/usr/bin/env bash
# Unpacks each aar dependency (classes into target/classes, res/ and manifest beside it) and
# compiles the app's resources with theirs: R sources in target/generated-sources/r and the
# resource file target/resources.ap_ that Robolectric reads.
set -e
cd "$(dirname "$0")/target"
res=(-S ../src/main/res)
packages=
mkdir -p classes generated-sources/r
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -q "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d classes
  [ -d "$dir/res" ] || continue
  res+=(-S "$dir/res")
  packages+=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"):
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
  --extra-packages "${packages%:}" -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_
