package org.hotelstub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the customer paths. "customers" (type 1 banquet, 2 private room) are made from the bookers of
 * "orders" (book) and "zero_orders" (name), one per type, mobile and manager (manager_id = the order's
 * director_id), then keep the profile the app saves. "anniversaries": cid = customer id, rid (identity), mid
 * (type), day.
 */
class ClientApi {

    private static final String[] PROFILE = {"name", "avatar", "unit", "position", "address", "birthday", "likes",
            "diet", "content", "other", "sex"};

    static void register(HotelServer s) {
        s.on("/api/Client/index", r -> {
            r.user();
            sync(r.store);
            String type = r.get("type", "1"), who = r.get("manager_id", ""), q = r.get("search", "").trim(),
                    from = r.get("begin_time", ""), to = r.get("end_time", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : r.store.where("customers", "type", type)) {
                String day = MarketApi.time(Store.i(c, "addtime")).substring(0, 10);
                if (!who.isEmpty() && !who.equals("0") && !who.equals(Store.s(c, "manager_id"))) continue;
                if (!q.isEmpty() && !Store.s(c, "name").contains(q) && !Store.s(c, "mobile").contains(q)) continue;
                if (!from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
                JsonObject row = Store.pick(c, "id", "name", "mobile", "manager_id");
                double money = 0;
                List<JsonObject> orders = orders(r.store, c);
                for (JsonObject o : orders) money += Store.i(o, "desk") * Double.parseDouble("0" + Store.s(o, "d_money"));
                row.addProperty("num", orders.size());
                row.addProperty("money", String.format("%.2f", money));
                row.addProperty("manager", MarketApi.name(r.store, "staff", Store.s(c, "manager_id")));
                rows.add(0, row);
            }
            return MarketApi.list(MarketApi.page(rows, r));
        });
        s.on("/api/Client/infor", r -> {
            r.user();
            JsonObject c = customer(r), p = Store.pick(c, "mobile");
            for (String f : PROFILE) p.addProperty(f, Store.s(c, f));
            JsonObject up = r.store.find("uploads", Store.s(c, "avatar"));
            p.addProperty("avatars", up == null ? "" : Store.s(up, "url"));
            p.add("image", MarketApi.urls(r.store, Store.s(c, "other")));
            JsonObject data = new JsonObject();
            data.add("list", p);
            return data;
        });
        s.on("/api/Client/user_order", r -> {
            r.user();
            JsonObject c = customer(r);
            boolean zero = Store.s(c, "type").equals("2");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : orders(r.store, c)) {
                JsonObject row = Store.pick(o, "id", "desk", "prepare_desk");
                row.addProperty("is_meeting", Store.i(o, "is_meeting"));
                row.addProperty("banquet", zero ? MarketApi.name(r.store, "zero_rooms", Store.s(o, "eid")) : MarketApi.name(r.store, "halls", Store.s(o, "bid")));
                row.addProperty("banquet_type", zero ? "零点" : MarketApi.name(r.store, "banquet_types", Store.s(o, "tid")));
                row.addProperty("scheduled_time", MarketApi.time(Store.i(o, "addtime")));
                row.addProperty("start_time", zero ? Store.s(o, "time") : MarketApi.day(o));
                rows.add(0, row);
            }
            return MarketApi.list(MarketApi.page(rows, r));
        });
        s.on("/api/Client/save", r -> {
            r.user();
            JsonObject c = customer(r);
            for (String f : PROFILE) if (r.get(f) != null) c.addProperty(f, r.get(f));
            r.msg("保存成功");
            return null;
        });
        s.on("/api/Client/anniversary", r -> {
            r.user();
            JsonObject data = new JsonObject();
            data.add("identity", r.store.list("anniversary_identities"));
            data.add("type", r.store.list("anniversary_types"));
            return data;
        });
        s.on("/api/Client/increase", r -> {
            JsonObject u = r.user();
            JsonObject c = customer(r), a = new JsonObject();
            a.addProperty("cid", Store.s(c, "id"));
            a.addProperty("rid", need(r, "rid", "请选择关系"));
            a.addProperty("mid", need(r, "mid", "请选择类型"));
            a.addProperty("day", need(r, "day", "请选择日期"));
            a.addProperty("uid", Store.s(u, "id"));
            r.store.add("anniversaries", a);
            r.msg("添加成功");
            return null;
        });
        s.on("/api/Client/remember", r -> {
            r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : r.store.where("anniversaries", "cid", Store.s(customer(r), "id"))) {
                JsonObject row = Store.pick(a, "id", "day");
                row.addProperty("identity", MarketApi.name(r.store, "anniversary_identities", Store.s(a, "rid")));
                row.addProperty("type", MarketApi.name(r.store, "anniversary_types", Store.s(a, "mid")));
                rows.add(row);
            }
            return MarketApi.list(rows);
        });
        s.on("/api/Client/del", r -> {
            r.user();
            if (!r.store.remove("anniversaries", r.need("id"))) throw new HotelServer.Fail("1", "纪念日不存在");
            r.msg("删除成功");
            return null;
        });
    }

    private static String need(HotelServer.Req r, String name, String msg) {
        if (r.get(name, "").trim().isEmpty()) throw new HotelServer.Fail("1", msg);
        return r.get(name).trim();
    }

    private static JsonObject customer(HotelServer.Req r) {
        sync(r.store);
        JsonObject c = r.store.find("customers", r.need("id"));
        if (c == null) throw new HotelServer.Fail("1", "客户不存在");
        return c;
    }

    /** The customer's active orders of its type, oldest first. */
    private static List<JsonObject> orders(Store store, JsonObject c) {
        boolean zero = Store.s(c, "type").equals("2");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : store.where(zero ? "zero_orders" : "orders", "mobile", Store.s(c, "mobile"))) {
            if (Store.s(o, "director_id").equals(Store.s(c, "manager_id")) && !Store.s(o, "is_del").equals("1")) l.add(o);
        }
        return l;
    }

    /** Adds a customer for each booker not yet kept, in the order the bookings came. */
    static void sync(Store store) {
        for (String type : new String[]{"1", "2"}) {
            for (JsonObject o : store.all(type.equals("1") ? "orders" : "zero_orders")) {
                String mobile = Store.s(o, "mobile"), manager = Store.s(o, "director_id");
                boolean kept = false;
                for (JsonObject c : store.where("customers", "mobile", mobile)) {
                    kept |= Store.s(c, "type").equals(type) && Store.s(c, "manager_id").equals(manager);
                }
                if (kept || mobile.isEmpty()) continue;
                JsonObject c = new JsonObject();
                c.addProperty("type", type);
                c.addProperty("name", Store.s(o, type.equals("1") ? "book" : "name"));
                c.addProperty("mobile", mobile);
                c.addProperty("sex", Store.s(o, "sex"));
                c.addProperty("manager_id", manager);
                c.addProperty("addtime", Store.i(o, "addtime") > 0 ? Store.i(o, "addtime") : System.currentTimeMillis() / 1000);
                store.add("customers", c);
            }
        }
    }
}
