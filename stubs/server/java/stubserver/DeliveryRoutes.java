// Stand-in for the app's backend (which can't be had here): a steel-mill delivery recorded on a contract ("contracts")
// or a bill ("bills" of BillRoutes), a self pick-up vehicle and driver and an online vehicle recorded on a bill, and the
// saved contacts ("usualContacts": linkmanType 0 and 2 delivery, 1 self pick-up) added, changed, deleted and, for
// pick-up, searched (the delivery search is BillRoutes' getUsualConsigneeMessage). Registered by StubServer.
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DeliveryRoutes {

    /** Where place() writes a region's codes and names: on a bill, on a saved contact. */
    private static final String[] BILL = {"prov_code", "prov_name", "city_code", "city_name", "area_code", "area_name"};
    private static final String[] CONTACT = {"destinationProvCd", "destinationProvName", "destinationCityCd", "destinationCityName",
            "destinationAreaCd", "destinationAreaName"};

    static void register(StubServer s) {
        // a bill's when billNo is sent, else the contract's
        s.route("api/contract/makeSureDistribution", r -> {
            if (!r.param("billNo").isEmpty()) {
                JsonObject b = openBill(s, r.param("billNo"), r.param("userCode"));
                if (b == null) return fail("该提单不存在或已不能配送");
                if (place(s, b, BILL, r.param("destinationProvCode"), r.param("destinationCityCode"), r.param("destinationAreaCode")) == null)
                    return fail("请选择省市县");
                consignee(b, r.param("destinationAddress"), r.param("consigneeName"), r.param("consigneeTelephone"), r.param("notes"));
                return ok("钢厂配送已确认", null);
            }
            JsonObject c = s.find("contracts", "contract_no", r.param("contractNo"));
            if (c == null || !str(c, "userCode").equals(r.param("userCode"))) return fail("合同不存在");
            if (str(c, "contract_status_code").matches("[45]")) return fail("该合同已完成或已取消，不能配送");
            String names = place(s, new JsonObject(), BILL, r.param("destinationProvCode"), r.param("destinationCityCode"), r.param("destinationAreaCode"));
            if (names == null) return fail("请选择省市县");
            c.addProperty("destination", names + r.param("destinationAddress"));
            c.addProperty("destination_prov_cd", r.param("destinationProvCode"));
            c.addProperty("destination_city_cd", r.param("destinationCityCode"));
            c.addProperty("destination_area_cd", r.param("destinationAreaCode"));
            c.addProperty("consignee_name", r.param("consigneeName"));
            c.addProperty("consignee_telephone", r.param("consigneeTelephone"));
            c.addProperty("notes", r.param("notes"));
            return ok("钢厂配送已确认", null);
        });
        // the app sends the stored user as userName and no userCode
        s.route("api/bill/makeSureSinceeDistribution", r -> {
            JsonObject b = openBill(s, r.param("blNo"), r.param("userName"));
            if (b == null) return fail("该提单不存在或已不能配车");
            if (place(s, b, BILL, r.param("destinationProvCd"), r.param("destinationCityCd"), r.param("destinationAreaCd")) == null)
                return fail("请选择省市县");
            b.addProperty("car_no", r.param("carNumber"));
            b.addProperty("driver_name", r.param("driverName"));
            b.addProperty("driver_telephone", r.param("driverTelephone"));
            b.addProperty("driver_icard_no", r.param("driverIcardNo"));
            consignee(b, r.param("destinationAddresss"), r.param("consigneeName"), r.param("consigneeTelephone"), r.param("notes"));
            return ok("配车成功", null);
        });
        s.route("api/bill/configVicleOnline", r -> {
            JsonObject b = openBill(s, r.param("billNo"), r.param("userCode"));
            if (b == null) return fail("该提单不存在或已不能配车");
            if (place(s, b, BILL, r.param("destination_province"), r.param("destination_city"), r.param("destination_area")) == null)
                return fail("请选择省市县");
            consignee(b, r.param("destination"), r.param("consignee_name"), r.param("consignee_telephone"), r.param("notes"));
            b.addProperty("delivery_way", r.param("delivery_way"));
            return ok("在线配车成功", null);
        });
        // an empty linkmanCd adds, another changes that entry
        s.route("api/bill/usualMessageAddModify", r -> {
            JsonObject m = r.param("linkmanCd").isEmpty() ? new JsonObject() : s.find("usualContacts", "linkmanCd", r.param("linkmanCd"));
            if (m == null || m.has("userCode") && !str(m, "userCode").equals(r.param("userCode"))) return fail("该常用信息不存在");
            if (!r.param("linkmanType").matches("[012]")) return fail("常用信息类型不正确");
            if (place(s, m, CONTACT, r.param("destinationProvCode"), r.param("destinationCityCode"), r.param("destinationAreaCode")) == null)
                return fail("请选择省市县");
            for (String f : new String[] {"linkmanType", "destinationAddress", "consigneeName", "consigneeTelephone", "driverName",
                    "driverTelephone", "driverIcardNo", "notes", "carNo"}) m.addProperty(f, r.param(f));
            if (!m.has("linkmanCd")) {
                m.addProperty("linkmanCd", s.nextId("UC1"));
                m.addProperty("userCode", r.param("userCode"));
                s.list("usualContacts").add(m);
            }
            return ok("保存成功", null);
        });
        s.route("api/bill/usualMessageDelete", r -> {
            JsonObject m = s.find("usualContacts", "linkmanCd", r.param("linkmanCd"));
            if (m == null || !str(m, "userCode").equals(r.param("userCode"))) return fail("该常用信息不存在");
            s.list("usualContacts").remove(m);
            return ok("删除成功", null);
        });
        s.route("api/user/getSinceUsualConsigneeMessage", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : filter(s.list("usualContacts"), r, "userCode", "~consigneeName", "~driverName", "~carNo")) {
                JsonObject m = e.getAsJsonObject();
                if ("1".equals(str(m, "linkmanType")) && (str(m, "destinationProvName") + str(m, "destinationCityName")
                        + str(m, "destinationAreaName") + str(m, "destinationAddress")).contains(r.param("destination"))) rows.add(m);
            }
            return ok(RegionRoutes.one("linkmanList", rows));
        });
    }

    /** The user's bill while it can still take a destination (not finished, not revoked), or null. */
    private static JsonObject openBill(StubServer s, String billNo, String userCode) {
        JsonObject b = s.find("bills", "bl_no", billNo);
        return b != null && str(b, "userCode").equals(userCode) && str(b, "status").matches("[012]") ? b : null;
    }

    /**
     * Writes the region's codes and names into o under keys (code, name for province, city, area); the names joined, or
     * null when the province is unknown. A city or area that isn't under it keeps its code and gets no name.
     */
    private static String place(StubServer s, JsonObject o, String[] keys, String prov, String city, String area) {
        JsonObject p = s.find("regions", "provCode", prov), c = child(p, "cities", "cityCode", city), a = child(c, "areas", "areaCode", area);
        if (p == null) return null;
        String[] values = {prov, str(p, "provName"), city, str(c, "cityName"), area, str(a, "areaName")};
        for (int i = 0; i < keys.length; i++) o.addProperty(keys[i], values[i]);
        return values[1] + values[3] + values[5];
    }

    private static void consignee(JsonObject b, String destination, String name, String phone, String notes) {
        b.addProperty("destination", destination);
        b.addProperty("consignee_name", name);
        b.addProperty("consignee_telephone", phone);
        b.addProperty("notes", notes);
    }
}
