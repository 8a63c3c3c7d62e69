package org.hotelstub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the hotel backend's database: named lists of JsonObject records (and single objects such as
 * "hotel") loaded from stubs/server/seed.json, kept in memory, plus the uploaded files by name.
 */
public class Store {

    private JsonObject data;
    final Map<String, byte[]> files = new HashMap<>();

    Store() {
        load();
    }

    void load() {
        File f = seed();
        try (Reader in = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + f.getAbsolutePath(), e);
        }
        files.clear();
        for (JsonObject img : all("images")) {
            files.put(s(img, "name"), png(i(img, "w"), i(img, "h"), Integer.parseInt(s(img, "color"), 16)));
        }
    }

    /** stubs/server/seed.json, or the file named by property hotelstub.seed when run from elsewhere. */
    static File seed() {
        File f = new File("stubs/server/seed.json");
        return f.exists() || System.getProperty("hotelstub.seed") == null ? f : new File(System.getProperty("hotelstub.seed"));
    }

    /** The live list of that name, made empty when absent. */
    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** A single object of the seed, such as "hotel". */
    public JsonObject obj(String name) {
        return data.getAsJsonObject(name);
    }

    public List<JsonObject> all(String list) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : list(list)) l.add(e.getAsJsonObject());
        return l;
    }

    /** Records whose field equals value (compared as text). */
    public List<JsonObject> where(String list, String field, Object value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all(list)) if (s(o, field).equals(String.valueOf(value))) l.add(o);
        return l;
    }

    public JsonObject findBy(String list, String field, Object value) {
        List<JsonObject> l = where(list, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    public JsonObject find(String list, Object id) {
        return findBy(list, "id", id);
    }

    /** Adds the record under a new id (one above the list's highest) and returns it. */
    public JsonObject add(String list, JsonObject rec) {
        int max = 0;
        for (JsonObject o : all(list)) max = Math.max(max, i(o, "id"));
        rec.addProperty("id", max + 1);
        list(list).add(rec);
        return rec;
    }

    public boolean remove(String list, Object id) {
        JsonObject o = find(list, id);
        return o != null && list(list).remove(o);
    }

    /** The field as text, "" when absent or null. */
    public static String s(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The field as an int, 0 when absent or empty. */
    public static int i(JsonObject o, String field) {
        String v = s(o, field);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    /** A new object holding only the given fields of o (those it has). */
    public static JsonObject pick(JsonObject o, String... fields) {
        JsonObject c = new JsonObject();
        for (String f : fields) if (o.has(f)) c.add(f, o.get(f).deepCopy());
        return c;
    }

    /** A solid-colour PNG, w x h. */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + 3 * w];
                for (int x = 0; x < w; x++) {
                    row[1 + 3 * x] = (byte) (rgb >> 16);
                    row[2 + 3 * x] = (byte) (rgb >> 8);
                    row[3 + 3 * x] = (byte) rgb;
                }
                for (int y = 0; y < h; y++) z.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 137, 'P', 'N', 'G', '\r', '\n', 26, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(ihdr);
            hd.writeInt(w);
            hd.writeInt(h);
            hd.write(new byte[]{8, 2, 0, 0, 0});
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] b) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(b);
        d.writeInt(b.length);
        d.writeBytes(type);
        d.write(b);
        d.writeInt((int) crc.getValue());
    }
}
