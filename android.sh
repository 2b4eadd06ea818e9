#!/usr/bin/env bash
# Run by Maven before compiling: unzips the AARs (in the pom's order, dependents first) onto the
# class path, links the app's resources with theirs by Debian's aapt v1, and writes the R classes,
# the resource package and the test_config.properties that Robolectric loads.
set -e
cd "$(dirname "$0")"
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=
for a in $(sed -n 's#.*<artifactId>\([^<]*\)</artifactId><version>\([^<]*\)</version><type>aar.*#\1-\2#p' pom.xml); do
  d=$t/aar/$a
  mkdir -p $d && unzip -qo $t/aars/$a.aar -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $t/classes; done
  if [ -d $d/res ]; then
    sed -i -E 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' $d/res/values*/*.xml 2>/dev/null || true
    res+=(-S $d/res)
  fi
  [ -s $d/R.txt ] && pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" --extra-packages "${pkgs#:}" \
  -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=bridazo.screen.mirroring.smart.view.tv.cast
P
