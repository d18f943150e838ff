#!/usr/bin/env bash
# Compiles src/main/cpp/native-lib.cpp for this machine into <target>/native/libnative-lib.so.
# Usage: build/native.sh <maven target directory>
set -euo pipefail
target=${1:?usage: native.sh <target dir>}
root=$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)
: "${JAVA_HOME:=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
mkdir -p "$target/native"
g++ -std=c++17 -O2 -shared -fPIC -Wall \
    -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$target/native/libnative-lib.so" "$root/src/main/cpp/native-lib.cpp"
