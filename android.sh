#!/bin/bash
# Android resource step of the Maven build: maven-antrun-plugin runs it in generate-sources, after
# maven-dependency-plugin has copied every AAR to target/aar.   Usage: android.sh <app package> <android-all.jar>
set -euo pipefail
PKG=$1 AA=$2 T=$PWD/target FW=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r; mkdir -p $GEN $T/classes $T/test-classes/com/android/tools

# Debian's aapt is aapt 1 (Android 10): rewrite aapt2-only syntax (res/navigation, <macro>, <id>, android: attrs
# declared with a format, forward @id references, % dimens)
fix_res() {
  for n in $1/navigation*; do if [ -d $n ]; then mkdir -p $1/xml${n#$1/navigation}; mv $n/* $1/xml${n#$1/navigation}; rmdir $n; fi; done
  find $1 -path '*/values*.xml' -exec sed -n 's#^ *<macro name="\([^"]*\)">\(.*\)</macro>#s|@macro/\1\\b|\2|g#p' {} + > $1.sed
  find $1 -name '*.xml' -exec sed -i -f $1.sed -e '/<macro /d' -e 's#@navigation/#@xml/#g' -e 's#<id name=#<item type="id" name=#' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#' \
    -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen">\2</item>#' {} +
  find $1 -path '*/values*' -prune -o -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
}

# 1. Unpack each AAR once: classes (and libs/*.jar) into target/classes, res made digestible for aapt 1
for f in $T/aar/*.aar; do
  d=${f%.aar}; if [ -d $d ]; then continue; fi
  unzip -qo $f -d $d
  for j in $d/classes.jar $d/libs/*.jar; do if [ -f $j ]; then unzip -qo $j -d $T/classes; fi; done
  if [ -d $d/res ]; then fix_res $d/res; fi
done
rm -rf $T/res && cp -r src/main/res $T/res && fix_res $T/res

# 2. Debian's framework-res.apk is API 29: build an "android" package with the public resources added since,
#    ids read from android-all's android.R (each type padded to its API 35 size; given to aapt before framework-res)
X=$T/fw-ext
if [ ! -f $X.apk ]; then
  mkdir -p $X/res/values; echo '<manifest package="android"/>' > $X/AndroidManifest.xml
  aapt dump resources $FW 2>/dev/null | sed -n 's#^ *spec resource 0x[0-9a-f]* android:\([a-z]*/[^:]*\): flags=0x4.*#\1#p' > $X/have
  javap -cp $AA -constants $(printf 'android.R$%s ' attr bool color dimen drawable id integer string style) |
    awk '/^public final class/{split($4,a,"$"); t=a[2]} / = /{n=$5; if(t=="style") gsub(/_/,".",n); print t "/" n, $7+0}' > $X/all
  awk 'BEGIN { print "<resources>"; split("bool false dimen 0dp integer 0 string x color #0000 drawable #0000", a)
               for (i = 1; i < 12; i += 2) v[a[i]] = a[i+1] }
       function pub(t, n, id,  d) {
         if (t == "attr") d = "<attr name=\"" n "\"/>"; else if (t == "style") d = "<style name=\"" n "\" parent=\"\"/>"
         else d = "<item type=\"" t "\" name=\"" n "\">" v[t] "</item>"
         printf "%s<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", d, t, n, id }
       FNR == NR { have[$1]; next }
       { split($1, a, "/"); t = a[1]; if ($2 > max[t]) max[t] = $2; if (!($1 in have)) { pub(t, a[2], $2); miss[t] } }
       END { for (t in miss) pub(t, "zz_pad", max[t] + 1); print "</resources>" }' $X/have $X/all > $X/res/values/public.xml
  aapt package -f -x -M $X/AndroidManifest.xml -S $X/res -F $X.apk
fi

# 3. aapt: the app's res, then every AAR's res -> R.java (app package) + resources .ap_
S=() P=()
for d in $T/aar/*/; do
  if [ -d $d/res ]; then S+=(-S $d/res); fi
  if [ -s $d/R.txt ]; then P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S $T/res "${S[@]}" -I $X.apk -I $FW \
  --extra-packages $(printf '%s\n' "${P[@]}" | sort -u | grep -vx "$PKG" | paste -sd:) -J $GEN -F $T/resources.ap_ > $T/aapt.log 2>&1 || { grep -v 'ResourceType W' $T/aapt.log; exit 1; }
R=$GEN/${PKG//.//}/R.java
NAV=$( (ls src/main/res/navigation* 2>/dev/null || true) | sed -n 's/\.xml$//p' | sort -u | paste -sd'|')
if [ -n "$NAV" ]; then   # R.navigation.x = R.xml.x
  sed -i '$d' $R; { echo "    public static final class navigation {"
    sed -n '/class xml {/,/}/p' $R | grep -E " int ($NAV)="; echo "    }"; echo "}"; } >> $R
fi
# 4. Robolectric (binary resources mode) reads this from the test classpath
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\nandroid_custom_package=%s\n' \
  $PWD/src/main/AndroidManifest.xml $T/resources.ap_ $PWD/src/main/assets $PKG > $T/test-classes/com/android/tools/test_config.properties
