#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources). Unpacks the Android libraries that the
# dependency plugin copied to target/libs, and builds R.java and the resource apk with Debian's
# aapt (packages aapt and android-framework-res).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
stamp=$t/android-build.stamp
if [ -f $stamp ] && [ -z "$(find pom.xml tools src/main/AndroidManifest.xml src/main/res -newer $stamp | head -n 1)" ]; then
  exit 0
fi
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aar $t/generated-sources/r $t/lstar
mkdir -p $t/aar/main $t/aar/test $t/classes $t/test-classes $t/generated-sources/r $t/lstar/res/values

# Library classes go straight into the output folders, which are on every class path.
unpack() { # <folder of copied libraries> <classes folder>
  for lib in "$t"/libs/"$1"/*; do
    case "$lib" in
      *.jar) unzip -qo "$lib" -d "$2" ;;
      *.aar)
        dir=$t/aar/$1/$(basename "$lib" .aar)
        unzip -qo "$lib" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
          [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done ;;
    esac
  done
  rm -rf "$2"/module-info.class "$2"/META-INF/versions "$2"/META-INF/MANIFEST.MF
}
unpack main $t/classes
unpack test $t/test-classes

# aapt (v1) does not know aapt2's <id name="x"/> shorthand.
find $t/aar/main -path '*/res/values*' -name '*.xml' \
  -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +

# android:lStar (API 31) is missing from Debian's API 29 framework: a tiny include package adds it.
cat > $t/lstar/AndroidManifest.xml <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
cat > $t/lstar/res/values/attrs.xml <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M $t/lstar/AndroidManifest.xml -S $t/lstar/res -I $framework -F $t/lstar.apk

resources=()
packages=()
for dir in $t/aar/main/*; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && resources+=(-S "$dir/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages+=("$package")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" \
  -I $framework -I $t/lstar.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$extra" 2> >(grep -v 'ResourceType' >&2)
touch $stamp
