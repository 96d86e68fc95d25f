# Unpacks the AARs and builds their resources and Capacitor with aapt2 and javac into target/.
set -e
mvn -q dependency:copy-dependencies
d=target/dependency c=node_modules/@capacitor/android/capacitor/src/main
mkdir -p target/classes target/res
for a in $d/*.aar; do
  rm -rf target/x; unzip -qd target/x $a; unzip -qod target/classes target/x/classes.jar
  [ -d target/x/res ] && aapt2 compile --dir target/x/res -o target/res/${a##*/}.zip && r="$r -R target/res/${a##*/}.zip"
  p=$p:$(grep -o 'package="[^"]*' target/x/AndroidManifest.xml | cut -c10-)
done
aapt2 compile --dir $c/res -o target/cap.zip
aapt2 link -o target/app.apk -I $d/android-all-*.jar --manifest src/main/AndroidManifest.xml -A $c/assets -A src/main/assets $r -R target/cap.zip \
  --auto-add-overlay --java target/gen --custom-package com.getcapacitor.android --extra-packages ${p#:}
javac -nowarn -d target/classes -cp "target/classes:$d/*" $(find $c/java target/gen -name '*.java')
