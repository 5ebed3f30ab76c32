#!/bin/bash
# Settings that point the app's fixed https hosts at the stand-in (stubs/server.py) on this
# machine: a hosts file for -Djdk.net.hosts.file, and a self-signed certificate with its trust
# store for -Djavax.net.ssl.trustStore. Usage: certs.sh <output dir>
set -euo pipefail
D=$1
HOSTS="content.example config-host.example data.streamhub.example livetv-api.streamhub.example"
mkdir -p "$D"
echo "127.0.0.1 $HOSTS localhost" > "$D/hosts"
[ -f "$D/trust.p12" ] && exit 0
openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -keyout "$D/server.key" -out "$D/server.crt" \
  -subj "/CN=content.example" \
  -addext "subjectAltName=$(printf 'DNS:%s,' $HOSTS localhost)IP:127.0.0.1" 2>/dev/null
keytool -importcert -noprompt -alias standin -file "$D/server.crt" -keystore "$D/trust.p12" \
  -storetype PKCS12 -storepass changeit >/dev/null 2>&1
