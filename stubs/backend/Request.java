// Part of the backend stand-in (see Backend): one request's parameters (query, form or multipart
// fields, then headers, so that a one-map request sent as headers is read the same way), its
// uploaded file and its student.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Request {
    private final Backend backend;
    private final Map<String, String> params = new HashMap<>();
    private final HttpExchange exchange;
    public byte[] file;
    public String fileName;

    Request(Backend backend, HttpExchange exchange) {
        this.backend = backend;
        this.exchange = exchange;
        try {
            readForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                readMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (body.length > 0) {
                readForm(new String(body, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The named parameter, or the header of that name, or "". */
    public String param(String name) {
        String value = params.get(name);
        if (value == null) {
            value = exchange.getRequestHeaders().getFirst(name);
        }
        return value == null ? "" : value;
    }

    /** The named parameter as a number, or the fallback when it is absent or not a number. */
    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The student whose token is in the Authorization header, or null. */
    public JsonObject student() {
        return backend.student(exchange.getRequestHeaders().getFirst("Authorization"));
    }

    private void readForm(String text) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private void readMultipart(byte[] body, String boundary) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, mark, 0);
        while (at >= 0) {
            int start = at + mark.length + 2;
            int next = indexOf(body, mark, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = between(head, "name=\"");
            String filename = between(head, "filename=\"");
            if (filename != null) {
                file = content;
                fileName = filename;
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String between(String text, String start) {
        int i = text.indexOf(start);
        return i < 0 ? null : text.substring(i + start.length(), text.indexOf('"', i + start.length()));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
