set -e
mkdir -p target/{aar,gen,classes/com/android/tools}
cd target
[ -d package ] || tar xzf $(npm pack -q @capacitor/android@7.6.10)
c=package/capacitor/src/main
s=../src/main
ivy="java -jar /usr/share/java/ivy.jar -warn -types jar aar bundle"
printf '<ivy-module version="2.0"><info organisation="io.ionic" module="starterdurga"/><dependencies>%s</dependencies></ivy-module>' "$(printf '<dependency org="%s" name="%s" rev="%s"/>' \
  $(awk -F"['\":$]" '/Version =/{v[$2]=$5}/implementation "/{print $2,$3,v[$5]}' package/capacitor/build.gradle) \
  org.robolectric robolectric 4.18.1 junit junit 4.13.2 org.robolectric android-all 15-robolectric-14663667-2)" > ivy.xml
$ivy -ivy ivy.xml -cachepath cp
$ivy -dependency org.robolectric android-all 14-robolectric-10818077 -cachepath cp14
for a in $(grep -o '[^:]*\.aar' cp); do unzip -qo $a -d aar/$(basename $a); done
find aar -name '*.jar' -exec unzip -qo {} -d classes \;
sed -i 's/<id /<item type="id" /' aar/*/res/values/*.xml
aapt p -fm -J gen -M $s/AndroidManifest.xml $(printf -- '-S %s ' $s/res $c/res aar/*/res) \
  --auto-add-overlay -I $(cat cp14) --custom-package com.getcapacitor.android \
  --extra-packages $(grep -hoP 'package="\K[^"]*' aar/*/AndroidManifest.xml | paste -sd:) \
  -F r.apk -A $s/assets -A $c/assets
p=$(cat cp):classes
javac -d classes -cp $p $(find ../src gen $c/java -name '*.java')
echo android_resource_apk=r.apk > classes/com/android/tools/test_config.properties
java -cp $p org.junit.runner.JUnitCore io.ionic.starterdurga.MainActivityTest
