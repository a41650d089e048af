#!/usr/bin/env bash
# The Android part of the Maven build, run in generate-sources: unpacks the AARs' classes, and
# links all resources with Debian's aapt2 into the app's R, one slim R per library package, and
# target/resources.ap_ (the resource APK Robolectric loads).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk

# AARs: classes (and libs/*.jar) into the class dir, res compiled once per AAR.
mkdir -p $T/aars $T/classes $T/test-classes
aars() { tr ':' '\n' < "$1" | grep '\.aar$' || true; }
main_aars=$(aars $T/aar-main.txt)
test_aars=$(aars $T/aar-test.txt | grep -vxF -f <(echo "$main_aars") || true)
unpack() { # aar, class dir
    local d=$T/aars/$(basename "$1" .aar)
    if [ ! -f "$d/.done" ]; then
        rm -rf "$d" && mkdir -p "$d" && unzip -qo "$1" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -qo "$j" -d "$2"
        done
        if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
            aapt2 compile --dir "$d/res" -o "$d/res.flata"
        fi
        touch "$d/.done"
    fi
}
for a in $main_aars; do unpack "$a" $T/classes; done
for a in $test_aars; do unpack "$a" $T/test-classes; done

# One link: the libraries as overlays in reverse dependency order, the app last.
aapt2 compile --dir src/main/res -o $T/app-res.flata
overlays=()
for a in $(echo "$main_aars" | tac); do
    f=$T/aars/$(basename "$a" .aar)/res.flata
    [ -f "$f" ] && overlays+=(-R "$f")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt2 link -I $FW --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${overlays[@]}" -R $T/app-res.flata "${assets[@]}" \
    --java $T/generated-sources/r --output-text-symbols $T/R.txt -o $T/resources.ap_

# Library bytecode reads its own <package>.R: give each the ids of the app's link.
for a in $main_aars $test_aars; do echo "$T/aars/$(basename "$a" .aar)"; done \
    | python3 scripts/library-r.py $T/R.txt $T/generated-sources/r src/main/java
