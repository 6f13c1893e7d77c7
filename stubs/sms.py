"""Stand-in for the SMS gateway behind AlarmSmsClient (006_notify); listens on 127.0.0.1 only.

GET /sms?u&p&m&c   records the message in the outbox and answers 0; a missing or blank
                   parameter answers 1 and records nothing.
GET /query?u&p     answers the balance left, lowered by one for each message sent.
GET /outbox        the recorded messages, one JSON object a line (mobile, content, Track_ID,
                   checkGroupCode).
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

from stub_http import reply, request_params

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 18081
state = {"balance": 10000, "outbox": []}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        path, params = request_params(self)
        if path == "/sms":
            if any(not params.get(name, "").strip() for name in ("u", "p", "m", "c")):
                return reply(self, "1")
            state["outbox"].append({"mobile": params["m"], "content": params["c"],
                                    "Track_ID": self.headers.get("Track_ID"),
                                    "checkGroupCode": self.headers.get("checkGroupCode")})
            state["balance"] -= 1
            return reply(self, "0")
        if path == "/query":
            if not params.get("u") or not params.get("p"):
                return reply(self, "1")
            return reply(self, "0\n%d" % state["balance"])
        if path == "/outbox":
            return reply(self, "".join(json.dumps(m, ensure_ascii=False) + "\n" for m in state["outbox"]))
        reply(self, "not found", 404)


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
