#!/usr/bin/env bash
# Builds the app's native library libHairManager.so (src/main/cpp) with the machine's gcc and the
# JDK's JNI headers into <target>/native, the folder the tests and the start put on java.library.path.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$target/native"
gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -o "$target/native/libHairManager.so" \
  "$base"/src/main/cpp/*.c -lm
