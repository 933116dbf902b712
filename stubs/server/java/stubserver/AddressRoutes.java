// Stand-in for the app's backend (which can't be had here): a company's frequent addresses ("linkmen": list with
// search and pages, add, edit, delete) and the pick-up stations of a region ("sites"). Registered by StubServer.
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AddressRoutes {

    static void register(StubServer s) {
        s.route("api/user/selectLinkMenList", r -> {
            JsonArray hits = new JsonArray();
            for (JsonElement e : filter(s.list("linkmen"), r, "grouping_cd"))
                if (str(e.getAsJsonObject(), "consignee").contains(r.param("searchName"))
                        || str(e.getAsJsonObject(), "place_name").contains(r.param("searchName"))) hits.add(e);
            JsonArray rows = ShoppingRoutes.priced(s, page(hits, r));
            return ok(rows.isEmpty() ? "暂无更多数据" : "查询成功", RegionRoutes.one("linkmanList", rows));
        });
        // act 1 adds, 2 changes, 3 deletes the address of that id
        s.route("api/user/saveLinkMan", r -> {
            ShoppingRoutes.asLinkman(s, r);
            JsonObject man = s.find("linkmen", "id", r.param("id"));
            if ("1".equals(r.param("act"))) {
                man = new JsonObject();
                man.addProperty("id", s.nextId("LM"));
                man.addProperty("recorderno", "CY" + str(man, "id").substring(2));
                man.addProperty("grouping_cd", r.param("grouping_cd"));
                s.list("linkmen").asList().add(0, man);
            } else if (man == null) {
                return fail("该地址不存在");
            } else if ("3".equals(r.param("act"))) {
                s.list("linkmen").remove(man);
                return ok("删除成功", null);
            }
            for (String f : new String[] {"consignee", "telphone", "prov_code", "city_code", "area_code", "place_name", "address", "site_no"})
                man.addProperty(f, r.param(f));
            JsonObject prov = s.find("regions", "provCode", r.param("prov_code"));
            JsonObject city = child(prov, "cities", "cityCode", r.param("city_code"));
            man.addProperty("prov_name", str(prov, "provName"));
            man.addProperty("city_name", str(city, "cityName"));
            man.addProperty("area_name", str(child(city, "areas", "areaCode", r.param("area_code")), "areaName"));
            man.addProperty("site_name", str(s.find("sites", "site_no", r.param("site_no")), "site_chn_name"));
            return ok("保存成功", null);
        });
        s.route("api/user/deleteLinkMan", r ->
                s.list("linkmen").remove(s.find("linkmen", "id", r.param("linkman_cd"))) ? ok("删除成功", null) : fail("该地址不存在"));
        s.route("api/addressInfo/selSite_no", r -> {
            JsonArray sites = filter(s.list("sites"), r, "prov_code", "city_code", "area_code");
            return sites.isEmpty() ? fail("该地区暂无提货站") : ok(RegionRoutes.one("siteList", sites));
        });
    }
}
