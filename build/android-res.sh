#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar (runtime) and target/aar-test (test only):
# their classes go into target/classes or target/test-classes, their resources (patched for
# Debian's aapt v1) are linked with the app's own by one aapt run, which writes every R class
# into target/generated-sources/r and the resource APK that Robolectric loads.
set -euo pipefail
framework=$1
top=$(cd "$(dirname "$0")/.." && pwd)
t=${2:-$top/target}
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/generated-sources/r" "$t/classes" "$t/test-classes"
res_args=()
packages=()
for aar in "$t"/aar/*.aar "$t"/aar-test/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dest=$t/classes
  if [[ $aar == */aar-test/* ]]; then
    [ -e "$t/aar/$name.aar" ] && continue
    dest=$t/test-classes
  fi
  x=$t/aar-x/$name
  mkdir -p "$x"
  unzip -qo "$aar" -d "$x"
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -e "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    # aapt v1: <id name=.../> -> <item type="id"/>, no format on android: attrs, @+id forward references
    find "$x/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+")\s+format="[^"]+"#\1#g' \
      -e 's#<attr format="[^"]+" (name="android:[^"]+")#<attr \1#g' {} +
    find "$x/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$x/res")
  fi
  if [ -f "$x/R.txt" ] && [ -s "$x/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_" "${assets[@]}" \
  --extra-packages "$extra"
