#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks each AAR's classes onto the class path, then Debian's
# aapt links the app's and the AARs' resources against framework-res. It writes R for the app's
# packages and each AAR's package, and target/resources.ap_, the resource apk Robolectric reads.
set -e
t=target
rm -rf $t/aar-res $t/generated-sources/r
mkdir -p $t/aar-res $t/classes $t/generated-sources/r
res=(-S src/main/res)
pkgs=com.tornelor.home:com.alibaba.sdk.android.oss_android_sdk
for a in $t/aars/*.aar; do
  d=$t/aar-res/$(basename $a .aar)
  unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do
    if [ -f $j ]; then unzip -qo $j -d $t/classes -x 'META-INF/*'; fi
  done
  if [ -d $d/res ]; then res+=(-S $d/res); fi
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
done
if [ -d src/main/assets ]; then res+=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages $pkgs -F $t/resources.ap_
