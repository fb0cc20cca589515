/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that messages, mine, pay and account call, where the
 * general rules don't do the work.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class RulesMine {
    private RulesMine() {
    }

    static void register(StandInServer s) {
        // the staff record by its id, or the session user's own record (the Mine tab sends the user id)
        // the push switch of the session user's staff record
        s.rule("placeStaff.changePushMsg", (p, u) -> {
            JSONObject staff = StandInServer.find(s.records("staff"), "puserId", u.getString("id"));
            staff.put("isPushMsg", p.get("isPushMsg"));
            return StandInServer.ok("");
        });
        // new password by the SMS code sent to the account's mobile
        s.rule("user.forget", (p, u) -> {
            String mobile = p.getOrDefault("username", "");
            JSONObject user = StandInServer.find(s.records("user"), "userMobile", mobile);
            if (user == null) {
                return StandInServer.fail("400", "账号不存在");
            }
            if (!p.getOrDefault("smsCode", "").equals(s.smsCodeFor(mobile))) {
                return StandInServer.fail("400", "验证码错误");
            }
            if (!p.getOrDefault("password", "").equals(p.get("confirmPassword"))) {
                return StandInServer.fail("400", "密码不一致");
            }
            user.put("password", p.get("password"));
            return StandInServer.ok("");
        });
        // deleting the session user's account, confirmed by the SMS code sent to its mobile
        s.rule("user.disabled", (p, u) -> {
            if (!p.getOrDefault("smsCode", "").equals(s.smsCodeFor(u.getString("userMobile")))) {
                return StandInServer.fail("400", "验证码错误");
            }
            s.records("user").remove(u);
            s.records("staff").removeIf(o -> u.getString("id").equals(((JSONObject) o).getString("puserId")));
            return StandInServer.ok("");
        });
        // the session user's brand with its places
        s.rule("brand.getBrandDetail", (p, u) -> {
            JSONObject staff = StandInServer.find(s.records("staff"), "puserId", u.getString("id"));
            JSONObject brand = staff == null ? null : StandInServer.find(s.records("brand"), "brandId", staff.getString("brandId"));
            if (brand == null) {
                return StandInServer.fail("404", "品牌不存在");
            }
            JSONObject out = (JSONObject) brand.clone();
            JSONArray places = new JSONArray();
            for (Object o : s.records("place")) {
                if (brand.getString("brandId").equals(((JSONObject) o).getString("brandId"))) {
                    places.add(o);
                }
            }
            out.put("placeList", places);
            return StandInServer.ok(out);
        });
        // the share tasks of the brand
        s.rule("brandPersonal.getTaskList", (p, u) ->
                StandInServer.ok(new JSONObject(Map.of("sharedList", s.records("brandPersonal.task")))));
    }
}
