package org.hotelstub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the backend's private-room (零点) paths: areas and rooms from the seed, and the bookings list
 * zero_orders, one record per booking holding the params posted to /api/zero/reservation (eid = room id,
 * end_time = "yyyy-MM-dd", noon = "1" noon / "2" evening, people, name, sex, mobile, time = "HH:mm",
 * director_id, content, source_id, type) plus id, uid, addtime (seconds), status (1 reserved, 2 seated,
 * 3 finished, 4 cancelled) and over (1 once the table was turned). Also the staff list /api/zero/view.
 */
class ZeroApi {

    static void register(HotelServer s) {
        s.on("/api/zero/view", r -> {
            r.user();
            JsonArray list = new JsonArray();
            for (JsonObject u : r.store.where("staff", "is_resign", 0)) {
                JsonObject o = Store.pick(u, "id", "username");
                o.add("name", u.get("username"));
                list.add(o);
            }
            return wrap(list);
        });
        s.on("/api/zero/source", r -> {
            r.user();
            return wrap(r.store.list("sources"));
        });
        s.on("/api/zero/elegant", r -> {
            r.user();
            JsonObject data = new JsonObject();
            data.add("area", r.store.list("zero_areas"));
            JsonArray rooms = new JsonArray();
            for (JsonObject e : r.store.all("zero_rooms")) rooms.add(Store.pick(e, "id", "name"));
            data.add("list", rooms);
            return data;
        });
        s.on("/api/zero/index", r -> {
            r.user();
            String date = date(r), qid = r.get("qid", ""), pid = r.get("pid", "");
            JsonArray list = new JsonArray();
            for (JsonObject a : r.store.all("zero_areas")) {
                if (!qid.isEmpty() && !qid.equals(Store.s(a, "id"))) continue;
                JsonArray rooms = new JsonArray();
                for (JsonObject e : r.store.where("zero_rooms", "aid", Store.s(a, "id"))) {
                    if (!pid.isEmpty() && !pid.equals(Store.s(e, "id"))) continue;
                    JsonObject room = Store.pick(e, "id", "pid", "name");
                    room.add("noon", slot(r.store, e, date, "1"));
                    room.add("afternoon", slot(r.store, e, date, "2"));
                    rooms.add(room);
                }
                if (rooms.size() == 0 && !pid.isEmpty()) continue;
                JsonObject area = Store.pick(a, "id", "name");
                area.add("elegant", rooms);
                list.add(area);
            }
            return wrap(list);
        });
        s.on("/api/zero/reservation", r -> {
            JsonObject u = r.user();
            JsonObject room = r.store.find("zero_rooms", r.need("eid"));
            if (room == null) throw new HotelServer.Fail("1", "雅间不存在");
            String date = r.need("end_time"), noon = r.need("noon"), name = r.need("name"), mobile = r.need("mobile");
            if (booking(r.store, room, date, noon, true) != null) throw new HotelServer.Fail("1", "该时段已有预订");
            JsonObject o = new JsonObject();
            for (String f : new String[]{"eid", "end_time", "noon", "people", "name", "sex", "mobile", "time", "director_id", "content", "source_id", "type"}) {
                o.addProperty(f, r.get(f, ""));
            }
            o.addProperty("uid", Store.i(u, "id"));
            o.addProperty("addtime", System.currentTimeMillis() / 1000);
            o.addProperty("status", 1);
            o.addProperty("over", 0);
            r.store.add("zero_orders", o);
            if ("2".equals(r.get("type"))) {
                // Stands in for the SMS gateway, as /api/userlogin/sendcode does.
                System.out.println("SMS to " + mobile + ": " + name + "，您好！已为您预订" + date + ("1".equals(noon) ? "午餐" : "晚餐") + Store.s(room, "name"));
                r.msg("预订成功，短信已发送");
            } else {
                r.msg("预订成功");
            }
            return null;
        });
        s.on("/api/zero/order_msg", r -> {
            JsonObject o = order(r, 1, 2, 3);
            JsonObject l = view(r.store, o);
            l.addProperty("end_time", Store.s(o, "end_time") + " ");
            l.addProperty("sex", Store.i(o, "sex"));
            return wrap(l);
        });
        s.on("/api/zero/modify", r -> {
            JsonObject o = order(r, 1, 2);
            JsonObject l = Store.pick(o, "name", "mobile", "people", "end_time", "noon", "time", "director_id", "source_id", "content");
            l.addProperty("elegant", room(r.store, o));
            l.addProperty("sex", Store.i(o, "sex"));
            l.addProperty("director", director(r.store, o));
            JsonObject src = r.store.find("sources", Store.s(o, "source_id"));
            l.addProperty("source", src == null ? "" : Store.s(src, "name"));
            return wrap(l);
        });
        s.on("/api/zero/modify_save", r -> {
            JsonObject o = order(r, 1, 2);
            r.need("name");
            r.need("mobile");
            for (String f : new String[]{"people", "name", "sex", "mobile", "time", "director_id", "content", "source_id"}) {
                if (r.get(f) != null) o.addProperty(f, r.get(f));
            }
            r.msg("修改成功");
            return null;
        });
        s.on("/api/zero/seat", r -> {
            boolean seat = "1".equals(r.need("type"));
            JsonObject o = seat ? order(r, 1) : order(r, 1, 2);
            o.addProperty("status", seat ? 2 : 4);
            r.msg(seat ? "入座成功" : "退订成功");
            return null;
        });
        s.on("/api/zero/over", r -> {
            JsonObject o = order(r, 2);
            o.addProperty("status", 3);
            o.addProperty("over", 1);
            r.msg("翻台成功");
            return null;
        });
        s.on("/api/zero/history", r -> {
            r.user();
            JsonObject room = r.store.find("zero_rooms", r.need("eid"));
            String qid = r.get("qid", ""), date = date(r), noon = r.need("noon");
            JsonArray list = new JsonArray();
            if (room != null && (qid.isEmpty() || qid.equals(Store.s(room, "aid")))) {
                for (JsonObject o : r.store.where("zero_orders", "eid", Store.s(room, "id"))) {
                    if (!Store.s(o, "end_time").equals(date) || !Store.s(o, "noon").equals(noon) || Store.i(o, "status") == 4) continue;
                    JsonObject l = view(r.store, o);
                    l.addProperty("end", Store.s(o, "end_time") + " " + Store.s(o, "time"));
                    l.addProperty("sex", Store.s(o, "sex"));
                    list.add(l);
                }
            }
            return wrap(list);
        });
    }

    private static JsonObject wrap(JsonElement list) {
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    /** The date the params year, month and day name, as "yyyy-MM-dd". */
    private static String date(HotelServer.Req r) {
        return String.format("%04d-%02d-%02d", Integer.parseInt(r.need("year")), Integer.parseInt(r.need("month")), Integer.parseInt(r.need("day")));
    }

    /** The booking of the request's id, which must be in one of the given statuses. */
    private static JsonObject order(HotelServer.Req r, int... statuses) {
        r.user();
        JsonObject o = r.store.find("zero_orders", r.need("id"));
        if (o == null) throw new HotelServer.Fail("1", "订单不存在");
        for (int st : statuses) if (Store.i(o, "status") == st) return o;
        throw new HotelServer.Fail("1", "订单状态已变更，请刷新");
    }

    /** The slot's latest booking that was not cancelled (only a reserved or seated one when active). */
    private static JsonObject booking(Store store, JsonObject room, String date, String noon, boolean active) {
        JsonObject last = null;
        for (JsonObject o : store.where("zero_orders", "eid", Store.s(room, "id"))) {
            int st = Store.i(o, "status");
            if (Store.s(o, "end_time").equals(date) && Store.s(o, "noon").equals(noon) && st != 4 && (!active || st < 3)) last = o;
        }
        return last;
    }

    /** A room's slot on the board: empty when free, else its booking. */
    private static JsonObject slot(Store store, JsonObject room, String date, String noon) {
        JsonObject o = booking(store, room, date, noon, false);
        if (o == null) return new JsonObject();
        JsonObject sl = Store.pick(o, "id", "name", "mobile", "content", "director_id");
        for (String f : new String[]{"sex", "status", "over"}) sl.addProperty(f, Store.i(o, f));
        sl.addProperty("director", director(store, o));
        return sl;
    }

    /** The fields the detail and history rows show. */
    private static JsonObject view(Store store, JsonObject o) {
        JsonObject l = Store.pick(o, "director_id", "name", "mobile", "time", "content");
        l.addProperty("elegant", room(store, o));
        l.addProperty("people", Store.i(o, "people"));
        l.addProperty("director", director(store, o));
        l.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Store.i(o, "addtime") * 1000L)));
        return l;
    }

    private static String room(Store store, JsonObject o) {
        JsonObject e = store.find("zero_rooms", Store.s(o, "eid"));
        return e == null ? "" : Store.s(e, "name");
    }

    private static String director(Store store, JsonObject o) {
        JsonObject u = store.find("staff", Store.s(o, "director_id"));
        return u == null ? "" : Store.s(u, "username");
    }
}
