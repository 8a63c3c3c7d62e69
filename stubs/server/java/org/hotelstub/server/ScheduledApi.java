package org.hotelstub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Stand-in for the hotel backend's banquet reservation paths: the form's lists (types, meal standards, sources,
 * payment, guarantors; the staff list /api/zero/view is ZeroApi's), saving, viewing, editing and cancelling one.
 * An "orders" record holds the form's params as posted, plus id, uid, addtime (seconds) and is_del ("0"/"1");
 * each item of its confirm list (JSON text) gets an id and addtime, and an edit keeps what it does not post again.
 */
class ScheduledApi {

    private static final String[] EDITABLE = {"book", "mobile", "sex", "desk", "prepare_desk", "did", "d_money", "d_name",
            "cid", "source", "content", "contract", "other", "banquet_name", "confirm", "director_id", "type"};

    static void register(HotelServer s) {
        s.on("/api/Scheduled/standard_type", r -> {
            hall(r, r.need("bid"));
            return data("type", r.store.list("banquet_types"));
        });
        s.on("/api/Scheduled/standard", r -> {
            r.user();
            JsonArray l = new JsonArray();
            for (JsonObject o : r.store.where("standards", "tid", r.get("tid", ""))) l.add(o);
            return data("data", l);
        });
        s.on("/api/Scheduled/source", r -> {
            r.user();
            return data("list", r.store.list("sources"));
        });
        s.on("/api/Scheduled/payment", r -> {
            r.user();
            JsonObject d = data("type", r.store.list("deposit_types"));
            d.add("pay", r.store.list("pay_types"));
            return d;
        });
        s.on("/api/Scheduled/guarantee", r -> {
            r.user();
            return data("guarantee", r.store.list("guarantees"));
        });
        s.on("/api/Scheduled/scheduled", r -> {
            JsonObject u = r.user(), o = new JsonObject();
            hall(r, r.need("bid"));
            r.need("tid");
            r.need("book");
            r.need("mobile");
            for (Map.Entry<String, String> p : r.params.entrySet()) o.addProperty(p.getKey(), p.getValue());
            o.addProperty("uid", Store.s(u, "id"));
            o.addProperty("addtime", System.currentTimeMillis() / 1000);
            o.addProperty("is_del", "0");
            o.addProperty("confirm", deposits(r.get("confirm", ""), new JsonArray()).toString());
            r.store.add("orders", o);
            r.msg("预订成功");
            return null;
        });
        s.on("/api/Scheduled/order_del", r -> detail(r, order(r)));
        s.on("/api/Scheduled/order_save", r -> {
            JsonObject o = order(r);
            if (r.params.containsKey("increase_id")) o.addProperty("increase", r.get("increase_id"));
            JsonArray kept = items(o);
            for (String f : EDITABLE) if (r.params.containsKey(f)) o.addProperty(f, r.get(f));
            o.addProperty("confirm", deposits(r.get("confirm", ""), kept).toString());
            r.msg("修改成功");
            return null;
        });
        s.on("/api/Index/latent_delete", r -> {
            order(r).addProperty("is_del", "1");
            r.msg("取消成功");
            return null;
        });
    }

    /** The order's confirm items. */
    static JsonArray items(JsonObject o) {
        return Store.s(o, "confirm").startsWith("[") ? JsonParser.parseString(Store.s(o, "confirm")).getAsJsonArray() : new JsonArray();
    }

    private static JsonObject data(String key, JsonElement v) {
        JsonObject d = new JsonObject();
        d.add(key, v);
        return d;
    }

    private static JsonObject hall(HotelServer.Req r, String id) {
        r.user();
        JsonObject h = r.store.find("halls", id);
        if (h == null) throw new HotelServer.Fail("1", "宴会厅不存在");
        return h;
    }

    private static JsonObject order(HotelServer.Req r) {
        r.user();
        JsonObject o = r.store.find("orders", r.need("id"));
        if (o == null) throw new HotelServer.Fail("1", "预订不存在");
        return o;
    }

    /** The confirm items posted; one carrying the id of a kept deposit keeps its fields not posted again. */
    private static JsonArray deposits(String confirm, JsonArray old) {
        JsonArray out = new JsonArray();
        if (confirm.isEmpty()) return out;
        int next = 0;
        for (JsonElement e : old) next = Math.max(next, Store.i(e.getAsJsonObject(), "id"));
        for (JsonElement e : JsonParser.parseString(confirm).getAsJsonArray()) {
            JsonObject d = e.getAsJsonObject(), was = null;
            for (JsonElement w : old) if (Store.s(w.getAsJsonObject(), "id").equals(Store.s(d, "id"))) was = w.getAsJsonObject();
            if (was == null) {
                d.addProperty("id", ++next);
                d.addProperty("addtime", System.currentTimeMillis() / 1000);
            } else {
                JsonObject m = was.deepCopy();
                for (Map.Entry<String, JsonElement> f : d.entrySet()) m.add(f.getKey(), f.getValue());
                d = m;
            }
            out.add(d);
        }
        return out;
    }

    /** The reply of order_del: the order with names for its ids, its named persons, deposits and the user's buttons. */
    private static JsonObject detail(HotelServer.Req r, JsonObject o) {
        Store st = r.store;
        JsonObject hall = st.find("halls", Store.s(o, "bid")), type = st.find("banquet_types", Store.s(o, "tid"));
        JsonObject src = st.find("sources", Store.s(o, "source")), dir = st.find("staff", Store.s(o, "director_id"));
        JsonObject d = Store.pick(o, "bid", "tid", "book", "mobile", "d_name", "d_money", "did", "cid", "director_id", "content");
        d.addProperty("is_meeting", Store.i(o, "is_meeting"));
        d.addProperty("begin_time", date(o, "begin"));
        d.addProperty("begin_night", Store.i(o, "begin_night"));
        d.addProperty("end_time", date(o, "end"));
        d.addProperty("end_night", Store.s(o, "end_night"));
        d.addProperty("sex", Store.i(o, "sex"));
        d.addProperty("desk", Store.i(o, "desk"));
        d.addProperty("prepare_desk", Store.i(o, "prepare_desk"));
        d.addProperty("b_name", hall == null ? "" : Store.s(hall, "name"));
        d.addProperty("t_name", type == null ? "" : Store.s(type, "name"));
        d.addProperty("source_id", Store.s(o, "source"));
        d.addProperty("source", src == null ? "" : Store.s(src, "name"));
        d.addProperty("director", dir == null ? "" : Store.s(dir, "username"));
        if (!Store.s(o, "increase").isEmpty()) d.addProperty("increase_id", Store.s(o, "increase"));
        d.addProperty("increase_money", MenuApi.total(st, Store.s(o, "increase")));
        d.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Store.i(o, "addtime") * 1000L)));
        images(st, o, d, "contract");
        images(st, o, d, "other");
        JsonArray persons = new JsonArray(), names = Store.s(o, "banquet_name").isEmpty() ? new JsonArray()
                : JsonParser.parseString(Store.s(o, "banquet_name")).getAsJsonArray();
        JsonArray values = type == null ? new JsonArray() : type.getAsJsonArray("value");
        for (int i = 0; i < values.size(); i++) {
            JsonObject v = values.get(i).getAsJsonObject(), p = new JsonObject(), n = i < names.size() ? names.get(i).getAsJsonObject() : new JsonObject();
            p.add("id", v.get("id"));
            p.add("title", v.get("name"));
            p.add("mobile", v.get("names"));
            p.addProperty("names", Store.s(n, "name"));
            p.addProperty("mobiles", Store.s(n, "value"));
            persons.add(p);
        }
        JsonArray deps = new JsonArray();
        for (JsonElement e : items(o)) {
            JsonObject x = e.getAsJsonObject(), y = Store.pick(x, "id", "type", "money", "type_id", "pay_type", "addtime");
            JsonObject dt = st.find("deposit_types", Store.s(x, "type_id")), pt = st.find("pay_types", Store.s(x, "pay_type"));
            JsonObject g = st.find("guarantees", Store.s(x, "guarantee")), img = st.find("uploads", Store.s(x, "image"));
            y.addProperty("type_name", dt == null ? "" : Store.s(dt, "name"));
            y.addProperty("pay_name", pt == null ? "" : Store.s(pt, "name"));
            y.addProperty("image", img == null ? "" : Store.s(img, "url"));
            y.addProperty("num", Store.s(x, "num"));
            if (g != null) y.add("gid", g.get("id"));
            y.addProperty("g_name", g == null ? "" : Store.s(g, "name"));
            deps.add(y);
        }
        JsonObject role = new JsonObject(), out = data("data", d);
        role.addProperty("order_type", orderType(r, o));
        out.add("newArr", persons);
        out.add("scheduled_deposit", deps);
        out.add("role", role);
        return out;
    }

    private static String date(JsonObject o, String at) {
        return Store.s(o, at + "_year").isEmpty() ? null : String.format("%s-%02d-%02d", Store.s(o, at + "_year"),
                Store.i(o, at + "_month"), Store.i(o, at + "_day"));
    }

    /** contract/other: the comma-joined upload ids as [{contract_id, contracts: url}], left out when none. */
    private static void images(Store st, JsonObject o, JsonObject d, String f) {
        JsonArray l = new JsonArray();
        for (String id : Store.s(o, f).split(",")) {
            JsonObject up = id.isEmpty() ? null : st.find("uploads", id), x = new JsonObject();
            if (up == null) continue;
            x.addProperty(f + "_id", id);
            x.add(f + "s", up.get("url"));
            l.add(x);
        }
        if (l.size() > 0) d.add(f + "s", l);
    }

    /**
     * The detail's buttons: 1 close only, 2 edit, 3 cancel, 4 settle, 5 edit and cancel, 6 edit and settle;
     * from the user's role (modify*, unsubscribe*, check*: all, or personal on orders they manage).
     */
    private static int orderType(HotelServer.Req r, JsonObject o) {
        JsonObject u = r.user(), role = r.store.findBy("roles", "name", Store.s(u, "role"));
        JsonArray p = role == null ? new JsonArray() : role.getAsJsonArray("perms");
        boolean own = Store.s(u, "id").equals(Store.s(o, "director_id"));
        boolean edit = can(p, "modify", own), cancel = can(p, "unsubscribe", own), settle = can(p, "check", own);
        if ("1".equals(Store.s(o, "is_del"))) return 1;
        if (date(o, "begin").compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0) {
            return settle ? (edit ? 6 : 4) : 1;
        }
        return edit ? (cancel ? 5 : 2) : cancel ? 3 : 1;
    }

    private static boolean can(JsonArray perms, String what, boolean own) {
        return perms.contains(new JsonPrimitive(what + "all"))
                || own && perms.contains(new JsonPrimitive(what + (what.equals("check") ? "user" : "personal")));
    }
}
