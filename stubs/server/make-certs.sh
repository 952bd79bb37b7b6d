#!/bin/sh
# Stand-in for the client's server: makes its self-signed certificate with keytool, into
# target/certs/ of the project (server.p12 = server key store, client-trust.p12 = the client's
# trust store; both with password "changeit"). Kept out of git; run again after `mvn clean`.
set -e
cd "$(dirname "$0")/../.."
dir=target/certs
[ -f $dir/server.p12 ] && [ -f $dir/client-trust.p12 ] && exit 0
mkdir -p $dir
rm -f $dir/server.p12 $dir/client-trust.p12 $dir/server.cer
keytool -genkeypair -alias giga -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
        -storetype PKCS12 -keystore $dir/server.p12 -storepass changeit -keypass changeit
keytool -exportcert -alias giga -keystore $dir/server.p12 -storetype PKCS12 -storepass changeit -file $dir/server.cer
keytool -importcert -noprompt -alias giga -file $dir/server.cer -storetype PKCS12 \
        -keystore $dir/client-trust.p12 -storepass changeit
