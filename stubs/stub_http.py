"""Shared by the stand-ins of stubs/ (sms.py, mail.py, oauth.py): a request's parameters and a reply."""
from urllib.parse import parse_qs, urlsplit


def request_params(handler):
    """The request's path, and its query-string and form parameters (first value of each)."""
    url = urlsplit(handler.path)
    length = int(handler.headers.get("Content-Length") or 0)
    form = handler.rfile.read(length).decode("utf-8") if length else ""
    return url.path, {k: v[0] for k, v in parse_qs(url.query + "&" + form, keep_blank_values=True).items()}


def reply(handler, text, status=200, content_type="text/plain;charset=utf-8"):
    body = text.encode("utf-8")
    handler.send_response(status)
    handler.send_header("Content-Type", content_type)
    handler.send_header("Content-Length", str(len(body)))
    handler.end_headers()
    handler.wfile.write(body)
