// Part of the stand-in for the school server (stubs/server, see README): Req.
package com.syraren.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One request as the handlers see it: params from the query, a form body or a multipart body. */
public class Req {

    /** A file part of a multipart body. */
    public static class Part {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String token;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, Part> files = new HashMap<>();
    final Data data;
    /** The logged-in teacher (null on open routes). */
    public JSONObject teacher;
    /** A token issued by this request, sent back in the Authorization header. */
    String issuedToken;

    Req(HttpExchange ex, Data data) {
        this.data = data;
        this.token = ex.getRequestHeaders().getFirst("Authorization");
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body;
        try {
            body = ex.getRequestBody().readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        // ISO-8859-1 maps every byte to one char, so part offsets stay byte offsets.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = all.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int next = all.indexOf(delimiter, start);
            if (next < 0) {
                break;
            }
            String part = all.substring(start + 2, next - 2);
            int split = part.indexOf("\r\n\r\n");
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            String name = headerValue(head, "name=\"");
            String fileName = headerValue(head, "filename=\"");
            if (fileName != null) {
                String partType = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        partType = line.substring(13).trim();
                    }
                }
                fileName = new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                files.put(name, new Part(fileName, partType, content.getBytes(StandardCharsets.ISO_8859_1)));
            } else if (name != null) {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerValue(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** A param or "" when absent. */
    public String p(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    /** A param that must be present and non-empty. */
    public String need(String name) {
        String value = p(name);
        if (value.isEmpty()) {
            throw new MockServer.ApiError(1001, "缺少参数 " + name);
        }
        return value;
    }

    public int i(String name, int def) {
        String value = p(name);
        try {
            return value.isEmpty() ? def : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new MockServer.ApiError(1002, "参数错误 " + name);
        }
    }

    /** A param holding a JSON list of strings (or one plain value / a comma list). */
    public List<String> list(String name) {
        String value = p(name);
        List<String> out = new ArrayList<>();
        if (value.isEmpty()) {
            return out;
        }
        if (value.startsWith("[")) {
            for (Object o : JSON.parseArray(value)) {
                out.add(String.valueOf(o));
            }
        } else {
            for (String s : value.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    public String teacherId() {
        return teacher.getString("id");
    }
}
