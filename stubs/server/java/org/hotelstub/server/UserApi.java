package org.hotelstub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

/**
 * Stand-in for the hotel backend's account paths: SMS code (printed on the console in place of the SMS
 * gateway), login, the staff member's profile and permissions, file uploads.
 */
class UserApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(HotelServer s) {
        s.on("/api/userlogin/sendcode", r -> {
            JsonObject u = account(r);
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            u.addProperty("sms_code", code);
            System.out.println("SMS code for " + Store.s(u, "mobile") + ": " + code);
            r.msg("验证码已发送");
            return null;
        });
        s.on("/api/userlogin/login", r -> {
            JsonObject u = account(r);
            if (!Store.s(u, "password").equals(r.need("password"))) throw new HotelServer.Fail("1", "密码错误");
            String code = r.need("code");
            if (Store.s(u, "sms_code").isEmpty()) throw new HotelServer.Fail("1", "请先获取验证码");
            if (!code.equals(Store.s(u, "sms_code"))) throw new HotelServer.Fail("1", "验证码错误");
            u.remove("sms_code");
            u.addProperty("token", String.format("%032x", new java.math.BigInteger(128, RANDOM)));
            u.addProperty("last_login_time", System.currentTimeMillis() / 1000);
            r.msg("登录成功");
            return Store.pick(u, "id", "username", "avatar", "mobile", "token");
        });
        s.on("/api/user/get_user", r -> {
            JsonObject u = r.user(), hotel = r.store.obj("hotel");
            JsonObject list = Store.pick(u, "id", "username", "num", "avatar", "mobile", "role", "addtime", "status",
                    "last_login_time", "position", "sex", "is_resign");
            list.addProperty("hid", Store.i(hotel, "id"));
            list.addProperty("hotel", Store.s(hotel, "name"));
            list.addProperty("hotel_mobile", Store.s(hotel, "mobile"));
            list.addProperty("hotel_addr", Store.s(hotel, "addr"));
            list.addProperty("config", Store.i(hotel, "config"));
            list.addProperty("mobiles", Long.parseLong(Store.s(u, "mobile")));
            JsonObject roleRec = r.store.findBy("roles", "name", Store.s(u, "role"));
            JsonArray perms = roleRec == null ? new JsonArray() : roleRec.getAsJsonArray("perms");
            JsonObject role = new JsonObject();
            for (JsonElement p : r.store.list("permissions")) role.addProperty(p.getAsString(), perms.contains(p) ? 1 : 0);
            role.addProperty("receipt_status", Store.i(hotel, "receipt_status"));
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.add("role", role);
            data.addProperty("receipt_status", Store.i(hotel, "receipt_status"));
            data.addProperty("config", Store.i(hotel, "config"));
            return data;
        });
        s.on("/api/toget/uploads", r -> {
            JsonArray out = new JsonArray();
            for (HotelServer.Part p : r.files("file[]")) {
                JsonObject rec = r.store.add("uploads", new JsonObject());
                int dot = p.fileName.lastIndexOf('.');
                String name = rec.get("id").getAsString() + (dot < 0 ? "" : p.fileName.substring(dot).replaceAll("[^.A-Za-z0-9]", ""));
                rec.addProperty("name", name);
                rec.addProperty("url", HotelServer.url(name));
                r.store.files.put(name, p.bytes);
                JsonObject o = new JsonObject();
                o.addProperty("id", rec.get("id").getAsString());
                o.add("url", rec.get("url"));
                out.add(o);
            }
            if (out.size() == 0) throw new HotelServer.Fail("1", "请选择要上传的文件");
            r.msg("上传成功");
            return out;
        });
    }

    /** The "my" tab and settings: avatar, feedback, password, banner, help centre, official account QR. */
    static void registerMy(HotelServer s) {
        s.on("/api/user/avatar", r -> {
            JsonObject u = r.user(), up = r.store.find("uploads", r.need("avatar"));
            if (up == null) throw new HotelServer.Fail("1", "图片不存在");
            u.add("avatar", up.get("url"));
            r.msg("修改成功");
            return null;
        });
        s.on("/api/user/opinion", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("uid", Store.s(r.user(), "id"));
            o.addProperty("content", r.need("content"));
            o.addProperty("mobile", r.need("mobile"));
            o.addProperty("addtime", System.currentTimeMillis() / 1000);
            r.store.add("opinions", o);
            r.msg("提交成功");
            return null;
        });
        s.on("/api/user/setpwd", r -> {
            JsonObject u = r.user();
            if (!Store.s(u, "password").equals(r.need("old_password"))) throw new HotelServer.Fail("1", "原密码错误");
            if (!r.need("new_password").equals(r.need("again_password"))) throw new HotelServer.Fail("1", "两次密码不一致");
            u.addProperty("password", r.need("new_password"));
            r.msg("修改成功");
            return null;
        });
        s.on("/api/user/index", r -> {
            r.user();
            JsonArray carousel = new JsonArray();
            for (JsonObject b : r.store.all("banners")) carousel.add(Store.pick(b, "id", "image"));
            JsonObject data = new JsonObject();
            data.add("carousel", carousel);
            return data;
        });
        // One entry's content by id; the entries whose title holds the search word; else the groups with their entries.
        s.on("/api/user/viewset", r -> {
            r.user();
            JsonObject data = new JsonObject();
            if (r.get("id") != null) {
                JsonObject f = r.store.find("faqs", r.need("id"));
                if (f == null) throw new HotelServer.Fail("1", "内容不存在");
                data.add("list", Store.pick(f, "id", "title", "content"));
                return data;
            }
            JsonArray list = new JsonArray();
            if (r.get("search") != null) {
                for (JsonObject f : r.store.all("faqs"))
                    if (Store.s(f, "title").contains(r.get("search").trim())) list.add(Store.pick(f, "id", "title"));
            } else {
                for (JsonObject g : r.store.all("faq_groups")) {
                    JsonObject o = Store.pick(g, "id", "title");
                    JsonArray lists = new JsonArray();
                    for (JsonObject f : r.store.where("faqs", "gid", Store.s(g, "id"))) lists.add(Store.pick(f, "id", "title"));
                    o.add("lists", lists);
                    list.add(o);
                }
            }
            data.add("list", list);
            return data;
        });
        // type 2: the official account's QR image url, in list.title.
        s.on("/api/user/set", r -> {
            r.user();
            if (!"2".equals(r.need("type"))) throw new HotelServer.Fail("1", "参数错误");
            JsonObject list = new JsonObject(), data = new JsonObject();
            list.addProperty("title", Store.s(r.store.obj("hotel"), "qrcode"));
            data.add("list", list);
            return data;
        });
    }

    private static JsonObject account(HotelServer.Req r) {
        JsonObject u = r.store.findBy("staff", "mobile", r.need("mobile"));
        if (u == null) throw new HotelServer.Fail("1", "账号不存在");
        return u;
    }
}
