#!/usr/bin/env bash
# Builds the imgprocessor stand-in (libimgprocessor.so, from imgprocessor.cpp on Debian's OpenCV)
# into OUT_DIR, and links OUT_DIR/libopencv_java4.so, the name the code loads, to the real
# OpenCV Java native library of Debian's libopencv406-jni. OUT_DIR goes on java.library.path.
# Usage: build.sh OUT_DIR
set -euo pipefail
out=$1 src=$(dirname "$0")/imgprocessor.cpp
mkdir -p "$out"

opencv_jni=$(dpkg -L libopencv406-jni 2>/dev/null | grep '/libopencv_java[0-9]*\.so$' | head -n1 || true)
[ -n "$opencv_jni" ] && pkg-config --exists opencv4 && command -v g++ >/dev/null || {
  echo "imgprocessor: missing packages; run: apt-get install -y libopencv-dev libopencv406-jni g++ pkg-config" >&2; exit 1; }
ln -sf "$opencv_jni" "$out/libopencv_java4.so"

[ "$out/libimgprocessor.so" -nt "$src" ] && [ "$out/libimgprocessor.so" -nt "$0" ] && exit 0
java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
g++ -std=c++17 -O2 -Wall -shared -fPIC -Wl,--as-needed -o "$out/libimgprocessor.so" "$src" \
  -I"$java_home/include" -I"$java_home/include/linux" $(pkg-config --cflags --libs opencv4)
