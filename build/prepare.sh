#!/bin/bash
# Unpacks the AARs, makes R and the resource APK with aapt, writes Robolectric's test config,
# and makes the hosts file and trust store that point the app's host names at the replacement server.
set -e
T=${1:-target}
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=(); pkgs=()
for aar in $T/aar/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -qo "$aar" -d "$d"; fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes >/dev/null
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=$(realpath $T)/resources.ap_
android_custom_package=$pkg
P
hosts=$(tr '\n' ' ' < stubs/server/hosts.txt)
for h in $hosts; do echo "127.0.0.1 $h"; done > $T/hosts
# One key pair for every build folder, so that the one server trusts the same certificate.
K=target/tls; mkdir -p $K
if [ ! -f $K/truststore.jks ]; then
  san=$(for h in $hosts; do printf 'dns:%s,' "$h"; done)
  keytool -genkeypair -keystore $K/server.jks -storepass changeit -keypass changeit -alias server \
    -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost -ext "SAN=${san%,}" >/dev/null 2>&1
  keytool -exportcert -keystore $K/server.jks -storepass changeit -alias server -file $K/server.cer >/dev/null 2>&1
  keytool -importcert -noprompt -keystore $K/truststore.jks -storepass changeit -alias server -file $K/server.cer >/dev/null 2>&1
fi
