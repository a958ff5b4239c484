// Part of the backend stand-in (see Backend): the question-bank tab.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiFunction;

class BankApi {

    static void register(Backend b) {
        on(b, "newtopic/t_project", (r, s) -> {
            JsonArray projects = new JsonArray();
            for (JsonElement pid : s.getAsJsonArray("pids")) {
                JsonObject p = b.find("projects", "id", pid.getAsInt());
                JsonObject row = new JsonObject();
                row.add("id", p.get("id"));
                row.add("name", p.get("name"));
                row.add("exam_at", p.get("exam_at"));
                row.add("subject_list", p.get("subjects"));
                projects.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("fist_topic", b.find("bank_visits", "uid", s.get("id")) == null ? 0 : 1);
            data.add("tproj_list", projects);
            if (data.get("fist_topic").getAsInt() == 0) {
                JsonObject visit = new JsonObject();
                visit.add("uid", s.get("id"));
                b.table("bank_visits").add(visit);
            }
            return Backend.ok(data);
        });
        on(b, "newtopic/t_list", (r, s) -> {
            JsonObject data = Backend.page(b.where("bank_chapters", "sid", r.param("sid")), r.intParam("page", 1), r.intParam("pnum", 15));
            data.add("tp_list", data.remove("list"));
            return Backend.ok(data);
        });
        on(b, "newtopic/t_statistics", (r, s) -> {
            int all = 0, done = 0, wrong = 0;
            for (JsonObject chapter : b.where("bank_chapters", "sid", r.param("sid"))) {
                for (JsonElement type : chapter.getAsJsonArray("types")) {
                    all += type.getAsJsonObject().get("num").getAsInt();
                }
            }
            // done and wrong of the chapter practice only (type 1): the questions all counts
            for (JsonObject log : logs(b, s, r.param("sid"))) {
                if (log.get("type").getAsInt() == 1) {
                    done += log.get("done").getAsInt();
                    wrong += log.get("wrong").getAsInt();
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("all", all);
            data.addProperty("doX", done);
            data.addProperty("err", wrong);
            return Backend.ok(data);
        });
        on(b, "newtopic/t_continue", (r, s) -> {
            List<JsonObject> logs = logs(b, s, r.param("s_id"));
            JsonObject data = new JsonObject();
            data.addProperty("content", "");
            data.addProperty("type", 0);
            if (!logs.isEmpty()) {
                JsonObject last = logs.get(0), content = new JsonObject();
                for (String key : new String[]{"tq_id", "is_do", "name"}) {
                    content.add(key, last.get(key));
                }
                data.addProperty("content", content.toString());
                data.add("type", last.get("type"));
            }
            return Backend.ok(data);
        });
        on(b, "newtopic/t_s_typeReList", (r, s) -> {
            JsonObject chapter = b.find("bank_chapters", "n_id", r.param("n_id"));
            return chapter == null ? Backend.answer(1, "章节不存在") : Backend.ok(chapter.get("types"));
        });
        on(b, "newtopic/t_examlog", (r, s) -> {
            JsonArray list = new JsonArray();
            logs(b, s, r.param("sid")).forEach(list::add);
            return Backend.ok(list);
        });
        on(b, "newtopic/t_examlog_ex", (r, s) -> {
            boolean week = r.intParam("type", 1) == 2;
            Map<LocalDate, Integer> counts = new TreeMap<>();
            for (JsonObject log : logs(b, s, r.param("sid"))) {
                LocalDate day = Instant.ofEpochSecond(log.get("at").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
                counts.merge(week ? day.with(DayOfWeek.MONDAY) : day, log.get("done").getAsInt(), Integer::sum);
            }
            JsonArray list = new JsonArray();
            counts.forEach((day, num) -> {
                JsonObject row = new JsonObject();
                row.addProperty(week ? "start" : "date", day.toString());
                if (week) {
                    row.addProperty("end", day.plusDays(6).toString());
                }
                row.addProperty("num", num);
                list.add(row);
            });
            return Backend.ok(list);
        });
        on(b, "newtopic/t_subject_list", (r, s) -> {
            JsonArray list = new JsonArray();
            mine(b, "bank_colls", s, r.param("sid")).forEach(list::add);
            return Backend.ok(list);
        });
    }

    /** A handler for the student of the request's token; without one the answer is expired(). */
    private static void on(Backend b, String path, BiFunction<Request, JsonObject, JsonObject> handler) {
        b.on(path, r -> {
            JsonObject s = r.student();
            return s == null ? Backend.expired() : handler.apply(r, s);
        });
    }

    /** The student's rows of a table in a subject. */
    private static List<JsonObject> mine(Backend b, String table, JsonObject s, String sid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : b.where(table, "uid", s.get("id"))) {
            if (row.get("sid").getAsString().equals(sid)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The student's practice logs in a subject, the latest first. */
    private static List<JsonObject> logs(Backend b, JsonObject s, String sid) {
        List<JsonObject> logs = mine(b, "bank_logs", s, sid);
        logs.sort((x, y) -> y.get("at").getAsInt() - x.get("at").getAsInt());
        return logs;
    }
}
