// Stand-in for the app's backend (which can't be had here): log-in, version check and the app download.
// Registered by StubServer, which the tests start in-process (see StubServer for the start command).
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonObject;

import java.util.UUID;

final class LoginRoutes {

    static void register(StubServer s) {
        s.route("api/persions/logining", r -> {
            JsonObject user = s.find("users", "userCode", r.param("userName"));
            if (user == null || !str(user, "password").equals(r.param("passWord"))) return fail("用户名或密码错误");
            user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            return ok("登录成功", pick(user, "token", "userCode", "userName", "corpCode", "corpName", "appId", "corpType",
                    "k3_corp_id", "is_pallet", "check_status"));
        });
        // the app reads NormalEntity.result.version_android / download_url
        s.route("api/user/selectServerVersion", r -> {
            JsonObject app = s.data().getAsJsonObject("app"), v = new JsonObject();
            v.addProperty("version_android", str(app, "version"));
            v.addProperty("download_url", str(app, "url"));
            return ok(v);
        });
        s.route("download/torvanex.apk", r -> {
            byte[] apk = new byte[4096];
            for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 31 + 7);
            return bytes("application/vnd.android.package-archive", apk);
        });
    }
}
