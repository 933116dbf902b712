// Stand-in for the app's backend (which can't be had here): the home page (selHomeInfo and the news host's home
// page), the resource listings in both request forms, the seller's category tree and adding a listing to the cart
// (data keys "resources", "categories", "carts"). Registered by StubServer.
package stubserver;

import static stubserver.RegionRoutes.one;
import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ResourceRoutes {

    static void register(StubServer s) {
        s.route("api/getBase/selHomeInfo", r -> {
            JsonObject home = new JsonObject();
            home.add("list_notice", page(s.list("notices"), r));
            home.addProperty("notice_url", "notice/");
            home.add("list", withOrdered(s, page(s.list("resources"), r), r.param("userCode")));
            home.addProperty("orderStatic_url", "orderStatic/orderTrend.jsp?userCode=" + r.param("userCode"));
            return ok(home);
        });
        s.route("homePageCenter/getHomePageContentnew.asp", r -> {
            JsonObject news = new JsonObject();
            JsonArray ads = new JsonArray();
            for (JsonElement e : s.list("news")) if ("1".equals(str(e.getAsJsonObject(), "recommend"))) ads.add(NewsRoutes.newsRow(e, r));
            news.add("recommonDataList", ads);
            int size = r.intParam("orderCount", 10), from = (Math.max(1, r.intParam("page", 1)) - 1) * size;
            JsonArray data = new JsonArray();
            for (int i = from; i < Math.min(s.list("news").size(), from + size); i++) data.add(NewsRoutes.newsRow(s.list("news").get(i), r));
            news.add("data", data);
            return ok(news);
        });
        // ResourceActivity and the home tabs send isOriented and read camel-case rows; the market (24 fields) reads "list"
        s.route("api/getBase/selectResourceList", r -> {
            boolean app = r.params.containsKey("isOriented");
            JsonArray found = app ? filter(s.list("resources"), r, "category_cd", "itemName=item_name", "isOriented=oriented")
                    : CartRoutes.market(s, r);
            found = keyword(found, r.param(app ? "searchName" : "search_name"));
            if (app && !"0".equals(r.param("type"))) sort(found, r.param("type"));
            JsonArray rows = withOrdered(s, page(found, r), r.param("userCode"));
            if (!app) return ok(one("list", rows));
            JsonArray listing = new JsonArray();
            for (JsonElement e : rows) listing.add(camel(e.getAsJsonObject()));
            JsonObject reply = (JsonObject) ok(one("resourceListing", listing));
            reply.addProperty("shoppingCount", String.valueOf(cart(s, r.param("userCode")).size()));
            return reply;
        });
        s.route("api/resources/seller/selectCategoryList", r -> ok(one("categoryList", s.list("categories"))));
        // ordering from the home lists (listingCd, itemQuantity, itemTotalWeight) or the market (listing_cd, quantity, weight)
        s.route("api/shopcart/submitPurchase", r -> {
            String user = r.param("userCode");
            if (s.find("users", "userCode", user) == null) return fail("请先登录");
            boolean home = r.params.containsKey("listingCd");
            JsonObject listing = s.find("resources", "listing_cd", r.param(home ? "listingCd" : "listing_cd"));
            if (listing == null) return fail("该资源已下架");
            BigDecimal quantity = decimal(r.param(home ? "itemQuantity" : "quantity")), weight = decimal(r.param(home ? "itemTotalWeight" : "weight"));
            if (weight.signum() <= 0) return fail("请输入下单重量");
            JsonObject line = null;
            for (JsonObject c : cart(s, user)) if (str(c, "listing_cd").equals(str(listing, "listing_cd"))) line = c;
            if (line != null) {
                quantity = quantity.add(decimal(str(line, "quantity")));
                weight = weight.add(decimal(str(line, "weight")));
            }
            if (weight.compareTo(decimal(str(listing, "item_left_weight"))) > 0) return fail("超出剩余重量" + str(listing, "item_left_weight") + "吨");
            if (line == null) {
                line = listing.deepCopy();
                line.addProperty("userCode", user);
                s.list("carts").add(line);
            }
            line.addProperty("quantity", quantity.stripTrailingZeros().toPlainString());
            line.addProperty("weight", weight.stripTrailingZeros().toPlainString());
            if (!r.param("item_metering").isEmpty()) line.addProperty("item_metering", r.param("item_metering"));
            if (!home) for (String[] f : new String[][] {{"framecontractno", "frameContractNO"}, {"contract_type", "type"}}) line.addProperty(f[0], r.param(f[1]));
            return ok("加入购物车成功", null);
        });
        // the page the home footer shows (orderStatic_url): the user's contracted weight per day
        s.route("orderStatic/orderTrend.jsp", r -> {
            java.util.TreeMap<String, BigDecimal> days = new java.util.TreeMap<>();
            for (JsonElement c : filter(s.list("contracts"), r, "userCode"))
                for (JsonElement l : c.getAsJsonObject().getAsJsonArray("lines"))
                    days.merge(str(c.getAsJsonObject(), "create_time").split(" ")[0], decimal(str(l.getAsJsonObject(), "item_total_weight")), BigDecimal::add);
            StringBuilder rows = new StringBuilder();
            days.forEach((day, w) -> rows.append("<tr><td>").append(day).append("</td><td>").append(w.toPlainString()).append("吨</td></tr>"));
            return raw("<html><head><meta charset=\"utf-8\"><title>订单走势</title></head><body><h3>订单走势</h3><table>" + rows + "</table></body></html>");
        });
    }

    static List<JsonObject> cart(StubServer s, String userCode) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : s.list("carts")) if (str(e.getAsJsonObject(), "userCode").equals(userCode)) lines.add(e.getAsJsonObject());
        return lines;
    }

    private static JsonArray keyword(JsonArray list, String word) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if ((str(o, "item_name") + " " + str(o, "item_texture") + " " + str(o, "item_model")).contains(word)) out.add(o);
        }
        return out;
    }

    /** type "1": lowest price first; "2": newest listing first. */
    private static void sort(JsonArray list, String type) {
        List<JsonElement> rows = list.asList();
        rows.sort("1".equals(type) ? Comparator.comparing((JsonElement e) -> decimal(str(e.getAsJsonObject(), "item_price")))
                : Comparator.comparing((JsonElement e) -> str(e.getAsJsonObject(), "publish_date")).reversed());
    }

    /** Copies of the listings, isOrder "1" for those already in the user's cart. */
    private static JsonArray withOrdered(StubServer s, JsonArray listings, String userCode) {
        JsonArray out = new JsonArray();
        for (JsonElement e : listings) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            boolean inCart = false;
            for (JsonObject c : cart(s, userCode)) inCart |= str(c, "listing_cd").equals(str(o, "listing_cd"));
            o.addProperty("isOrder", inCart ? "1" : "0");
            out.add(o);
        }
        return out;
    }

    private static JsonObject camel(JsonObject o) {
        JsonObject row = new JsonObject(), attach = new JsonObject();
        String[][] names = {{"listingCd", "listing_cd"}, {"itemCd", "item_cd"}, {"isOrder", "isOrder"}, {"itemPrice", "item_price"},
                {"itemLeftQuantity", "item_left_quantity"}, {"itemLeftWeight", "item_left_weight"}, {"itemName", "item_name"},
                {"warehouseName", "warehouse_name"}, {"itemModel", "item_model"}, {"itemTexture", "item_texture"},
                {"itemProducingArea", "item_producing_area"}, {"itemWeight", "item_weight"}, {"itemDelivery", "item_delivery"},
                {"itemLength", "item_length"}};
        for (String[] n : names) row.addProperty(n[0], str(o, n[1]));
        for (String[] n : new String[][] {{"itemMetering", "item_metering"},
                {"itemResourceNo", "item_resource_no"}, {"itemPackageNo", "item_package_no"}, {"notes", "notes"}})
            attach.addProperty(n[0], str(o, n[1]));
        row.add("attach", attach);
        return row;
    }
}
