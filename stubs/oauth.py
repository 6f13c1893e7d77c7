"""Stand-in for the OAuth token endpoint that JteAccessTokenUtils asks (001_common); listens on
127.0.0.1 only.

POST (any path) with client_id, client_secret and grant_type=client_credentials, in the query
string or the form body, answers {"access_token": <new random>, "token_type": "bearer",
"expires_in": 7200} for a known client and {"error": ..., "error_description": ...} otherwise.
Known clients: "id secret" lines in the file named on the command line (stubs/token-clients.txt
by default). GET /count answers how many tokens were given.
"""
import json
import os
import secrets
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

from stub_http import reply, request_params

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 18083
CLIENTS_FILE = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(__file__), "token-clients.txt")
with open(CLIENTS_FILE, encoding="utf-8") as f:
    clients = dict(line.split() for line in f if line.strip() and not line.startswith("#"))
given = []


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        params = request_params(self)[1]
        if params.get("grant_type") != "client_credentials":
            return self.answer({"error": "unsupported_grant_type", "error_description": "grant_type must be client_credentials"})
        if clients.get(params.get("client_id")) != params.get("client_secret"):
            return self.answer({"error": "invalid_client", "error_description": "Bad client credentials"})
        token = secrets.token_hex(16)
        given.append(token)
        self.answer({"access_token": token, "token_type": "bearer", "expires_in": 7200})

    def do_GET(self):
        self.answer({"count": len(given)})

    def answer(self, result):
        reply(self, json.dumps(result), content_type="application/json;charset=utf-8")


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
