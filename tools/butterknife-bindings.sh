#!/usr/bin/env bash
# Run by the Maven build (exec-maven-plugin, phase generate-resources) after ButterKnife's processor
# wrote a _ViewBinding class for every class with @BindView/@OnClick into
# target/generated-sources/butterknife: drops each one the sources already hold, so the given
# bindings are the ones compiled.
# Usage: butterknife-bindings.sh <basedir> <target-dir>
set -euo pipefail
base=$1 gen=$2/generated-sources/butterknife
[ -d "$gen" ] || exit 0
cd "$gen"
find . -name '*_ViewBinding.java' | while read -r f; do
  if [ -f "$base/src/main/java/$f" ]; then rm "$f"; fi
done
