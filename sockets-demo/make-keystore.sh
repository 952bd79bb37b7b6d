#!/bin/sh
# Makes the JKS keystore "mySrvKeystore" (self-signed key for CN=localhost) that the SSL socket
# demos (ggsockets MySslServer, MySslSocketService; ggxmapi sockettest SslServer) load from their working
# directory, with the store and key password those demos pass: KEYSTORE_PASSWORD.
# Usage: sockets-demo/make-keystore.sh [output file, default ./mySrvKeystore]
set -e
out="${1:-mySrvKeystore}"
rm -f "$out"
keytool -genkeypair -noprompt -alias ggsockets-demo -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=localhost" -storetype JKS -keystore "$out" \
  -storepass KEYSTORE_PASSWORD -keypass KEYSTORE_PASSWORD
