// Part of the backend stand-in (see Backend): the live tab (coming lives, playbacks, open classes)
// and the signing of the class agreement.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class LiveApi {

    static void register(Backend b) {
        b.on("newclass/live_notice", r -> {
            JsonObject s = r.student();
            if (s == null) {
                return Backend.expired();
            }
            List<JsonObject> lives = lives(b, s.getAsJsonArray("pids"), 0, true);
            return Backend.ok(lives.isEmpty() ? JsonNull.INSTANCE : lives.get(0));
        });
        b.on("newclass/live_not", r -> page(b, r, 0, true));
        b.on("newclass/playback", r -> page(b, r, 0, false));
        b.on("newclass/review", r -> page(b, r, 1, false));
        b.on("newclass/open_class", r -> page(b, r, 1, true));
        b.on("newclass/curr_back", r -> {
            JsonObject s = r.student();
            if (s == null) {
                return Backend.expired();
            }
            JsonArray courses = new JsonArray();
            for (JsonElement pid : s.getAsJsonArray("pids")) {
                JsonObject course = new JsonObject();
                course.add("id", pid);
                course.add("name", b.find("projects", "id", pid.getAsInt()).get("name"));
                JsonArray list = new JsonArray();
                lives(b, one(pid), 0, false).forEach(list::add);
                course.add("list", list);
                courses.add(course);
            }
            return Backend.ok(courses);
        });
        b.on("agreement/agree_sign_info", r -> {
            JsonObject text = b.find("agreement_texts", "agr_id", r.param("agr_id"));
            return text == null ? Backend.answer(1, "协议不存在") : Backend.ok(text);
        });
        b.on("agreement/check_card", r -> {
            JsonObject s = r.student();
            if (s == null) {
                return Backend.expired();
            }
            JsonObject agreement = null;
            for (JsonElement e : s.getAsJsonArray("agreements")) {
                if (e.getAsJsonObject().get("agr_id").getAsString().equals(r.param("agr_id"))) {
                    agreement = e.getAsJsonObject();
                }
            }
            if (agreement == null || agreement.get("signed").getAsInt() == 1) {
                return Backend.answer(4, "该协议无需签署");
            }
            int tries = agreement.get("agr_cou").getAsInt();
            if (tries < 3 && s.get("real_name").getAsString().equals(r.param("name"))
                    && s.get("id_card").getAsString().equalsIgnoreCase(r.param("id_card"))) {
                agreement.addProperty("signed", 1);
                return Backend.answer(0, "签署成功");
            }
            if (tries < 3) {
                agreement.addProperty("agr_cou", ++tries);
            }
            return tries >= 3 ? Backend.answer(3, "核对失败次数过多,请联系客服")
                    : Backend.answer(2, "姓名与身份证号不符,还可核对" + (3 - tries) + "次");
        });
    }

    /**
     * A page of lessons (page, count; 100 by default): of the project pid, else of the student's
     * projects.
     */
    private static JsonObject page(Backend b, Request r, int open, boolean coming) {
        JsonObject s = r.student();
        if (s == null) {
            return Backend.expired();
        }
        JsonArray pids = r.intParam("pid", 0) == 0 ? s.getAsJsonArray("pids") : one(r.param("pid"));
        return Backend.ok(Backend.page(lives(b, pids, open, coming), r.intParam("page", 1), r.intParam("count", 100)));
    }

    private static JsonArray one(Object pid) {
        JsonArray pids = new JsonArray();
        pids.add(pid.toString());
        return pids;
    }

    /** The coming (from tomorrow) or past lessons of the projects, open classes or not, by time. */
    private static List<JsonObject> lives(Backend b, JsonArray pids, int open, boolean coming) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement pid : pids) {
            for (JsonObject live : b.where("lives", "pid", pid.getAsString())) {
                int day = live.get("day").getAsInt();
                if (live.get("open").getAsInt() == open && (coming ? day > 0 : day < 0)) {
                    JsonObject row = new JsonObject();
                    row.add("id", live.get("id"));
                    row.add("live_name", live.get("live_name"));
                    row.add("teacher", live.get("teacher"));
                    row.addProperty("live_lat", LocalDate.now().plusDays(day)
                            .atTime(live.get("hour").getAsInt(), 0).atZone(ZoneId.systemDefault()).toEpochSecond());
                    rows.add(row);
                }
            }
        }
        rows.sort(Comparator.comparingLong(row -> row.get("live_lat").getAsLong()));
        return rows;
    }
}
