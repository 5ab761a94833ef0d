#!/usr/bin/env bash
# Runs in the app module's generate-sources phase (build/app/pom.xml): copies the sources that compile (all of src/main/java
# less the files named in build/left-out.txt) to $T/build-src, and links src/main/res and src/main/assets with the unpacked
# libraries' res (target/aar/*/res) through Debian's aapt into R classes and the resource package that
# Robolectric loads (test_config.properties).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
T=${1:-$root/target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. Sources: everything but the left-out list.
rm -rf "$T/build-src"; mkdir -p "$T/build-src"
grep -v '^\s*\(#\|$\)' "$root/build/left-out.txt" > "$T/left-out.tar" || true
tar -C "$root/src/main/java" --no-wildcards --exclude-from="$T/left-out.tar" -cf - . | tar -C "$T/build-src" -xf -

# 2. Library resources, made readable for aapt v1: no folders for API 30 and newer nor navigation graphs,
#    <id name="x"/> written as <item type="id" name="x"/>, and ids that layouts name before they declare
#    them ("@id/x") declared where named ("@+id/x"), and no android:lStar (API 31, unknown to this framework-res).
libres=()
packages=(de.zalmebex.android.core de.zalmebex.android.core.ui de.zalmebex.android of.book)
for dir in "$T"/aar/*/; do
    name=$(basename "$dir")
    manifest="$dir/AndroidManifest.xml"
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    out="$T/aar-res/$name"
    if [ ! -f "$out/.done" ] || [ "$dir/.done" -nt "$out/.done" ]; then
        rm -rf "$out"; mkdir -p "$out"
        cp -r "$dir/res" "$out/res"
        find "$out/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*(-v(3[0-9]|[4-9][0-9])(-.*)?|/navigation)' -exec rm -rf {} +
        find "$out/res" -path '*/values*/*.xml' -exec sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' {} +
        find "$out/res" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
        find "$out/res" -name '*.xml' -exec sed -i -E 's|<attr name="android:lStar"\s*/>||g; s| android:lStar="[^"]*"||g' {} +
        touch "$out/.done"
    fi
    libres+=(-S "$out/res")
    pkg=$(grep -oE 'package="[^"]+"' "$manifest" | head -1 | cut -d'"' -f2)
    packages+=("$pkg")
done

# 3. aapt: R.java for the app's package and every other R package, and the resource package (with src/main/assets).
appres=()
[ -d "$root/src/main/res" ] && appres=(-S "$root/src/main/res")
[ -d "$root/src/main/assets" ] && appres+=(-A "$root/src/main/assets")
mkdir -p "$T/generated-sources/r"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" "${appres[@]}" "${libres[@]}" \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" \
    -F "$T/resources.ap_"

# androidx.core reads its styleable index ColorStateListItem_android_lStar; the attribute is newer than this
# framework-res, so that index is the styleable's own lStar attribute (the same value under the app's namespace).
grep -rl 'int ColorStateListItem_lStar = ' "$T/generated-sources/r" | xargs -r sed -i -E \
    's|^(\s*)public static (final )?int ColorStateListItem_lStar = ([0-9]+);|&\n\1public static \2int ColorStateListItem_android_lStar = \3;|'

# 4. Robolectric reads the resource package and the manifest from this file on the test class path.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=de.zalmebex.android.flight
PROPS
