#!/usr/bin/env bash
# Compiles every source (not only those in the build) into target-NAME and lists the errors by file.
# Usage: tools/check.sh NAME [PATH-FILTER]   e.g. tools/check.sh ble com/bralalor/ble
# At most two such compiles run at once on this machine (they take 2 to 4 minutes each).
set -u
cd "$(dirname "$0")/.."
name=${1:?name}; filter=${2:-}
out=target-$name
mkdir -p $out
printf 'com/google/android/libraries/navigation/internal/**\n' > $out/excludes-all.txt
for i in 1 2 3 4 5 6 7 8 9; do
  exec 9>/tmp/check-slot-$((i % 2))
  flock -w 2 9 && break
done
flock 9
MAVEN_OPTS="-Xmx6g" mvn -o -q compile -DbuildDir=$out -Dexcludes=$out/excludes-all.txt > $out/compile.log 2>&1
rc=$?
grep -E '(ERROR|WARNING).*(file://|\.java:\[)' $out/compile.log | grep -v WARNING | sed -E "s|.*file://$PWD/$out/staged-src/||; s|^\[ERROR\] $PWD/$out/staged-src/||; s|\x1b\[[0-9;]*m||g" > $out/errors.txt
echo "rc=$rc errors=$(wc -l < $out/errors.txt) (all in $out/errors.txt, log $out/compile.log)"
[ -n "$filter" ] && grep -E "$filter" $out/errors.txt | head -400
exit 0
