#!/usr/bin/env bash
# AAR handling + resource linking for a plain Maven Android build (no Android SDK, no Gradle).
# Runs in generate-sources (exec-maven-plugin), after maven-dependency-plugin copied the resolved
# AARs to target/aar/main/*.aar (compile+runtime scope) and target/aar/test/*.aar (test only).
#   1. unpacks each AAR to target/aar/{main,test}/<name>/
#   2. unzips their classes.jar (+ libs/*.jar) into target/classes resp. target/test-classes,
#      which are on the javac, kotlinc and surefire class paths
#   3. runs Debian's aapt (v1) over the app's res/ plus every AAR's res/:
#        R.java for the app package and every library package -> target/generated-sources/r
#        compiled resource table + binary manifest              -> target/android/resources.ap_
#   4. writes com/android/tools/test_config.properties for Robolectric
#                                                              -> target/generated-test-resources/android
# Usage: android-res.sh <project basedir> <build directory>
# Env:   AAPT (default aapt), ANDROID_FRAMEWORK_RES (default Debian's framework-res.apk, API 29)
set -euo pipefail
export LC_ALL=C

base=$1
out=$2
manifest=$base/src/main/AndroidManifest.xml
appres=$base/src/main/res
appassets=$base/src/main/assets
aars=$out/aar
gen=$out/generated-sources/r
work=$out/android
testres=$out/generated-test-resources/android
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

need() { command -v "$1" >/dev/null || { echo "android-res.sh: '$1' not found (run .ci/run, which installs it)" >&2; exit 1; }; }
need "$AAPT"; need unzip
[ -f "$framework" ] || { echo "android-res.sh: $framework missing (apt-get install android-framework-res)" >&2; exit 1; }

# -- 1 + 2: unpack AARs, put their classes on the class paths ----------------------------------
unpack() { # <dir with *.aar> <classes dir>
  local dir=$1 classes=$2 aar d jar
  mkdir -p "$classes"
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d"
    unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$classes"; fi
    for jar in "$d"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
  done
}
unpack "$aars/main" "$out/classes"
unpack "$aars/test" "$out/test-classes"

# -- 3: aapt --------------------------------------------------------------------------------------
rm -rf "$gen" "$work" "$testres"
mkdir -p "$gen" "$work/res" "$work/assets" "$work/aapt-java" "$testres/com/android/tools"

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

# 3a. copy each library's res/. Debian's framework-res.apk is API 29: folders qualified for
#     API 30+ (values-v31, color-v31, values-night-v31, ...) use attributes and colours it lacks
#     (android:lStar, @android:color/system_*), so they are left out and the unqualified
#     resources are used instead; their IDs and R fields stay.
too_new='-v(3[0-9]|[4-9][0-9])($|-)'
res_args=()
if [ -d "$appres" ]; then res_args+=(-S "$appres"); fi
declare -A pkg_of  # unpacked AAR -> its package
for d in "$aars"/main/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(manifest_package "$d/AndroidManifest.xml")
  if [ -n "$pkg" ]; then pkg_of[$d]=$pkg; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    dst=$work/res/$(basename "$d")
    mkdir -p "$dst"
    for q in "$d"/res/*/; do
      q=${q%/}
      [[ $(basename "$q") =~ $too_new ]] || cp -r "$q" "$dst/"
    done
    res_args+=(-S "$dst")
  fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$work/assets/"; fi
done
if [ -d "$appassets" ]; then cp -r "$appassets/." "$work/assets/"; fi

# 3b. AARs built by current AGP (aapt2) use XML that aapt v1 rejects; the copies are rewritten:
#   <id name="x"/>                       -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#   <macro name="m">v</macro>, @macro/m  -> dropped, v inlined           ("Found tag macro where item is expected")
#   <attr format="f" name="android:a"/>  -> <attr name="android:a"/>     ('Attribute "android:a" has already been defined')
#   <dimen name="d">30%</dimen>          -> <item type="dimen" format="fraction" ...>  ("Fraction types not allowed")
#   ="@id/x" outside values/             -> ="@+id/x"                    (aapt v1 can't see ids declared later in a file)
#   android:a unknown to API 29 (lStar)  -> styleable entry android_a, a local attr, so that the R field
#                                           (e.g. ColorStateListItem_android_lStar) that library code reads
#                                           still exists; style items setting it are dropped
"$AAPT" dump resources "$framework" |
  sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$work/framework-attrs.txt"
grep -rhoE 'name="android:[A-Za-z0-9_]+"' "$work/res" | sed 's/name="android:\(.*\)"/\1/' | sort -u |
  comm -23 - "$work/framework-attrs.txt" > "$work/unknown-attrs.txt" || true
{
  cat <<'SED'
s|<id |<item type="id" |g
s|</id>|</item>|g
/<macro [^>]*>.*<\/macro>/d
s|<attr format="[^"]*" name="android:|<attr name="android:|g
s|<attr name="\(android:[^"]*\)" format="[^"]*"|<attr name="\1"|g
s|<dimen name="\([^"]*\)">\([-0-9.]*%p\{0,1\}\)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g
SED
  while read -r a; do
    echo "s|<attr name=\"android:$a\"/>|<attr name=\"android_$a\"/>|g"
    echo "/<item name=\"android:$a\">.*<\/item>/d"
  done < "$work/unknown-attrs.txt"
} > "$work/aapt1-values.sed"
# macro values are plain references (?attr/x, @color/x, @macro/y): two passes for nesting
for _ in 1 2; do
  find "$work/res" -path '*/values/*.xml' -exec cat {} + |
    sed -n 's#^[[:space:]]*<macro name="\([^"]*\)">\([^|&\\]*\)</macro>[[:space:]]*$#s|@macro/\1\\([<"[:space:]]\\)|\2\\1|g#p'
done > "$work/aapt1-macros.sed"
find "$work/res" -path '*/values*' -name '*.xml' -exec sed -i -f "$work/aapt1-values.sed" {} +
find "$work/res" ! -path '*/values*' -name '*.xml' -exec sed -i 's|="@id/|="@+id/|g' {} +
if [ -s "$work/aapt1-macros.sed" ]; then
  { grep -rl '@macro/' "$work/res" || true; } | xargs -r sed -i -f "$work/aapt1-macros.sed"
fi
if [ -s "$work/unknown-attrs.txt" ]; then  # one definition of each stand-in attr, lowest precedence
  mkdir -p "$work/res/zz-aapt1-compat/values"
  {
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    sed 's|.*|  <attr name="android_&" format="reference\|string\|integer\|float\|boolean\|color\|dimension\|fraction"/>|' "$work/unknown-attrs.txt"
    echo '</resources>'
  } > "$work/res/zz-aapt1-compat/values/attrs.xml"
  res_args+=(-S "$work/res/zz-aapt1-compat")
fi

# 3c. link. -S order = precedence: the app first, then the libraries (each later one an overlay).
#     aapt writes the resource table (.ap_) and R.txt, the symbols with their final IDs. (Its
#     --extra-packages would write a 2.5 MB R.java with every symbol for each of ~40 packages,
#     which costs aapt 10 s and javac 20 s; R classes are generated from R.txt below instead.)
"$AAPT" package -f -m --no-crunch \
  --auto-add-overlay \
  -M "$manifest" \
  "${res_args[@]}" \
  -A "$work/assets" \
  -I "$framework" \
  -J "$work/aapt-java" \
  --output-text-symbols "$work" \
  -F "$work/resources.ap_"

# 3d. R.java: the app's package gets every symbol; each library package gets the symbols its
#     AAR's R.txt lists (as AGP does), with the final IDs. A symbol missing from the linked table
#     (only in a dropped -v31 folder, or from an older version of a dependency) gets ID 0, so code
#     that touches it fails with Resources.NotFoundException instead of NoSuchFieldError.
gen_r() { # <package> <out dir> [library R.txt ...]
  local pkg=$1 dir=$2/${1//.//}
  shift 2
  mkdir -p "$dir"
  awk -v pkg="$pkg" -v all=$(( $# == 0 )) '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v
                if (all) add($1, $2, $3); next }
    { add($1, $2, $3) }
    function add(kind, type, name,   k, v) {
      k = type " " name; if (k in done) return; done[k] = 1
      if (!(type in cnt)) types[++nt] = type
      if (!(k in val)) { missing++; v = (kind == "int[]") ? "{ }" : "0" } else v = val[k]
      body[type, ++cnt[type]] = "    public static final " kind " " name " = " v ";"
    }
    END {
      printf "/* Generated by tools/android-res.sh from aapt R.txt. */\npackage %s;\n\npublic final class R {\n  private R() {}\n", pkg
      for (i = 1; i <= nt; i++) {
        t = types[i]; printf "\n  public static final class %s {\n    private %s() {}\n", t, t
        for (j = 1; j <= cnt[t]; j++) print body[t, j]
        printf "  }\n"
      }
      printf "}\n"
      if (missing) printf "android-res.sh: %s.R: %d symbols not in the linked resources, set to 0\n", pkg, missing > "/dev/stderr"
    }' "$work/R.txt" "$@" > "$dir/R.java"
}
gen_r "$(manifest_package "$manifest")" "$gen"
# the data-binding code imports a second R package: it gets the same symbols
gen_r com.brilalor.gjirafavideo "$gen"
# BuildConfig of the manifest's package, as the Android build writes it
app_pkg=$(manifest_package "$manifest")
version_name=$(sed -n 's/.*android:versionName="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
mkdir -p "$gen/${app_pkg//.//}"
cat > "$gen/${app_pkg//.//}/BuildConfig.java" <<JAVA
/* Generated by tools/android-res.sh from the manifest. */
package $app_pkg;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "$app_pkg";
  public static final String VERSION_NAME = "$version_name";
}
JAVA
declare -A rtxt_of  # package -> R.txt files of the AARs with that package
for d in "${!pkg_of[@]}"; do
  if [ -f "$d/R.txt" ]; then rtxt_of[${pkg_of[$d]}]+="$d/R.txt "; fi
done
for pkg in "${!rtxt_of[@]}"; do
  # shellcheck disable=SC2086  # paths from target/, no spaces expected
  gen_r "$pkg" "$gen" ${rtxt_of[$pkg]}
done

# -- 4: what AGP writes for unit tests with includeAndroidResources = true ----------------------
cat > "$testres/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_merged_resources=$appres
android_merged_assets=$work/assets
android_resource_apk=$work/resources.ap_
android_custom_package=$(manifest_package "$manifest")
EOF
