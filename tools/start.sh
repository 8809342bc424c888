#!/usr/bin/env bash
# The start: builds the app and its tests, then runs StartApp (the app in Robolectric from its LAUNCHER activity, with
# the catalog replacement). Arguments: id names of views to click, in order, e.g. iv_get_start lin_crate_video.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test
java -Drobolectric.usePreinstrumentedJars=false -Xmx2g --add-opens=java.base/java.io=ALL-UNNAMED \
  --add-opens=java.base/java.lang=ALL-UNNAMED --add-opens=java.base/java.nio=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" com.sysaza.photovideomixer.StartApp "$@"
