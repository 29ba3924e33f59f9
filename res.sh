# AAR classes onto the class path; aapt links the resources into R and target/resources.ap_.
set -e
T=$PWD/target; S=; P=
for a in $T/aar/*.aar; do
 d=$T/aar/$(basename $a .aar); rm -rf $d; unzip -qo $a -d $d
 [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
 [ -d $d/res ] && S="$S -S $d/res" && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages ${P#:} -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S \
 -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' $T/resources.ap_ $PWD/src/main/AndroidManifest.xml > $T/test-classes/com/android/tools/test_config.properties
