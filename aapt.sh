#!/bin/bash
# Unpacks AAR classes onto the class path, links resources with aapt and makes the stub server's
# self-signed certificate.
set -e
cd "$(dirname "$0")"
T=target; S=""; P=""
for f in $T/aar/*.aar; do mkdir -p ${f%.aar}; unzip -q -o $f -d ${f%.aar}; done
for d in $T/aar/*/; do
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/*' >/dev/null 2>&1 || true
  # Kotlin finds a library's top-level functions through its module file
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar 'META-INF/*.kotlin_module' -d $T/classes >/dev/null 2>&1 || true
  # exomedia: only its classes are used (its layouts need ConstraintLayout, which is not taken)
  if [ -d $d/res ] && [[ $d != *exomedia* ]]; then
    grep -rlE '<id name=' $d/res | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
    S="$S -S $d/res"; P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
  fi
done
mkdir -p $T/generated-sources/r $T/classes
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/app.ap_ --extra-packages ${P#:}
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=centra.com.srigurugranthsahibji
P
[ -f $T/stub.jks ] || keytool -genkeypair -keystore $T/stub.jks -storepass changeit -keypass changeit -alias stub \
  -keyalg RSA -validity 3650 -dname CN=stub -ext SAN=dns:api.gurbaninow.com,dns:www.sikhnet.com,dns:www.shabads.example,dns:localhost >/dev/null 2>&1
