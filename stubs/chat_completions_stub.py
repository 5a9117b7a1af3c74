#!/usr/bin/env python3
"""Stand-in for the AI provider (OpenAI-style chat completions, GLM by default), for tests only.

A small HTTP server on 127.0.0.1 answering POST <any prefix>/chat/completions the way the app's
AIResponseParser reads it: choices[0].message.content holds a JSON object {title, category,
displayContent, items[]} made from the text of the last user message (one item per line; images
in the message are counted into displayContent). A prompt asking to reply with a quoted phrase
(the connection tests) gets that phrase back. A bearer key other than --key gets the provider's
401 auth error {"error": {"code": "1000", ...}}; a request naming no model gets its 400 error
(code 1211).

    python3 stubs/chat_completions_stub.py --port 0 --key test-key

prints "PORT <n>" on its first line once it listens; point the AI settings' API URL at
http://127.0.0.1:<n>/api/paas/v4/.
"""
import argparse
import json
import re
import sys
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer


def user_parts(body):
    """Text and image count of the last user message."""
    texts, images = [], 0
    users = [m for m in body.get("messages", []) if m.get("role") == "user"]
    content = users[-1].get("content", "") if users else ""
    if isinstance(content, str):
        texts.append(content)
    else:
        for part in content:
            if part.get("type") == "text":
                texts.append(part.get("text", ""))
            elif part.get("type") == "image_url" and part.get("image_url", {}).get("url"):
                images += 1
    return "\n".join(texts), images


def item_for(line, groups):
    if re.search("取餐|取件|快递", line):
        kind, category = "VOUCHER", ("快递" if re.search("取件|快递", line) else "取餐")
    elif "预约" in line:
        kind, category = "BOOKING", "预约"
    elif re.search(r"\d{1,2}[:：]\d{2}", line):
        kind, category = "SILENT_SCHEDULE", "日程"
    else:
        kind, category = "SILENT_TODO", "待办"
    item = {"type": kind, "category": category, "title": line[:20], "content": line,
            "tags": [g for g, name in groups if name and name in line]}
    code = re.search(r"\b([A-Z]?\d{3,})\b", line)
    if code:
        item["displayFields"] = [{"label": "编号", "value": code.group(1)}]
    clock = re.search(r"(\d{1,2})[:：](\d{2})", line)
    if clock:
        item["time"] = "%02d:%s" % (int(clock.group(1)), clock.group(2))
    return item


def answer(text, images):
    asked = re.search(r"请回复'([^']+)'", text)
    if asked:
        return asked.group(1)
    body, _, group_part = text.partition("\n\n用户分组")
    groups = re.findall(r"id=(\S+) 名称=(\S+)", group_part)
    lines = [l.strip() for l in body.splitlines() if l.strip()]
    items = [item_for(l, groups) for l in lines]
    display = "\n".join(lines)
    if images:
        display += "\n（收到图片 %d 张）" % images
    result = {"title": (lines[0][:20] if lines else "图片内容"),
              "category": "DELIVERY" if any(i["type"] == "VOUCHER" for i in items) else "NOTES",
              "displayContent": display, "items": items}
    return json.dumps(result, ensure_ascii=False)


class Handler(BaseHTTPRequestHandler):
    key = ""

    def send_json(self, status, obj):
        data = json.dumps(obj, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        length = int(self.headers.get("Content-Length", "0"))
        raw = self.rfile.read(length)
        if not self.path.rstrip("/").endswith("/chat/completions"):
            self.send_json(404, {"error": {"code": "404", "message": "Not Found"}})
            return
        if self.headers.get("Authorization", "") != "Bearer " + self.key:
            self.send_json(401, {"error": {"code": "1000", "message": "身份验证失败。"}})
            return
        try:
            body = json.loads(raw.decode("utf-8"))
        except ValueError:
            self.send_json(400, {"error": {"code": "1214", "message": "请求体不是 JSON"}})
            return
        if not body.get("model"):
            self.send_json(400, {"error": {"code": "1211", "message": "模型不存在，请检查模型代码。"}})
            return
        text, images = user_parts(body)
        self.send_json(200, {
            "id": "stub-%d" % int(time.time() * 1000),
            "created": int(time.time()),
            "model": body.get("model", ""),
            "choices": [{"index": 0, "finish_reason": "stop",
                         "message": {"role": "assistant", "content": answer(text, images)}}],
            "usage": {"prompt_tokens": len(text), "completion_tokens": 0, "total_tokens": len(text)},
        })

    def log_message(self, fmt, *args):
        sys.stderr.write("stub: " + (fmt % args) + "\n")


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=0)
    parser.add_argument("--key", default="test-key")
    args = parser.parse_args()
    Handler.key = args.key
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("PORT %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
