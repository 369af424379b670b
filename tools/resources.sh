#!/usr/bin/env bash
# Puts the AARs' classes on the class path and builds R and resources.ap_ with Debian's aapt v1 (see README).
set -euo pipefail
T=${1:-target}
mkdir -p $T/aars
mkdir -p $T/classes $T/aar-res $T/generated-sources/r
for a in $T/aar-files/*.aar; do
  n=$(basename "$a" .aar); [ -d "$T/aars/$n" ] || unzip -qo "$a" -d "$T/aars/$n"
done
pkgs=""
res_args=()
for d in $T/aars/*/; do
  n=$(basename "$d")
  [ -f "$d/classes.jar" ] && [ ! -f "$T/aar-res/$n.unzipped" ] && unzip -qo "$d/classes.jar" -d $T/classes && touch "$T/aar-res/$n.unzipped"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    if [ ! -d "$T/aar-res/$n" ]; then
      cp -r "$d/res" "$T/aar-res/$n"
      python3 tools/fix_res.py "$T/aar-res/$n"
    fi
    res_args+=(-S "$T/aar-res/$n")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # com.yanzhenjie.recyclerview.x keeps its committed R.java
    [ "$p" != "com.yanzhenjie.recyclerview.x" ] && pkgs="$pkgs:$p"
  fi
done
pkgs="$pkgs:com.calnevio.lib:com.bralalor.ble:com.bralalor.map_module:com.example.timepicker:com.telmenex.powerchart"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "${pkgs#:}"
# com.bralalor.motoplay keeps its committed R.java
rm -rf $T/generated-sources/r/com/bralalor/motoplay
# androidx.core reads ColorStateListItem_android_lStar, an attribute (API 31) that aapt v1 cannot know and fix_res.py drops:
# let that index read app:lStar, which the same styleable holds
grep -rl 'int ColorStateListItem_lStar = ' $T/generated-sources/r | xargs -r sed -i \
  's/^\( *\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'
