// Stand-in for the app's backend (which can't be had here): the resource market (its categories with their filter
// tabs, the values of a tab, the narrowing of its listings), the buyer's cart (one block per selling platform: list,
// change, delete, the price, freight and ship date of a line), contracts made from the cart, and the framework
// contracts. Data: "marketVarieties", "seller", "freightRates", "noFrameContract", "frameContracts"; the cart lines
// are ResourceRoutes' "carts", the contracts ContractRoutes' "contracts". Registered by StubServer.
package stubserver;

import static stubserver.RegionRoutes.one;
import static stubserver.StubServer.*;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CartRoutes {

    private static final String NONE = "无框架合同", IN_FORCE = "执行中";
    /** The market's filter tabs by variety_type: the listing field giving a value's code and its name. */
    private static final Map<String, String[]> LEVELS = Map.of("0", new String[] {"item_cd", "item_name"}, "1", new String[] {"item_name", "item_name"},
            "2", new String[] {"item_texture", "item_texture"}, "3", new String[] {"item_model", "item_model"},
            "5", new String[] {"item_length", "item_length"}, "6", new String[] {"item_width", "item_width"},
            "7", new String[] {"warehouse_name", "warehouse_name"});

    static void register(StubServer s) {
        s.route("api/resources/queryCategories", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("categories")) {
                JsonObject c = new JsonObject();
                c.addProperty("categoryCode", str(e.getAsJsonObject(), "category_cd"));
                c.addProperty("categoryName", str(e.getAsJsonObject(), "category_name"));
                out.add(c);
            }
            return ok(one("categoryArray", out));
        });
        // the cart as one block of the selling platform; with a framework contract (or 无框架合同) only its lines
        s.route("api/shopcart/selectBuyerShoppingCar", r -> {
            String frame = r.param("frameContract_no");
            JsonArray items = new JsonArray(), blocks = new JsonArray();
            for (JsonObject line : ResourceRoutes.cart(s, r.param("userCode")))
                if (frame.isEmpty() || str(line, "framecontractno").equals(NONE.equals(frame) ? "" : frame)) items.add(item(s, line));
            if (!items.isEmpty()) {
                JsonObject block = s.data().getAsJsonObject("seller").deepCopy();
                block.addProperty("priceVersion", priceVersion(s));
                block.add("itemList", items);
                blocks.add(block);
            }
            return ok(one("shoppingCarList", blocks));
        });
        s.route("api/shopcart/modifyShoppingCar", r -> {
            JsonObject line = line(s, r.param("userCode"), r.param("listing_cd"));
            JsonObject l = s.find("resources", "listing_cd", r.param("listing_cd"));
            if (line == null || l == null) return fail("购物车中没有该商品");
            BigDecimal quantity = decimal(r.param("quantity")), weight = decimal(r.param("weight"));
            if (quantity.signum() <= 0 || weight.signum() <= 0) return fail("请输入大于0的件数");
            if (quantity.compareTo(decimal(str(l, "item_left_quantity"))) > 0) return fail("超出可售件数" + str(l, "item_left_quantity"));
            if (weight.compareTo(decimal(str(l, "item_left_weight"))) > 0) return fail("超出剩余重量" + str(l, "item_left_weight") + "吨");
            line.addProperty("quantity", plain(quantity));
            line.addProperty("weight", plain(weight));
            return ok("修改成功", null);
        });
        // listing_id "" empties the user's cart
        s.route("api/shopcart/deleteShoppingCar", r -> {
            String id = r.param("listing_id");
            boolean gone = s.list("carts").asList().removeIf(e -> str(e.getAsJsonObject(), "userCode").equals(r.param("userCode"))
                    && (id.isEmpty() || id.equals(str(e.getAsJsonObject(), "listing_cd"))));
            if (!gone) return fail(id.isEmpty() ? "购物车已经是空的" : "购物车中没有该商品");
            return ok(id.isEmpty() ? "购物车已清空" : "删除成功", null);
        });
        // the price (less the framework contract's discount), the freight to the chosen address and the ship date of a line
        s.route("api/shopcart/selectOtherInfo", r -> {
            JsonObject l = s.find("resources", "listing_cd", r.param("listing_cd"));
            JsonObject frame = frame(s, r.param("frameContractNo"));
            String refused = l == null ? "该资源已下架" : decimal(r.param("buy_weight")).compareTo(decimal(str(l, "item_left_weight"))) > 0
                    ? "可售重量仅剩" + str(l, "item_left_weight") + "吨" : covers(frame, l) ? null : "不在框架合同" + r.param("frameContractNo") + "的范围内";
            if (refused != null) {
                JsonObject o = (JsonObject) fail(refused);
                o.addProperty("mode_msg", refused);
                return o;
            }
            JsonObject o = new JsonObject();
            o.addProperty("vip_price", price(l, frame));
            o.addProperty("trans_price", freight(s, r.param("delivery_way"), r.param("consige_id")));
            o.addProperty("shipReqDate", time("2".equals(r.param("contract_type")) ? 15 : 3).substring(0, 10));
            return ok(o);
        });
        s.route("api/appContract/createContract", r -> createContract(s, r));
        // is_have "1": picking, so only contracts in force, and with a pay method also 无框架合同 first
        s.route("api/addressInfo/selFrameContract", r -> {
            if (r.param("userCode").isEmpty()) return fail("请先登录");
            boolean picking = "1".equals(r.param("is_have"));
            JsonArray hits = new JsonArray();
            for (JsonElement e : filter(s.list("frameContracts"), r, "grouping_cd", "~frameContract_no=dscontractno", "pay_method=pay_mode")) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                if (picking && !IN_FORCE.equals(str(f, "status"))) continue;
                if (!r.param("select_type").matches("0?") && !r.param("select_type").equals(str(f, "resource_type"))) continue;
                f.remove("detailInfo");
                hits.add(f);
            }
            if (picking && !r.param("pay_method").isEmpty() && r.param("frameContract_no").isEmpty())
                hits.asList().add(0, s.data().get("noFrameContract").deepCopy());
            JsonArray rows = page(hits, r);
            return ok(rows.isEmpty() ? "暂无更多框架合同" : "查询成功", one("list", rows));
        });
        s.route("api/addressInfo/selFrameContractdetail", r -> {
            JsonObject f = s.find("frameContracts", "dscontractno", r.param("DSContractNo"));
            return f == null ? fail("框架合同不存在") : ok(f);
        });
    }

    /** getCategoryCd: the catalogue's categories, each with the market's filter tabs. */
    static JsonArray categories(StubServer s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("categories")) {
            JsonObject c = new JsonObject();
            c.addProperty("category_code", str(e.getAsJsonObject(), "category_cd"));
            c.addProperty("category_name", str(e.getAsJsonObject(), "category_name"));
            c.add("varietyList", s.list("marketVarieties"));
            out.add(c);
        }
        return out;
    }

    /** selectItemInfo for the market (it names its resource type): the distinct values of a tab among the listings of the category and varieties. */
    static JsonArray values(StubServer s, Req r) {
        String[] level = LEVELS.getOrDefault(r.param("variety_type"), LEVELS.get("0"));
        Map<String, JsonObject> seen = new LinkedHashMap<>();
        for (JsonElement e : anyOf(s.list("resources"), r, "category_code=category_cd", "0".equals(r.param("variety_type")) ? "" : "variety_code=item_cd")) {
            JsonObject o = e.getAsJsonObject(), v = new JsonObject();
            if (str(o, level[1]).isEmpty()) continue;
            v.addProperty("value", str(o, level[1]));
            v.addProperty("valueCode", str(o, level[0]));
            seen.putIfAbsent(str(o, level[0]), v);
        }
        JsonArray out = new JsonArray();
        seen.values().forEach(out::add);
        return out;
    }

    /** The market's listings narrowed by its tabs (several values joined by ","), its drawer, its framework contract and its resource type. */
    static JsonArray market(StubServer s, Req r) {
        JsonArray found = filter(anyOf(s.list("resources"), r, "category_code=category_cd", "category_cd=item_cd", "item_name", "item_texture", "item_model",
                        "item_length_s=item_length", "item_width_s=item_width", "warehome_name=warehouse_name", "size_msg=sizeMsg", "cutedgecode=cutEdgeCode",
                        "toerancetype=tolerancetype"),
                r, "~search_item_texture=item_texture", "~search_item_model=item_model", "search_item_length=item_length",
                "search_item_width=item_width", "~search_thickness=item_thickness");
        String no = r.param("frameContractNO");
        JsonObject frame = frame(s, no);
        JsonArray out = new JsonArray();
        for (JsonElement e : found)
            if ((frame != null || no.isEmpty() || NONE.equals(no)) && covers(frame, e.getAsJsonObject())
                    && (r.param("type").isEmpty() || r.param("type").equals(contractType(e.getAsJsonObject())))) out.add(e);
        return out;
    }

    private static Object createContract(StubServer s, Req r) {
        JsonObject u = s.find("users", "userCode", r.param("userCode"));
        if (u == null) return fail("请先登录");
        List<String> codes = Arrays.asList(r.param("listing_cds").split(","));
        JsonArray lines = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject line : ResourceRoutes.cart(s, r.param("userCode")))
            if (codes.contains(str(line, "listing_cd"))) {
                lines.add(line);
                total = total.add(decimal(str(line, "weight")));
            }
        if (lines.size() != codes.size() || total.compareTo(decimal(r.param("totalWeight"))) != 0) return fail("购物车已变更，请刷新后重新下单");
        if (!priceVersion(s).equals(r.param("price_version"))) return fail("价格已调整，请刷新购物车后重新下单");
        String no = r.param("frameContract_no");
        JsonObject frame = frame(s, no);
        if (no.isEmpty() || !NONE.equals(no) && (frame == null || !IN_FORCE.equals(str(frame, "status")))) return fail("请选择有效的框架合同");
        if (frame != null && !str(frame, "pay_mode").equals(r.param("pay_mode"))) return fail("结算方式与框架合同不符");
        JsonObject man = s.find("linkmen", "id", r.param("consige_id"));
        if (man == null || !str(man, "grouping_cd").equals(str(u, "corpCode"))) return fail("请选择常用地址");
        for (JsonElement e : lines) {
            JsonObject l = s.find("resources", "listing_cd", str(e.getAsJsonObject(), "listing_cd"));
            if (l == null || decimal(str(e.getAsJsonObject(), "weight")).compareTo(decimal(str(l, "item_left_weight"))) > 0)
                return fail(str(e.getAsJsonObject(), "item_name") + str(e.getAsJsonObject(), "item_model") + "可售量不足");
            if (!covers(frame, l)) return fail(str(l, "item_name") + str(l, "item_model") + "不在框架合同" + no + "的范围内");
        }
        JsonObject c = pick(new Gson().toJsonTree(r.params).getAsJsonObject(), "pay_mode", "delivery_way", "car_type", "car_wgh_type",
                "isuse_filemode", "supply_type", "batch_limit", "is_pallet"), first = lines.get(0).getAsJsonObject();
        c.addProperty("contract_no", s.nextId("HT"));
        c.addProperty("userCode", str(u, "userCode"));
        c.addProperty("grouping_cd", str(u, "corpCode"));
        c.addProperty("grouping_name", str(u, "corpName"));
        c.addProperty("contract_kind", frame == null ? "N" : "Y");
        c.addProperty("frame_contract_no", frame == null ? "" : no);
        c.addProperty("contract_type", contractType(first));
        c.addProperty("contract_status_code", "1");
        c.addProperty("sell_company_name", str(s.data().getAsJsonObject("seller"), "app_company"));
        c.addProperty("category_code", str(first, "category_cd"));
        c.addProperty("category_name", str(first, "category_name"));
        c.addProperty("erp_order_no", "");
        c.addProperty("destination", str(man, "place_name"));
        c.addProperty("consignee_name", str(man, "consignee"));
        c.addProperty("consignee_telephone", str(man, "telphone"));
        c.addProperty("create_time", time(0));
        c.addProperty("last_payment_time", time(3));
        c.addProperty("one_invoice", name((frame == null ? s.data().getAsJsonObject("noFrameContract") : frame).getAsJsonArray("jpArray"), r.param("one_invoice")));
        c.addProperty("end_type", name(s.data().getAsJsonObject("dicts").getAsJsonArray("end_type"), r.param("end_type")));
        String freight = freight(s, r.param("delivery_way"), r.param("consige_id"));
        JsonArray items = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject(), l = s.find("resources", "listing_cd", str(line, "listing_cd"));
            JsonObject i = pick(line, "listing_cd", "item_cd", "category_name", "item_name", "item_texture", "item_model", "item_length",
                    "warehouse_name", "item_metering");
            i.addProperty("category_code", str(line, "category_cd"));
            i.addProperty("category_cd", str(line, "item_cd"));
            i.addProperty("variety_name", str(line, "item_name"));
            i.addProperty("grade", "正品");
            i.addProperty("sale_price", price(l, frame));
            i.addProperty("trans_price", freight);
            for (String[] f : new String[][] {{"item_quantity", "quantity"}, {"remain_quantity", "quantity"}}) i.addProperty(f[0], str(line, f[1]));
            for (String f : new String[] {"item_total_weight", "remain_weight"}) i.addProperty(f, String.format("%.3f", decimal(str(line, "weight"))));
            items.add(i);
            l.addProperty("item_left_quantity", plain(decimal(str(l, "item_left_quantity")).subtract(decimal(str(line, "quantity"))).max(BigDecimal.ZERO)));
            l.addProperty("item_left_weight", plain(decimal(str(l, "item_left_weight")).subtract(decimal(str(line, "weight")))));
            s.list("carts").remove(line);
        }
        c.add("lines", items);
        s.list("contracts").add(c);
        return ok("合同" + str(c, "contract_no") + "已生成，请到我的合同中确认", null);
    }

    /** A cart line as the cart reads it: the listing's current price and stock, the line's amounts. */
    private static JsonObject item(StubServer s, JsonObject line) {
        JsonObject l = s.find("resources", "listing_cd", str(line, "listing_cd")), o = line.deepCopy();
        if (l == null) l = line;
        o.addProperty("app_cd", str(s.data().getAsJsonObject("seller"), "app_cd"));
        o.addProperty("item_quantity", str(line, "quantity"));
        o.addProperty("item_total_weight", str(line, "weight"));
        o.addProperty("item_price", str(l, "item_price"));
        o.addProperty("item_left_quantity", str(l, "item_left_quantity"));
        o.addProperty("realy_warehouse_name", str(line, "warehouse_name"));
        o.addProperty("contract_type", contractType(line));
        o.addProperty("prodclass", str(line, "category_cd"));
        o.addProperty("grade", "正品");
        o.addProperty("totalMoney", String.format("%.2f", decimal(str(line, "weight")).multiply(decimal(str(l, "item_price")))));
        return o;
    }

    private static JsonObject line(StubServer s, String user, String listing) {
        for (JsonObject c : ResourceRoutes.cart(s, user)) if (str(c, "listing_cd").equals(listing)) return c;
        return null;
    }

    private static JsonObject frame(StubServer s, String no) {
        return no.isEmpty() || NONE.equals(no) ? null : s.find("frameContracts", "dscontractno", no);
    }

    /** Whether a framework contract (none: any) takes the listing: its category and one of its steel grades. */
    private static boolean covers(JsonObject frame, JsonObject listing) {
        if (frame == null) return true;
        if (!str(frame, "category_code").equals(str(listing, "category_cd"))) return false;
        for (JsonElement d : frame.getAsJsonArray("detailInfo")) if (str(d.getAsJsonObject(), "tradeno").equals(str(listing, "item_texture"))) return true;
        return false;
    }

    private static String price(JsonObject listing, JsonObject frame) {
        return plain(decimal(str(listing, "item_price")).subtract(decimal(frame == null ? "" : str(frame, "discount"))));
    }

    /** Self pick-up ("1") costs nothing; delivery the rate of the address's province. */
    private static String freight(StubServer s, String deliveryWay, String address) {
        if ("1".equals(deliveryWay)) return "0";
        JsonObject rates = s.data().getAsJsonObject("freightRates");
        String prov = str(s.find("linkmen", "id", address), "prov_code");
        return str(rates, rates.has(prov) ? prov : "other");
    }

    /** The version of the platform's price list: changes with any listing's price. */
    private static String priceVersion(StubServer s) {
        StringBuilder prices = new StringBuilder();
        for (JsonElement e : s.list("resources")) prices.append(str(e.getAsJsonObject(), "listing_cd")).append(str(e.getAsJsonObject(), "item_price"));
        return Integer.toHexString(prices.toString().hashCode());
    }

    private static String contractType(JsonObject line) {
        return str(line, "contract_type").isEmpty() ? "1" : str(line, "contract_type");
    }

    private static String name(JsonArray dict, String code) {
        for (JsonElement e : dict) if (code.equals(str(e.getAsJsonObject(), "dict_code"))) return str(e.getAsJsonObject(), "dict_name");
        return "";
    }

    /** filter() for params that may carry several values joined by ","; an empty spec is skipped. */
    private static JsonArray anyOf(JsonArray list, Req r, String... specs) {
        JsonArray out = new JsonArray();
        next:
        for (JsonElement e : list) {
            for (String spec : specs) {
                String[] pf = spec.split("=", 2);
                String want = r.param(pf[0]);
                if (!want.isEmpty() && !Arrays.asList(want.split(",")).contains(str(e.getAsJsonObject(), pf[pf.length - 1]))) continue next;
            }
            out.add(e);
        }
        return out;
    }

    private static String plain(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }
}
