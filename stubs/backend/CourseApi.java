// Part of the backend stand-in (see Backend): the course tab.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class CourseApi {

    static void register(Backend b) {
        b.on("person/c_list", r -> {
            JsonObject s = r.student();
            if (s == null) {
                return Backend.expired();
            }
            JsonArray list = new JsonArray();
            for (JsonElement pid : s.getAsJsonArray("pids")) {
                JsonObject p = b.find("projects", "id", pid.getAsInt());
                JsonObject row = new JsonObject();
                row.add("id", p.get("id"));
                row.add("name", p.get("name"));
                list.add(row);
            }
            return Backend.ok(list);
        });
    }
}
