// Part of the backend stand-in (see Backend): the course tab.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiFunction;

class CourseApi {

    static void register(Backend b) {
        b.on("person/c_list", r -> {
            JsonObject s = r.student();
            if (s == null) {
                return Backend.expired();
            }
            JsonArray pids = s.getAsJsonArray("pids");
            if (r.param("all").equals("1")) {
                pids = new JsonArray();
                for (JsonElement p : b.table("projects")) {
                    pids.add(p.getAsJsonObject().get("id"));
                }
            }
            JsonArray list = new JsonArray();
            for (JsonElement pid : pids) {
                JsonObject p = b.find("projects", "id", pid.getAsInt());
                JsonObject row = new JsonObject();
                row.add("id", p.get("id"));
                row.add("name", p.get("name"));
                list.add(row);
            }
            return Backend.ok(list);
        });
        b.on("newclass/audition_sid", r -> Backend.ok(lessons(b, r.param("pid"), true)));
        b.on("newclass/c_course", r -> Backend.ok(lessons(b, r.param("pid"), false)));
        b.on("newclass/enable", r -> b.find("lessons", "id", r.param("cid")).get("enable").getAsInt() == 1
                ? Backend.answer(0, "可以播放") : Backend.answer(1, "该课程已停止播放"));
        on(b, "newclass/analyse", (r, s) -> {
            JsonArray history = history(b, s);
            int minutes = 0;
            for (JsonElement e : history) {
                minutes += e.getAsJsonObject().get("minutes").getAsInt();
            }
            JsonObject data = new JsonObject();
            data.addProperty("minutes", minutes);
            data.addProperty("lessons", history.size());
            return Backend.ok(data);
        });
        on(b, "person/no_help", (r, s) -> {
            boolean closed = mine(b, "lesson_no_help", s, "uid", s.get("id").getAsString()) != null;
            if (!closed && r.param("no_help").equals("1")) {
                add(b, "lesson_no_help", "id", s, "no_help", 1);
                closed = true;
            }
            JsonObject o = Backend.answer(0, "成功");
            o.addProperty("data", closed ? 0 : 1);
            return o;
        });
        on(b, "newclass/record_list", (r, s) -> Backend.ok(history(b, s)));
        on(b, "class/r_list", (r, s) -> Backend.ok(history(b, s)));
        on(b, "newclass/record_orbit", (r, s) -> {
            Map<String, Integer> days = new TreeMap<>(Comparator.reverseOrder());
            for (JsonElement e : history(b, s)) {
                Instant at = Instant.ofEpochSecond(e.getAsJsonObject().get("at").getAsLong());
                days.merge(at.atZone(ZoneId.systemDefault()).toLocalDate().toString(), 1, Integer::sum);
            }
            JsonArray list = new JsonArray();
            days.forEach((day, num) -> {
                JsonObject row = new JsonObject();
                row.addProperty("day", day);
                row.addProperty("num", num);
                list.add(row);
            });
            return Backend.ok(list);
        });
        on(b, "newclass/new_record", (r, s) -> {
            if (b.find("lessons", "id", r.param("cid")) == null) {
                return Backend.answer(1, "课程不存在");
            }
            JsonObject record = mine(b, "lesson_records", s, "cid", r.param("cid"));
            if (record == null) {
                record = add(b, "lesson_records", "r_id", s, "cid", r.intParam("cid", 0));
            }
            record.add("at", Backend.now());
            return Backend.answer(0, "已加入听课记录");
        });
        on(b, "person/co_add", (r, s) -> {
            if (b.find("lessons", "id", r.param("cid")) == null) {
                return Backend.answer(1, "课程不存在");
            }
            if (mine(b, "lesson_collects", s, "cid", r.param("cid")) != null) {
                return Backend.answer(1, "已收藏过该课程");
            }
            add(b, "lesson_collects", "id", s, "cid", r.intParam("cid", 0));
            return Backend.answer(0, "收藏成功");
        });
        on(b, "person/co_del", (r, s) -> {
            JsonObject row = mine(b, "lesson_collects", s, "cid", r.param("cid"));
            if (row == null) {
                return Backend.answer(1, "未收藏该课程");
            }
            b.remove("lesson_collects", row);
            return Backend.answer(0, "已取消收藏");
        });
        on(b, "person/coll_class_list", (r, s) -> {
            JsonArray groups = new JsonArray();
            for (JsonElement e : b.table("projects")) {
                JsonObject p = e.getAsJsonObject();
                JsonArray list = collected(b, s, p.get("id").getAsString());
                if (list.size() > 0) {
                    JsonObject group = new JsonObject();
                    group.add("pid", p.get("id"));
                    group.add("name", p.get("name"));
                    group.add("list", list);
                    groups.add(group);
                }
            }
            return Backend.ok(groups);
        });
        on(b, "person/co_list", (r, s) -> Backend.ok(collected(b, s, r.param("pid"))));
        on(b, "class/r_del", (r, s) -> {
            if (!r.param("h_id").isEmpty()) {
                add(b, "lesson_handouts_del", "id", s, "h_id", r.intParam("h_id", 0));
                return Backend.answer(0, "删除成功");
            }
            JsonObject record = mine(b, "lesson_records", s, "r_id", r.param("r_id"));
            if (record == null) {
                return Backend.answer(1, "该记录不存在");
            }
            b.remove("lesson_records", record);
            return Backend.answer(0, "删除成功");
        });
        on(b, "newclass/new_handout", (r, s) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : b.where("lesson_handouts", "sid", r.param("sid"))) {
                if (mine(b, "lesson_handouts_del", s, "h_id", h.get("h_id").getAsString()) == null) {
                    rows.add(h);
                }
            }
            return Backend.ok(Backend.page(rows, r.intParam("page", 1), r.intParam("count", 15)));
        });
        on(b, "class/co_list", (r, s) -> {
            JsonArray list = new JsonArray();
            b.where("orders", "uid", s.get("id").getAsString()).forEach(list::add);
            return Backend.ok(list);
        });
        on(b, "class/co_del", (r, s) -> {
            JsonObject order = mine(b, "orders", s, "order_id", r.param("order_id"));
            if (order == null) {
                return Backend.answer(1, "该订单不存在");
            }
            if (order.get("state").getAsInt() == 1) {
                return Backend.answer(1, "已支付的订单不能取消");
            }
            b.remove("orders", order);
            return Backend.answer(0, "订单已取消");
        });
    }

    /** A handler for the student of the token; without one the answer is "expired". */
    private static void on(Backend b, String path, BiFunction<Request, JsonObject, JsonObject> handler) {
        b.on(path, r -> {
            JsonObject s = r.student();
            return s == null ? Backend.expired() : handler.apply(r, s);
        });
    }

    /** The lessons of a project, only those open for audition when asked. */
    private static JsonArray lessons(Backend b, String pid, boolean audition) {
        JsonArray list = new JsonArray();
        for (JsonObject lesson : b.where("lessons", "pid", pid)) {
            if (!audition || lesson.get("audition").getAsInt() == 1) {
                list.add(lesson);
            }
        }
        return list;
    }

    /** The student's row of a table whose key has the value, or null. */
    private static JsonObject mine(Backend b, String table, JsonObject s, String key, String value) {
        for (JsonObject row : b.where(table, "uid", s.get("id").getAsString())) {
            if (row.get(key).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** Adds a row {uid, key: value, at} of the student. */
    private static JsonObject add(Backend b, String table, String idKey, JsonObject s, String key, int value) {
        JsonObject row = new JsonObject();
        row.add("uid", s.get("id"));
        row.addProperty(key, value);
        row.add("at", Backend.now());
        return b.insert(table, idKey, row);
    }

    /** The student's listening records, newest first: the lesson with r_id and at. */
    private static JsonArray history(Backend b, JsonObject s) {
        List<JsonObject> records = b.where("lesson_records", "uid", s.get("id").getAsString());
        records.sort(Comparator.comparing((JsonObject o) -> o.get("at").getAsInt()).thenComparing(o -> o.get("r_id").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject record : records) {
            JsonObject row = b.find("lessons", "id", record.get("cid").getAsInt()).deepCopy();
            row.add("r_id", record.get("r_id"));
            row.add("at", record.get("at"));
            list.add(row);
        }
        return list;
    }

    /** The lessons of a project the student has collected. */
    private static JsonArray collected(Backend b, JsonObject s, String pid) {
        JsonArray list = new JsonArray();
        for (JsonObject row : b.where("lesson_collects", "uid", s.get("id").getAsString())) {
            JsonObject lesson = b.find("lessons", "id", row.get("cid").getAsInt());
            if (lesson.get("pid").getAsString().equals(pid)) {
                list.add(lesson);
            }
        }
        return list;
    }
}
