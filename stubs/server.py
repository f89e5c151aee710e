# Stand-in for the app's lookup, sign-in and sync servers, on this machine (see README.md).
# Start: python3 stubs/server.py [port, 8765 by default]
import json, secrets, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path
from urllib.parse import parse_qs, urlparse

IMAGES = Path(__file__).parent / "images"
CATALOGUE = {
    "04601907002768": {"productName": "Aspirin", "drugsData": {"prodDescLabel": "Aspirin 500 mg",
        "prodFormNormName": "tablets"}, "imageUrls": ["images/aspirin_0.png", "images/aspirin_1.png"]},
    "04607011450286": {"productName": "Vitamin C", "bioData": {"productName": "Vitamin C 250 mg",
        "releaseForm": "lozenges"}},
}
synced = {}

class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body=b"{}"):
        self.send_response(status)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def token(self):
        token = self.headers.get("Authorization", "").removeprefix("Bearer ")
        return token if token in synced else None

    def do_GET(self):
        url = urlparse(self.path)
        image = IMAGES / Path(url.path).name
        if url.path == "/medicine" and (found := CATALOGUE.get(parse_qs(url.query).get("code", [""])[0])):
            self.answer(200, json.dumps(found).encode())
        elif url.path.startswith("/images/") and image.is_file():
            self.answer(200, image.read_bytes())
        elif url.path == "/sync" and self.token():
            self.answer(200, synced[self.token()])
        else:
            self.answer(404)

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        if self.path == "/auth" and json.loads(body or b"{}").get("code"):
            token = secrets.token_hex(16)
            synced[token] = b"[]"
            self.answer(200, json.dumps({"token": token}).encode())
        elif self.path == "/sync" and self.token():
            synced[self.token()] = body
            self.answer(200)
        else:
            self.answer(401)

ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8765), Handler).serve_forever()
