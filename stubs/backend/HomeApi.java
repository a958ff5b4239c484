// Part of the backend stand-in (see Backend): the home tab, the exam project and the practice
// screens. Each student's answers (home_answers), papers handed in (home_exams) and favourites
// (home_colls, home_course_colls) are kept by uid.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class HomeApi {

    interface Job {
        JsonObject run(Request r, JsonObject student, int uid);
    }

    /** A handler for a student's request: without a valid token the answer is Backend.expired(). */
    private static void on(Backend b, String path, Job job) {
        b.on(path, r -> {
            JsonObject s = r.student();
            return s == null ? Backend.expired() : job.run(r, s, s.get("id").getAsInt());
        });
    }

    static void register(Backend b) {
        b.on("blem/r_list", r -> Backend.ok(b.table("home_banners")));
        on(b, "class/cp_ject", (r, s, uid) -> Backend.ok(courses(b, s, false)));
        on(b, "course/s_list", (r, s, uid) -> Backend.ok(courses(b, s, true)));
        on(b, "class/c_list", (r, s, uid) -> Backend.ok(array(rows(b, "orders", "uid", uid, "state", 1))));
        on(b, "class/rs_count", (r, s, uid) -> {
            JsonObject data = new JsonObject();
            data.add("days", s.get("est_days"));
            return Backend.ok(data);
        });
        on(b, "class/c_course", (r, s, uid) -> mine(b, s, r.intParam("c_id", 0))
                ? Backend.ok(array(rows(b, "home_nodes", "n_cid", r.intParam("c_id", 0), "n_type", 1)))
                : Backend.answer(1, "暂无权限"));
        on(b, "class/c_get", (r, s, uid) -> {
            JsonObject node = b.find("home_nodes", "n_id", r.intParam("n_id", 0));
            if (node == null || !mine(b, s, node.get("n_cid").getAsInt())) {
                return Backend.answer(1, "暂无权限");
            }
            return dated(b.where("home_lessons", "r_sid", node.get("n_id")));
        });
        on(b, "class/co_add", (r, s, uid) -> {
            int cid = r.intParam("c_id", 0);
            if (!rows(b, "home_course_colls", "uid", uid, "c_id", cid).isEmpty()) {
                return Backend.answer(1, "已收藏");
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty("c_id", cid);
            b.table("home_course_colls").add(row);
            return Backend.answer(0, "收藏成功");
        });
        on(b, "course/lib_type", (r, s, uid) -> {
            int cid = r.intParam("c_id", 0);
            if (!mine(b, s, cid)) {
                return Backend.answer(1, "暂无权限");
            }
            JsonObject o = Backend.answer(0, "成功");
            o.add("info", array(rows(b, "home_nodes", "n_cid", cid, "n_type", r.intParam("type", 1))));
            return o;
        });
        on(b, "topic/c_list", (r, s, uid) -> Backend.ok(array(b.where("home_colls", "uid", uid))));
        on(b, "topic/c_add", (r, s, uid) -> {
            int type = r.intParam("type", 1), id = r.intParam("id", 0);
            if (coll(b, uid, type, id) != null) {
                return Backend.answer(1, "已收藏");
            }
            JsonObject item = type == 1 ? b.find("home_questions", "t_id", id) : b.find("home_nodes", "n_id", id);
            if (item == null) {
                return Backend.answer(1, "收藏失败");
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty("type", type);
            row.addProperty("id", id);
            row.add("name", item.get(type == 1 ? "t_name" : "n_name"));
            b.table("home_colls").add(row);
            return Backend.answer(0, "收藏成功");
        });
        on(b, "topic/c_del", (r, s, uid) -> {
            JsonObject row = coll(b, uid, r.intParam("type", 1), r.intParam("id", 0));
            if (row == null) {
                return Backend.answer(1, "未收藏");
            }
            b.remove("home_colls", row);
            return Backend.answer(0, "已取消收藏");
        });
        on(b, "topic/to_list", (r, s, uid) -> {
            List<JsonObject> answers = b.where("home_answers", "tlog_uid", uid);
            int nid = r.intParam("n_id", 0);
            if (nid == 0 && !answers.isEmpty()) {
                // none given: the chapter or paper answered in last
                nid = answers.get(answers.size() - 1).get("exam_nid").getAsInt();
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject q : b.where("home_questions", "t_nid", nid)) {
                JsonObject row = q.deepCopy();
                row.add("Log", array(rows(b, "home_answers", "tlog_uid", uid, "tlog_tid", q.get("t_id").getAsInt())));
                rows.add(row);
            }
            return rows.isEmpty() ? Backend.answer(1, "暂无题目") : dated(rows);
        });
        on(b, "topic/t_add", (r, s, uid) -> {
            JsonObject q = b.find("home_questions", "t_id", r.intParam("t_id", 0));
            String choice = r.param("tlog_answer");
            if (q == null || choice.isEmpty()) {
                return Backend.answer(1, "请选择答案");
            }
            rows(b, "home_answers", "tlog_uid", uid, "tlog_tid", q.get("t_id").getAsInt()).forEach(a -> b.remove("home_answers", a));
            boolean right = q.get("t_answer").getAsString().equals(choice);
            JsonObject answer = new JsonObject();
            answer.addProperty("tlog_uid", uid);
            answer.add("tlog_tid", q.get("t_id"));
            answer.add("exam_nid", q.get("t_nid"));
            answer.addProperty("tlog_answer", choice);
            answer.addProperty("tlog_tf", right ? 1 : 0);
            answer.add("tlog_at", Backend.now());
            b.table("home_answers").add(answer);
            return Backend.answer(0, right ? "回答正确" : "回答错误,正确答案:" + q.get("t_answer").getAsString());
        });
        on(b, "topic/exam_add", (r, s, uid) -> {
            int nid = r.intParam("n_id", 0), redo = r.intParam("redo", 0);
            List<JsonObject> answers = rows(b, "home_answers", "tlog_uid", uid, "exam_nid", nid);
            if (redo > 0) {
                // 1: the whole chapter or paper again; 2: only the wrong answers again
                for (JsonObject a : answers) {
                    if (redo == 1 || a.get("tlog_tf").getAsInt() == 0) {
                        b.remove("home_answers", a);
                    }
                }
                return Backend.answer(0, "请重新答题");
            }
            if (answers.isEmpty()) {
                return Backend.answer(1, "请先答题");
            }
            int total = b.where("home_questions", "t_nid", nid).size(), right = 0;
            for (JsonObject a : answers) {
                right += a.get("tlog_tf").getAsInt();
            }
            JsonObject exam = new JsonObject();
            exam.addProperty("exam_uid", uid);
            exam.addProperty("exam_nid", nid);
            exam.add("exam_name", b.find("home_nodes", "n_id", nid).get("n_name"));
            exam.addProperty("exam_total", total);
            exam.addProperty("exam_rate", right * 100 / total);
            exam.addProperty("exam_state", answers.size() - right);
            exam.add("exam_at", Backend.now());
            b.insert("home_exams", "exam_id", exam);
            return Backend.answer(0, "答对" + right + "题,答错" + (answers.size() - right) + "题,共" + total + "题");
        });
        on(b, "topic/exam_wrong", (r, s, uid) -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : rows(b, "home_answers", "tlog_uid", uid, "exam_nid", r.intParam("n_id", 0))) {
                if (a.get("tlog_tf").getAsInt() == 0) {
                    JsonObject row = b.find("home_questions", "t_id", a.get("tlog_tid")).deepCopy();
                    row.add("tlog_answer", a.get("tlog_answer"));
                    list.add(row);
                }
            }
            return Backend.ok(list);
        });
        on(b, "topic/exam_list", (r, s, uid) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject exam : b.where("home_exams", "exam_uid", uid)) {
                // wrong=1: only the papers with wrong answers
                if (r.intParam("wrong", 0) == 0 || exam.get("exam_state").getAsInt() > 0) {
                    rows.add(0, exam);
                }
            }
            return Backend.ok(Backend.page(rows, r.intParam("page", 1), 20));
        });
    }

    /** The courses of the student's projects (mine), or of the other projects. */
    private static JsonArray courses(Backend b, JsonObject s, boolean mine) {
        JsonArray list = new JsonArray();
        for (JsonElement c : b.table("home_courses")) {
            if (s.getAsJsonArray("pids").contains(c.getAsJsonObject().get("c_pid")) == mine) {
                list.add(c);
            }
        }
        return list;
    }

    private static boolean mine(Backend b, JsonObject s, int cid) {
        return courses(b, s, true).contains(b.find("home_courses", "c_id", cid));
    }

    /** The rows of a table whose key by is of, and whose key is value. */
    private static List<JsonObject> rows(Backend b, String table, String by, int of, String key, int value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : b.where(table, by, of)) {
            if (row.get(key).getAsInt() == value) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject coll(Backend b, int uid, int type, int id) {
        for (JsonObject row : rows(b, "home_colls", "uid", uid, "id", id)) {
            if (row.get("type").getAsInt() == type) {
                return row;
            }
        }
        return null;
    }

    private static JsonArray array(List<JsonObject> rows) {
        return new Gson().toJsonTree(rows).getAsJsonArray();
    }

    /** A whole list under "date", the key ChaperBean and CourseResoureBean read. */
    private static JsonObject dated(List<JsonObject> rows) {
        JsonObject o = Backend.answer(0, "成功");
        o.add("date", Backend.page(rows, 1, Math.max(1, rows.size())));
        return o;
    }
}
