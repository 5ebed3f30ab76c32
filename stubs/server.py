#!/usr/bin/env python3
"""Stand-in for the app's content servers, which can't be had here: the config hosts, the movie
API, the live TV API, their poster images and the live HLS streams that channels point to.

One HTTPS process answers by Host header. Every answer is computed from the request and from the
data file, which is read again on each request (tests edit a copy of it).
Usage: server.py DATA_JSON CERT_PEM KEY_PEM [PORT]   (port 443 by default)
"""
import hashlib, json, os, ssl, struct, sys, threading, time, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

CONFIG_HOSTS = ('content.example', 'config-host.example')
MOVIE_HOST = 'data.streamhub.example'
LIVE_TV_HOST = 'livetv-api.streamhub.example'


def png(width, height, seed):
    """A solid image whose colour follows from seed."""
    rgb = hashlib.md5(seed.encode()).digest()[:3]
    rows = (b'\0' + rgb * width) * height
    chunk = lambda kind, body: (struct.pack('>I', len(body)) + kind + body
                                + struct.pack('>I', zlib.crc32(kind + body) & 0xffffffff))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b''))


def master_playlist(stream):
    lines = ['#EXTM3U', '#EXT-X-INDEPENDENT-SEGMENTS']
    for i, audio in enumerate(stream['audio']):
        lines.append('#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID="audio",LANGUAGE="%s",NAME="%s",DEFAULT=%s,'
                     'AUTOSELECT=YES,URI="audio_%s.m3u8"' % (audio['language'], audio['name'],
                                                             'YES' if i == 0 else 'NO', audio['language']))
    for v in stream['variants']:
        lines.append('#EXT-X-STREAM-INF:BANDWIDTH=%d,RESOLUTION=%dx%d,CODECS="avc1.64001f,mp4a.40.2",'
                     'AUDIO="audio"' % (v['bandwidth'], v['width'], v['height']))
        lines.append(v['name'] + '.m3u8')
    return '\n'.join(lines) + '\n'


def media_playlist(stream, rendition):
    """A live window: the newest `window` segments, numbered from the clock."""
    seconds, window = stream['segmentSeconds'], stream['window']
    first = max(0, int(time.time()) // seconds - window)
    lines = ['#EXTM3U', '#EXT-X-VERSION:3', '#EXT-X-TARGETDURATION:%d' % seconds,
             '#EXT-X-MEDIA-SEQUENCE:%d' % first]
    for n in range(first, first + window):
        lines += ['#EXTINF:%d.0,' % seconds, '%s/%d.ts' % (rendition, n)]
    return '\n'.join(lines) + '\n'


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        try:
            self.answer()
        except KeyError as missing:  # the data file lacks what this answer needs
            self.json({'status': 'error', 'message': 'no %s in the data' % missing}, 500)

    def answer(self):
        host = (self.headers.get('Host') or '').split(':')[0]
        url = urlsplit(self.path)
        query = parse_qs(url.query).get('q', [''])[0]
        parts = [unquote(p) for p in url.path.split('/') if p]
        with open(DATA, encoding='utf-8') as f:
            data = json.load(f)
        if host in CONFIG_HOSTS and parts == ['config.json']:
            return self.json(data['config'])
        if host == MOVIE_HOST:
            movies = {m['uniqueKey']: dict(m, poster='https://%s/posters/%s.png' % (host, m['uniqueKey']))
                      for m in data['movies']}
            if parts == ['api', 'home']:
                if 'home' not in data:  # no home content: the API's own failure answer, status not success
                    return self.json({'status': 'error', 'message': 'no home content'})
                return self.json({'status': 'success', 'data': {
                    name: [movies[key] for key in keys] for name, keys in data['home'].items()}})
            if parts == ['api', 'search']:
                found = [m for m in movies.values() if query.lower() in m['title'].lower()]
                return self.json({'status': 'success', 'data': {'query': query, 'movies': found}})
            if len(parts) == 2 and parts[0] == 'posters' and parts[1][:-4] in movies:
                return self.send(200, 'image/png', png(120, 180, parts[1]))
        if host == LIVE_TV_HOST:
            channels = {c['slug']: dict(c, poster='https://%s/posters/%s.png' % (host, c['slug']))
                        for c in data['channels']}
            if parts == ['api', 'home']:
                return self.json({'status': 'success', 'data': {
                    name: [channels[slug] for slug in slugs] for name, slugs in data['livetvHome'].items()}})
            if parts == ['api', 'search']:
                return self.json({'status': 'success',
                                  'data': [c for c in channels.values() if query.lower() in c['name'].lower()]})
            if len(parts) == 3 and parts[:2] == ['api', 'tv']:
                channel = channels.get(parts[2])
                if channel is None:
                    return self.json({'status': 'error', 'message': 'channel not found'}, 404)
                return self.json({'status': 'success', 'data': {
                    'name': channel['name'], 'poster': channel['poster'],
                    'embed': 'https://%s/streams/%s/master.m3u8' % (host, channel['slug'])}})
            if len(parts) == 2 and parts[0] == 'posters' and parts[1][:-4] in channels:
                return self.send(200, 'image/png', png(120, 120, parts[1]))
            if len(parts) == 3 and parts[0] == 'streams' and parts[1] in channels:
                stream = data['stream']
                renditions = [v['name'] for v in stream['variants']] + ['audio_' + a['language'] for a in stream['audio']]
                if parts[2] == 'master.m3u8':
                    return self.send(200, 'application/vnd.apple.mpegurl', master_playlist(stream).encode())
                if parts[2].endswith('.m3u8') and parts[2][:-5] in renditions:
                    return self.send(200, 'application/vnd.apple.mpegurl',
                                     media_playlist(stream, parts[2][:-5]).encode())
        self.json({'status': 'error', 'message': 'not found'}, 404)

    def json(self, body, code=200):
        self.send(code, 'application/json', json.dumps(body).encode())

    def send(self, code, kind, body):
        self.send_response(code)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    DATA, cert, key = sys.argv[1:4]
    server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[4]) if len(sys.argv) > 4 else 443), Handler)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(cert, key)
    server.socket = context.wrap_socket(server.socket, server_side=True)
    if not sys.stdin.isatty():
        # started by a program: stop when it closes our stdin or dies
        threading.Thread(target=lambda: (sys.stdin.read(), os._exit(0)), daemon=True).start()
    print('stand-in listening on 127.0.0.1:%d' % server.server_address[1], flush=True)
    server.serve_forever()
