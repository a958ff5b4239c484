// Part of the backend stand-in (see Backend): the student's orders and the questions students ask.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class OrderApi {

    interface StudentHandler {
        JsonObject handle(Request r, JsonObject student);
    }

    static void register(Backend b) {
        on(b, "order/order_list", (r, s) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : b.where("orders", "uid", s.get("id").getAsInt())) {
                if (o.get("state").getAsString().equals(r.param("state"))) {
                    rows.add(o);
                }
            }
            return page(r, rows, "at", 6);
        });
        on(b, "order/info", (r, s) -> {
            for (JsonObject o : b.where("orders", "uid", s.get("id").getAsInt())) {
                if (o.get("order_id").getAsString().equals(r.param("order_id"))) {
                    return Backend.ok(o);
                }
            }
            return Backend.answer(1, "订单不存在");
        });
        on(b, "blem/b_add", (r, s) -> {
            JsonObject q = new JsonObject();
            q.add("uid", s.get("id"));
            q.addProperty("content", r.param("content"));
            q.addProperty("img", r.param("img"));
            q.addProperty("answer", "");
            q.add("at", Backend.now());
            b.insert("student_questions", "q_id", q);
            return Backend.answer(0, "提问成功");
        });
        on(b, "blem/b_mlist", (r, s) -> page(r, b.where("student_questions", "uid", s.get("id").getAsInt()), "q_id", 15));
        on(b, "blem/b_mlistall", (r, s) -> {
            List<JsonObject> rows = new ArrayList<>();
            b.table("student_questions").forEach(q -> rows.add(q.getAsJsonObject()));
            return page(r, rows, "q_id", 15);
        });
    }

    /** A path answered only for a student with a valid token. */
    private static void on(Backend b, String path, StudentHandler handler) {
        b.on(path, r -> {
            JsonObject s = r.student();
            return s == null ? Backend.expired() : handler.handle(r, s);
        });
    }

    /** The asked page of rows, newest (largest key) first. */
    private static JsonObject page(Request r, List<JsonObject> rows, String key, int count) {
        rows.sort(Comparator.comparingInt((JsonObject o) -> o.get(key).getAsInt()).reversed());
        return Backend.ok(Backend.page(rows, r.intParam("page", 1), r.intParam("count", count)));
    }
}
