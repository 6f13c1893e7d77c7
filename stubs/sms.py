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
from urllib.parse import parse_qs, urlsplit

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 18081
state = {"balance": 10000, "outbox": []}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        params = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        if url.path == "/sms":
            if any(not params.get(name, "").strip() for name in ("u", "p", "m", "c")):
                return self.answer("1")
            state["outbox"].append({"mobile": params["m"], "content": params["c"],
                                    "Track_ID": self.headers.get("Track_ID"),
                                    "checkGroupCode": self.headers.get("checkGroupCode")})
            state["balance"] -= 1
            return self.answer("0")
        if url.path == "/query":
            if not params.get("u") or not params.get("p"):
                return self.answer("1")
            return self.answer("0\n%d" % state["balance"])
        if url.path == "/outbox":
            return self.answer("".join(json.dumps(m, ensure_ascii=False) + "\n" for m in state["outbox"]))
        self.answer("not found", 404)

    def answer(self, text, status=200):
        body = text.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "text/plain;charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
