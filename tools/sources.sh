#!/usr/bin/env bash
# Copies the app's sources (src/main/java) into <build>/main-src, leaving out the files named in
# the pom's exclude list (property build.excludes: paths relative to the project, one per line).
# kotlinc and javac both compile the copy, so one list serves both (kotlin-maven-plugin has no
# per-file exclude).
#
#   sources.sh <basedir> <build dir> <exclude list>
set -euo pipefail

base=$1
out=$2/main-src
excludes=${3:-}

rm -rf "$out"
mkdir -p "$out"
cp -pr "$base/src/main/java/." "$out/"
n=0
while read -r path; do
  [ -n "$path" ] || continue
  rm -f "$out/${path#src/main/java/}"
  n=$((n + 1))
done <<< "$(printf '%s\n' "$excludes" | sed 's/^[[:space:]]*//;s/[[:space:]]*$//')"
echo "sources: $(find "$out" -type f | wc -l) files to compile, $n excluded"
