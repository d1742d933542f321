#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs' classes, runs aapt over
# src/main/res and the AARs' res, and stages the sources that compile
# (src/main/java less build/excluded.txt, and stubs/) into target/staged.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/staged" "$T/aar-res" "$T/aapt"
mkdir -p "$T/classes" "$T/test-classes" "$T/staged" "$T/aar-res" "$T/aapt"

packages=()
res_dirs=()
unpack() { # aar, classes-dir
  local aar=$1 out=$2 name tmp
  name=$(basename "$aar" .aar)
  tmp="$T/aar-res/$name"
  mkdir -p "$tmp"
  unzip -qo "$aar" -d "$tmp"
  [ -f "$tmp/classes.jar" ] && unzip -qo "$tmp/classes.jar" -d "$out" -x 'META-INF/*'
  if [ -d "$tmp/libs" ]; then
    for j in "$tmp"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*'; done
  fi
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    res_dirs+=(-S "$tmp/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1)")
  fi
}
for a in "$T"/aars/main/*.aar; do [ -f "$a" ] && unpack "$a" "$T/classes"; done
for a in "$T"/aars/test/*.aar; do [ -f "$a" ] && unpack "$a" "$T/test-classes"; done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_dirs[@]}" -A src/main/assets \
  --extra-packages "$extra" \
  -J "$T/staged" -F "$T/aapt/resources.ap_"

# sources: everything but the excluded list
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$T/all-sources.txt"
grep -v "^\s*#" "${EXCLUDED_LIST:-build/excluded.txt}" | sed '/^\s*$/d' | sort > "$T/excluded-sorted.txt" || true
comm -23 "$T/all-sources.txt" "$T/excluded-sorted.txt" > "$T/included.txt"
(cd src/main/java && tar cf - -T "../../../$T/included.txt") | (cd "$T/staged" && tar xf -)
# stubs/ less stubs/server (the servers' stand-ins, compiled with the tests)
(cd stubs && find . -type f ! -path './server/*' | tar cf - -T -) | (cd "$T/staged" && tar xf -)

# the stand-ins' TLS certificate: self-signed, one SAN entry for each host of stubs/server/hosts
if [ ! -f "$T/standin/trust.p12" ] || [ stubs/server/hosts -nt "$T/standin/trust.p12" ]; then
  rm -rf "$T/standin"
  mkdir -p "$T/standin"
  san=$(grep -v '^#' stubs/server/hosts | awk '{for (i = 2; i <= NF; i++) printf "dns:%s,", $i}' | sed 's/,$//')
  keytool -genkeypair -keystore "$T/standin/server.p12" -storetype PKCS12 -storepass standin -keypass standin \
    -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=standin" -ext "SAN=$san" >/dev/null 2>&1
  keytool -exportcert -keystore "$T/standin/server.p12" -storepass standin -alias standin -file "$T/standin/standin.cer" >/dev/null 2>&1
  keytool -importcert -noprompt -keystore "$T/standin/trust.p12" -storetype PKCS12 -storepass standin \
    -alias standin -file "$T/standin/standin.cer" >/dev/null 2>&1
fi
echo "prepare: $(wc -l < "$T/included.txt") of $(wc -l < "$T/all-sources.txt") sources staged"
