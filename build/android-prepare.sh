#!/bin/bash
# Unpacks each AAR: its classes onto the compile class path (target/classes), its res/ for aapt,
# then links the app's and the libraries' resources against Debian's framework-res.apk.
set -eu
T=target; mkdir -p $T/classes $T/generated-sources/r
res=(); pk=()
rm -f $T/aar/lstar.txt; rm -rf $T/aar/*/
for f in $T/aar/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$f" -d "$d"
    if [ -d "$d/res" ]; then python3 build/fixres.py "$d/res"; fi
  fi
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/classes; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res"); pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
python3 build/fixr.py $T/generated-sources/r $T/aar/lstar.txt
