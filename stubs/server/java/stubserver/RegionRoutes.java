// Stand-in for the app's backend (which can't be had here): the region lists (provinces, cities, areas) under both
// paths the app asks, from the "regions" tree of the data file. Registered by StubServer.
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class RegionRoutes {

    static void register(StubServer s) {
        for (String path : new String[] {"api/addressInfo/selectProvList", "api/contract/getProvList"})
            s.route(path, r -> ok(one("provList", rows(s.list("regions"), "provCode", "provName"))));
        s.route("api/addressInfo/selectCityList", r -> ok(one("selectCityList", cities(s, r))));
        s.route("api/contract/getCityList", r -> ok(one("cityList", cities(s, r))));
        for (String path : new String[] {"api/addressInfo/selectAreaList", "api/contract/getAreaList"})
            s.route(path, r -> {
                JsonObject city = child(cityList(s, r.param("provCode")), "cityCode", r.param("cityCode"));
                if (city == null) city = child(allCities(s), "cityCode", r.param("cityCode"));
                return ok(one("areaList", rows(city == null ? new JsonArray() : city.getAsJsonArray("areas"), "areaCode", "areaName")));
            });
    }

    private static JsonArray cities(StubServer s, Req r) {
        return rows(cityList(s, r.param("provCode")), "cityCode", "cityName");
    }

    private static JsonArray cityList(StubServer s, String provCode) {
        JsonObject prov = child(s.list("regions"), "provCode", provCode);
        return prov == null ? new JsonArray() : prov.getAsJsonArray("cities");
    }

    private static JsonArray allCities(StubServer s) {
        JsonArray all = new JsonArray();
        for (JsonElement p : s.list("regions")) all.addAll(p.getAsJsonObject().getAsJsonArray("cities"));
        return all;
    }

    private static JsonObject child(JsonArray list, String field, String value) {
        for (JsonElement e : list) if (str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray rows(JsonArray list, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) out.add(pick(e.getAsJsonObject(), fields));
        return out;
    }

    static JsonObject one(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }
}
