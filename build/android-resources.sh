#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (Maven puts no AAR on a class path) and makes
# R and target/resources.ap_ with Debian's aapt (packages aapt, android-framework-res, unzip).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/aar
res=()
packages=com.wellaren.libhaitapangolinutisdk
for aar in $t/aars/main/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    rm -rf "$d"
    unzip -qq -o "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qq -o "$d/classes.jar" -d $t/classes; fi
    if [ -d "$d/res" ]; then
        # Two aapt2-only forms that aapt v1 refuses: <id name="x"/>, and a format on an android: attr.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
            -e 's#<attr (name="android:[^"]*") format="[^"]*"#<attr \1#g' {} +
        res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        packages="$packages:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
    fi
done
# Robolectric's own AARs (androidx.test) go to the test class path.
for aar in $t/aars/test/*.aar; do
    if [ -e "$t/aars/main/$(basename "$aar")" ]; then continue; fi
    unzip -qq -o -p "$aar" classes.jar > $t/aar/test.jar
    unzip -qq -o $t/aar/test.jar -d $t/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$packages"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
