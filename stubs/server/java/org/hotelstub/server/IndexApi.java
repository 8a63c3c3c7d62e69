package org.hotelstub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the home tab's paths: the banquet halls, and the month's grid of halls with the lunch (1) and
 * dinner (2) sessions that the active {@code orders} take: a banquet its begin session, a meeting one entry per day
 * and session from begin to end. An entry's type is the order's status (MarketApi.status), not the posted type.
 */
class IndexApi {

    static void register(HotelServer s) {
        s.on("/api/Index/scheduled", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonObject h : r.store.all("halls")) out.add(Store.pick(h, "id", "name", "max", "money"));
            return out;
        });
        s.on("/api/Index/index", r -> {
            r.user();
            int year = Integer.parseInt(r.need("year")), month = Integer.parseInt(r.need("month"));
            String banquet = r.get("banquet", "");
            JsonArray list = new JsonArray();
            for (JsonObject h : r.store.all("halls")) {
                if (!banquet.isEmpty() && !banquet.equals(Store.s(h, "id"))) continue;
                JsonObject hall = Store.pick(h, "id", "name");
                JsonArray order = new JsonArray();
                for (JsonObject o : r.store.where("orders", "bid", Store.s(h, "id"))) {
                    if (Store.s(o, "is_del").equals("1")) continue;
                    for (String slot : sessions(o)) {
                        LocalDate day = LocalDate.parse(slot.substring(0, 10));
                        if (day.getYear() == year && day.getMonthValue() == month) {
                            JsonObject e = Store.pick(o, "id", "bid", "begin_year", "begin_month", "begin_day",
                                    "director_id", "is_meeting");
                            e.addProperty("type", MarketApi.status(o));
                            e.addProperty("begin_night", Integer.parseInt(slot.substring(11)));
                            e.addProperty("day", day.toString());
                            order.add(e);
                        }
                    }
                }
                hall.add("order", order);
                list.add(hall);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
    }

    /**
     * The sessions an order takes, each "yyyy-MM-dd night": a banquet its begin session, a meeting each from begin
     * to end. The grid and a slot's list (/api/Index/latent) both read them here.
     */
    static List<String> sessions(JsonObject o) {
        List<String> out = new ArrayList<>();
        boolean meeting = Store.s(o, "is_meeting").equals("1");
        LocalDate day = date(o, "begin", null), end = meeting ? date(o, "end", day) : day;
        int night = Math.max(1, Store.i(o, "begin_night"));
        int endNight = !meeting || Store.s(o, "end_night").isEmpty() ? night : Store.i(o, "end_night");
        while (day.isBefore(end) || day.equals(end) && night <= endNight) {
            out.add(day + " " + night);
            if (night == 2) day = day.plusDays(1);
            night = 3 - night;
        }
        return out;
    }

    /** The order's begin or end day; def when it has none. */
    private static LocalDate date(JsonObject o, String which, LocalDate def) {
        if (Store.s(o, which + "_year").isEmpty()) return def;
        return LocalDate.of(Store.i(o, which + "_year"), Store.i(o, which + "_month"), Store.i(o, which + "_day"));
    }
}
