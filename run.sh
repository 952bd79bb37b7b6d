#!/bin/sh
# Starts the client (com.brivonix.giga.main.RunnerClient) in its working folder
# workdir (or the folder given as first argument, e.g. a copy with another server port),
# which is also on its classpath. Builds first when the sources are newer than the build, and
# starts the stand-in server (stubs/server) and the update page (stubs.update) in the background
# while the client runs; the sound card stand-in (target/stubs-sound) is on its classpath, and
# webcam-capture gets the generated camera of stubs/webcam (agent target/webcam-agent.jar).
set -e
root="$(cd "$(dirname "$0")" && pwd)"
workdir="$(cd "${1:-$root/workdir}" && pwd)"
cd "$root"

# Build if needed.
main=target/classes/com/brivonix/giga/main/RunnerClient.class
if [ ! -f "$main" ] || [ ! -f target/webcam-agent.jar ] || [ -n "$(find . -path ./target -prune -o -name '*.java' -newer "$main" -print | head -n 1)" ] \
   || [ pom.xml -nt "$main" ]; then
  mvn -B -q process-classes
fi
if [ ! -f target/classpath.txt ] || [ pom.xml -nt target/classpath.txt ]; then
  mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
fi

# The Roboto fonts the client reads from font/ of its working folder (Debian fonts-roboto-unhinted).
fonts=/usr/share/fonts/truetype/roboto/unhinted/RobotoTTF
mkdir -p "$workdir/font"
ln -sf "$fonts/Roboto-Medium.ttf" "$workdir/font/ROBOTO-MEDIUM.TTF"
ln -sf "$fonts/Roboto-Bold.ttf" "$workdir/font/ROBOTO-BOLD.TTF"

# The stand-in server, on the port of the working folder's serverAddress.properties.
server=
if [ -f stubs/server/make-certs.sh ] && [ -f stubs/server/run-server.sh ]; then
  sh stubs/server/make-certs.sh
  (cd "$workdir" && exec sh "$root/stubs/server/run-server.sh" < /dev/null) &
  server=$!
fi
# The stand-in of the update page (setting ipass.url.check.update of the working folder), naming
# the version LATEST_VERSION (e.g. 1.10), else the client's own.
(cd "$workdir" && exec java -cp "$root/target/classes" stubs.update.UpdatePage $LATEST_VERSION < /dev/null) &
update=$!
trap 'kill $server $update 2>/dev/null' EXIT INT TERM

cd "$workdir"
# The webcam stand-in (stubs/webcam) as webcam-capture's driver.
java -javaagent:"$root/target/webcam-agent.jar" \
     -Djavax.net.ssl.trustStore="$root/target/certs/client-trust.p12" \
     -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12 \
     -Djava.library.path="$root/target/native" \
     -cp "$root/target/classes:$(cat "$root/target/classpath.txt"):$workdir:$root/target/stubs-sound" \
     com.brivonix.giga.main.RunnerClient
