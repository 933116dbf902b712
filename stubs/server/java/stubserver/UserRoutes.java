// Stand-in for the app's backend (which can't be had here): SMS codes, registration, the password change, the company
// profile (read, save, its photos), the bank directory, the dictionaries and the registration agreement page.
// Registered by StubServer.
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

final class UserRoutes {

    /** Profile fields the app sends and reads under the same names; kept on the user record. */
    private static final String[] PROFILE = {"prov_cd", "prov_name", "city_cd", "city_name", "area_cd", "area_name", "address",
            "sales_man", "grouping_legalperson", "legalperson", "fax_number", "zip_code", "established_date", "registered_capita",
            "grouping_taxid", "tel_number", "grouping_bankname", "grouping_bankcode", "grouping_bankaccount", "invoice_legalperson",
            "addressee", "addressee_phone", "invoice_mode", "invoice_address"};
    private static final String[] PHOTOS = {"id_photo", "grouping_legalperson_photo", "invoice_legalperson_photo"};

    static void register(StubServer s) {
        s.route("api/system/validCode", r -> {
            sendSms(r.param("phone"));
            return ok("验证码已发送", null);
        });
        s.route("api/user/registOrSave", r -> "3".equals(r.param("type")) ? save(s, r) : regist(s, r));
        s.route("api/user/registOrSaveNophoto", r -> save(s, r));
        s.route("upload/photo", r -> {
            String data = str(s.find("users", "userCode", r.param("userCode")), r.param("name") + "_file");
            return data.isEmpty() ? new Reply(404, "text/plain;charset=utf-8", new byte[0])
                    : bytes("application/octet-stream", Base64.getDecoder().decode(data));
        });
        s.route("api/persions/modifyPsd", r -> {
            JsonObject u = s.find("users", "userCode", r.param("userCode"));
            if (u == null || str(u, "token").isEmpty() || !str(u, "token").equals(r.param("token"))) return fail("登录已失效，请重新登录");
            if (!str(u, "password").equals(r.param("oldPw"))) return fail("原密码错误");
            u.addProperty("password", r.param("newPw"));
            return ok("密码修改成功", null);
        });
        s.route("api/user/selUserInfo", r -> {
            JsonObject u = s.find("users", "corpCode", r.param("grouping_cd"));
            if (u == null) return fail("未找到单位信息");
            JsonObject p = pick(u, PROFILE);
            for (String f : PHOTOS) {
                p.addProperty(f, str(u, f));
                p.addProperty(f + "_id", str(u, f + "_id"));
            }
            p.addProperty("userCode", str(u, "userCode"));
            p.addProperty("grouping_cd", str(u, "corpCode"));
            p.addProperty("grouping_name", str(u, "corpName"));
            p.addProperty("linkman_mobile", str(u, "phone"));
            p.addProperty("check_status", str(u, "check_status"));
            p.addProperty("invoice_mode_name", dictName(s, "invoice_mode", str(u, "invoice_mode")));
            return ok(p);
        });
        s.route("api/user/selBankList", r -> ok(RegionRoutes.one("bankList", page(filter(s.list("banks"), r, "~bank_name", "~bank_no=bank_code"), r))));
        s.route("api/getBase/seldict", r -> ok(RegionRoutes.one("data", dict(s, r.param("dict_type")))));
        s.route("index/regProtocolforAPP.jsp", r -> raw("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>注册协议</title></head><body>"
                + "<h3>用户注册协议</h3><p>一、用户应如实填写注册信息，并对账号和密码的安全负责。</p>"
                + "<p>二、企业用户须上传三证合一扫描件及委托代理人照片，经审核后方可交易。</p>"
                + "<p>三、用户在平台下单、签订合同，即视为同意平台的交易规则。</p></body></html>"));
    }

    /** Registration: type "1" company, "2" person; the SMS code must be the last one sent to the phone. */
    private static Object regist(StubServer s, Req r) {
        String phone = r.param("linkman_mobile");
        if (!r.param("validCode").equals(lastSms(phone))) return fail("验证码错误");
        if (s.find("users", "userCode", r.param("userCode")) != null) return fail("该登录账号已被注册");
        boolean company = "1".equals(r.param("type"));
        JsonObject u = new JsonObject();
        u.addProperty("userCode", r.param("userCode"));
        u.addProperty("password", r.param("password"));
        u.addProperty("userName", r.param(company ? "grouping_legalperson" : "grouping_name"));
        u.addProperty("phone", phone);
        u.addProperty("corpCode", s.nextId(company ? "C" : "P"));
        u.addProperty("corpName", r.param("grouping_name"));
        u.addProperty("corpType", r.param("type"));
        u.addProperty("appId", "A01");
        u.addProperty("is_pallet", "0");
        u.addProperty("check_status", "0");
        update(s, u, r);
        s.list("users").add(u);
        return ok("注册成功，请登录", null);
    }

    /** Save of the company profile (type "3"): the SMS code must be the last one sent to the new phone. */
    private static Object save(StubServer s, Req r) {
        JsonObject u = s.find("users", "corpCode", r.param("grouping_cd"));
        if (u == null) return fail("未找到单位信息");
        if (!r.param("voidCode").equals(lastSms(r.param("linkman_mobile")))) return fail("验证码错误");
        u.addProperty("phone", r.param("linkman_mobile"));
        update(s, u, r);
        return ok("保存成功", null);
    }

    /** The profile fields sent, and each uploaded photo, kept on the user and served at upload/photo. */
    private static void update(StubServer s, JsonObject u, Req r) {
        for (String f : PROFILE) if (r.params.containsKey(f)) u.addProperty(f, r.param(f));
        for (String f : PHOTOS) {
            Part p = r.files.get(f);
            if (p == null) continue;
            u.addProperty(f + "_file", Base64.getEncoder().encodeToString(p.data()));
            u.addProperty(f, "upload/photo?userCode=" + str(u, "userCode") + "&name=" + f);
            u.addProperty(f + "_id", s.nextId("F"));
        }
    }

    private static JsonArray dict(StubServer s, String type) {
        JsonObject dicts = s.data().getAsJsonObject("dicts");
        return dicts != null && dicts.has(type) ? dicts.getAsJsonArray(type) : new JsonArray();
    }

    private static String dictName(StubServer s, String type, String code) {
        for (JsonElement e : dict(s, type)) if (code.equals(str(e.getAsJsonObject(), "dict_code"))) return str(e.getAsJsonObject(), "dict_name");
        return "";
    }
}
