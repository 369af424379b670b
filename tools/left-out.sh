#!/usr/bin/env bash
# Prints how many first-commit source files are in the build and which are still left out (tools/excludes.txt).
cd "$(dirname "$0")/.."
first=$(git rev-list --max-parents=0 HEAD | tail -1)
total=0; out=()
while read -r f; do
  [ -f "$f" ] || continue  # merged into another file
  total=$((total + 1))
  [ -f "target/staged-src/${f#src/main/java/}" ] || out+=("$f")
done < <(git ls-tree -r --name-only "$first" -- src/main/java | grep -E '\.(kt|java)$')
echo "first-commit source files: $total, in the build: $((total - ${#out[@]})), left out: ${#out[@]}"
printf '  left out: %s\n' "${out[@]}"
