#!/bin/bash
# Starts the replacement server (stubs/server, a stand-in for the app's backends) on 127.0.0.1:443
# unless it already answers there; restarts it when stubs/server changed. `build/server.sh stop` stops it.
# Usage: build/server.sh [<builddir>|stop]. Log, pid and source sum live in target/ of the project root.
cd "$(dirname "$0")/.."
pidf=target/server.pid; sumf=target/server.sum
sum=$(cat stubs/server/ReplacementServer.java | md5sum | cut -c1-32)
answers() { (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; }
ours() { [ -f $pidf ] && kill -0 "$(cat $pidf)" 2>/dev/null; }
stop() {
  if ours; then
    kill "$(cat $pidf)"
    for i in $(seq 50); do answers || break; sleep 0.1; done
  fi
  rm -f $pidf $sumf
}
if [ "$1" = stop ]; then stop; exit 0; fi
if answers; then
  # Data changes are read by the running server; only a changed program needs a restart.
  if ! ours; then echo "127.0.0.1:443 answers, but not with this checkout's server: stop that one first" >&2; exit 1; fi
  if [ "$(cat $sumf 2>/dev/null)" = "$sum" ]; then exit 0; fi
  stop
fi
if [ ! -f target/tls/server.jks ]; then echo "no target/tls/server.jks: run build/prepare.sh first" >&2; exit 1; fi
setsid nohup java stubs/server/ReplacementServer.java stubs/server/data.json target/tls/server.jks \
  </dev/null >>target/server.log 2>&1 &
echo $! > $pidf; echo "$sum" > $sumf
for i in $(seq 300); do
  if answers; then exit 0; fi
  if ! ours; then echo "replacement server did not start; see target/server.log" >&2; tail -5 target/server.log >&2; exit 1; fi
  sleep 0.1
done
echo "replacement server did not answer on 127.0.0.1:443 within 30 s" >&2; exit 1
