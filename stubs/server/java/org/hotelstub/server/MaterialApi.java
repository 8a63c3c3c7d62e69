package org.hotelstub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the data dashboard: /api/Material/index counts the banquet reservations ("orders", by banquet
 * month) and /api/Material/zero the private-room bookings ("zero_orders", by end_time), of manager manager_id
 * ("" or "0": all): the month's figures, the year's trend per month, and the month's sources, types and halls.
 * A reservation with a paid deposit is booked (预订), one without is a prospect (潜客); settled = has "check".
 * Money: the month's deposits, settled totals (check.cou_money) and the deposits of cancelled ones (退订).
 */
class MaterialApi {

    static void register(HotelServer s) {
        s.on("/api/Material/index", r -> {
            r.user();
            int y = num(r, "year"), m = num(r, "month");
            int[] num = new int[12], cou = new int[12], n = new int[3];
            double[] money = new double[3];
            Map<String, Integer> src = new LinkedHashMap<>(), types = new LinkedHashMap<>(), halls = new LinkedHashMap<>();
            for (JsonObject o : mine(r, "orders")) {
                int i = Store.i(o, "begin_month") - 1;
                boolean active = Store.s(o, "is_del").equals("0"), checked = o.has("check");
                if (Store.i(o, "begin_year") != y || i < 0 || i > 11) continue;
                if (active) num[i]++;
                if (active && checked) cou[i]++;
                if (i != m - 1) continue;
                double dep = MarketApi.deposits(o);
                if (!active) {
                    money[2] += dep;
                    continue;
                }
                n[dep > 0 ? 0 : 2]++;
                money[0] += dep;
                if (checked) {
                    n[1]++;
                    String c = Store.s(o.getAsJsonObject("check"), "cou_money");
                    money[1] += c.isEmpty() ? 0 : Double.parseDouble(c);
                }
                add(src, MarketApi.name(r.store, "sources", Store.s(o, "source")));
                add(types, MarketApi.name(r.store, "banquet_types", Store.s(o, "tid")));
                add(halls, MarketApi.name(r.store, "halls", Store.s(o, "bid")));
            }
            JsonObject d = board(num, cou, src);
            d.addProperty("scheduled", n[0]);
            d.addProperty("check", n[1]);
            d.addProperty("submersible", n[2]);
            d.addProperty("deposit", String.format("%.2f", money[0]));
            d.addProperty("check_money", String.format("%.2f", money[1]));
            d.addProperty("retired", String.format("%.2f", money[2]));
            d.add("banquet_type", rows(types, "type_count"));
            d.add("banquet", rows(halls, "banquet_count"));
            return d;
        });
        // Status 1 reserved, 2 seated, 3 finished (turned), 4 cancelled: effective = seated at some time.
        s.on("/api/Material/zero", r -> {
            r.user();
            int y = num(r, "year"), m = num(r, "month");
            int[] num = new int[12], cou = new int[12];
            int over = 0;
            Map<String, Integer> src = new LinkedHashMap<>();
            for (JsonObject o : mine(r, "zero_orders")) {
                String[] day = (Store.s(o, "end_time") + "--").split("-");
                int st = Store.i(o, "status");
                if (st == 4 || !day[0].equals("" + y) || day[1].isEmpty()) continue;
                int i = Integer.parseInt(day[1]) - 1;
                num[i]++;
                if (st == 2 || st == 3) cou[i]++;
                if (i != m - 1) continue;
                over += Store.i(o, "over");
                add(src, MarketApi.name(r.store, "sources", Store.s(o, "source_id")));
            }
            JsonObject d = board(num, cou, src);
            d.addProperty("scheduled", num[m - 1]);
            d.addProperty("effective", cou[m - 1]);
            d.addProperty("overturn", over);
            return d;
        });
    }

    /** Param f as a number (year 1900-2100, month 1-12). */
    private static int num(HotelServer.Req r, String f) {
        int v;
        try {
            v = Integer.parseInt(r.need(f));
        } catch (NumberFormatException e) {
            throw new HotelServer.Fail("1", "参数错误：" + f);
        }
        if (f.equals("month") ? v < 1 || v > 12 : v < 1900 || v > 2100) throw new HotelServer.Fail("1", "参数错误：" + f);
        return v;
    }

    /** The records of manager manager_id. */
    private static List<JsonObject> mine(HotelServer.Req r, String list) {
        String who = r.get("manager_id", "");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : r.store.all(list)) if (who.isEmpty() || who.equals("0") || who.equals(Store.s(o, "director_id"))) l.add(o);
        return l;
    }

    private static void add(Map<String, Integer> m, String name) {
        m.merge(name, 1, Integer::sum);
    }

    /** The trend (num, counum a month) and the sources, each with its share of the month. */
    private static JsonObject board(int[] num, int[] cou, Map<String, Integer> src) {
        JsonObject d = new JsonObject();
        JsonArray trend = new JsonArray();
        for (int i = 0; i < 12; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("month", (i + 1) + "月");
            t.addProperty("num", num[i]);
            t.addProperty("counum", cou[i]);
            trend.add(t);
        }
        d.add("trend", trend);
        JsonArray sources = rows(src, "source_count");
        int all = 0;
        for (int c : src.values()) all += c;
        for (int i = 0; i < sources.size(); i++) {
            JsonObject o = sources.get(i).getAsJsonObject();
            o.addProperty("source_counts", String.format("%.1f%%", 100.0 * Store.i(o, "source_count") / all));
        }
        d.add("sources", sources);
        return d;
    }

    /** {name, field: count} rows, most first. */
    private static JsonArray rows(Map<String, Integer> m, String field) {
        List<Map.Entry<String, Integer>> l = new ArrayList<>(m.entrySet());
        l.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray a = new JsonArray();
        for (Map.Entry<String, Integer> e : l) {
            JsonObject o = new JsonObject();
            o.addProperty("name", e.getKey());
            o.addProperty(field, e.getValue());
            a.add(o);
        }
        return a;
    }
}
