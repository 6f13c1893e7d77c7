"""Stand-in for Tencent COS, for QCloudCosUtilsImpl (007_utils) through the COS SDK; plain HTTP on
127.0.0.1 port 80. The bucket is the first label of the Host name; stubs/hosts maps the bucket
hosts to 127.0.0.1 for -Djdk.net.hosts.file. Objects live in memory.

PUT     stores the body as an object and answers its ETag (the body's MD5); with x-cos-copy-source
        (<bucket host>/<key>) it copies that object and answers CopyObjectResult XML.
DELETE  removes the object (204).
GET     serves the object, or answers the NoSuchKey error XML (404).
Query strings, pre-signed ones among them, are ignored: no signature is checked.
"""
import hashlib
import sys
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote, urlsplit

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 80
objects = {}


def object_key(host, path):
    return host.split(".")[0], unquote(path).lstrip("/")


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def key(self):
        return object_key(self.headers.get("Host", ""), urlsplit(self.path).path)

    def do_PUT(self):
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length) if length else b""
        source = self.headers.get("x-cos-copy-source")
        if source:
            host, _, path = source.partition("/")
            found = objects.get(object_key(host, path))
            if found is None:
                return self.error(404, "NoSuchKey", "The specified key does not exist.")
            objects[self.key()] = found
            etag = hashlib.md5(found).hexdigest()
            modified = time.strftime("%Y-%m-%dT%H:%M:%S.000Z", time.gmtime())
            return self.answer(200, ('<?xml version="1.0" encoding="UTF-8"?>\n<CopyObjectResult><ETag>"%s"</ETag>'
                                     '<LastModified>%s</LastModified></CopyObjectResult>' % (etag, modified)).encode(),
                               "application/xml")
        objects[self.key()] = body
        self.answer(200, b"", headers={"ETag": '"%s"' % hashlib.md5(body).hexdigest()})

    def do_DELETE(self):
        objects.pop(self.key(), None)
        self.answer(204, b"")

    def do_GET(self):
        found = objects.get(self.key())
        if found is None:
            return self.error(404, "NoSuchKey", "The specified key does not exist.")
        self.answer(200, found, "application/octet-stream", {"ETag": '"%s"' % hashlib.md5(found).hexdigest()})

    def error(self, status, code, message):
        xml = ('<?xml version="1.0" encoding="UTF-8"?>\n<Error><Code>%s</Code><Message>%s</Message>'
               '<Resource>%s</Resource><RequestId>stub-%d</RequestId></Error>'
               % (code, message, self.path.split("?")[0], time.time_ns()))
        self.answer(status, xml.encode("utf-8"), "application/xml")

    def answer(self, status, body, content_type=None, headers=None):
        self.send_response(status)
        self.send_header("x-cos-request-id", "stub-%d" % time.time_ns())
        if content_type:
            self.send_header("Content-Type", content_type)
        for name, value in (headers or {}).items():
            self.send_header(name, value)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
