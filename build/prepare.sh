#!/bin/bash
# Run by Maven in generate-sources (see pom.xml):
# unpacks each AAR's classes into target/classes and links the app's resources with the
# AARs' by Debian's aapt, which writes every package's R.java (AndroidX libraries read their own).
set -e
T=target
mkdir -p $T/classes $T/res-lib $T/generated-sources/r $T/test-classes/com/android/tools
pkgs=""
S=""
for f in $T/aar/*.aar; do
  n=$(basename $f .aar); d=$T/aarx/$n
  rm -rf $d; mkdir -p $d; (cd $d && unzip -q -o ../../../$f)
  # its classes, and the Kotlin module files that make its top-level functions visible
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -q -o ../../$d/classes.jar -x 'META-INF/*' 2>/dev/null;
    unzip -q -o ../../$d/classes.jar 'META-INF/*.kotlin_module' 2>/dev/null || true)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    rm -rf $T/res-lib/$n; cp -r $d/res $T/res-lib/$n
    S="$S -S $T/res-lib/$n"
    pkgs="$pkgs:$p"
  fi
done
# aapt 1 knows neither <id name=".."/> nor format= on android: attributes, nor android:lStar (API 31)
find $T/res-lib -path '*values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e '/<attr name="android:lStar"\/>/d' {} +
# nor API 30+ resource folders (framework-res is API 29); ids used before they are declared need @+id
find $T/res-lib -maxdepth 2 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
find $T/res-lib -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
# nor a dimen given as a fraction: it becomes a fraction resource
for n in $(grep -rhoE '<dimen name="[^"]*">[0-9.]+%</dimen>' $T/res-lib | sed -E 's/<dimen name="([^"]*)".*/\1/'); do
  grep -rl "$n" $T/res-lib | xargs sed -i -E "s#<dimen name=\"$n\">([^<]*)</dimen>#<item name=\"$n\" type=\"fraction\">\\1</item>#; s#@dimen/$n\b#@fraction/$n#g"
done
# nor <macro> (Material): each @macro/x is replaced by its value
for v in $(grep -l '<macro ' $T/res-lib/*/values/values.xml); do
  sed -n -E 's#^\s*<macro name="([^"]*)">([^<]*)</macro>#s|@macro/\1"|\2"|g;s|@macro/\1<|\2<|g#p' $v > $T/macros.sed
  for i in 1 2; do grep -rl '@macro/' $(dirname $(dirname $v)) | xargs -r sed -i -f $T/macros.sed; done
  sed -i '/<macro /d' $v
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages xyz.fenvaria.messenger.shared$pkgs
for f in $(grep -rl "ColorStateListItem_lStar" $T/generated-sources/r); do
  sed -i -E 's#^( *public static (final )?int ColorStateListItem_lStar = ([0-9]+);)#\1 public static final int ColorStateListItem_android_lStar = \3;#' $f
done
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=xyz.fenvaria.messenger
P
