// Stand-in for the app's backend (which can't be had here): the new-contract page (price types and their price
// check, freight per ton by destination, stations, known detail addresses of a region, creating contracts from the
// listings in the buyer's cart, one per seller) and changing a contract's delivery address. Data: "payModes" (a mode
// with "prices" prices each listing itself, the others take the listing's price) and "freights" (per ton for a
// province, city or area; the most specific one wins). Registered by StubServer.
package stubserver;

import static stubserver.RegionRoutes.one;
import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ShoppingRoutes {

    private static final String[] SETTLE = {"包到价", "代付", "到付"};

    static void register(StubServer s) {
        s.route("api/shopping/selectPayMode", r -> {
            JsonArray modes = new JsonArray();
            for (JsonElement e : s.list("payModes")) modes.add(pick(e.getAsJsonObject(), "pay_mode", "name"));
            return ok(one("payModeList", modes));
        });
        s.route("api/shopping/getVerifyExistPrice", r -> {
            JsonObject mode = s.find("payModes", "pay_mode", r.param("payMode"));
            if (mode == null) return fail("请选择价格类型");
            for (String cd : codes(r.param("listingCds")))
                if (price(mode, s.find("resources", "listing_cd", cd)).isEmpty()) return fail("资源" + cd + "暂无" + str(mode, "name") + "，请选择其他价格类型");
            return ok("价格校验通过", null);
        });
        s.route("api/shopping/getAddressTransPrice", r -> {
            String price = freight(s, r.param("prov_code"), r.param("city_code"), r.param("area_code"));
            if (price.isEmpty()) return fail("该地区暂无运费报价");
            JsonObject o = new JsonObject();
            o.addProperty("price", price);
            o.addProperty("totalTransPrice", money(num(price) * num(r.param("totalWeight"))));
            return ok(o);
        });
        // the stations with a freight, by the freight of their region
        s.route("api/addressInfo/selectStation", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("sites")) {
                JsonObject site = e.getAsJsonObject(), row = new JsonObject();
                row.addProperty("station_name", str(site, "site_chn_name"));
                row.addProperty("price", freight(s, str(site, "prov_code"), str(site, "city_code"), str(site, "area_code")));
                if (!str(row, "price").isEmpty()) rows.add(row);
            }
            return ok("已获取站点运价", one("priceList", rows));
        });
        // the detail addresses the user's company already delivers to in that region
        s.route("api/addressInfo/selectAddress", r -> {
            String corp = str(s.find("users", "userCode", r.param("userCode")), "corpCode");
            Set<String> seen = new LinkedHashSet<>();
            for (JsonElement e : filter(s.list("linkmen"), r, "provinceCode=prov_code", "cityCode=city_code", "areaCode=area_code"))
                if (str(e.getAsJsonObject(), "grouping_cd").equals(corp)) seen.add(str(e.getAsJsonObject(), "address"));
            JsonArray rows = new JsonArray();
            for (String address : seen) rows.add(one("address", new JsonPrimitive(address)));
            return ok(one("addressList", rows));
        });
        // one_invoice carries the freight settlement (1 包到价, 2 代付, 3 到付); 包到价 without a freight asks first
        s.route("api/shopping/createContract", r -> {
            JsonObject user = s.find("users", "userCode", r.param("userCode"));
            JsonObject mode = s.find("payModes", "pay_mode", r.param("pay_mode"));
            if (user == null) return fail("请先登录");
            if (mode == null) return fail("请选择价格类型");
            String station = r.param("station"), freight = "0";
            if ("1".equals(r.param("one_invoice"))) {
                JsonObject site = s.find("sites", "site_chn_name", station);
                freight = site != null ? freight(s, str(site, "prov_code"), str(site, "city_code"), str(site, "area_code"))
                        : freight(s, r.param("provinceCode"), r.param("cityCode"), r.param("areaCode"));
                if (freight.isEmpty() && !"1".equals(r.param("continueCreate")))
                    return envelope("2", "该目的地暂无运费报价，运费将由物流公司核定后另行结算，是否继续生成合同？", null);
            }
            Map<String, JsonArray> bySeller = new LinkedHashMap<>();
            List<JsonObject> used = new ArrayList<>();
            for (String cd : codes(r.param("listing_cds"))) {
                JsonObject res = s.find("resources", "listing_cd", cd), cart = null;
                for (JsonObject c : ResourceRoutes.cart(s, r.param("userCode"))) if (str(c, "listing_cd").equals(cd)) cart = c;
                if (res == null || cart == null) return fail("资源" + cd + "不在购物车中");
                if (price(mode, res).isEmpty()) return fail("资源" + cd + "暂无" + str(mode, "name"));
                if (num(cart, "weight") > num(res, "item_left_weight")) return fail("资源" + cd + "超出剩余重量" + str(res, "item_left_weight") + "吨");
                JsonObject l = pick(res, "listing_cd", "item_cd", "category_name", "item_name", "item_texture", "item_model", "item_length", "warehouse_name", "item_metering");
                l.addProperty("category_code", str(res, "category_cd"));
                l.addProperty("variety_name", str(res, "item_name"));
                l.addProperty("item_quantity", str(cart, "quantity"));
                l.addProperty("item_total_weight", String.format("%.3f", num(cart, "weight")));
                l.addProperty("sale_price", price(mode, res));
                l.addProperty("trans_price", freight.isEmpty() ? "0" : freight);
                l.addProperty("remain_quantity", str(cart, "quantity"));
                l.addProperty("remain_weight", str(l, "item_total_weight"));
                bySeller.computeIfAbsent(str(res, "app_company"), k -> new JsonArray()).add(l);
                used.add(cart);
            }
            if (used.isEmpty()) return fail("请选择要生成合同的资源");
            for (JsonObject cart : used) {
                JsonObject res = s.find("resources", "listing_cd", str(cart, "listing_cd"));
                res.addProperty("item_left_quantity", String.valueOf((long) (num(res, "item_left_quantity") - num(cart, "quantity"))));
                res.addProperty("item_left_weight", new BigDecimal(str(res, "item_left_weight")).subtract(new BigDecimal(str(cart, "weight"))).stripTrailingZeros().toPlainString());
                s.list("carts").remove(cart);
            }
            List<String> nos = new ArrayList<>();
            for (Map.Entry<String, JsonArray> e : bySeller.entrySet()) {
                JsonObject c = new JsonObject(), first = e.getValue().get(0).getAsJsonObject();
                c.addProperty("contract_no", s.nextId("HT"));
                c.addProperty("userCode", str(user, "userCode"));
                c.addProperty("grouping_cd", str(user, "corpCode"));
                c.addProperty("grouping_name", str(user, "corpName"));
                c.addProperty("contract_kind", "N");
                c.addProperty("frame_contract_no", "");
                c.addProperty("contract_type", r.param("contractType"));
                c.addProperty("contract_status_code", "1");
                c.addProperty("pay_mode", r.param("pay_mode"));
                c.addProperty("delivery_way", s.find("sites", "site_chn_name", station) != null ? "1" : "2");
                c.addProperty("sell_company_name", e.getKey());
                c.addProperty("seller_grouping_name", e.getKey());
                c.addProperty("category_code", str(first, "category_code"));
                c.addProperty("category_name", str(first, "category_name"));
                c.addProperty("erp_order_no", "");
                c.addProperty("destination", place(s, r.param("provinceCode"), r.param("cityCode"), r.param("areaCode")) + r.param("address"));
                c.addProperty("station", station);
                c.addProperty("consignee_name", r.param("consignee_name"));
                c.addProperty("consignee_telephone", r.param("consignee_telephone"));
                c.addProperty("notes", r.param("notes"));
                c.addProperty("trans_type", r.param("trans_type"));
                c.addProperty("one_invoice", r.param("one_invoice").matches("[123]") ? SETTLE[Integer.parseInt(r.param("one_invoice")) - 1] : "");
                c.addProperty("create_time", time(0));
                c.addProperty("last_payment_time", time(3));
                c.add("lines", e.getValue());
                s.list("contracts").add(c);
                nos.add(str(c, "contract_no"));
            }
            return ok("合同" + String.join("、", nos) + "已生成，请在合同列表中确认", null);
        });
        s.route("api/contract/updateAddressForContract", r -> {
            JsonObject c = s.find("contracts", "contract_no", r.param("contract_no"));
            if (c == null || !str(c, "userCode").equals(r.param("userCode"))) return fail("合同不存在");
            if (str(c, "contract_status_code").matches("[45]")) return fail("该合同已完成或已取消，不能修改收货地址");
            if (r.param("destination_province").isEmpty()) return fail("请选择收货地区");
            c.addProperty("destination", r.param("destination") + r.param("destination_detail"));
            String[][] fields = {{"destination_prov_cd", "destination_province"}, {"destination_city_cd", "destination_city"},
                    {"destination_area_cd", "destination_area"}, {"consignee_name", "consignee_name"},
                    {"consignee_telephone", "consignee_telephone"}, {"notes", "notes"}};
            for (String[] f : fields) c.addProperty(f[0], r.param(f[1]));
            return ok("收货地址已修改", null);
        });
    }

    /** The contract pages' frequent address (LoginManager.getSaveCommonadd) in the names saveLinkMan reads. */
    static void asLinkman(StubServer s, Req r) {
        if (!r.params.containsKey("destination_province")) return;
        String[][] names = {{"consignee", "consignee_name"}, {"telphone", "consignee_telephone"}, {"prov_code", "destination_province"},
                {"city_code", "destination_city"}, {"area_code", "destination_area"}, {"address", "destination_detail"}, {"id", "linkman_cd"}};
        for (String[] n : names) r.params.put(n[0], r.param(n[1]));
        r.params.put("place_name", r.param("destination") + r.param("destination_detail"));
        r.params.put("grouping_cd", str(s.find("users", "userCode", r.param("userCode")), "corpCode"));
        r.params.put("act", r.param("id").isEmpty() ? "1" : "2");
    }

    /** Copies of frequent addresses with the freight per ton to each ("price", read by the contract pages). */
    static JsonArray priced(StubServer s, JsonArray linkmen) {
        JsonArray out = new JsonArray();
        for (JsonElement e : linkmen) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("price", freight(s, str(o, "prov_code"), str(o, "city_code"), str(o, "area_code")));
            out.add(o);
        }
        return out;
    }

    /** The freight per ton of the most specific entry covering the region, "" when none does. */
    private static String freight(StubServer s, String prov, String city, String area) {
        JsonObject best = null;
        for (JsonElement e : s.list("freights")) {
            JsonObject f = e.getAsJsonObject();
            String fc = str(f, "city_code"), fa = str(f, "area_code");
            if (str(f, "prov_code").equals(prov) && (fc.isEmpty() || fc.equals(city)) && (fa.isEmpty() || fa.equals(area))
                    && (best == null || (fc + fa).length() > (str(best, "city_code") + str(best, "area_code")).length())) best = f;
        }
        return str(best, "price");
    }

    /** The listing's price under the mode: its own price, or the mode's price for it ("" when the mode has none). */
    private static String price(JsonObject mode, JsonObject listing) {
        if (listing == null) return "";
        return mode.has("prices") ? str(mode.getAsJsonObject("prices"), str(listing, "listing_cd")) : str(listing, "item_price");
    }

    /** The listing codes of ["L1","L2"] or 'L1','L2'. */
    private static List<String> codes(String text) {
        List<String> out = new ArrayList<>();
        for (Matcher m = Pattern.compile("\\w+").matcher(text); m.find(); ) out.add(m.group());
        return out;
    }

    private static String place(StubServer s, String prov, String city, String area) {
        StringBuilder b = new StringBuilder();
        for (JsonElement p : s.list("regions")) {
            if (!str(p.getAsJsonObject(), "provCode").equals(prov)) continue;
            b.append(str(p.getAsJsonObject(), "provName"));
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                if (!str(c.getAsJsonObject(), "cityCode").equals(city)) continue;
                b.append(str(c.getAsJsonObject(), "cityName"));
                for (JsonElement a : c.getAsJsonObject().getAsJsonArray("areas"))
                    if (str(a.getAsJsonObject(), "areaCode").equals(area)) b.append(str(a.getAsJsonObject(), "areaName"));
            }
        }
        return b.toString();
    }
}
