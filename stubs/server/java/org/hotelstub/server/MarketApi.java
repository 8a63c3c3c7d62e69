package org.hotelstub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the marketing paths: banquet orders by date range with their follow-ups ("visits": oid = order
 * id, uid, time, content, other = upload ids, type 1 phone / 2 WeChat / 3 meeting, addtime), the staff ranking,
 * and a slot's bookings (/api/Index/latent: the orders that take that session, IndexApi.sessions).
 */
class MarketApi {

    static final int PAGE = 10;

    static void register(HotelServer s) {
        s.on("/api/market/index", r -> {
            r.user();
            String from = r.get("begin_time", ""), to = r.get("end_time", ""), who = r.get("director_id", ""),
                    q = r.get("search", "").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : r.store.where("orders", "is_del", "0")) {
                String day = day(o);
                if (!from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
                if (!who.isEmpty() && !who.equals(Store.s(o, "director_id"))) continue;
                if (!q.isEmpty() && !Store.s(o, "book").contains(q) && !Store.s(o, "mobile").contains(q)) continue;
                JsonObject row = Store.pick(o, "id", "bid", "book", "mobile", "is_meeting", "begin_night", "end_night", "desk", "director_id");
                row.addProperty("b_name", name(r.store, "halls", Store.s(o, "bid")));
                row.addProperty("dname", Store.s(o, "d_name"));
                row.addProperty("yu_time", day);
                row.addProperty("end_time", date(o, "end_"));
                row.addProperty("addtime", time(Store.i(o, "addtime")));
                row.addProperty("count", r.store.where("visits", "oid", Store.s(o, "id")).size());
                rows.add(row);
            }
            rows.sort((a, b) -> Store.s(a, "yu_time").compareTo(Store.s(b, "yu_time")));
            return list(page(rows, r));
        });
        s.on("/api/market/history", r -> {
            r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : r.store.where("visits", "oid", r.need("id"))) {
                JsonObject row = Store.pick(v, "type", "content");
                row.addProperty("addtime", Store.s(v, "time"));
                row.addProperty("manager", name(r.store, "staff", Store.s(v, "uid")));
                row.add("image", urls(r.store, Store.s(v, "other")));
                rows.add(0, row);
            }
            return list(rows);
        });
        s.on("/api/market/history_save", r -> {
            JsonObject u = r.user();
            if (r.store.find("orders", r.need("id")) == null) throw new HotelServer.Fail("1", "订单不存在");
            JsonObject v = new JsonObject();
            v.addProperty("oid", r.need("id"));
            v.addProperty("uid", Store.s(u, "id"));
            v.addProperty("time", r.need("time"));
            v.addProperty("content", r.need("content"));
            v.addProperty("other", r.get("other", ""));
            v.addProperty("type", Integer.parseInt(r.get("type", "1")));
            v.addProperty("addtime", System.currentTimeMillis() / 1000);
            r.store.add("visits", v);
            r.msg("添加成功");
            return null;
        });
        s.on("/api/market/top", r -> {
            r.user();
            int days = new int[]{7, 30, 90}[Math.max(0, Math.min(2, Integer.parseInt(r.get("type", "1")) - 1))];
            String measure = r.get("is_type", "1");
            long since = System.currentTimeMillis() / 1000 - days * 86400L;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : r.store.all("staff")) {
                double num = 0;
                for (JsonObject o : r.store.where("orders", "director_id", Store.s(u, "id"))) {
                    if (Store.s(o, "is_del").equals("1") || Store.i(o, "addtime") < since) continue;
                    num += measure.equals("2") ? Store.i(o, "desk") : measure.equals("3") ? deposits(o) : 1;
                }
                JsonObject row = Store.pick(u, "id", "username", "avatar");
                row.addProperty("num", (int) num);
                rows.add(row);
            }
            rows.sort((a, b) -> Store.i(b, "num") - Store.i(a, "num"));
            return list(page(rows, r));
        });
        // The bookings of one hall, day and session.
        s.on("/api/Index/latent", r -> {
            r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : r.store.where("orders", "bid", r.need("id"))) {
                String slot = LocalDate.of(Integer.parseInt(r.need("year")), Integer.parseInt(r.need("month")),
                        Integer.parseInt(r.need("day"))) + " " + Integer.parseInt(r.need("begin_night"));
                if (Store.s(o, "is_del").equals("1") || !IndexApi.sessions(o).contains(slot)) continue;
                JsonObject row = Store.pick(o, "id", "is_del", "book");
                row.addProperty("type", status(o));
                row.addProperty("t_name", name(r.store, "banquet_types", Store.s(o, "tid")));
                row.addProperty("addtime", time(Store.i(o, "addtime")));
                row.addProperty("director", name(r.store, "staff", Store.s(o, "director_id")));
                rows.add(row);
            }
            return list(rows);
        });
    }

    /** {"list": rows} */
    static JsonObject list(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        JsonObject data = new JsonObject();
        data.add("list", a);
        return data;
    }

    /** The rows of param page (from 1), PAGE a page. */
    static List<JsonObject> page(List<JsonObject> rows, HotelServer.Req r) {
        int from = (Math.max(1, Integer.parseInt(r.get("page", "1"))) - 1) * PAGE;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE, rows.size()));
    }

    /** The order's banquet day, yyyy-MM-dd. */
    static String day(JsonObject o) {
        return date(o, "begin_");
    }

    static String date(JsonObject o, String prefix) {
        return Store.s(o, prefix + "year").isEmpty() ? "" : String.format("%04d-%02d-%02d",
                Store.i(o, prefix + "year"), Store.i(o, prefix + "month"), Store.i(o, prefix + "day"));
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    /** The name (username for staff) of the record of that id, "" when none. */
    static String name(Store store, String list, String id) {
        JsonObject o = store.find(list, id);
        return o == null ? "" : Store.s(o, list.equals("staff") ? "username" : "name");
    }

    /** The URLs of the comma-separated upload ids. */
    static JsonArray urls(Store store, String ids) {
        JsonArray a = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject up = id.trim().isEmpty() ? null : store.find("uploads", id.trim());
            if (up != null) a.add(Store.s(up, "url"));
        }
        return a;
    }

    /**
     * The order's status: 2 booked (预订) with a paid deposit, 1 prospect (潜客) without, as the dashboard and the
     * app's detail tell them; the type the form posts only says which button saved it.
     */
    static int status(JsonObject o) {
        return deposits(o) > 0 ? 2 : 1;
    }

    /** The sum of the order's paid deposits. */
    static double deposits(JsonObject o) {
        double sum = 0;
        for (JsonObject d : OrderApi.deposits(o)) sum += OrderApi.num(d, "money");
        return sum;
    }
}
