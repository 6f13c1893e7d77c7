"""Stand-in for the template mail service behind AlarmEmailClient (006_notify); listens on
127.0.0.1 only.

POST /apiv2/mail/sendtemplate (apiUser, apiKey, from, templateInvokeName, xsmtpapi as query or
form parameters) records one message for each recipient in xsmtpapi's "to", with that
recipient's "sub" values, and answers a JSON result; a missing parameter or an unreadable
xsmtpapi gets an error result and records nothing.
GET /outbox  the recorded messages, one JSON object a line (to, from, template, sub).
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit

from stub_http import reply, request_params

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 18082
outbox = []


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        path, params = request_params(self)
        if path != "/apiv2/mail/sendtemplate":
            return self.answer({"result": False, "statusCode": 404, "message": "not found"}, 404)
        missing = [n for n in ("apiUser", "apiKey", "from", "templateInvokeName", "xsmtpapi") if n not in params]
        if missing:
            return self.answer({"result": False, "statusCode": 40001, "message": "missing " + ",".join(missing)})
        try:
            xsmtpapi = json.loads(params["xsmtpapi"])
            to = xsmtpapi["to"]
            sub = xsmtpapi.get("sub", {})
            messages = [{"to": address, "from": params["from"], "template": params["templateInvokeName"],
                         "sub": {key: values[i] for key, values in sub.items()}} for i, address in enumerate(to)]
        except (ValueError, KeyError, IndexError, TypeError, AttributeError):
            return self.answer({"result": False, "statusCode": 40002, "message": "xsmtpapi is invalid"})
        outbox.extend(messages)
        self.answer({"result": True, "statusCode": 200, "message": "请求成功",
                     "info": {"emailIdList": ["%d@stub" % (len(outbox) - i) for i in range(len(messages))]}})

    def do_GET(self):
        if urlsplit(self.path).path != "/outbox":
            return self.answer({"message": "not found"}, 404)
        reply(self, "".join(json.dumps(m, ensure_ascii=False) + "\n" for m in outbox))

    def answer(self, result, status=200):
        reply(self, json.dumps(result, ensure_ascii=False), status, "application/json;charset=utf-8")


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
