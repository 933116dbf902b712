// Stand-in for the app's backend (which can't be had here): the buyer's contracts (list with totals, details, preview,
// confirm, cancel, buy again, paying one or several from the balance), the funds per selling company and product, and
// the category/attribute values the contract filter offers (categories from the catalogue, the rest from the contract
// lines; the market's values come from CartRoutes). Data: "contracts" (each with its "lines") and "balances".
// Registered by StubServer.
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ContractRoutes {

    private static final String[] STATUS = {"", "待确认", "待付款", "已付款", "已完成", "已取消"};

    static void register(StubServer s) {
        s.route("api/appContract/selContractList", r -> {
            if (r.param("userCode").isEmpty()) return fail("请先登录");
            JsonArray all = query(s, r), rows = new JsonArray();
            double amount = 0, weight = 0, billed = 0;
            for (JsonElement e : all) {
                JsonObject c = e.getAsJsonObject();
                amount += num(row(c), "amount");
                for (JsonElement l : c.getAsJsonArray("lines")) {
                    weight += num(l.getAsJsonObject(), "item_total_weight");
                    billed += num(l.getAsJsonObject(), "item_total_weight") - num(l.getAsJsonObject(), "remain_weight");
                }
            }
            for (JsonElement e : page(all, r)) rows.add(row(e.getAsJsonObject()));
            JsonObject o = RegionRoutes.one("contract_list", rows);
            o.addProperty("total_amount", money(amount));
            o.addProperty("total_weight", String.format("%.3f", weight));
            o.addProperty("bill_weight", String.format("%.3f", billed));
            return ok(o);
        });
        s.route("api/appContract/getContractDetail", r -> {
            JsonObject c = s.find("contracts", "contract_no", r.param("contract_no"));
            if (c == null || !str(c, "userCode").equals(r.param("userCode"))) return fail("合同不存在");
            JsonObject head = row(c), o = new JsonObject();
            head.addProperty("pay_mode", "2".equals(str(c, "pay_mode")) ? "承兑" : "现款");
            head.addProperty("delivery_way", "2".equals(str(c, "delivery_way")) ? "钢厂配送" : "自提");
            head.addProperty("contract_amount", str(head, "amount"));
            JsonArray lines = new JsonArray(), list = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                l.addProperty("product_money", money(num(l, "item_total_weight") * num(l, "sale_price")));
                lines.add(l);
            }
            list.add(head);
            o.add("list", list);
            o.add("listdetail", lines);
            return ok(o);
        });
        s.route("appContract/preview", r -> {
            JsonObject c = s.find("contracts", "contract_no", r.param("contract_no"));
            if (c == null) return raw("<html><body>合同不存在</body></html>");
            JsonObject h = row(c);
            StringBuilder b = new StringBuilder("<html><body><h3>购销合同 " + str(h, "contract_no") + "</h3><p>卖方："
                    + str(h, "sell_company_name") + "　买方：" + str(h, "grouping_name") + "</p><table border=1>");
            for (JsonElement e : c.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject();
                b.append("<tr><td>").append(str(l, "item_name")).append("</td><td>").append(str(l, "item_texture")).append("</td><td>")
                        .append(str(l, "item_model")).append("</td><td>").append(str(l, "item_total_weight")).append("吨</td><td>")
                        .append(str(l, "sale_price")).append("元/吨</td></tr>");
            }
            return raw(b.append("</table><p>合同金额：").append(str(h, "amount")).append("元　状态：")
                    .append(str(h, "contract_status")).append("</p></body></html>").toString());
        });
        s.route("api/appContract/throwContract", r -> {
            JsonObject c = s.find("contracts", "contract_no", r.param("contract_no"));
            if (c == null) return fail("合同不存在");
            if (!str(c, "contract_status_code").equals(r.param("status"))) return fail("合同状态已变更，请刷新后再试");
            if (!"1".equals(r.param("status"))) return fail("该合同不能确认生成");
            c.addProperty("contract_status_code", "2");
            return ok("合同" + str(c, "contract_no") + "已确认生成，请在" + str(c, "last_payment_time") + "前付款", null);
        });
        s.route("api/appContract/cancelContract", r -> {
            JsonObject c = s.find("contracts", "contract_no", r.param("contract_no"));
            if (c == null) return fail("合同不存在");
            if (!str(c, "contract_status_code").matches("[12]")) return fail("该合同已付款，不能取消");
            c.addProperty("contract_status_code", "5");
            return ok("合同" + str(c, "contract_no") + "已取消", null);
        });
        s.route("api/appContract/againBuy", r -> {
            JsonObject c = s.find("contracts", "contract_no", r.param("contract_no"));
            if (c == null || !str(c, "userCode").equals(r.param("user_id"))) return fail("合同不存在");
            JsonObject n = c.deepCopy();
            n.addProperty("contract_no", s.nextId("HT"));
            n.addProperty("contract_status_code", "1");
            n.addProperty("erp_order_no", "");
            n.addProperty("create_time", time(0));
            n.addProperty("last_payment_time", time(3));
            for (JsonElement e : n.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject();
                l.addProperty("remain_quantity", str(l, "item_quantity"));
                l.addProperty("remain_weight", str(l, "item_total_weight"));
            }
            s.list("contracts").add(n);
            return ok("已按原合同生成新合同" + str(n, "contract_no") + "，请确认", null);
        });
        s.route("api/appContract/paymentContract", r -> {
            JsonObject c = s.find("contracts", "contract_no", r.param("contract_no"));
            if (c == null || !str(c, "userCode").equals(r.param("userCode"))) return fail("合同不存在");
            return pay(s, List.of(c));
        });
        s.route("api/contract/selectWaitPayContract", r -> {
            if (r.param("userCode").isEmpty()) return fail("请先登录");
            List<JsonObject> due = new ArrayList<>();
            for (JsonElement e : filter(s.list("contracts"), r, "userCode", "~contractNo=contract_no"))
                if ("2".equals(str(e.getAsJsonObject(), "contract_status_code"))) due.add(e.getAsJsonObject());
            JsonArray rows = new JsonArray();
            for (JsonElement e : page(newest(due), r)) {
                JsonObject h = row(e.getAsJsonObject()), w = pick(h, "contract_no", "create_time");
                w.addProperty("contract_amount", str(h, "amount"));
                rows.add(w);
            }
            double balance = 0;
            for (JsonElement e : filter(s.list("balances"), r, "userCode")) balance += balance(e.getAsJsonObject());
            JsonObject o = RegionRoutes.one("waitPayList", rows);
            o.addProperty("account_balance", money(balance));
            return ok(o);
        });
        s.route("api/contract/payContract", r -> {
            List<JsonObject> cs = new ArrayList<>();
            double sum = 0;
            for (JsonElement no : JsonParser.parseString(r.param("contractNos")).getAsJsonArray()) {
                JsonObject c = s.find("contracts", "contract_no", no.getAsString());
                if (c == null || !str(c, "userCode").equals(r.param("userCode"))) return fail("合同" + no.getAsString() + "不存在");
                cs.add(c);
                sum += num(row(c), "amount");
            }
            if (cs.isEmpty()) return fail("请选择您要支付的合同");
            if (Math.abs(sum - num(r.param("amount"))) > 0.005) return fail("付款金额与合同金额不符");
            return pay(s, cs);
        });
        s.route("api/persions/selectAccountBalance", r -> {
            if (r.param("userCode").isEmpty()) return fail("请先登录");
            JsonArray rows = new JsonArray();
            for (JsonElement e : page(filter(s.list("balances"), r, "userCode", "~compid_name=company_name"), r)) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                b.addProperty("balance", money(balance(b)));
                double signed = 0;
                for (JsonElement c : s.list("contracts"))
                    if (fund(s, c.getAsJsonObject()) == e && !"5".equals(str(c.getAsJsonObject(), "contract_status_code")))
                        signed += num(row(c.getAsJsonObject()), "amount");
                b.addProperty("ss15amt", money(signed));
                rows.add(b);
            }
            return ok(rows.isEmpty() ? "暂无资金记录" : "操作成功", RegionRoutes.one("list", rows));
        });
        s.route("api/getBase/getCategoryCd", r -> ok(RegionRoutes.one("categoryList", CartRoutes.categories(s))));
        s.route("api/getBase/selectItemInfo", r -> {
            if (!r.param("type").isEmpty()) return ok(RegionRoutes.one("varietyList", CartRoutes.values(s, r)));
            String[][] levels = {{"category_cd", "variety_name"}, {"item_name", "item_name"}, {"item_texture", "item_texture"}, {"item_model", "item_model"}};
            String[] level = levels[Math.min(3, Math.max(0, r.intParam("variety_type", 0)))];
            JsonArray out = new JsonArray();
            for (JsonElement e : values(s, r, level[0], level[1], "category_code", "variety_code=category_cd", "item_code=item_name", "item_texture")) {
                JsonObject v = new JsonObject();
                v.addProperty("value", str(e.getAsJsonObject(), level[1]));
                v.addProperty("valueCode", str(e.getAsJsonObject(), level[0]));
                out.add(v);
            }
            return ok(RegionRoutes.one("varietyList", out));
        });
    }

    /** The user's contracts matching every filter the list screens send, newest first. */
    private static JsonArray query(StubServer s, Req r) {
        String type = r.param("typeOfContractString"), seller = r.param("seller_memberString");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : filter(s.list("contracts"), r, "userCode", "contract_status=contract_status_code",
                "contractStatusString=contract_status_code", "~contract_no", "~contract_numberString=contract_no",
                "~frameContract_no=frame_contract_no", "~reserve_plan_no", "~car_numberString=car_number",
                "paymentMethodString=pay_mode", "delivery_way", "deliveryModeString=delivery_way", "layout_no")) {
            JsonObject c = e.getAsJsonObject();
            boolean framework = "Y".equals(str(c, "contract_kind"));
            if (framework != "Y".equals(r.param("contract_kind"))) continue;
            if (type.matches("[12]") && framework != "2".equals(type)) continue;
            if (!(str(c, "sell_company_name") + str(c, "seller_grouping_name")).contains(seller)) continue;
            if (!within(str(c, "create_time"), r.param("startTime"), r.param("endTime"))
                    || !within(str(c, "create_time"), r.param("generationDateString"), r.param("generationDateSecondString"))) continue;
            if (filter(c.getAsJsonArray("lines"), r, "category_code", "category_cd=variety_name", "item_name", "item_texture",
                    "item_model", "~itemTypeNameString=item_name").isEmpty()) continue;
            hits.add(c);
        }
        return newest(hits);
    }

    private static JsonArray newest(List<JsonObject> list) {
        list.sort((a, b) -> str(b, "create_time").compareTo(str(a, "create_time")));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** A contract as the lists read it: its header with the amounts, status text and actions computed from its lines. */
    private static JsonObject row(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("lines");
        double goods = 0, trans = 0, remain = 0;
        for (JsonElement e : c.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            goods += num(l, "item_total_weight") * num(l, "sale_price");
            trans += num(l, "item_total_weight") * num(l, "trans_price");
            remain += num(l, "remain_quantity");
        }
        String st = str(c, "contract_status_code");
        o.addProperty("contract_amount", money(goods));
        o.addProperty("totaltransprice", money(trans));
        o.addProperty("amount", money(goods + trans));
        o.addProperty("remain_quantity", String.valueOf((long) remain));
        o.addProperty("contract_status", st.matches("[1-5]") ? STATUS[Integer.parseInt(st)] : "");
        o.addProperty("can_pay", "2".equals(st) ? "1" : "0");
        o.addProperty("agaminBuy", st.matches("[345]") ? "0" : "1");
        o.addProperty("contract_preview", "appContract/preview?contract_no=" + str(c, "contract_no"));
        return o;
    }

    /** Pays the contracts from the user's funds with each one's selling company and product, or refuses them all. */
    private static Object pay(StubServer s, List<JsonObject> cs) {
        Map<JsonObject, Double> need = new IdentityHashMap<>();
        for (JsonObject c : cs) {
            if (!"2".equals(str(c, "contract_status_code"))) return fail("合同" + str(c, "contract_no") + "当前不能付款");
            JsonObject b = fund(s, c);
            if (b == null) return fail("在" + str(c, "sell_company_name") + "没有可用资金，请先充值");
            need.merge(b, num(row(c), "amount"), Double::sum);
        }
        for (Map.Entry<JsonObject, Double> n : need.entrySet())
            if (balance(n.getKey()) + 0.005 < n.getValue()) return fail("账户余额不足，可用余额" + money(balance(n.getKey())) + "元");
        need.forEach((b, amount) -> b.addProperty("payamt", money(num(b, "payamt") + amount)));
        cs.forEach(c -> c.addProperty("contract_status_code", "3"));
        return ok("付款成功", null);
    }

    private static JsonObject fund(StubServer s, JsonObject c) {
        for (JsonElement e : s.list("balances")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "userCode").equals(str(c, "userCode")) && str(b, "company_name").equals(str(c, "sell_company_name"))
                    && str(b, "prodcode").equals(str(c, "category_code"))) return b;
        }
        return null;
    }

    private static double balance(JsonObject b) {
        return num(b, "collect") - num(b, "payamt");
    }

    /** The distinct pairs (code, name) of the contract lines matching the given filters. */
    private static JsonArray values(StubServer s, Req r, String code, String name, String... specs) {
        Map<String, JsonObject> seen = new LinkedHashMap<>();
        for (JsonElement c : s.list("contracts"))
            for (JsonElement l : filter(c.getAsJsonObject().getAsJsonArray("lines"), r, specs))
                seen.putIfAbsent(str(l.getAsJsonObject(), code), pick(l.getAsJsonObject(), code, name));
        JsonArray out = new JsonArray();
        seen.values().forEach(out::add);
        return out;
    }

    /** Whether a "yyyy-MM-dd HH:mm:ss" time lies in [from, to]; either bound may be empty, a day without time or unpadded. */
    private static boolean within(String time, String from, String to) {
        String t = stamp(time, false);
        return (from.trim().isEmpty() || t.compareTo(stamp(from, false)) >= 0) && (to.trim().isEmpty() || t.compareTo(stamp(to, true)) <= 0);
    }
}
