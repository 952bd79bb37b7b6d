#!/bin/sh
# Stand-in for the client's server: starts it on the port given (default: the one of
# serverAddress.properties in the current folder, else 1500), with the project's build
# (mvn compile first). Console commands on stdin; see README "Stand-ins".
# The current folder is on the classpath too: run it from the client's working folder, which
# holds serverAddress.properties and the ipass/msg/logType/config bundles.
set -e
root="$(cd "$(dirname "$0")/../.." && pwd)"
sh "$root/stubs/server/make-certs.sh"
if [ ! -f "$root/target/classpath.txt" ]; then
  (cd "$root" && mvn -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt)
fi
exec java -Dstub.certs="$root/target/certs" -cp "$root/target/classes:$(cat "$root/target/classpath.txt"):$PWD" \
     stubs.server.StubServer "$@"
