#!/bin/sh
# Starts the client (013_giga com.brivonix.giga.main.RunnerClient) in its working folder
# 013_giga/workdir (or the folder given as first argument, e.g. a copy with another server port),
# which is also on its classpath. Builds first when the sources are newer than the build, and
# starts the stand-in server (stubs/server) in the background while the client runs.
set -e
root="$(cd "$(dirname "$0")" && pwd)"
workdir="$(cd "${1:-$root/013_giga/workdir}" && pwd)"
cd "$root"

# Build if needed.
main=target/classes/com/brivonix/giga/main/RunnerClient.class
if [ ! -f "$main" ] || [ -n "$(find . -path ./target -prune -o -name '*.java' -newer "$main" -print | head -n 1)" ] \
   || [ pom.xml -nt "$main" ]; then
  mvn -B -q compile
fi
if [ ! -f target/classpath.txt ] || [ pom.xml -nt target/classpath.txt ]; then
  mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
fi

# The Roboto fonts the client reads from font/ of its working folder (Debian fonts-roboto-unhinted).
fonts=/usr/share/fonts/truetype/roboto/unhinted/RobotoTTF
if [ ! -f "$fonts/Roboto-Medium.ttf" ] && command -v apt-get >/dev/null; then
  apt-get install -y -q --no-install-recommends fonts-roboto-unhinted
fi
mkdir -p "$workdir/font"
ln -sf "$fonts/Roboto-Medium.ttf" "$workdir/font/ROBOTO-MEDIUM.TTF"
ln -sf "$fonts/Roboto-Bold.ttf" "$workdir/font/ROBOTO-BOLD.TTF"

# The stand-in server, on the port of the working folder's serverAddress.properties.
server=
if [ -f stubs/server/make-certs.sh ] && [ -f stubs/server/run-server.sh ]; then
  sh stubs/server/make-certs.sh
  (cd "$workdir" && exec sh "$root/stubs/server/run-server.sh" < /dev/null) &
  server=$!
  trap '[ -n "$server" ] && kill $server 2>/dev/null' EXIT INT TERM
fi

cd "$workdir"
java -Djavax.net.ssl.trustStore="$root/target/certs/client-trust.p12" \
     -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12 \
     -Djava.library.path="$root/target/native" \
     -cp "$root/target/classes:$(cat "$root/target/classpath.txt"):$workdir" \
     com.brivonix.giga.main.RunnerClient
