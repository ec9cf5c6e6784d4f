#!/bin/bash
# Usage: bash /tmp/check.sh NAME   -- regenerates R from src/main/res and compiles src/main/java + stubs/java
# into /tmp/check-NAME (never touches target/). Prints javac errors. Add "test" as 2nd arg to also compile src/test/java.
set -e
cd /work/main
O=/tmp/check-$1; rm -rf $O; mkdir -p $O/r $O/classes
res=(); pkgs=()
for d in target/aar/*/; do [ -d "$d/res" ] && res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $O/r --extra-packages "$extra" -F $O/resources.ap_
CP=/tmp/aarclasses:$(cat /tmp/jarcp.txt)
find src/main/java stubs/java $O/r -name '*.java' > $O/sources.txt
set +e
javac -nowarn -Xmaxerrs 10000 -encoding UTF-8 --release 17 -cp "$CP" -d $O/classes @$O/sources.txt 2>&1 | grep -v '^Note:' > $O/errors.txt
echo "main: $(grep -c 'error:' $O/errors.txt) errors (full list in $O/errors.txt)"
if [ "$2" = test ]; then
  find src/test/java -name '*.java' > $O/tsources.txt
  javac -nowarn -Xmaxerrs 1000 -encoding UTF-8 --release 17 -cp "$O/classes:$CP" -d $O/tclasses @$O/tsources.txt 2>&1 | grep -v '^Note:' > $O/terrors.txt
  echo "test: $(grep -c 'error:' $O/terrors.txt) errors (in $O/terrors.txt)"
fi
