// Part of the backend stand-in (see Backend): the mine tab, i.e. the student's profile, teachers,
// feedback, addresses, messages and the QR login of the web site.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

class MineApi {

    interface Handler {
        JsonObject handle(Request r, JsonObject student);
    }

    static void register(Backend b) {
        on(b, "blem/u_list", (r, s) -> Backend.ok(LoginApi.info(s, false)));
        on(b, "blem/u_set", (r, s) -> {
            copy(s, r, "name", "nickname", "avatar");
            return Backend.answer(0, "修改成功");
        });
        on(b, "blem/t_list", (r, s) -> {
            JsonArray list = new JsonArray();
            for (JsonElement pid : s.getAsJsonArray("pids")) {
                list.addAll(array(b.where("teachers", "pid", pid)));
            }
            return Backend.ok(list);
        });
        Handler feedback = (r, s) -> {
            if (r.param("content").trim().isEmpty()) {
                return Backend.answer(1, "请输入反馈内容");
            }
            JsonObject row = copy(own(s), r, "content", "img", "contact");
            row.add("at", Backend.now());
            b.insert("feedback", "id", row);
            return Backend.answer(0, "提交成功");
        };
        on(b, "person/f_add", feedback);
        on(b, "blem/f_add", feedback);
        on(b, "person/f_list", (r, s) -> Backend.ok(array(b.where("feedback", "uid", s.get("id")))));

        on(b, "person/my_address", (r, s) -> Backend.ok(array(b.where("addresses", "uid", s.get("id")))));
        on(b, "person/add_address", (r, s) -> {
            b.insert("addresses", "id", copy(own(s), r, "name", "phone", "address"));
            return Backend.answer(0, "添加成功");
        });
        on(b, "person/update_address", (r, s) -> {
            JsonObject a = address(b, r, s);
            if (a == null) {
                return Backend.answer(1, "地址不存在");
            }
            copy(a, r, "name", "phone", "address");
            return Backend.answer(0, "修改成功");
        });
        on(b, "person/del_address", (r, s) -> {
            JsonObject a = address(b, r, s);
            if (a == null) {
                return Backend.answer(1, "地址不存在");
            }
            b.remove("addresses", a);
            return Backend.answer(0, "删除成功");
        });

        on(b, "person/msg_type", (r, s) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.table("msg_types")) {
                JsonObject type = e.getAsJsonObject().deepCopy();
                int unread = 0;
                for (JsonObject m : messages(b, s, type.get("type").getAsString())) {
                    unread += 1 - m.get("read").getAsInt();
                }
                type.addProperty("unread", unread);
                list.add(type);
            }
            return Backend.ok(list);
        });
        on(b, "person/msg_list", (r, s) -> {
            List<JsonObject> list = messages(b, s, r.param("type"));
            for (JsonObject m : list) {
                m.addProperty("read", 1);
            }
            return Backend.ok(array(list));
        });

        on(b, "loginnew/qr_login_scan", (r, s) -> qr(b, r, s, 1, "扫码成功"));
        on(b, "person/qr_login_cfmd", (r, s) -> qr(b, r, s, 2, "登录成功"));
    }

    /** A handler for a signed-in student; without a valid token the answer is Backend.expired(). */
    private static void on(Backend b, String path, Handler handler) {
        b.on(path, r -> r.student() == null ? Backend.expired() : handler.handle(r, r.student()));
    }

    /** Sets the row's keys to the request's parameters of those names that are not empty. */
    private static JsonObject copy(JsonObject row, Request r, String... keys) {
        for (String key : keys) {
            if (!r.param(key).isEmpty()) {
                row.addProperty(key, r.param(key));
            }
        }
        return row;
    }

    /** A new row of the student's. */
    private static JsonObject own(JsonObject s) {
        JsonObject row = new JsonObject();
        row.add("uid", s.get("id"));
        return row;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return list;
    }

    /** The student's address of the request's id, or null. */
    private static JsonObject address(Backend b, Request r, JsonObject s) {
        JsonObject a = b.find("addresses", "id", r.param("id"));
        return a != null && a.get("uid").equals(s.get("id")) ? a : null;
    }

    private static List<JsonObject> messages(Backend b, JsonObject s, String type) {
        List<JsonObject> list = b.where("messages", "uid", s.get("id"));
        list.removeIf(m -> !m.get("type").getAsString().equals(type));
        return list;
    }

    /** Moves a QR session of the web site to the state (1 scanned, 2 logged in) for the student. */
    private static JsonObject qr(Backend b, Request r, JsonObject s, int state, String msg) {
        JsonObject code = b.find("qr_codes", "code", r.param("code"));
        if (code == null) {
            return Backend.answer(1, "二维码无效");
        }
        if (code.get("expire").getAsLong() < Backend.now().getAsLong()) {
            return Backend.answer(1, "二维码已过期,请刷新后重新扫描");
        }
        code.addProperty("state", state);
        code.add("uid", s.get("id"));
        return Backend.answer(0, msg);
    }
}
