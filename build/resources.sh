#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AARs that Maven copied into
# target/aars, compiles src/main/res with Debian's aapt against the framework resources given as $1,
# generates the libraries' R classes and puts every AAR's classes on the class paths.
set -euo pipefail
FW=$1
T=target
R_OUT=$T/generated-sources/r
rm -rf $T/aar-x "$R_OUT"
mkdir -p $T/aar-x $T/classes $T/test-classes "$R_OUT"
res_args=()
pkgs=()
for scope in main test; do
  out=$T/classes
  [ $scope = test ] && out=$T/test-classes
  for aar in $T/aars/$scope/*.aar; do
    name=$(basename "$aar" .aar)
    [ $scope = test ] && [ -e "$T/aars/main/$name.aar" ] && continue
    d=$T/aar-x/$name
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d $out
    done
    if [ $scope = main ] && [ -d "$d/res" ]; then
      # aapt 1 does not know three forms that aapt2 accepts: rewrite them in the unpacked copy.
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      res_args+=(-S "$d/res")
      if [ -s "$d/R.txt" ]; then
        pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
      fi
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FW" -S src/main/res "${res_args[@]}" \
  -J "$R_OUT" --extra-packages "$extra" -F $T/resources.ap_

# The app's own R.java is kept by hand in src/main/java: each value aapt gave to a resource that
# it names must be the same, then aapt's copy is dropped.
gen=$R_OUT/com/calritor/ltsjgl/R.java
own=src/main/java/com/calritor/ltsjgl/R.java
list() {
  grep -oE 'class [a-z_]+|int [A-Za-z_0-9]+ *= *(0x[0-9a-fA-F]+|[0-9]+)' "$1" | sed 's/ *= */ /' | while read -r kw name value; do
    if [ "$kw" = class ]; then c=$name; else echo "$c.$name $((value))"; fi
  done | sort
}
bad=$(join <(list "$gen") <(list "$own") | awk '$2 != $3')
if [ -n "$bad" ]; then
  echo "aapt gave these resources other ids than R.java: $bad" >&2
  exit 1
fi
rm "$gen"
