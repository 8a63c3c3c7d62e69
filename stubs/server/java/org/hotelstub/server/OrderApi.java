package org.hotelstub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the hotel backend's order paths (orders tab and settlement): the pending and all-orders lists
 * computed from the stored reservations ("orders"), banquet types, an order's paid deposits and its settlement,
 * kept in the order as object "check". Pending = neither cancelled nor settled.
 */
class OrderApi {

    static final int PAGE = 10;

    static void register(HotelServer s) {
        s.on("/api/order/pending", r -> {
            r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : orders(r)) if (Store.s(o, "is_del").equals("0") && !o.has("check")) l.add(o);
            JsonObject data = new JsonObject();
            data.add("list", page(r, l, "2"));
            return data;
        });
        s.on("/api/order/index", r -> {
            r.user();
            String data = r.get("data", "1"), day = r.get("day", ""), tid = r.get("tid", ""), bid = r.get("bid", "");
            String search = r.get("search", "").trim(), begin = r.get("begin", ""), end = r.get("end", "");
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date()), y = today.substring(0, 4);
            int q = (Integer.parseInt(today.substring(5, 7)) - 1) / 3 * 3;
            if (day.equals("2")) begin = today.substring(0, 8) + "01";
            if (day.equals("3")) begin = String.format("%s-%02d-01", y, q + 1);
            if (day.equals("4")) begin = y + "-01-01";
            if (day.equals("2")) end = today.substring(0, 8) + "31";
            if (day.equals("3")) end = String.format("%s-%02d-31", y, q + 3);
            if (day.equals("4")) end = y + "-12-31";
            List<JsonObject> l = new ArrayList<>();
            int desk = 0;
            double deposit = 0, check = 0;
            for (JsonObject o : orders(r)) {
                String d = date(o, data);
                if (!tid.isEmpty() && !tid.equals(Store.s(o, "tid")) || !bid.isEmpty() && !bid.equals("0") && !bid.equals(Store.s(o, "bid"))
                        || !begin.isEmpty() && d.compareTo(begin) < 0 || !end.isEmpty() && d.compareTo(end) > 0
                        || !Store.s(o, "book").contains(search) && !Store.s(o, "mobile").contains(search)) continue;
                l.add(o);
                desk += Store.i(o, "desk");
                for (JsonObject p : deposits(o)) deposit += num(p, "money");
                if (o.has("check")) check += num(o.getAsJsonObject("check"), "cou_money");
            }
            JsonObject out = new JsonObject();
            out.addProperty("count", l.size());
            out.addProperty("desk", desk);
            out.addProperty("deposit", String.format("%.2f", deposit));
            out.addProperty("check", String.format("%.2f", check));
            out.add("list", page(r, l, data));
            return out;
        });
        s.on("/api/order/scheduled_type", r -> {
            r.user();
            JsonObject data = new JsonObject();
            data.add("type", r.store.list("banquet_types"));
            return data;
        });
        s.on("/api/order/check", r -> {
            r.user();
            JsonObject o = active(r);
            JsonArray list = new JsonArray();
            double count = 0;
            for (JsonObject p : deposits(o)) {
                count += num(p, "money");
                JsonObject x = Store.pick(p, "money"), up = r.store.find("uploads", Store.s(p, "image"));
                x.addProperty("image", up == null ? "" : Store.s(up, "url"));
                list.add(x);
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", count);
            data.addProperty("desk", Store.i(o.has("check") ? o.getAsJsonObject("check") : o, "desk"));
            data.addProperty("d_money", Store.s(o, "d_money").isEmpty() ? "0" : Store.s(o, "d_money"));
            data.add("list", list);
            return data;
        });
        s.on("/api/order/check_order", r -> {
            JsonObject u = r.user(), o = active(r), c = new JsonObject();
            c.addProperty("desk", r.need("desk"));
            for (String f : new String[]{"cou_money", "discount_money", "final_money", "content", "other"}) c.addProperty(f, r.get(f, ""));
            c.addProperty("uid", Store.s(u, "id"));
            c.addProperty("addtime", System.currentTimeMillis() / 1000);
            o.add("check", c);
            r.msg("成功");
            return null;
        });
    }

    /** The orders of manager director_id ("" or "0": all), newest first. */
    private static List<JsonObject> orders(HotelServer.Req r) {
        String did = r.get("director_id", "");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : r.store.all("orders")) {
            if (did.isEmpty() || did.equals("0") || did.equals(Store.s(o, "director_id"))) l.add(0, o);
        }
        return l;
    }

    /** The order of param id, refused when missing or cancelled. */
    private static JsonObject active(HotelServer.Req r) {
        JsonObject o = r.store.find("orders", r.need("id"));
        if (o == null || !Store.s(o, "is_del").equals("0")) throw new HotelServer.Fail("1", "订单不存在或已取消");
        return o;
    }

    /** Booking date (data "1", from addtime) or banquet date, as yyyy-MM-dd. */
    private static String date(JsonObject o, String data) {
        if (data.equals("1")) return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Store.i(o, "addtime") * 1000L));
        return String.format("%04d-%02d-%02d", Store.i(o, "begin_year"), Store.i(o, "begin_month"), Store.i(o, "begin_day"));
    }

    /** The paid deposits: the entries of type "1" in the form's confirm list. */
    static List<JsonObject> deposits(JsonObject o) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : ScheduledApi.items(o)) {
            if (Store.s(e.getAsJsonObject(), "type").equals("1")) l.add(e.getAsJsonObject());
        }
        return l;
    }

    static double num(JsonObject o, String field) {
        return Store.s(o, field).isEmpty() ? 0 : Double.parseDouble(Store.s(o, field));
    }

    /** Rows of param page (from 1), as the list beans read them, with begin the date data names. */
    private static JsonArray page(HotelServer.Req r, List<JsonObject> l, String data) {
        JsonArray out = new JsonArray();
        int from = (Math.max(1, Integer.parseInt(r.get("page", "1"))) - 1) * PAGE;
        for (JsonObject o : l.subList(Math.min(from, l.size()), Math.min(from + PAGE, l.size()))) {
            JsonObject row = Store.pick(o, "book", "mobile");
            for (String f : new String[]{"id", "is_del", "is_meeting", "begin_night"}) row.addProperty(f, Store.i(o, f));
            row.addProperty("begin", date(o, data));
            JsonObject hall = r.store.find("halls", Store.s(o, "bid")), type = r.store.find("banquet_types", Store.s(o, "tid"));
            row.addProperty("b_name", hall == null ? "" : Store.s(hall, "name"));
            row.addProperty("t_name", type == null ? "" : Store.s(type, "name"));
            out.add(row);
        }
        return out;
    }
}
