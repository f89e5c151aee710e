#!/bin/sh -e
# Run at generate-sources: AAR classes into target/classes; aapt makes R and target/res.apk for Robolectric.
cd target
mkdir -p r classes
P= S=
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d classes
  if [ -s $d/R.txt ]; then
    P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
    [ -d $d/res ] && S="$S -S $d/res"
  fi
done
# aapt 1 knows neither <id name=".."/> nor android:lStar
sed -i -e 's/<id name="\([^"]*\)"\/>/<item name="\1" type="id"\/>/g' -e '/android:lStar/d' aar/*/res/values*/*.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J r --extra-packages ${P#:} -F res.apk
javac -nowarn -d classes $(find r -name R.java)
