#!/bin/sh
# Unpacks the AAR dependencies, puts their classes on the class path, and builds R.java and the
# resource package (target/app.ap_) that Robolectric loads, with Debian's aapt.
set -e
t=target
for f in $t/aars/*.aar; do n=$(basename $f .aar); mkdir -p $t/aar/$n; unzip -qo $f classes.jar 'res/*' AndroidManifest.xml -d $t/aar/$n 2>/dev/null || true; done
# ultraviewpager is built on the support library: move its references to androidx, as jetifier does.
u=$t/aar/ultraviewpager-1.0.7.8
java -cp "$1" org.pantsbuild.jarjar.Main process jetify.rules $u/classes.jar $u/jetified.jar
mv $u/jetified.jar $u/classes.jar
for j in $t/aar/*/classes.jar; do unzip -qo $j -d $t/classes; done
S=; P=
for d in $t/aar/*/; do
  # support-compat's res clash with androidx core's; arouter needs only its classes.
  case $d in *support-compat*|*monitor*) continue;; esac
  [ -d $d/res ] || continue
  S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
m=src/main/AndroidManifest.xml
mkdir -p $t/generated-sources/r
rm -f $t/app.ap_; A=; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M $m -S src/main/res $S $A -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/app.ap_ --extra-packages ${P#:} 2>&1 | grep -v libpng >&2 || true
test -f $t/app.ap_
mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.example.hotel_lxy\n' "$PWD/$t/app.ap_" "$PWD/$m" > $t/test-classes/com/android/tools/test_config.properties
