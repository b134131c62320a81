#!/usr/bin/env bash
# The start: builds the app (no tests), then runs the backend stand-in and the app on Robolectric,
# carrying out the actions given as arguments (or "@file", one action a line).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -ntp -q -DskipTests test-compile
exec java -Drobolectric.usePreinstrumentedJars=false \
  -Dmaven.repo.local="${MAVEN_REPO:-$HOME/.m2/repository}" -Xmx3g \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" \
  com.albedor.android.start.Start "$@"
