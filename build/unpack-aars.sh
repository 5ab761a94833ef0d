#!/usr/bin/env bash
# Runs in the parent pom's initialize phase: unpacks each AAR that maven-dependency-plugin copied to the
# folder given ($1, target/aar) into a folder of its own name: classes.jar (a system jar of build/app/pom.xml),
# res and AndroidManifest.xml (linked by build/prepare.sh).
set -euo pipefail
for aar in "$1"/*.aar; do
    dir="${aar%.aar}"
    [ "$aar" -nt "$dir/.done" ] || continue
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    touch "$dir/.done"
done
