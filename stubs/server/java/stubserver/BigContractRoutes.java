// Stand-in for the app's backend (which can't be had here): big contracts of the seller's company, their items and
// audit records, the reviewers, and the review decisions. Registered by StubServer.
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

final class BigContractRoutes {

    private static final String[] RESULTS = {"驳回", "撤回", "终审通过", "提交下一审核人"};

    static void register(StubServer s) {
        s.route("api/bigContract/seller/selectBigContract", r -> {
            String corp = str(s.find("users", "userCode", r.param("userCode")), "corpCode"), me = r.param("userCode");
            JsonArray mine = new JsonArray();
            for (JsonElement e : "0".equals(r.param("status")) ? s.list("bigContracts") : filter(s.list("bigContracts"), r, "status")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                if (corp.isEmpty() || !corp.equals(str(c, "seller_grouping_cd"))) continue;
                boolean reviewing = "1".equals(str(c, "status")), pending = reviewing && me.equals(str(c, "pending_user"));
                c.remove("items");
                for (String flag : new String[] {"isReturn", "isFinish", "isGono"}) c.addProperty(flag, pending ? "1" : "0");
                c.addProperty("isCancle", reviewing && me.equals(str(c, "user_cd")) ? "1" : "0");
                mine.add(c);
            }
            return ok(RegionRoutes.one("bigConractList", page(mine, r)));
        });
        s.route("api/bigContract/seller/selecetBigContractItemList", r -> {
            JsonObject c = s.find("bigContracts", "big_contract_no", r.param("contractNo"));
            if (c == null) return fail("合同不存在");
            BigDecimal total = BigDecimal.ZERO, bound = BigDecimal.ZERO;
            JsonArray items = new JsonArray();
            for (JsonElement e : c.has("items") ? c.getAsJsonArray("items") : new JsonArray()) {
                JsonObject i = e.getAsJsonObject().deepCopy();
                BigDecimal w = new BigDecimal(str(i, "item_contract_weight")), a = new BigDecimal(str(i, "actual_weight"));
                i.addProperty("weightbci", w.subtract(a).toPlainString());
                total = total.add(w);
                bound = bound.add(a);
                items.add(i);
            }
            JsonObject result = RegionRoutes.one("itemList", items);
            result.addProperty("totalWeight", total.toPlainString());
            result.addProperty("bindWeight", bound.toPlainString());
            result.addProperty("surplusWeight", total.subtract(bound).toPlainString());
            return ok(result);
        });
        s.route("api/bigContract/seller/selectRecord", r -> {
            JsonArray records = new JsonArray();
            for (JsonElement e : s.list("bigContractRecords"))
                if (str(e.getAsJsonObject(), "big_contract_no").equals(r.param("contractNo"))) records.add(e);
            JsonObject result = RegionRoutes.one("recordList", records);
            result.addProperty("opinion", records.isEmpty() ? "" : str(records.get(records.size() - 1).getAsJsonObject(), "check_opinion"));
            return ok(result);
        });
        s.route("api/bigContract/seller/selectPersonsList", r -> {
            JsonArray persons = new JsonArray();
            for (JsonElement e : filter(s.list("reviewers"), r, "node"))
                if (!str(e.getAsJsonObject(), "user_cd").equals(r.param("userCode"))) persons.add(e);
            return ok(RegionRoutes.one("bigConractList", persons));
        });
        s.route("api/bigContract/seller/submitCheck", r -> {
            JsonObject c = s.find("bigContracts", "big_contract_no", r.param("contractNo"));
            int type = r.intParam("type", -1);
            if (c == null) return fail("合同不存在");
            if (!"1".equals(str(c, "status"))) return fail("该合同已审核");
            if (type < 0 || type > 3) return fail("审核类型有误");
            if (!r.param("userCode").equals(str(c, type == 1 ? "user_cd" : "pending_user"))) return fail("无权操作该合同");
            if (type == 3) {
                JsonObject next = s.find("reviewers", "user_cd", r.param("pendingUser"));
                if (next == null) return fail("请选择下一审核人");
                c.addProperty("pending_user", str(next, "user_cd"));
                c.addProperty("current_node", str(next, "node"));
            } else {
                c.addProperty("status", "2");
                c.addProperty("pending_user", "");
            }
            JsonObject record = new JsonObject();
            record.addProperty("big_contract_no", str(c, "big_contract_no"));
            record.addProperty("create_username", r.param("userName"));
            record.addProperty("contract_result", String.valueOf(type));
            record.addProperty("create_time", time(0));
            record.addProperty("check_opinion", r.param("opinion"));
            s.list("bigContractRecords").add(record);
            return ok(RESULTS[type] + "成功", null);
        });
    }
}
