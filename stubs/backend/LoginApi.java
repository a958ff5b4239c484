// Part of the backend stand-in (see Backend): sign-in, the student's data, the update info and the
// listening streak.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.Random;

class LoginApi {
    private static final Random RANDOM = new Random();

    static void register(Backend b) {
        b.on("loginnew/ck_phone", r -> {
            boolean known = b.find("students", "phone", r.param("phone")) != null;
            JsonObject o = Backend.answer(0, known ? "该手机号已注册" : "该手机号未注册");
            o.addProperty("data", known ? 1 : 0);
            return o;
        });
        b.on("login/sms", r -> {
            String phone = r.param("phone");
            if (!phone.matches("^(1)\\d{10}$")) {
                return Backend.answer(1, "请输入正确的手机号");
            }
            JsonObject sms = b.find("sms", "phone", phone);
            if (sms == null) {
                sms = new JsonObject();
                sms.addProperty("phone", phone);
                b.table("sms").add(sms);
            }
            sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            return Backend.answer(0, "验证码已发送");
        });
        Backend.Handler login = r -> {
            JsonObject s = b.find("students", "phone", r.param("phone"));
            if (s == null) {
                return Backend.answer(1, "该手机号未注册");
            }
            if (!s.get("password").getAsString().equals(r.param("password"))) {
                return Backend.answer(1, "密码错误");
            }
            JsonObject data = info(s, false);
            data.addProperty("token", b.login(s));
            return Backend.ok(data);
        };
        b.on("loginnew/login", login);
        b.on("login/login", login);
        // A code sets the password of the phone's account (when there is none, a new one shaped like
        // the demo non-student's); without a code the old password proves the logged-in user.
        b.on("loginnew/forget_pass", r -> {
            String phone = r.param("phone"), code = r.param("code");
            JsonObject s = b.find("students", "phone", phone);
            if (code.isEmpty()) {
                if (s == null || !s.get("password").getAsString().equals(r.param("old"))) {
                    return Backend.answer(1, "原密码错误");
                }
            } else {
                JsonObject sms = b.find("sms", "phone", phone);
                if (sms == null || !sms.get("code").getAsString().equals(code)) {
                    return Backend.answer(1, "验证码错误");
                }
                if (s == null) {
                    s = JsonParser.parseString("{is_stu: 2, show_direct: 0, avatar: '', real_name: '', id_card: '',"
                            + " pids: [], like_pid: [], agreements: [], est_days: 0, est_date: ''}").getAsJsonObject();
                    for (String key : new String[]{"phone", "name", "nickname"}) {
                        s.addProperty(key, phone);
                    }
                    b.insert("students", "id", s);
                }
            }
            s.addProperty("password", r.param("password"));
            return Backend.answer(0, "密码设置成功");
        });
        b.on("loginnew/p_list", r -> Backend.ok(b.table("projects")));
        // pid: the liked projects' ids, comma separated; they join the student's liked ones.
        b.on("person/up_like_pid", r -> {
            JsonObject s = r.student();
            if (s == null) {
                return Backend.expired();
            }
            if (r.param("pid").isEmpty()) {
                return Backend.answer(1, "请选择感兴趣的项目");
            }
            JsonArray pids = s.getAsJsonArray("like_pid");
            for (String pid : r.param("pid").split(",")) {
                JsonPrimitive id = new JsonPrimitive(Integer.parseInt(pid));
                if (!pids.contains(id)) {
                    pids.add(id);
                }
            }
            return Backend.answer(0, "保存成功");
        });
        b.on("person/stu_info", r -> {
            JsonObject s = r.student();
            return s == null ? Backend.expired() : Backend.ok(info(s, r.intParam("is_agree_sign", 0) == 1));
        });
        b.on("ver/android", r -> {
            JsonObject o = Backend.answer(0, "成功");
            o.add("info", b.table("version").get(0));
            return o;
        });
        b.on("newclass/est_add", r -> {
            JsonObject s = r.student();
            if (s == null) {
                return Backend.expired();
            }
            LocalDate today = LocalDate.now();
            String last = s.get("est_date").getAsString();
            if (!last.equals(today.toString())) {
                boolean inRow = last.equals(today.minusDays(1).toString());
                s.addProperty("est_days", inRow ? s.get("est_days").getAsInt() + 1 : 1);
                s.addProperty("est_date", today.toString());
            }
            JsonObject o = Backend.answer(0, "成功");
            o.add("data", s.get("est_days"));
            return o;
        });
    }

    /** The student's data; with the agreements still to sign when asked for. */
    static JsonObject info(JsonObject s, boolean agreements) {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"id", "phone", "name", "nickname", "avatar", "is_stu", "show_direct"}) {
            data.add(key, s.get(key));
        }
        JsonArray list = new JsonArray();
        if (agreements) {
            for (JsonElement e : s.getAsJsonArray("agreements")) {
                if (e.getAsJsonObject().get("signed").getAsInt() == 0) {
                    list.add(e);
                }
            }
        }
        data.add("agree_id_app_list", list);
        return data;
    }
}
