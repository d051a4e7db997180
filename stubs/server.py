"""Stand-in for the app's backend, which is not to be had here.

Answers every form the app posts to /api/... with {"code":200,"msg":"...","data":...}, or
code 202 and a message when it refuses. Data comes from data.json beside this file and
changes in memory only: view counts grow, a withdrawal lowers the balance and adds a
record, a name change sticks until the server stops.

    python3 stubs/server.py PORT
"""
import json
import os
import sys
import threading
import time
from decimal import Decimal, InvalidOperation
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
LOCK = threading.Lock()


class Refused(Exception):
    pass


def number(form, key, default):
    try:
        return int(form.get(key, default))
    except ValueError:
        raise Refused(key + "参数不正确")


def product_list(form):
    page = max(number(form, "page", 1), 1)
    size = max(number(form, "pageSize", 10), 1)
    keyword = form.get("keyword", "")
    found = [p for p in DATA["products"] if keyword in p["title"] or keyword in p["content"]]
    return {"list": found[(page - 1) * size:page * size]}


def view(form):
    pid = number(form, "id", 0)
    for product in DATA["products"]:
        if product["id"] == pid:
            product["view"] += 1
            return {"view": product["view"]}
    raise Refused("商品不存在")


def withdraw(form):
    try:
        money = Decimal(form.get("money", ""))
    except InvalidOperation:
        raise Refused("提现金额不正确")
    balance = Decimal(DATA["profit"]["balance"])
    if money <= 0:
        raise Refused("提现金额不正确")
    if money > balance:
        raise Refused("提现金额不能超过可提现余额")
    DATA["profit"]["balance"] = str((balance - money).quantize(Decimal("0.01")))
    DATA["withdrawList"].insert(0, {"money": str(money), "describe": "提现", "status": 0, "restatus": "审核中",
                                    "created_at": time.strftime("%Y-%m-%d %H:%M:%S")})
    return None


def update_name(form):
    name = form.get("name", "").strip()
    if not name:
        raise Refused("昵称不能为空")
    DATA["user"]["name"] = name
    return None


def agreement(form):
    content = DATA["agreement"].get(form.get("type", ""))
    if content is None:
        raise Refused("内容不存在")
    return {"content": content}


ROUTES = {
    "index/base": lambda form: DATA["base"],
    "index/productList": product_list,
    "index/view": view,
    "index/notice": lambda form: {"list": DATA["notice"]},
    "index/agreement": agreement,
    "member/info": lambda form: DATA["user"],
    "member/profit": lambda form: DATA["profit"],
    "member/fans": lambda form: {"list": DATA["fans"]},
    "member/contribution": lambda form: {"list": DATA["contribution"]},
    "member/logistics": lambda form: {"list": DATA["logistics"]},
    "member/income": lambda form: {"list": DATA["income"]},
    "member/withdrawList": lambda form: {"list": DATA["withdrawList"]},
    "member/withdraw": withdraw,
    "member/updateName": update_name,
}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        url = urlsplit(self.path)
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
        form = {k: v[0] for k, v in parse_qs(url.query + "&" + body).items()}
        route = ROUTES.get(url.path[len("/api/"):]) if url.path.startswith("/api/") else None
        if route is None:
            self.answer(404, {"code": 404, "msg": "接口不存在", "data": None})
            return
        try:
            with LOCK:
                answer = {"code": 200, "msg": "成功", "data": route(form)}
        except Refused as e:
            answer = {"code": 202, "msg": str(e), "data": None}
        self.answer(200, answer)

    def answer(self, status, answer):
        body = json.dumps(answer, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8090
    print("backend stand-in on http://127.0.0.1:%d/api/" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
