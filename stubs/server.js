// Stand-in for the app's API server, which can't be had here. Plain Node.js, no packages.
// Serves, from data.json beside this file (or the file given as the second argument):
//   GET  /api/app_version                 the app version answer
//   GET  /api/results[?draw=..][&date=..] the results, filtered by draw and/or date (yyyy-MM-dd)
//   GET  /api/live_stream[?draw=..]       the latest live stream, or the latest of a draw
//   POST /api/install                     records an install by device_id (form fields)
//   GET  /images/result.png               the placeholder result image
// Start: node stubs/server.js [port] [data file]   (port 8080 by default)
const http = require('http');
const fs = require('fs');
const path = require('path');

const port = Number(process.argv[2] || 8080);
const data = JSON.parse(fs.readFileSync(process.argv[3] || path.join(__dirname, 'data.json'), 'utf8'));
const image = fs.readFileSync(path.join(__dirname, 'result.png'));
const installs = new Map();

function send(response, status, body) {
  response.writeHead(status, { 'Content-Type': 'application/json' });
  response.end(JSON.stringify(body));
}

function newestFirst(a, b) {
  return b.stream_date.localeCompare(a.stream_date);
}

http.createServer((request, response) => {
  const url = new URL(request.url, `http://${request.headers.host}`);
  const draw = url.searchParams.get('draw');
  const date = url.searchParams.get('date');

  if (request.method === 'GET' && url.pathname === '/api/app_version') {
    send(response, 200, data.app_version);
  } else if (request.method === 'GET' && url.pathname === '/api/results') {
    const results = data.results
      .filter((result) => (draw === null || result.draw === draw) && (date === null || result.result_date === date))
      .map((result) => ({ ...result, image_url: new URL(result.image_url, url.origin).href }));
    send(response, 200, results);
  } else if (request.method === 'GET' && url.pathname === '/api/live_stream') {
    const stream = data.live_streams
      .filter((candidate) => draw === null || candidate.draw === draw)
      .sort(newestFirst)[0];
    if (stream) {
      send(response, 200, { success: true, ...stream });
    } else {
      send(response, 200, { success: false, message: draw === null ? 'No live stream yet' : `No live stream for ${draw}` });
    }
  } else if (request.method === 'POST' && url.pathname === '/api/install') {
    let body = '';
    request.on('data', (chunk) => { body += chunk; });
    request.on('end', () => {
      const form = new URLSearchParams(body);
      const deviceId = form.get('device_id');
      if (!deviceId) {
        send(response, 400, { success: false, message: 'device_id is required' });
      } else if (installs.has(deviceId)) {
        send(response, 200, { success: true, message: 'Install already recorded' });
      } else {
        installs.set(deviceId, form.get('app_version'));
        send(response, 200, { success: true, message: 'Install recorded' });
      }
    });
  } else if (request.method === 'GET' && url.pathname === '/images/result.png') {
    response.writeHead(200, { 'Content-Type': 'image/png' });
    response.end(image);
  } else {
    send(response, 404, { success: false, message: 'Not found' });
  }
}).listen(port, '127.0.0.1', () => console.log(`API stand-in on http://127.0.0.1:${port}/api/`));
