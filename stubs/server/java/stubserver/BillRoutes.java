// Stand-in for the app's backend (which can't be had here): bills of lading ("bills", each with its "lines") made
// from the lines of the "contracts" (lowering what is left on them, giving it back on a revoke), listed as the
// dispatch rows of My bills, as the bill list of the supply screen with its totals, and as one bill's detail; and the
// saved delivery contacts ("usualContacts") the one-click bill form picks from. Registered by StubServer.
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class BillRoutes {

    /** status: 0 未验单, 1 已验单, 2 有效提单, 3 提货完毕, 4 已撤销 */
    private static final String[] STATUS = {"未验单", "已验单", "有效提单", "提货完毕", "已撤销"};
    /** The supply screen's status filter: 0 all, 1 未验单, 2 已验单, 4 提单已撤销. */
    private static final Map<String, String> FILTER = Map.of("1", "0", "2", "1", "4", "4");

    static void register(StubServer s) {
        s.route("api/bill/selectBillOfLadingList", r -> {
            // My bills reads the list without looking at msgcode
            if (r.param("userCode").isEmpty()) return envelope("0", "请先登录", RegionRoutes.one("billList", new JsonArray()));
            String timeField = "2".equals(r.param("timeType")) ? "out_time" : "create_time";
            JsonArray rows = new JsonArray();
            for (JsonObject b : mine(s, r))
                if (within(str(b, timeField), r.param("startTime"), r.param("endTime"))
                        && (str(b, "bl_no") + " " + str(b, "contract_no")).contains(r.param("selectNo")))
                    for (int i = 0; i < b.getAsJsonArray("lines").size(); i++) rows.add(dispatchRow(s, b, i));
            return ok(RegionRoutes.one("billList", page(rows, r)));
        });
        s.route("api/bill/getBillOfLadingList", r -> {
            if (r.param("userCode").isEmpty()) return fail("请先登录");
            String status = FILTER.getOrDefault(r.param("billStatus"), "");
            JsonArray hits = new JsonArray();
            double actual = 0, valid = 0, money = 0, invalid = 0;
            for (JsonObject b : mine(s, r)) {
                if (!status.isEmpty() && !status.equals(str(b, "status"))) continue;
                if (!within(str(b, "create_time"), r.param("startTime"), r.param("endTime"))) continue;
                if (filter(one(b), r, "~billNo=bl_no", "~contractNo=contract_no", "~carNo=car_no", "~mjhy=seller_grouping_name",
                        "deliveryWay=delivery_way", "~returnNo=return_no").isEmpty()) continue;
                if (filter(b.getAsJsonArray("lines"), r, "~itemName=item_name", "~resourceNo=listing_cd", "~produceArea=item_producing_area").isEmpty()) continue;
                JsonObject row = billRow(s, b);
                if ("4".equals(str(b, "status"))) invalid += num(row, "bl_weight");
                else {
                    valid += num(row, "bl_weight");
                    money += num(row, "bl_amount");
                }
                actual += num(row, "bl_actual_weight");
                hits.add(row);
            }
            r.params.putIfAbsent("rows", r.param("orderCount"));
            JsonObject o = RegionRoutes.one("billList", page(hits, r));
            o.addProperty("actualWeight", w(actual));
            o.addProperty("positiveSum", w(valid));
            o.addProperty("positiveMoney", String.format("%.2f", money));
            o.addProperty("invalidBillWeight", w(invalid));
            return ok(o);
        });
        s.route("api/bill/queryLadingBillForDetail", r -> {
            JsonObject b = s.find("bills", "bl_no", r.param("billNo"));
            if (b == null || !str(b, "userCode").equals(r.param("userCode"))) return fail("提单不存在");
            JsonObject o = pick(b, "bl_no", "seller_grouping_name", "grouping_name", "car_no");
            o.addProperty("record_date", str(b, "create_time"));
            o.addProperty("area_info", str(b, "prov_name") + str(b, "city_name") + str(b, "area_name") + str(b, "destination"));
            JsonArray items = new JsonArray();
            for (JsonElement l : b.getAsJsonArray("lines"))
                items.add(pick(l.getAsJsonObject(), "item_name", "item_texture", "item_model", "warehouse_name", "item_producing_area",
                        "item_metering", "grade", "item_quantity", "item_total_weight"));
            o.add("itemList", items);
            return ok(o);
        });
        s.route("api/bill/remokeBillLading", r -> {
            JsonObject b = s.find("bills", "bl_no", r.param("billNo"));
            if (b == null || !str(b, "userCode").equals(r.param("userCode")) || !str(b, "contract_no").equals(r.param("contractNo")))
                return fail("提单不存在");
            if (!"0".equals(str(b, "status"))) return fail("该提单" + STATUS[Integer.parseInt(str(b, "status"))] + "，不能撤销");
            JsonObject c = s.find("contracts", "contract_no", str(b, "contract_no"));
            for (JsonElement e : b.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject(), cl = line(c, str(l, "listing_cd"));
                cl.addProperty("remain_quantity", String.valueOf((long) (num(cl, "remain_quantity") + num(l, "item_quantity"))));
                cl.addProperty("remain_weight", w(num(cl, "remain_weight") + num(l, "item_total_weight")));
            }
            b.addProperty("status", "4");
            return ok("提单" + str(b, "bl_no") + "已撤销", null);
        });
        // one bill holding the given lines: detailListingCd, itemQuantity and itemWeight are comma lists in step
        s.route("api/contract/createBillOfLading", r -> {
            JsonObject c = contract(s, r);
            String way = way(r.param("deliverymMode"));
            if (c == null) return fail("合同不存在");
            if (way.isEmpty()) return fail("请选择配送方式");
            String[] cds = r.param("detailListingCd").split(","), qs = r.param("itemQuantity").split(","), ws = r.param("itemWeight").split(",");
            if (qs.length != cds.length || ws.length != cds.length) return fail("请先选择您要生成提单的合同");
            JsonObject b = bill(s, c, way);
            for (int i = 0; i < cds.length; i++) {
                String refused = take(c, cds[i], num(qs[i]), num(ws[i]), null);
                if (refused != null) return fail(refused);
            }
            for (int i = 0; i < cds.length; i++) take(c, cds[i], num(qs[i]), num(ws[i]), b);
            s.list("bills").add(b);
            return ok("生成提单" + str(b, "bl_no") + "成功", null);
        });
        // one bill per vehicle of itemQuantity pieces, as many as the line's remaining pieces fill
        s.route("api/contract/createManyBillOfLading", r -> {
            JsonObject c = contract(s, r), cl = line(c, r.param("detailListingCd"));
            String way = way(r.param("deliverymMode"));
            if (cl == null) return fail("合同不存在");
            if (way.isEmpty()) return fail("请选择提货方式");
            double q = num(r.param("itemQuantity")), left = num(cl, "remain_quantity"), leftWeight = num(cl, "remain_weight");
            if (q < 1 || q != Math.floor(q)) return fail("请输入正整数的件数");
            if (num(r.param("itemWeight")) > leftWeight + 0.0005) return fail("超出剩余重量" + w(leftWeight));
            if (q > left) return fail("超出剩余件数" + (long) left);
            JsonObject prov = s.find("regions", "provCode", r.param("destinationProvCd"));
            JsonObject city = child(prov, "cities", "cityCode", r.param("destinationCityCd"));
            JsonObject area = child(city, "areas", "areaCode", r.param("destinationAreaCd"));
            List<String> made = new ArrayList<>();
            for (int n = (int) (left / q); n > 0; n--) {
                JsonObject b = bill(s, c, way);
                b.addProperty("prov_code", str(prov, "provCode"));
                b.addProperty("prov_name", str(prov, "provName"));
                b.addProperty("city_code", str(city, "cityCode"));
                b.addProperty("city_name", str(city, "cityName"));
                b.addProperty("area_code", str(area, "areaCode"));
                b.addProperty("area_name", str(area, "areaName"));
                b.addProperty("destination", r.param("destinationAddress"));
                b.addProperty("consignee_name", r.param("consigneeName"));
                b.addProperty("consignee_telephone", r.param("consigneeTelephone"));
                b.addProperty("notes", r.param("notes"));
                take(c, r.param("detailListingCd"), q, num(cl, "remain_weight") * q / num(cl, "remain_quantity"), b);
                s.list("bills").add(b);
                made.add(str(b, "bl_no"));
            }
            return ok("已生成" + made.size() + "张提单：" + String.join("，", made), null);
        });
        s.route("api/user/getUsualConsigneeMessage", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : filter(s.list("usualContacts"), r, "userCode", "linkmanType", "~consigneeName")) {
                JsonObject m = e.getAsJsonObject();
                if ((str(m, "destinationProvName") + str(m, "destinationCityName") + str(m, "destinationAreaName")
                        + str(m, "destinationAddress")).contains(r.param("destinationName"))) rows.add(m);
            }
            return ok(RegionRoutes.one("linkmanList", rows));
        });
    }

    /** The user's bills, newest first. */
    private static List<JsonObject> mine(StubServer s, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : filter(s.list("bills"), r, "userCode")) out.add(e.getAsJsonObject());
        out.sort((a, b) -> str(b, "create_time").compareTo(str(a, "create_time")));
        return out;
    }

    /** Line i of a bill as a dispatch row of My bills. */
    private static JsonObject dispatchRow(StubServer s, JsonObject b, int i) {
        JsonObject l = b.getAsJsonArray("lines").get(i).getAsJsonObject(), c = s.find("contracts", "contract_no", str(b, "contract_no"));
        String[] made = (str(b, "create_time") + " ").split(" "), out = (str(b, "out_time") + " ").split(" ");
        JsonObject o = pick(b, "contract_no", "grouping_name");
        o.addProperty("frame_contract_no", str(c, "frame_contract_no"));
        o.addProperty("orderno", str(c, "erp_order_no"));
        o.addProperty("orderitem", String.valueOf(i + 1));
        o.addProperty("loadno", str(b, "bl_no"));
        o.addProperty("displistno", str(b, "bl_no"));
        o.addProperty("assignstatus", str(b, "status"));
        o.addProperty("assignstautsdesc", STATUS[Integer.parseInt(str(b, "status"))]);
        o.addProperty("prodname", str(l, "item_name"));
        o.addProperty("prodspec", str(l, "item_texture") + " " + str(l, "item_model"));
        o.addProperty("orderprice", str(l, "sale_price"));
        o.addProperty("assignqty", str(l, "item_quantity"));
        o.addProperty("assignwgt", str(l, "item_total_weight"));
        o.addProperty("assigntwgt", str(l, "item_total_weight"));
        o.addProperty("realqty", str(l, "actual_quantity"));
        o.addProperty("realwgt", str(l, "actual_weight"));
        o.addProperty("realtwgt", str(l, "item_total_weight"));
        o.addProperty("realamt", String.format("%.2f", num(l, "item_total_weight") * num(l, "sale_price")));
        o.addProperty("assigndate", made[0]);
        o.addProperty("assigntime", made.length > 1 ? made[1] : "");
        o.addProperty("loaddate", out.length > 0 ? out[0] : "");
        o.addProperty("loadtime", out.length > 1 ? out[1] : "");
        boolean done = "3".equals(str(b, "status"));
        o.addProperty("closedate", done ? out[0] : "");
        o.addProperty("closetime", done && out.length > 1 ? out[1] : "");
        o.addProperty("warehouseno", str(l, "warehouse_name"));
        o.addProperty("plateno", str(b, "car_no"));
        o.addProperty("drivertel", str(b, "driver_telephone"));
        o.addProperty("recaddr", str(b, "prov_name") + str(b, "city_name") + str(b, "area_name") + str(b, "destination"));
        o.addProperty("custno", str(b, "grouping_cd"));
        return o;
    }

    /** A bill as a row of the supply screen's list. */
    private static JsonObject billRow(StubServer s, JsonObject b) {
        JsonObject o = pick(b, "bl_no", "contract_no", "status", "grouping_name", "seller_grouping_name", "delivery_way", "consignee_name",
                "consignee_telephone", "prov_code", "prov_name", "city_code", "city_name", "area_code", "area_name", "destination", "notes");
        double weight = 0, actual = 0, amount = 0;
        JsonArray items = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            weight += num(l, "item_total_weight");
            actual += num(l, "actual_weight");
            amount += num(l, "item_total_weight") * num(l, "sale_price");
            items.add(pick(l, "item_name", "item_texture", "item_model"));
        }
        o.addProperty("bill_status", str(b, "status"));
        o.addProperty("bl_weight", w(weight));
        o.addProperty("bl_actual_weight", w(actual));
        o.addProperty("bl_amount", String.format("%.2f", amount));
        o.addProperty("record_date", str(b, "create_time"));
        o.addProperty("out_date", str(b, "out_time"));
        o.addProperty("big_contract_no", str(s.find("contracts", "contract_no", str(b, "contract_no")), "frame_contract_no"));
        o.addProperty("is_car", "1".equals(str(b, "delivery_way")) && str(b, "status").matches("[012]") ? "1" : "0");
        o.add("itemList", items);
        return o;
    }

    private static JsonObject contract(StubServer s, Req r) {
        JsonObject c = s.find("contracts", "contract_no", r.param("contractNo"));
        return c != null && str(c, "userCode").equals(r.param("userCode")) ? c : null;
    }

    /** A new bill of the contract with no lines yet; destination and consignee those of the contract. */
    private static JsonObject bill(StubServer s, JsonObject c, String way) {
        JsonObject b = pick(c, "contract_no", "userCode", "grouping_cd", "grouping_name", "seller_grouping_name", "destination",
                "consignee_name", "consignee_telephone");
        b.addProperty("bl_no", "TD" + new SimpleDateFormat("yyMMdd").format(new Date()) + s.nextId(""));
        b.addProperty("delivery_way", way);
        b.addProperty("status", "0");
        b.addProperty("create_time", time(0));
        for (String f : new String[] {"out_time", "car_no", "driver_name", "driver_telephone", "driver_icard_no", "prov_code", "prov_name",
                "city_code", "city_name", "area_code", "area_name", "notes"}) b.addProperty(f, "");
        b.add("lines", new JsonArray());
        return b;
    }

    /** Checks (bill null) or takes (onto the bill) quantity and weight from a contract line; the refusal, or null. */
    private static String take(JsonObject c, String listingCd, double q, double weight, JsonObject bill) {
        JsonObject cl = line(c, listingCd);
        if (cl == null) return "合同中没有该货品";
        if (q < 1 || q != Math.floor(q)) return "请输入正整数的件数";
        if (q > num(cl, "remain_quantity")) return str(cl, "item_name") + "超出剩余件数" + str(cl, "remain_quantity");
        if (weight > num(cl, "remain_weight") + 0.0005) return str(cl, "item_name") + "超出剩余重量" + str(cl, "remain_weight");
        if (bill == null) return null;
        cl.addProperty("remain_quantity", String.valueOf((long) (num(cl, "remain_quantity") - q)));
        cl.addProperty("remain_weight", w(Math.max(0, num(cl, "remain_weight") - weight)));
        JsonObject l = pick(cl, "listing_cd", "item_name", "item_texture", "item_model", "warehouse_name", "item_producing_area", "item_metering",
                "grade", "sale_price");
        l.addProperty("item_quantity", String.valueOf((long) q));
        l.addProperty("item_total_weight", w(weight));
        l.addProperty("actual_quantity", "");
        l.addProperty("actual_weight", "");
        bill.getAsJsonArray("lines").add(l);
        return null;
    }

    private static JsonObject line(JsonObject c, String listingCd) {
        return child(c, "lines", "listing_cd", listingCd);
    }

    /** The delivery way from its code or its label (the one-click form sends the label): "1" 自提, "2" 钢厂配送. */
    private static String way(String mode) {
        return mode.matches("[12]") ? mode : "自提".equals(mode) ? "1" : "钢厂配送".equals(mode) ? "2" : "";
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /** Whether a "yyyy-MM-dd HH:mm:ss" time lies in [from, to]; a bound may be empty, a day, unpadded or without seconds. */
    private static boolean within(String time, String from, String to) {
        if (time.isEmpty()) return from.trim().isEmpty() && to.trim().isEmpty();
        return (from.trim().isEmpty() || stamp(time, false).compareTo(stamp(from, false)) >= 0)
                && (to.trim().isEmpty() || stamp(time, false).compareTo(stamp(to, true)) <= 0);
    }

    private static String w(double v) {
        return String.format("%.3f", v);
    }
}
