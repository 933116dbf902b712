// Stand-in for the app's news and price hosts and its notice list (the real ones can't be had here): news by type,
// collect and like, price lists by price type and city, followed and free cities, notices, and the small HTML pages
// these screens load. Data under "news", "prices", "priceCities" and "notices". Registered by StubServer.
package stubserver;

import static stubserver.RegionRoutes.one;
import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class NewsRoutes {

    /** Rows a page of the news and price hosts (the app sends no page size to them). */
    private static final int PAGE = 4;

    static void register(StubServer s) {
        s.route("newsCenter/getNewsData.asp", r -> {
            JsonArray rows = new JsonArray(), ads = new JsonArray();
            for (JsonElement e : pageOf(filter(s.list("news"), r, "newsType", "infoType"), r)) rows.add(newsRow(e, r));
            for (JsonElement e : filter(s.list("news"), r, "newsType"))
                if ("1".equals(str(e.getAsJsonObject(), "recommend"))) ads.add(newsRow(e, r));
            JsonObject result = one("data", rows);
            result.add("recommonDataList", ads);
            return ok(result);
        });
        s.route("newsCenter/storeNews.asp", r -> {
            JsonObject item = item(s, r.param("infono"));
            if (item == null || r.param("userCode").isEmpty()) return fail(item == null ? "信息不存在" : "请先登录");
            boolean add = "0".equals(r.param("type"));
            mark(item, "storedBy", r.param("userCode"), add);
            return ok(add ? "收藏成功" : "取消收藏成功", null);
        });
        s.route("newsCenter/praiseNews.asp", r -> {
            JsonObject item = item(s, r.param("infono"));
            if (item == null || r.param("userCode").isEmpty()) return fail(item == null ? "信息不存在" : "请先登录");
            if (has(item, "praisedBy", r.param("userCode"))) return fail("您已点赞");
            mark(item, "praisedBy", r.param("userCode"), true);
            item.addProperty("praiseNum", String.valueOf(num(item, "praiseNum") + 1));
            return ok("点赞成功", null);
        });
        s.route("priceCenter/watchTimes.asp", r -> {
            JsonObject price = s.find("prices", "recordNo", r.param("recordNo"));
            if (price == null) return fail("信息不存在");
            price.addProperty("readNum", String.valueOf(num(price, "readNum") + 1));
            mark(price, "readBy", r.param("userCode"), true);
            return ok(one("readNum", price.get("readNum")));
        });
        s.route("priceCenter/getCommonPriceList.asp", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : pageOf(filter(s.list("prices"), r, "priceType", "articleID", "cityID"), r)) {
                JsonObject row = state(pick(e.getAsJsonObject(), "recordNo", "priceType", "htmlTitle", "htmlDate",
                        "lastPublishTime", "author", "readNum", "praiseNum"), e, r);
                row.addProperty("htmlPath", "http://news.example/priceCenter/html/" + str(row, "recordNo") + ".html");
                rows.add(row);
            }
            return ok(rows.size() == 0 ? "没有更多数据了" : "获取成功", one("data", rows));
        });
        s.route("priceCenter/getFollowCities.asp", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement area : filter(s.list("priceCities"), r, "articleID"))
                for (JsonElement c : area.getAsJsonObject().getAsJsonArray("cities"))
                    if (has(c.getAsJsonObject(), "followedBy", r.param("userCode") + ":" + r.param("priceType")))
                        rows.add(pick(c.getAsJsonObject(), "city", "cityID"));
            return ok(one("recommonDataList", rows));
        });
        s.route("priceCenter/getAllCities.asp", r -> {
            JsonArray areas = new JsonArray();
            for (JsonElement area : filter(s.list("priceCities"), r, "articleId=articleID")) {
                JsonArray cities = new JsonArray();
                for (JsonElement c : area.getAsJsonObject().getAsJsonArray("cities")) {
                    JsonObject city = pick(c.getAsJsonObject(), "city", "cityID");
                    city.addProperty("isfollow", flag(c, "followedBy", r.param("userCode") + ":" + r.param("priceType")));
                    cities.add(city);
                }
                JsonObject row = pick(area.getAsJsonObject(), "areaName");
                row.add("detailCityList", cities);
                areas.add(row);
            }
            return ok(one("allDataList", areas));
        });
        s.route("priceCenter/plusFollowCity.asp", r -> {
            JsonObject city = null;
            for (JsonElement area : filter(s.list("priceCities"), r, "articleID"))
                for (JsonElement c : area.getAsJsonObject().getAsJsonArray("cities"))
                    if (str(c.getAsJsonObject(), "cityID").equals(r.param("cityID"))) city = c.getAsJsonObject();
            if (city == null || r.param("userCode").isEmpty()) return fail(city == null ? "城市不存在" : "请先登录");
            boolean follow = "1".equals(r.param("type"));
            mark(city, "followedBy", r.param("userCode") + ":" + r.param("priceType"), follow);
            return ok(follow ? "关注成功" : "取消关注成功", null);
        });
        // free cities of a user, who is named by the MD5 of his userCode
        for (String path : new String[] {"priceCenter/getCities_jianbang.asp", "priceCenter/getCities_partner.asp"})
            s.route(path, r -> {
                JsonObject user = null;
                for (JsonElement u : s.list("users")) if (md5(str(u.getAsJsonObject(), "userCode")).equals(r.param("userCode"))) user = u.getAsJsonObject();
                if (user == null) return fail("用户不存在");
                JsonArray rows = new JsonArray();
                for (JsonElement area : s.list("priceCities"))
                    for (JsonElement c : area.getAsJsonObject().getAsJsonArray("cities"))
                        if ("1".equals(str(c.getAsJsonObject(), "free"))) rows.add(pick(c.getAsJsonObject(), "city", "cityID"));
                return ok(one("allDataList", rows));
            });
        s.route("api/getBase/selNoticeInfo", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : page(s.list("notices"), r))
                rows.add(pick(e.getAsJsonObject(), "bulletin_info_cd", "title", "insert_user_name", "insert_date"));
            JsonObject result = one("list_notice", rows);
            result.addProperty("notice_url", "notice/");
            return ok(result);
        });
        // the pages, one path each
        for (JsonElement e : s.list("news")) {
            String id = str(e.getAsJsonObject(), "ID");
            s.route("newsCenter/html/" + id + ".html", r -> html(s.find("news", "ID", id), str(s.find("news", "ID", id), "inDBDate")));
        }
        for (JsonElement e : s.list("prices")) {
            String no = str(e.getAsJsonObject(), "recordNo");
            s.route("priceCenter/html/" + no + ".html", r -> html(s.find("prices", "recordNo", no), ("2".equals(r.param("priceType")) ? "工地价格 " : "市场价格 ") + str(s.find("prices", "recordNo", no), "lastPublishTime")));
        }
        for (JsonElement e : s.list("notices")) {
            String cd = str(e.getAsJsonObject(), "bulletin_info_cd");
            s.route("notice/" + cd, r -> html(s.find("notices", "bulletin_info_cd", cd), str(s.find("notices", "bulletin_info_cd", cd), "insert_date")));
        }
    }

    static JsonObject newsRow(JsonElement e, Req r) {
        JsonObject row = state(pick(e.getAsJsonObject(), "ID", "title", "author", "inDBDate", "isImportant", "readNum", "praiseNum"), e, r);
        row.addProperty("htmlurl", "http://news.example/newsCenter/html/" + str(row, "ID") + ".html");
        return row;
    }

    /** The asking user's read, like and collect marks of an item. */
    private static JsonObject state(JsonObject row, JsonElement item, Req r) {
        row.addProperty("isRead", flag(item, "readBy", r.param("userCode")));
        row.addProperty("isPraise", flag(item, "praisedBy", r.param("userCode")));
        row.addProperty("isStore", flag(item, "storedBy", r.param("userCode")));
        return row;
    }

    /** A news item by ID or a price by recordNo. */
    private static JsonObject item(StubServer s, String id) {
        JsonObject news = s.find("news", "ID", id);
        return news != null ? news : s.find("prices", "recordNo", id);
    }

    private static JsonArray pageOf(JsonArray list, Req r) {
        JsonArray out = new JsonArray();
        int from = (Math.max(1, r.intParam("page", 1)) - 1) * PAGE;
        for (int i = from; i < Math.min(list.size(), from + PAGE); i++) out.add(list.get(i));
        return out;
    }

    private static boolean has(JsonObject o, String field, String user) {
        return o.has(field) && o.getAsJsonArray(field).contains(new JsonPrimitive(user));
    }

    private static String flag(JsonElement o, String field, String user) {
        return has(o.getAsJsonObject(), field, user) ? "1" : "0";
    }

    private static void mark(JsonObject o, String field, String user, boolean on) {
        if (!o.has(field)) o.add(field, new JsonArray());
        o.getAsJsonArray(field).remove(new JsonPrimitive(user));
        if (on) o.getAsJsonArray(field).add(user);
    }

    private static int num(JsonObject o, String field) {
        try {
            return Integer.parseInt(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Reply html(JsonObject o, String line) {
        String title = str(o, "title").isEmpty() ? str(o, "htmlTitle") : str(o, "title");
        return raw("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>"
                + str(o, "author") + str(o, "insert_user_name") + " " + line + "</p><p>" + str(o, "body") + "</p></body></html>");
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
