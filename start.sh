#!/bin/bash
# Starts the mod in the stand-in host: builds, then runs the console (one command a line on standard input).
set -e
cd "$(dirname "$0")"
mvn -B -ntp -q install -DskipTests
mvn -B -ntp -q -pl portalmodbetterstuff dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
exec java -cp "portalmodbetterstuff/target/classes:$(cat portalmodbetterstuff/target/classpath.txt)" net.minecraftforge.standin.StandInHost run
