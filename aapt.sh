#!/bin/bash
# Run by Maven: puts the classes of the AARs in target/aar into target/classes, and makes R and
# target/resources.ap_ from the app's and their res.
set -e
t=target
rm -rf $t/res $t/r && mkdir -p $t/res $t/r $t/classes $t/test-classes/com/android/tools
libs=() packages=()
for aar in $t/aar/*.aar; do
  d=$t/res/$(basename $aar .aar)
  unzip -qo $aar 'classes.jar' 'res/*' AndroidManifest.xml -d $d 2>/dev/null || true
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
  packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
  [ -d $d/res ] || continue
  # aapt v1 reads <item type="id">, no format on a redeclared android: attr, and @+id/ outside values.
  find $d/res -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
  find $d/res -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  libs+=(-S $d/res)
done
aapt package -f -m --auto-add-overlay -J $t/r -M src/main/AndroidManifest.xml -S src/main/res "${libs[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
# Each library package gets an R whose classes extend the app's, so its fields resolve to the same ids.
app=com.drarinix.medical.disease.condition.dictionary
r=$t/r/${app//.//}/R.java
sed -i 's/public static final class/public static class/' $r
types=$(sed -n 's/.*public static class \([a-z]*\) .*/\1/p' $r)
for p in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ $p = $app ] && continue
  mkdir -p $t/r/${p//.//}
  { echo "package $p; public final class R {"
    for k in $types; do echo "public static final class $k extends $app.R.$k {}"; done
    echo "}"; } > $t/r/${p//.//}/R.java
done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" $app > $t/test-classes/com/android/tools/test_config.properties
