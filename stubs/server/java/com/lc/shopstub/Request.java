package com.lc.shopstub;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One request as ShopServer received it.
 */
public class Request {

    /** GET, POST ... */
    public final String method;
    /** The part of the path after the base path (/v2.0/ or /common/), e.g. "login/index". */
    public final String path;
    /** The request target as sent, e.g. "http://server.example/v2.0/login/index". */
    public final String uri;
    /** Header names as the JDK server gives them (first letter upper case, e.g. "Token"); use header() to look up by any case. */
    public final Map<String, List<String>> headers;
    /** Query, url-encoded body and multipart text fields, in arrival order. */
    public final Map<String, List<String>> params;
    /** Multipart file parts. */
    public final List<FilePart> files;

    Request(String method, String path, String uri, Map<String, List<String>> headers,
            Map<String, List<String>> params, List<FilePart> files) {
        this.method = method;
        this.path = path;
        this.uri = uri;
        this.headers = Collections.unmodifiableMap(headers);
        this.params = Collections.unmodifiableMap(params);
        this.files = Collections.unmodifiableList(files);
    }

    /** First value of the header, any case; null if absent. */
    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    /** First value of the parameter; null if absent. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params + (files.isEmpty() ? "" : " " + files);
    }

    /** A multipart part that carried a file. */
    public static class FilePart {
        public final String name;
        public final String filename;
        public final long size;

        FilePart(String name, String filename, long size) {
            this.name = name;
            this.filename = filename;
            this.size = size;
        }

        @Override
        public String toString() {
            return name + "=" + filename + "(" + size + " bytes)";
        }
    }
}
