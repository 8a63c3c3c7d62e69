package org.hotelstub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Stand-in for a reservation's menu and add-on service paths: dish categories and dishes (by category, or by a
 * word of the name when no category is given), the chosen dishes grouped by category, the services, and the
 * "increases" records (a chosen set of services: list of {oid, name, num, money}) that an order's increase names.
 * An order's cid is its dish ids, one per portion ("1,1,5"); its did the set menu ids.
 */
class MenuApi {

    static void register(HotelServer s) {
        s.on("/api/Scheduled/dish_type", r -> {
            r.user();
            return data("dish_type", r.store.list("dish_types"));
        });
        s.on("/api/Scheduled/dish", r -> {
            r.user();
            String tid = r.get("tid", ""), name = r.get("name", "");
            JsonArray l = new JsonArray();
            for (JsonObject d : r.store.all("dishes")) {
                if (tid.isEmpty() ? Store.s(d, "name").contains(name) : tid.equals(Store.s(d, "tid"))) l.add(d);
            }
            return data("list", l);
        });
        s.on("/api/Scheduled/menu", r -> {
            r.user();
            return data("list", menu(r.store, r.get("did", ""), "data"));
        });
        s.on("/api/Scheduled/service", r -> {
            r.user();
            return data("list", r.store.list("services"));
        });
        s.on("/api/Scheduled/get_increase", r -> data("list", increase(r, r.need("id")).get("list")));
        s.on("/api/Scheduled/increase_save", r -> {
            JsonObject u = r.user(), inc = r.get("id", "").isEmpty() ? null : increase(r, r.get("id"));
            JsonArray l = new JsonArray();
            for (JsonElement e : JsonParser.parseString(r.need("increase")).getAsJsonArray()) {
                JsonObject x = e.getAsJsonObject(), y = new JsonObject();
                y.add("oid", x.get("id"));
                y.add("name", x.get("name"));
                y.addProperty("num", Store.i(x, "num"));
                y.addProperty("money", money(Store.s(x, "money")).toPlainString());
                l.add(y);
            }
            if (inc == null) {
                inc = new JsonObject();
                inc.addProperty("uid", Store.s(u, "id"));
                r.store.add("increases", inc);
            }
            inc.add("list", l);
            r.msg("保存成功");
            return data("cid", inc.get("id"));
        });
        s.on("/api/Scheduled/dish_set", r -> {
            JsonObject o = order(r), d = head(r.store, o);
            d.addProperty("b_name", Store.s(r.store.find("halls", Store.s(o, "bid")), "name"));
            d.addProperty("d_money", Store.s(o, "d_money"));
            JsonObject out = data("data", d);
            out.add("newArrays", menu(r.store, Store.s(o, "cid"), "datas"));
            return out;
        });
        s.on("/api/Scheduled/service_set", r -> {
            JsonObject o = order(r), out = data("data", head(r.store, o));
            JsonArray l = new JsonArray();
            JsonObject inc = r.store.find("increases", Store.s(o, "increase"));
            for (JsonElement e : inc == null ? new JsonArray() : inc.getAsJsonArray("list")) {
                if (Store.i(e.getAsJsonObject(), "num") > 0) l.add(Store.pick(e.getAsJsonObject(), "name", "num", "money"));
            }
            out.addProperty("count", total(r.store, Store.s(o, "increase")));
            out.add("service", l);
            return out;
        });
    }

    /** The services' total, sum of num x money, "0.00" when none. */
    static String total(Store st, String increaseId) {
        JsonObject inc = st.find("increases", increaseId);
        BigDecimal t = BigDecimal.ZERO.setScale(2);
        for (JsonElement e : inc == null ? new JsonArray() : inc.getAsJsonArray("list")) {
            t = t.add(money(Store.s(e.getAsJsonObject(), "money")).multiply(BigDecimal.valueOf(Store.i(e.getAsJsonObject(), "num"))));
        }
        return t.toPlainString();
    }

    private static BigDecimal money(String v) {
        return (v.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.trim())).setScale(2, RoundingMode.HALF_UP);
    }

    /** The dishes of the ids (one per portion) by category: [{name, key: [{name, num, money}]}]. */
    private static JsonArray menu(Store st, String ids, String key) {
        JsonArray out = new JsonArray();
        for (JsonObject t : st.all("dish_types")) {
            JsonArray l = new JsonArray();
            for (JsonObject d : st.where("dishes", "tid", Store.s(t, "id"))) {
                int n = 0;
                for (String id : ids.split(",")) if (id.trim().equals(Store.s(d, "id"))) n++;
                if (n == 0) continue;
                JsonObject x = Store.pick(d, "name", "money");
                x.addProperty("num", n);
                l.add(x);
            }
            if (l.size() == 0) continue;
            JsonObject g = new JsonObject();
            g.add("name", t.get("name"));
            g.add(key, l);
            out.add(g);
        }
        return out;
    }

    /** The card's head: tables, time (date and 中午/晚上), booker and manager. */
    private static JsonObject head(Store st, JsonObject o) {
        JsonObject d = new JsonObject(), dir = st.find("staff", Store.s(o, "director_id"));
        d.addProperty("desk", Store.i(o, "desk"));
        d.addProperty("prepare_desk", Store.i(o, "prepare_desk"));
        d.addProperty("begin", String.format("%s-%02d-%02d%s", Store.s(o, "begin_year"), Store.i(o, "begin_month"),
                Store.i(o, "begin_day"), Store.i(o, "begin_night") == 1 ? "中午" : "晚上"));
        d.addProperty("book", Store.s(o, "book"));
        d.addProperty("director", dir == null ? "" : Store.s(dir, "username"));
        d.addProperty("director_mobile", dir == null ? "" : Store.s(dir, "mobile"));
        return d;
    }

    private static JsonObject order(HotelServer.Req r) {
        r.user();
        JsonObject o = r.store.find("orders", r.need("id"));
        if (o == null) throw new HotelServer.Fail("1", "预订不存在");
        return o;
    }

    private static JsonObject increase(HotelServer.Req r, String id) {
        r.user();
        JsonObject inc = r.store.find("increases", id);
        if (inc == null) throw new HotelServer.Fail("1", "增值服务不存在");
        return inc;
    }

    private static JsonObject data(String key, JsonElement v) {
        JsonObject d = new JsonObject();
        d.add(key, v);
        return d;
    }
}
