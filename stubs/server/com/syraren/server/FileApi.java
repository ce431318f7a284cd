// Part of the stand-in for the school server (stubs/server, see README): FileApi.
package com.syraren.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The upload endpoint /user/FlieUpload (multipart field "file") and GET of the stored files. */
public class FileApi {

    static final String FILES = "/files/";

    private final MockServer server;

    FileApi(MockServer server) {
        this.server = server;
        server.route("/user/FlieUpload", this::upload);
    }

    /** Stores the file; answers FileUpload {bigUrl, smallURL, updateTime}. */
    private Object upload(Req req) {
        Req.Part part = req.files.get("file");
        if (part == null || part.bytes.length == 0) {
            throw new MockServer.ApiError(1020, "请选择要上传的文件");
        }
        String id = req.data.nextId("f");
        req.data.uploads.put(id, part);
        String url = server.url() + FILES + id + "/" + URLEncoder.encode(part.fileName, StandardCharsets.UTF_8);
        JSONObject rsp = new JSONObject(true);
        rsp.put("bigUrl", url);
        rsp.put("smallURL", url);
        rsp.put("updateTime", Data.now());
        return rsp;
    }

    static void serveFile(MockServer server, HttpExchange ex) throws IOException {
        String rest = ex.getRequestURI().getPath().substring(FILES.length());
        int slash = rest.indexOf('/');
        Req.Part part;
        synchronized (server.data) {
            part = server.data.uploads.get(slash < 0 ? rest : rest.substring(0, slash));
        }
        if (part == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", part.contentType);
        ex.sendResponseHeaders(200, part.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(part.bytes);
        }
    }
}
