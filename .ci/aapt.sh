# Unpacks the AARs (their classes.jar into target/classes) and links src/main/res with their resources
# through Debian's aapt, writing R and the file that points Robolectric at the linked resources.
set -e
T=target; mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools $T/aar
S="-S src/main/res"; P=""
for a in $T/aars/*.aar; do
  n=$(basename $a .aar); d=$T/aar/$n; mkdir -p $d; unzip -q -o $a -d $d
  case $n in androidx.test*) out=$T/test-classes;; *) out=$T/classes;; esac
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $out -x 'META-INF/*' 2>/dev/null || true
  for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $out -x 'META-INF/*' 2>/dev/null || true; done
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/generated-sources/r -M src/main/AndroidManifest.xml $S --extra-packages "${P#:}" -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.belvovio.propro\n' "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
