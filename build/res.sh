#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aar: their classes go to target/classes,
# their resources are compiled with the app's by aapt, which also writes R for the app and each library.
set -e
t=target; rm -rf $t/aars $t/generated-sources/r; mkdir -p $t/classes $t/aars $t/generated-sources/r $t/test-classes/com/android/tools
S=""; P=""
for f in $t/aar/*.aar; do
  n=$(basename "$f" .aar); d=$t/aars/$n; mkdir -p $d; unzip -q -o -DD "$f" -d $d
  unzip -q -o -DD $d/classes.jar -d $t/classes -x 'META-INF/*.MF' 2>/dev/null || true
  for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -q -o -DD "$j" -d $t/classes -x 'META-INF/*.MF' 2>/dev/null || true; done
  if [ -d $d/res ]; then
    # aapt 1 reads neither <id name=".."/> nor a format on a framework attr, nor an @id used before its @+id.
    find $d/res -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[A-Za-z]+)"#<attr name="\1"#g' {} +
    find $d/res -path '*layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    S="$S -S $d/res"
  fi
  [ -s $d/R.txt ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  --extra-packages "${P#:}:com.common.operator:com.common.theone:com.common.theone.pay:com.login.module" -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.cyrarix.mandarin
P
