#!/usr/bin/env bash
# Android steps of the Maven build (called by maven-antrun-plugin from pom.xml).
#   unpack: unzips every AAR that maven-dependency-plugin copied into target/aar/{main,test}.
#   link:   puts the AARs' classes on the class path, makes R for the app and the libraries with
#           Debian's aapt v1 and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
A=$T/aar
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

name() { basename "$1" .aar | sed -E 's/-[0-9][^-]*(-[A-Za-z0-9]+)?$//'; }

# unzip exits 11 when a jar has no META-INF to leave out.
classes() { unzip -qq -o "$1" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]; }

unpack() {
    rm -rf "$A/x" "$A/t"; mkdir -p "$A/x" "$A/t"
    for f in "$A"/main/*.aar; do unzip -q -o "$f" -d "$A/x/$(name "$f")"; done
    for f in "$A"/test/*.aar; do
        [ -e "$A/main/$(basename "$f")" ] || unzip -q -o "$f" -d "$A/t/$(name "$f")"
    done
}

link() {
    mkdir -p $T/classes $T/test-classes
    pkgs=()
    res=(-S src/main/res)
    rm -rf "$A/res" $T/merged-assets $T/generated-sources/r
    mkdir -p "$A/res/_ids/values" $T/merged-assets $T/generated-sources/r
    [ -d src/main/assets ] && cp -r src/main/assets/. $T/merged-assets/
    for d in "$A"/x/*/; do
        n=$(basename "$d")
        jar=$d/classes.jar
        [ -e "$d/classes-androidx.jar" ] && jar=$d/classes-androidx.jar
        [ -e "$jar" ] && classes "$jar" $T/classes
        for l in "$d"/libs/*.jar; do [ -e "$l" ] && classes "$l" $T/classes; done
        [ -d "$d/assets" ] && cp -r "$d/assets/." $T/merged-assets/
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
        if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
            cp -r "$d/res" "$A/res/$n"
            # aapt v1 takes neither <id name=.../> tags nor format= on android: attributes.
            find "$A/res/$n" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
            res+=(-S "$A/res/$n")
        fi
    done
    for d in "$A"/t/*/; do
        [ -e "$d/classes.jar" ] && classes "$d/classes.jar" $T/test-classes
    done
    # Library layouts refer to ids that are declared further on (@id/ before @+id/): declare them all.
    {
        echo '<?xml version="1.0" encoding="utf-8"?>'
        echo '<resources>'
        grep -rhoE '@\+id/[A-Za-z0-9_]+' "$A"/res/*/layout* 2>/dev/null | sed 's#@+id/##' | sort -u \
            | sed 's#.*#    <item type="id" name="&"/>#'
        echo '</resources>'
    } > "$A/res/_ids/values/ids.xml"
    res+=(-S "$A/res/_ids")
    extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^$' | sort -u | paste -sd: -)
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
        "${res[@]}" -A $T/merged-assets --extra-packages "$extra" \
        -J $T/generated-sources/r -F $T/resources.ap_
    mkdir -p $T/test-classes/com/android/tools
    cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/merged-assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=app.pritabex.rewards
PROPS
}

"$@"
