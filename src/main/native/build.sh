#!/bin/sh
# Builds libFFMpegVideoCodec.so (the JNI decoder of jni.FFMpegVideoCodec) against Debian's
# libavcodec, libswscale and libavutil (packages libavcodec-dev libswscale-dev libavutil-dev gcc).
# Usage: build.sh <output directory>   (the Maven build calls it with target/native)
set -eu
here=$(dirname "$0")
out=${1:-target/native}
java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$out"
gcc -shared -fPIC -O2 -Wall -std=gnu99 \
    -I"$java_home/include" -I"$java_home/include/linux" \
    $(pkg-config --cflags libavcodec libswscale libavutil) \
    -o "$out/libFFMpegVideoCodec.so" "$here/FFMpegVideoCodec.c" \
    $(pkg-config --libs libavcodec libswscale libavutil) -lpthread
