#!/usr/bin/env python3
"""Stand-in for the company's sync server, for runs and tests of the route-sales app.

Answers the POST paths the classes in Syncro/ call, in the shapes they read, from a
JSON data file (default: data.json next to this script). Uploaded orders and stock
taken are kept in memory only; the data file is never written.

Usage: python3 stubs/server.py PORT [DATAFILE]
  PORT 0 picks a free port. The first stdout line is the bound port number, flushed.
  Binds 127.0.0.1 only; serves until killed. Point the app's HOST (CONFIG row 1) at
  http://127.0.0.1:PORT/ (with the trailing slash: the app appends "Sync/...").
  Set STUB_VERBOSE=1 to log each request on stderr (silent by default, so a caller
  that never drains stderr cannot block it).
"""
import json
import os
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

LOCK = threading.Lock()
DATA = {}
# Return codes (ListaProductosDev): sync_pedido neither checks nor takes stock for them.
DEVOLUCIONES = ("(Ninguno)", "D001", "D002", "D003")


def num(x):
    """A number as int when whole (2.0 -> 2), else float; text is converted first."""
    try:
        f = float(x)
    except (TypeError, ValueError):
        return 0
    return int(f) if f == int(f) else f


def agent_key(v):
    """Agents arrive as "1" (config.AGENTE) or 1 (a constant): both mean "1"."""
    return "" if v is None else str(num(v)) if isinstance(v, (int, float)) else str(v).strip()


def product(code):
    return next((p for p in DATA["productos"] if p["CODIGO"] == code), None)


def client(code):
    for lista in DATA["clientes"].values():
        for c in lista:
            if c["CODIGO"] == code:
                return c
    return None


def store_order(agente, folio, codigo, cliente, lat, lon, lineas, pedidoweb=0):
    """Keeps one order per (agent, folio); a later upload of the same folio replaces it."""
    old = next((o for o in DATA["pedidos"] if o["agente"] == agente and o["folio"] == folio), None)
    if old is not None:
        DATA["pedidos"].remove(old)
        pedidoweb = pedidoweb or old.get("pedidoweb", 0)
    DATA["pedidos"].append({"agente": agente, "folio": folio, "codigo": codigo, "cliente": cliente,
                            "latitud": num(lat), "longitud": num(lon),
                            "lineas": [{"codigo": str(l.get("codigo")), "cantidad": num(l.get("cantidad"))}
                                       for l in lineas],
                            "pedidoweb": pedidoweb})


def sync_pass(body):
    for acc in DATA["accounts"]:
        if acc["user"] == body.get("user") and acc["pass"] == body.get("pass"):
            # DETALLE is JSON text: SyncCuenta parses getString("DETALLE") a second time.
            return {"REQUEST": 1, "DETALLE": json.dumps(acc["detalle"])}
    return {"REQUEST": 0}


def productos(body):
    return {"REQUEST": 1, "DETALLE": json.dumps(DATA["productos"])}


def existencia(body):
    stock = DATA["existencias"].get(agent_key(body.get("id_agente")), {})
    return {"REQUEST": 1, "DETALLE": json.dumps([{"CODIGO": c, "EXISTENCIA": q} for c, q in stock.items()])}


def clientes(body):
    return {"REQUEST": 1, "DETALLE": json.dumps(DATA["clientes"].get(agent_key(body.get("ruta")), []))}


def sync_pedido(body):
    agente = agent_key(body.get("agente"))
    stock = DATA["existencias"].setdefault(agente, {})
    lineas = body.get("detalle") or []
    pedido = {}
    for l in lineas:
        code = str(l.get("codigo"))
        if code in DEVOLUCIONES:
            continue
        pedido[code] = pedido.get(code, 0) + num(l.get("cantidad"))
    cortos = [{"CODIGO": c, "existencia": stock.get(c, 0)} for c, q in pedido.items() if q > stock.get(c, 0)]
    if cortos:
        return {"request": 0, "detalle": cortos}
    for c, q in pedido.items():
        stock[c] = num(stock.get(c, 0) - q)
    folio_web = DATA.get("siguiente_pedidoweb", 1001)
    DATA["siguiente_pedidoweb"] = folio_web + 1
    cli = client(body.get("cliente")) or {}
    store_order(agente, int(num(body.get("folio"))), body.get("cliente"), cli.get("NOMBRE", body.get("cliente")),
                cli.get("LATITUD", 0), cli.get("LONGITUD", 0), lineas, folio_web)
    return {"request": 1, "pedidoweb": folio_web}


def sync_preventa(body):
    ruta = agent_key(body.get("ruta"))
    recibidos = body.get("pedidos") or []
    for p in recibidos:
        store_order(agent_key(p.get("agente")) or ruta, int(num(p.get("folio"))), p.get("codigo"),
                    p.get("cliente"), p.get("latitud"), p.get("longitud"), p.get("detalle") or [])
    return {"request": 1, "recibidos": len(recibidos)}


def pedidos(body):
    """A bare JSON array (SyncPedidos parses the whole body with new JSONArray)."""
    agente = agent_key(body.get("id_agente"))
    salida = []
    for o in sorted((o for o in DATA["pedidos"] if o["agente"] == agente), key=lambda o: o["folio"]):
        detalle = []
        for l in o["lineas"]:
            p = product(l["codigo"]) or {}
            precio = num(p.get("PRECIO1", 0))
            detalle.append({"Codigo": l["codigo"], "Nombre": p.get("PRODUCTO", l["codigo"]),
                            "Cantidad": l["cantidad"], "Precio": precio,
                            "Importe": num(round(l["cantidad"] * precio, 2))})
        salida.append({"Pedido": {"Folio": o["folio"], "Codigo": o["codigo"], "Cliente": o["cliente"],
                                  "Latitud": o["latitud"], "Longitud": o["longitud"]},
                       "Detalle": detalle})
    return salida


ROUTES = {
    "/Sync/sync_pass": sync_pass,
    "/Sync/productos": productos,
    "/Sync/existencia": existencia,
    "/Sync/clientes": clientes,
    "/sync/sync_pedido.php": sync_pedido,
    "/Sync/sync_preventa": sync_preventa,
    "/Sync/pedidos": pedidos,
}


class Handler(BaseHTTPRequestHandler):
    def send(self, code, data, content_type):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def reply(self, code, obj):
        self.send(code, json.dumps(obj).encode("utf-8"), "application/json; charset=utf-8")

    def do_POST(self):
        path = "/" + self.path.split("?", 1)[0].lstrip("/")
        route = ROUTES.get(path)
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        if route is None:
            return self.reply(404, {"error": "no such path: " + path})
        try:
            body = json.loads(raw.decode("utf-8", "replace") or "{}")
        except ValueError:
            return self.reply(400, {"error": "body is not JSON"})
        if not isinstance(body, dict):
            return self.reply(400, {"error": "body is not a JSON object"})
        with LOCK:
            answer = route(body)
        self.reply(200, answer)

    def do_GET(self):
        if self.path.split("?", 1)[0] != "/app/app-release.apk":
            return self.reply(404, {"error": "POST only"})
        with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "app-release.apk"), "rb") as f:
            self.send(200, f.read(), "application/vnd.android.package-archive")

    def log_message(self, fmt, *args):
        if os.environ.get("STUB_VERBOSE"):
            sys.stderr.write("stub: " + (fmt % args) + "\n")


def main():
    if len(sys.argv) < 2:
        sys.exit("usage: server.py PORT [DATAFILE]")
    datafile = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")
    with open(datafile, encoding="utf-8") as f:
        DATA.update(json.load(f))
    DATA.setdefault("pedidos", [])
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    server.daemon_threads = True
    print(server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
