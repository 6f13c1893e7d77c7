#!/usr/bin/env bash
# Installs (apt-get) and starts MariaDB and Redis, creates the databases and the user that the tests
# and the example use, and starts the stand-ins of stubs/ (Python 3). Running it again does no harm.
set -eu
cd "$(dirname "$0")/.."

if ! command -v mariadbd >/dev/null 2>&1 || ! command -v redis-server >/dev/null 2>&1 || ! command -v python3 >/dev/null 2>&1; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server redis-server python3
fi

if ! mariadb-admin ping >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  (mariadbd-safe >/dev/null 2>&1 &)
  for _ in $(seq 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi

if ! redis-cli ping >/dev/null 2>&1; then
  redis-server --daemonize yes --bind 127.0.0.1 --port 6379
  for _ in $(seq 30); do redis-cli ping >/dev/null 2>&1 && break; sleep 1; done
fi

mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS hotel_master;
CREATE DATABASE IF NOT EXISTS hotel_slave;
CREATE DATABASE IF NOT EXISTS hotel_clickhouse;
CREATE DATABASE IF NOT EXISTS hotel_test;
CREATE USER IF NOT EXISTS 'hotel'@'localhost' IDENTIFIED BY 'hotel123';
CREATE USER IF NOT EXISTS 'hotel'@'127.0.0.1' IDENTIFIED BY 'hotel123';
GRANT ALL PRIVILEGES ON `hotel\_%`.* TO 'hotel'@'localhost';
GRANT ALL PRIVILEGES ON `hotel\_%`.* TO 'hotel'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL
for db in hotel_master hotel_slave hotel_clickhouse; do mariadb "$db" < example/schema.sql; done
echo "services: MariaDB and Redis are up"

# stand-ins of outside servers (stubs/), each started when its port is not answering
start_stub() {
  if ! (echo > "/dev/tcp/127.0.0.1/$2") 2>/dev/null; then
    nohup python3 "stubs/$1" "$2" > "/tmp/stub-${1%.py}.log" 2>&1 &
    for _ in $(seq 20); do (echo > "/dev/tcp/127.0.0.1/$2") 2>/dev/null && break; sleep 0.5; done
  fi
}
start_stub sms.py 18081
start_stub mail.py 18082
start_stub oauth.py 18083
start_stub cos.py 80
echo "services: stand-ins of stubs/ are up"
