// Part of the stand-in for the school server (stubs/server, see README): Data.
package com.syraren.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The server's in-memory data: the seed (seed.json), issued tokens, SMS codes and uploaded files. */
public class Data {

    final JSONObject db;
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Req.Part> uploads = new HashMap<>();
    private final byte[] secret = new byte[32];
    private final SecureRandom random = new SecureRandom();
    private int sequence = 1000;

    private Data(JSONObject db) {
        this.db = db;
        random.nextBytes(secret);
    }

    static Data load() {
        String text;
        try (InputStream in = Data.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } else {
                // Not copied to the class path: read it next to the source (run from the repo root).
                Path file = Paths.get("stubs/server/com/syraren/server/seed.json");
                text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
        return new Data(JSON.parseObject(relativeDates(text), Feature.OrderedField));
    }

    /** The seed writes dates as {today}, {today-3}, {today+1} so that "today" data stays today. */
    static String relativeDates(String text) {
        Matcher m = Pattern.compile("\\{today([+-]\\d+)?\\}").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            int offset = m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", ""));
            m.appendReplacement(out, LocalDate.now().plusDays(offset).toString());
        }
        m.appendTail(out);
        return out.toString();
    }

    /** A seeded (or added) collection. */
    public JSONArray list(String name) {
        JSONArray list = db.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            db.put(name, list);
        }
        return list;
    }

    /** The first item of a collection whose field equals value, or null. */
    public JSONObject find(String name, String field, String value) {
        for (Object o : list(name)) {
            JSONObject item = (JSONObject) o;
            if (value != null && value.equals(item.getString(field))) {
                return item;
            }
        }
        return null;
    }

    /** Like find, but a missing item is an error. */
    public JSONObject get(String name, String field, String value) {
        JSONObject item = find(name, field, value);
        if (item == null) {
            throw new MockServer.ApiError(1004, "记录不存在");
        }
        return item;
    }

    public List<JSONObject> where(String name, String field, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list(name)) {
            JSONObject item = (JSONObject) o;
            if (value.equals(item.getString(field))) {
                out.add(item);
            }
        }
        return out;
    }

    public String nextId(String prefix) {
        return prefix + (++sequence);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Items of one page (pageNum from 1). */
    public static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** RemotePhoto objects {bigPic, minPic} of uploaded URLs, new ones on every call. */
    public static JSONArray photos(List<String> urls) {
        JSONArray photos = new JSONArray();
        for (String url : urls) {
            JSONObject photo = new JSONObject(true);
            photo.put("bigPic", url);
            photo.put("minPic", url);
            photos.add(photo);
        }
        return photos;
    }

    /** Issues a signed JWT for the teacher and remembers it. */
    public String issueToken(String teacherId) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String header = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        JSONObject claims = new JSONObject(true);
        claims.put("sub", teacherId);
        claims.put("iat", System.currentTimeMillis() / 1000);
        claims.put("jti", Long.toHexString(random.nextLong()));
        String payload = b64.encodeToString(claims.toJSONString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            String signature = b64.encodeToString(mac.doFinal((header + "." + payload).getBytes(StandardCharsets.UTF_8)));
            String token = header + "." + payload + "." + signature;
            tokens.put(token, teacherId);
            return token;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The teacher a token was issued to, or null for an absent or unknown token. */
    public JSONObject teacherOfToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : find("teachers", "id", id);
    }

    /** Ends every session of the teacher. */
    public void dropTokens(String teacherId) {
        tokens.values().removeIf(teacherId::equals);
    }

    /** "Sends" a 6-digit SMS code: printed on the console and kept for checks and tests. */
    public String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[SMS] " + phone + " code " + code);
        return code;
    }

    public void checkSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new MockServer.ApiError(1010, "验证码错误");
        }
    }

    public String className(String classId) {
        JSONObject clazz = find("classes", "id", classId);
        return clazz == null ? "" : clazz.getString("name");
    }

    /** The ids of the classes the teacher works in. */
    public List<String> classIds(JSONObject teacher) {
        List<String> ids = new ArrayList<>();
        for (Object o : teacher.getJSONArray("classes")) {
            ids.add(((JSONObject) o).getString("classId"));
        }
        return ids;
    }

    public JSONObject student(String studentId) {
        return get("students", "studentId", studentId);
    }
}
