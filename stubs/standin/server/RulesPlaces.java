/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that brand, places, staff, settings, door access call, where the
 * general rules don't do the work.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Installs request rules on a StandInServer through register; each rule is keyed by a method name
 * and receives the request parameters and the session user. The rules read and change the server's
 * in-memory record collections for brands, places, staff, roles, place settings, earnings,
 * aggregated pay and door access. Most rules locate the session user's first staff record by
 * puserId and take its brandId or placeId from it. Earnings and aggregated-pay balances are worked
 * out again from their entry collections on each call, oldest entry first. The door-access rules
 * share one record per place, which is created on first use with the device marked as not opened.
 */
final class RulesPlaces {
    private RulesPlaces() {
    }

    /** The door-access record of the session user's place (collection "place.accesscontrol"), made on first use. */
    private static JSONObject door(StandInServer s, JSONObject user) {
        JSONObject staff = StandInServer.find(s.records("staff"), "puserId", user.getString("id"));
        String placeId = staff == null ? "" : staff.getString("placeId");
        JSONObject door = StandInServer.find(s.records("place.accesscontrol"), "placeId", placeId);
        if (door == null) {
            door = s.add(s.records("place.accesscontrol"), Map.of("placeId", placeId, "orgOpen", "0", "deviceOpen", "0"));
        }
        return door;
    }

    /** The place's setting of a config key (collection "place.config"), or null. */
    static JSONObject config(StandInServer s, String placeId, String key) {
        for (Object o : s.records("place.config")) {
            JSONObject c = (JSONObject) o;
            if (placeId.equals(c.getString("placeId")) && key.equals(c.getString("configKey"))) {
                return c;
            }
        }
        return null;
    }

    private static String placeOf(StandInServer s, JSONObject user, Map<String, String> p) {
        if (p.containsKey("placeId") && !p.get("placeId").isEmpty()) {
            return p.get("placeId");
        }
        JSONObject staff = StandInServer.find(s.records("staff"), "puserId", user.getString("id"));
        return staff == null ? "" : staff.getString("placeId");
    }

    /** A QR code of the text as a PNG data URL (what the door device scans). */
    private static String qrPng(String text) {
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(),
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A staff member's photo URLs: sent as JSON text under albums/certImgs, read back as lists albumsImgs/certImgs. */
    private static void photos(JSONObject staff, Map<String, String> p) {
        if (p.containsKey("albums")) {
            staff.put("albumsImgs", JSON.parseArray(p.get("albums")));
        }
        if (p.containsKey("certImgs")) {
            staff.put("certImgs", JSON.parseArray(p.get("certImgs")));
        }
    }

    /** The session user's staff record (the first of the user's places). */
    private static JSONObject me(StandInServer s, JSONObject user) {
        return StandInServer.find(s.records("staff"), "puserId", user.getString("id"));
    }

    /**
     * Online earnings (collection "brand.transaction"): the brand's entries (no employeId) or the staff member's
     * own; creType "1" is income, "2" a withdrawal. Oldest first, each with its running balance (surMoney).
     */
    private static JSONArray earnings(StandInServer s, JSONObject user, boolean emp) {
        JSONObject me = me(s, user);
        JSONArray out = new JSONArray();
        java.math.BigDecimal balance = java.math.BigDecimal.ZERO;
        JSONArray all = new JSONArray();
        all.addAll(s.records("brand.transaction"));
        all.sort((a, b) -> ((JSONObject) a).getString("createTime").compareTo(((JSONObject) b).getString("createTime")));
        for (Object o : all) {
            JSONObject e = (JSONObject) o;
            String employe = e.getString("employeId");
            boolean mine = me != null && me.getString("brandId").equals(e.getString("brandId"))
                    && (emp ? me.getString("id").equals(employe) : employe == null || employe.isEmpty());
            if (mine) {
                java.math.BigDecimal money = new java.math.BigDecimal(e.getString("money"));
                balance = "1".equals(e.getString("creType")) ? balance.add(money) : balance.subtract(money);
                e.put("surMoney", balance.setScale(2).toPlainString());
                out.add(e);
            }
        }
        return out;
    }

    /** Entries newest first, one page of them, grouped by day as [{childs:[...]}]. */
    private static JSONArray byDay(JSONArray entries, Map<String, String> p) {
        int index = Integer.parseInt(p.getOrDefault("pageIndex", "1"));
        int size = Integer.parseInt(p.getOrDefault("pageSize", "20"));
        JSONArray groups = new JSONArray();
        String day = null;
        for (int i = entries.size() - 1 - (index - 1) * size, n = 0; i >= 0 && n < size; i--, n++) {
            JSONObject e = entries.getJSONObject(i);
            if (!e.getString("createTime").substring(0, 10).equals(day)) {
                day = e.getString("createTime").substring(0, 10);
                groups.add(new JSONObject(Map.of("childs", new JSONArray())));
            }
            groups.getJSONObject(groups.size() - 1).getJSONArray("childs").add(e);
        }
        return groups;
    }

    private static String balance(JSONArray entries) {
        return entries.isEmpty() ? "0.00" : entries.getJSONObject(entries.size() - 1).getString("surMoney");
    }

    /** The online earnings of the brand (prefix "brand.transaction") or of the staff member ("brand.employe.transaction"). */
    private static void earningRules(StandInServer s, String prefix, boolean emp) {
        s.rule(prefix + ".index", (p, u) -> {
            JSONArray entries = earnings(s, u, emp);
            JSONObject out = new JSONObject();
            out.put("canMoney", balance(entries));
            out.put("recordList", byDay(entries, p));
            return StandInServer.ok(out);
        });
        // the payout account: one per brand or staff member
        s.rule(prefix + ".accountDef", (p, u) -> {
            JSONObject a = StandInServer.find(s.records(prefix + ".account"), "owner", owner(s, u, emp));
            return StandInServer.ok(a == null ? new JSONObject() : a);
        });
        s.rule(prefix + ".accountEdit", (p, u) -> {
            JSONObject a = StandInServer.find(s.records(prefix + ".account"), "owner", owner(s, u, emp));
            if (a == null) {
                a = s.add(s.records(prefix + ".account"), Map.of("owner", owner(s, u, emp)));
            }
            a.putAll(p);
            a.remove("accountId");
            return StandInServer.ok(a);
        });
        // a withdrawal to the payout account: at most the balance, booked as an outgoing entry
        s.rule(prefix + ".withdraw", (p, u) -> {
            JSONObject a = StandInServer.find(s.records(prefix + ".account"), "owner", owner(s, u, emp));
            if (a == null || !a.getString("id").equals(p.get("accountId"))) {
                return StandInServer.fail("400", "请先设置提现账户");
            }
            java.math.BigDecimal money = new java.math.BigDecimal(p.getOrDefault("money", "0"));
            if (money.signum() <= 0 || money.compareTo(new java.math.BigDecimal(balance(earnings(s, u, emp)))) > 0) {
                return StandInServer.fail("400", "超出可提现金额");
            }
            JSONObject me = me(s, u);
            JSONObject e = s.add(s.records("brand.transaction"), Map.of("brandId", me.getString("brandId"),
                    "money", money.setScale(2).toPlainString(), "creType", "2", "fromStr", "提现", "createTime", StandInServer.now(),
                    "accountId", a.getString("id"), "atType", String.valueOf(a.getOrDefault("atType", "")), "statusStr", "处理中"));
            if (emp) {
                e.put("employeId", me.getString("id"));
            }
            return StandInServer.ok("");
        });
        s.rule(prefix + ".withdrawLists", (p, u) -> {
            JSONArray out = new JSONArray();
            JSONArray entries = earnings(s, u, emp);
            for (int i = entries.size() - 1; i >= 0; i--) {
                JSONObject e = entries.getJSONObject(i);
                if ("2".equals(e.getString("creType"))) {
                    JSONObject row = (JSONObject) e.clone();
                    row.put("createDate", e.getString("createTime"));
                    out.add(row);
                }
            }
            return StandInServer.ok(out);
        });
    }

    /** The brand's aggregated-pay bill, oldest first. */
    private static JSONArray merchantRecords(StandInServer s, JSONObject user) {
        JSONArray out = new JSONArray();
        for (Object o : s.records("brandMerchant.record")) {
            if (me(s, user).getString("brandId").equals(((JSONObject) o).getString("brandId"))) {
                out.add(o);
            }
        }
        out.sort((a, b) -> ((JSONObject) a).getString("createTime").compareTo(((JSONObject) b).getString("createTime")));
        return out;
    }

    /** {available, pending}: settled income less withdrawals, and income not yet settled. */
    private static java.math.BigDecimal[] merchantSums(StandInServer s, JSONObject user) {
        java.math.BigDecimal available = java.math.BigDecimal.ZERO;
        java.math.BigDecimal pending = java.math.BigDecimal.ZERO;
        for (Object o : merchantRecords(s, user)) {
            JSONObject r = (JSONObject) o;
            java.math.BigDecimal money = new java.math.BigDecimal(r.getString("money"));
            if ("1".equals(r.getString("settled"))) {
                available = available.add(money);
            } else {
                pending = pending.add(money);
            }
        }
        for (Object o : s.records("brandMerchant.withdraw")) {
            if (me(s, user).getString("brandId").equals(((JSONObject) o).getString("brandId"))) {
                available = available.subtract(new java.math.BigDecimal(((JSONObject) o).getString("money")));
            }
        }
        return new java.math.BigDecimal[] {available, pending};
    }

    private static String owner(StandInServer s, JSONObject user, boolean emp) {
        JSONObject me = me(s, user);
        return me == null ? "" : emp ? "employe" + me.getString("id") : "brand" + me.getString("brandId");
    }

    /** A filter param: empty (all) or the record's value. */
    private static boolean same(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    /** The staff records of the person of a staff record (one per place): by the person's user, else the record alone. */
    private static java.util.List<JSONObject> personRecords(StandInServer s, JSONObject staff) {
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        for (Object o : s.records("staff")) {
            JSONObject r = (JSONObject) o;
            if (r == staff || staff.getString("puserId") != null && staff.getString("puserId").equals(r.getString("puserId"))
                    && java.util.Objects.equals(staff.getString("brandId"), r.getString("brandId"))) {
                out.add(r);
            }
        }
        return out;
    }

    /**
     * The powers per place that powerData sets, [{placeId, power:[keys], roleId:[ids]}]: on the person's record at each of
     * those places, the keys and those of the roles (placeRole.role).
     */
    private static void powers(StandInServer s, JSONObject staff, Map<String, String> p) {
        if (!p.containsKey("powerData")) {
            return;
        }
        JSONArray data = JSON.parseArray(p.get("powerData"));
        staff.put("powerData", data);
        for (JSONObject record : personRecords(s, staff)) {
            JSONObject set = StandInServer.find(data, "placeId", record.getString("placeId"));
            if (set == null) {
                continue;
            }
            JSONArray power = new JSONArray();
            JSONArray roleIds = set.getJSONArray("roleId") == null ? new JSONArray() : set.getJSONArray("roleId");
            if (set.getJSONArray("power") != null) {
                power.addAll(set.getJSONArray("power"));
            }
            for (Object roleId : roleIds) {
                JSONObject role = StandInServer.find(s.records("placeRole.role"), "roleId", roleId.toString());
                for (Object key : role == null ? new JSONArray() : role.getJSONArray("power")) {
                    if (!power.contains(key)) {
                        power.add(key);
                    }
                }
            }
            record.put("power", power);
            record.put("ownPower", set.getJSONArray("power"));
            record.put("roleIds", roleIds);
        }
    }

    /** A staff member's powers per place, as the staff screen reads them: [{placeId, placeName, isSuper, power, roleList}]. */
    static JSONArray powerList(StandInServer s, JSONObject staff) {
        JSONArray out = new JSONArray();
        for (JSONObject record : personRecords(s, staff)) {
            JSONObject place = StandInServer.find(s.records("place"), "id", record.getString("placeId"));
            JSONArray roles = new JSONArray();
            for (Object roleId : record.getJSONArray("roleIds") == null ? new JSONArray() : record.getJSONArray("roleIds")) {
                JSONObject role = StandInServer.find(s.records("placeRole.role"), "roleId", roleId.toString());
                if (role != null) {
                    roles.add(role);
                }
            }
            JSONObject row = new JSONObject(new java.util.LinkedHashMap<>());
            row.put("placeId", record.getString("placeId"));
            row.put("placeName", place == null ? "" : place.getString("placeName"));
            row.put("isSuper", record.getOrDefault("isSuper", "0"));
            // the keys set one by one (a role's keys come with the role)
            Object own = record.containsKey("ownPower") ? record.get("ownPower") : record.get("power");
            row.put("power", own == null ? new JSONArray() : own);
            row.put("roleList", roles);
            out.add(row);
        }
        return out;
    }

    static void register(StandInServer s) {
        // face photos for the door: a staff member's (by employeId) or a member's (by mobile) face is on file
        s.rule("place.accesscontrol.employeUploadFace", (p, u) -> {
            String id = p.getOrDefault("employeId", "");
            for (Object o : s.records("staff")) {
                JSONObject staff = (JSONObject) o;
                if (!id.isEmpty() && (id.equals(staff.getString("employeId")) || id.equals(staff.getString("id")))) {
                    staff.put("faceVerify", true);
                    return StandInServer.ok("");
                }
            }
            return StandInServer.fail("404", "员工不存在");
        });
        s.rule("place.accesscontrol.userUploadFace", (p, u) -> {
            JSONObject member = StandInServer.find(s.records("placeUser.placeUser"), "userMobile", p.get("userMobile"));
            if (member == null) {
                return StandInServer.fail("404", "会员不存在");
            }
            member.put("faceVerify", true);
            return StandInServer.ok("");
        });
        // a new brand with its first place, founded by the session user; it waits for opening (status 10)
        s.rule("brand.addBrandV2", (p, u) -> {
            if (p.getOrDefault("brandName", "").isEmpty()) {
                return StandInServer.fail("400", "请输入品牌名称");
            }
            JSONObject brand = s.add(s.records("brand"), Map.of("brandName", p.get("brandName"), "status", "10",
                    "brandLevel", "0", "overDate", "", "category", p.getOrDefault("category", ""),
                    "mobilePhone", p.getOrDefault("mobilePhone", ""), "logoImage", p.getOrDefault("logoImage", ""),
                    "founderName", String.valueOf(u.getOrDefault("trueName", ""))));
            brand.put("brandId", brand.getString("id"));
            brand.put("displayId", "8800" + brand.getString("id"));
            brand.put("module", new JSONArray());
            JSONObject place = s.add(s.records("place"), p);
            place.put("placeId", place.getString("id"));
            place.put("brandId", brand.getString("brandId"));
            place.put("status", "1");
            place.put("closed", "0");
            place.put("isShowAd", "0");
            JSONObject staff = s.add(s.records("staff"), Map.of("puserId", u.getString("id"), "brandId", brand.getString("brandId"),
                    "placeId", place.getString("id"), "trueName", String.valueOf(u.getOrDefault("trueName", "")),
                    "mobilePhone", u.getString("userMobile"), "roleName", "创始人", "isSuper", "1", "isFounder", "1",
                    "isManage", "1", "isApprove", "1"));
            staff.put("employeId", staff.getString("id"));
            staff.put("status", "1");
            staff.put("power", new JSONArray(java.util.List.of("all")));
            return StandInServer.ok(new JSONObject(Map.of("brandId", brand.getString("brandId"))));
        });
        // the session user asks to join the brand of the given brand ID, as staff of its first place
        s.rule("brand.join", (p, u) -> {
            JSONObject brand = StandInServer.find(s.records("brand"), "displayId", p.get("displayId"));
            JSONObject place = brand == null ? null : StandInServer.find(s.records("place"), "brandId", brand.getString("brandId"));
            if (place == null) {
                return StandInServer.fail("404", "品牌ID不存在");
            }
            for (Object o : s.records("staff")) {
                JSONObject staff = (JSONObject) o;
                if (u.getString("id").equals(staff.getString("puserId")) && brand.getString("brandId").equals(staff.getString("brandId"))) {
                    return StandInServer.fail("400", "您已加入该品牌");
                }
            }
            JSONObject staff = s.add(s.records("staff"), Map.of("puserId", u.getString("id"), "brandId", brand.getString("brandId"),
                    "placeId", place.getString("id"), "trueName", String.valueOf(u.getOrDefault("trueName", "")),
                    "mobilePhone", u.getString("userMobile"), "roleName", "员工", "isSuper", "0", "isFounder", "0",
                    "isManage", "0", "isApprove", "0"));
            staff.put("employeId", staff.getString("id"));
            staff.put("status", "1");
            staff.put("power", new JSONArray());
            return StandInServer.ok("");
        });
        // the PC's import/report page shows a QR of a login code (a record of place.scanLogin); scanning it logs the
        // session user in there, for the page the source names
        s.rule("place.scanLogin", (p, u) -> {
            JSONObject code = StandInServer.find(s.records("place.scanLogin"), "code", p.getOrDefault("code", ""));
            if (code == null || code.containsKey("puserId")) {
                return StandInServer.fail("400", "二维码已失效");
            }
            code.put("puserId", u.getString("id"));
            code.put("source", p.getOrDefault("source", ""));
            return StandInServer.ok("");
        });
        // the places of the session user's brand, and the menu of powers (collection "place.powerMenu": groups
        // {key, name, nodes:[{key, name}]}) that staff may be given per place
        s.rule("place.getPowerList", (p, u) -> {
            JSONObject me = me(s, u);
            JSONArray places = new JSONArray();
            for (Object o : s.records("place")) {
                JSONObject place = (JSONObject) o;
                if (me != null && me.getString("brandId").equals(place.getString("brandId"))) {
                    JSONObject row = (JSONObject) place.clone();
                    row.put("placeId", place.getString("id"));
                    places.add(row);
                }
            }
            JSONObject out = new JSONObject();
            out.put("placeList", places);
            out.put("powerList", s.records("place.powerMenu"));
            return StandInServer.ok(out);
        });
        earningRules(s, "brand.transaction", false);
        earningRules(s, "brand.employe.transaction", true);
        // the brand's point rules (collection "brand.point"): one record per brand
        s.rule("brand.getPoint", (p, u) -> {
            JSONObject point = StandInServer.find(s.records("brand.point"), "brandId", p.getOrDefault("brandId", ""));
            return StandInServer.ok(point == null ? new JSONObject() : point);
        });
        s.rule("brand.editPoint", (p, u) -> {
            String brandId = p.getOrDefault("brandId", "");
            JSONObject point = StandInServer.find(s.records("brand.point"), "brandId", brandId);
            if (point == null) {
                point = s.add(s.records("brand.point"), Map.of("brandId", brandId));
            }
            point.putAll(p);
            return StandInServer.ok(point);
        });
        // aggregated pay: the brand's bill (collection "brandMerchant.record", settled "1" once the money is
        // free to withdraw) and its withdrawals (collection "brandMerchant.withdraw", to the settlement bank card)
        s.rule("brand.transaction.merchantRecords", (p, u) -> StandInServer.ok(byDay(merchantRecords(s, u), p)));
        s.rule("brandMerchant.getBalance", (p, u) -> {
            java.math.BigDecimal[] sums = merchantSums(s, u);
            JSONObject out = new JSONObject();
            out.put("availableAmount", sums[0].setScale(2).toPlainString());
            out.put("pendingAmount", sums[1].setScale(2).toPlainString());
            return StandInServer.ok(out);
        });
        s.rule("brandMerchant.withdraw", (p, u) -> {
            java.math.BigDecimal amount = new java.math.BigDecimal(p.getOrDefault("amount", "0"));
            if (amount.signum() <= 0 || amount.compareTo(merchantSums(s, u)[0]) > 0) {
                return StandInServer.fail("400", "超出可提现金额");
            }
            s.add(s.records("brandMerchant.withdraw"), Map.of("brandId", me(s, u).getString("brandId"),
                    "money", amount.setScale(2).toPlainString(), "createDate", StandInServer.now(), "statusStr", "处理中", "atType", "3"));
            return StandInServer.ok("");
        });
        s.rule("brandMerchant.getWithdrawList", (p, u) -> {
            JSONArray out = new JSONArray();
            for (Object o : s.records("brandMerchant.withdraw")) {
                if (me(s, u).getString("brandId").equals(((JSONObject) o).getString("brandId"))) {
                    out.add(0, o);
                }
            }
            return StandInServer.ok(out);
        });
        // device activation: the network settings (and the place) go into a QR code that the device scans;
        // the settings wait on the place's door record until the device reports in
        s.rule("place.accesscontrol.qrCode", (p, u) -> {
            JSONObject door = door(s, u);
            JSONObject config = new JSONObject(new java.util.LinkedHashMap<>(p));
            config.put("placeId", door.getString("placeId"));
            door.put("pendingNetwork", config);
            return StandInServer.ok(new JSONObject(Map.of("url", qrPng(config.toJSONString()))));
        });
        // a staff member's identity, verified by the SMS code sent to the staff member's mobile
        s.rule("placeStaff.bothApprove", (p, u) -> {
            JSONObject staff = StandInServer.find(s.records("staff"), "id", p.get("employeId"));
            if (staff == null) {
                return StandInServer.fail("404", "员工不存在");
            }
            String mobile = staff.getString("mobilePhone");
            if (!p.getOrDefault("smsCode", "").equals(s.smsCodeFor(mobile))) {
                return StandInServer.fail("400", "验证码错误");
            }
            staff.put("isApprove", "1");
            return StandInServer.ok("");
        });
        // a place's own fields
        s.rule("place.editPlace", (p, u) -> {
            JSONObject place = StandInServer.find(s.records("place"), "id", p.getOrDefault("placeId", p.get("id")));
            if (place == null) {
                return StandInServer.fail("404", "场馆不存在");
            }
            // the app sends its whole place back, nested values (hours, lists) as JSON text
            for (Map.Entry<String, String> e : p.entrySet()) {
                String v = e.getValue();
                place.put(e.getKey(), v.startsWith("{") || v.startsWith("[") ? JSON.parse(v) : v);
            }
            return StandInServer.ok(place);
        });
        // the session user's own profile: the user and each of the user's staff records
        s.rule("placeStaff.editPlaceStaffInfo", (p, u) -> {
            if (p.getOrDefault("trueName", "").isEmpty()) {
                return StandInServer.fail("400", "请输入姓名");
            }
            u.put("trueName", p.get("trueName"));
            for (Object o : s.records("staff")) {
                JSONObject staff = (JSONObject) o;
                if (u.getString("id").equals(staff.getString("puserId"))) {
                    staff.putAll(p);
                    photos(staff, p);
                }
            }
            return StandInServer.ok("");
        });
        // the user's brands, each with the user's founder/manager flags and the places where the user is staff
        s.rule("place.getSelfHavePlaces", (p, u) -> {
            JSONArray brands = new JSONArray();
            for (Object o : s.records("staff")) {
                JSONObject staff = (JSONObject) o;
                JSONObject brand = StandInServer.find(s.records("brand"), "brandId", staff.getString("brandId"));
                if (!u.getString("id").equals(staff.getString("puserId")) || brand == null) {
                    continue;
                }
                JSONObject out = StandInServer.find(brands, "brandId", brand.getString("brandId"));
                if (out == null) {
                    out = (JSONObject) brand.clone();
                    out.put("employeId", staff.getString("id"));
                    out.put("isFounder", staff.getOrDefault("isFounder", "0"));
                    out.put("isManage", staff.getOrDefault("isManage", staff.getOrDefault("isSuper", "0")));
                    out.put("placeList", new JSONArray());
                    brands.add(out);
                }
                JSONObject place = StandInServer.find(s.records("place"), "id", staff.getString("placeId"));
                if (place != null) {
                    out.getJSONArray("placeList").add(place);
                }
            }
            return StandInServer.ok(brands);
        });
        // the brand's coaches (its staff, one row per person) of the asked status, paged
        s.rule("brand.getCoachList", (p, u) -> {
            JSONObject me = StandInServer.find(s.records("staff"), "puserId", u.getString("id"));
            String brandId = me == null ? "" : me.getString("brandId");
            String status = p.getOrDefault("status", "1");
            JSONArray all = new JSONArray();
            for (Object o : s.records("staff")) {
                JSONObject staff = (JSONObject) o;
                if (brandId.equals(staff.getString("brandId")) && status.equals(staff.getOrDefault("status", "1"))
                        && StandInServer.find(all, "mobilePhone", staff.getString("mobilePhone")) == null) {
                    JSONObject row = (JSONObject) staff.clone();
                    row.put("employeId", staff.getString("id"));
                    all.add(row);
                }
            }
            int index = Integer.parseInt(p.getOrDefault("pageIndex", "1"));
            int size = Integer.parseInt(p.getOrDefault("pageSize", "10"));
            JSONArray page = new JSONArray();
            for (int i = (index - 1) * size; i < all.size() && i < index * size; i++) {
                page.add(all.get(i));
            }
            return StandInServer.ok(page);
        });
        // mini-program home menu: the chosen icons in their order, then the others
        s.rule("place.getWxIconList", (p, u) -> {
            String placeId = placeOf(s, u, p);
            JSONArray chosen = new JSONArray();
            JSONArray others = new JSONArray();
            for (Object o : s.records("place.wxIcon")) {
                JSONObject icon = (JSONObject) o;
                if (placeId.equals(icon.getString("placeId"))) {
                    ("1".equals(icon.getString("isChoice")) ? chosen : others).add(icon);
                }
            }
            chosen.sort((a, b) -> Integer.compare(((JSONObject) a).getIntValue("sort"), ((JSONObject) b).getIntValue("sort")));
            return StandInServer.ok(new JSONObject(Map.of("choiceList", chosen, "noChoiceList", others)));
        });
        s.rule("place.saveWxIcon", (p, u) -> {
            String placeId = placeOf(s, u, p);
            JSONArray choice = JSON.parseArray(p.getOrDefault("choiceList", "[]"));
            for (Object o : s.records("place.wxIcon")) {
                JSONObject icon = (JSONObject) o;
                if (!placeId.equals(icon.getString("placeId"))) {
                    continue;
                }
                icon.put("isChoice", "0");
                icon.put("sort", "0");
                for (int i = 0; i < choice.size(); i++) {
                    if (icon.getString("iconType").equals(choice.getJSONObject(i).getString("iconType"))) {
                        icon.put("isChoice", "1");
                        icon.put("sort", String.valueOf(i + 1));
                    }
                }
            }
            return StandInServer.ok("");
        });
        // coaches on the mini-program home: the place's staff in their saved order, with the display flag
        s.rule("place.getWxEmployeList", (p, u) -> {
            String placeId = placeOf(s, u, p);
            JSONArray out = new JSONArray();
            for (Object o : s.records("staff")) {
                JSONObject staff = (JSONObject) o;
                if (placeId.equals(staff.getString("placeId")) && !"2".equals(staff.getString("status"))) {
                    JSONObject row = (JSONObject) staff.clone();
                    row.put("employeId", staff.getString("id"));
                    row.put("isDisplay", staff.getOrDefault("isDisplay", "0"));
                    out.add(row);
                }
            }
            out.sort((a, b) -> Integer.compare(((JSONObject) a).getIntValue("wxSort"), ((JSONObject) b).getIntValue("wxSort")));
            return StandInServer.ok(out);
        });
        s.rule("place.saveWxEmploye", (p, u) -> {
            JSONArray list = JSON.parseArray(p.getOrDefault("employeList", "[]"));
            for (int i = 0; i < list.size(); i++) {
                JSONObject staff = StandInServer.find(s.records("staff"), "id", list.getJSONObject(i).getString("employeId"));
                if (staff != null) {
                    staff.put("isDisplay", list.getJSONObject(i).getString("isDisplay"));
                    staff.put("wxSort", String.valueOf(i + 1));
                }
            }
            return StandInServer.ok("");
        });
        // the place's staff of a status: the managers (founders and those who manage, manageStatus 1) or the others (0),
        // by name or mobile, paged
        s.rule("placeStaff.getPlaceStaffList", (p, u) -> {
            String placeId = placeOf(s, u, p);
            String keyword = p.getOrDefault("keyword", "");
            JSONArray out = new JSONArray();
            for (Object o : s.records("staff")) {
                JSONObject staff = (JSONObject) o;
                String manager = "1".equals(staff.getString("isFounder")) || "1".equals(staff.getString("isManage")) ? "1" : "0";
                if (placeId.equals(staff.getString("placeId")) && same(p.get("status"), staff.getString("status"))
                        && same(p.get("manageStatus"), manager) && (keyword.isEmpty()
                        || String.valueOf(staff.get("trueName")).contains(keyword) || String.valueOf(staff.get("mobilePhone")).contains(keyword))) {
                    out.add(((JSONObject) staff.clone()).fluentPut("employeId", staff.getOrDefault("employeId", staff.getString("id"))));
                }
            }
            return StandInServer.ok(StandInServer.page(out, p));
        });
        // a new place of the session's brand (the brandId header), with a staff record of the brand's founder there
        s.rule("place.addPlace", (p, u) -> {
            String brandId = s.header("mili-brandid");
            JSONObject founder = null;
            for (Object o : s.records("staff")) {
                JSONObject staff = (JSONObject) o;
                if (brandId.equals(staff.getString("brandId")) && "1".equals(staff.getString("isFounder")) && founder == null) {
                    founder = staff;
                }
            }
            if (founder == null) {
                return StandInServer.fail("404", "品牌不存在");
            }
            JSONObject place = s.add(s.records("place"), Map.of());
            String placeId = place.getString("id");
            // the app sends its whole new place, nested values (hours, lists) as JSON text
            for (Map.Entry<String, String> e : p.entrySet()) {
                String v = e.getValue();
                place.put(e.getKey(), v.startsWith("{") || v.startsWith("[") ? JSON.parse(v) : v);
            }
            place.put("id", placeId);
            place.put("placeId", placeId);
            place.put("brandId", brandId);
            place.put("status", "1");
            place.put("closed", "0");
            place.put("isShowAd", "0");
            JSONObject staff = s.add(s.records("staff"), Map.of());
            String id = staff.getString("id");
            staff.putAll(founder);
            staff.put("id", id);
            staff.put("placeId", place.getString("id"));
            staff.put("power", new JSONArray(new java.util.ArrayList<>(founder.getJSONArray("power"))));
            return StandInServer.ok(new JSONObject(Map.of("placeId", place.getString("id"))));
        });
        // the roles (placeRole.role: roleId, roleName, power keys) with how many powers each gives
        s.rule("placeRole.getRoleList", (p, u) -> {
            JSONArray out = new JSONArray();
            for (Object o : s.records("placeRole.role")) {
                JSONObject role = (JSONObject) ((JSONObject) o).clone();
                out.add(role.fluentPut("powerNum", String.valueOf(role.getJSONArray("power").size())));
            }
            return StandInServer.ok(out);
        });
        // a new staff member of the place: active, not yet verified, no powers until set
        s.rule("placeStaff.addPlaceStaff", (p, u) -> {
            String placeId = placeOf(s, u, p);
            JSONObject place = StandInServer.find(s.records("place"), "id", placeId);
            JSONObject staff = s.add(s.records("staff"), p);
            photos(staff, p);
            staff.put("brandId", place == null ? "" : place.getString("brandId"));
            staff.put("placeId", placeId);
            staff.put("mobilePhone", p.get("mobile"));
            staff.put("userMobile", p.get("mobile"));
            staff.put("isFounder", "0");
            staff.put("isSuper", "1".equals(p.get("isManage")) ? "1" : "0");
            staff.put("isApprove", "0");
            staff.put("wxauthStatus", "0");
            staff.put("status", p.getOrDefault("status", "1"));
            staff.put("employeId", staff.getString("id"));
            staff.put("power", new JSONArray());
            powers(s, staff, p);
            return StandInServer.ok(new JSONObject(Map.of("employeId", staff.getString("id"))));
        });
        // editing a staff member (employeId: the record's employeId, or its id for staff added here), photos as lists
        s.rule("placeStaff.editPlaceStaff", (p, u) -> {
            for (Object o : s.records("staff")) {
                JSONObject staff = (JSONObject) o;
                if (p.getOrDefault("employeId", "").equals(staff.containsKey("employeId") ? staff.getString("employeId") : staff.getString("id"))) {
                    staff.putAll(p);
                    // the phone the app sends as mobile is the one the detail and the list read back
                    if (p.containsKey("mobile")) {
                        staff.put("mobilePhone", p.get("mobile"));
                        staff.put("userMobile", p.get("mobile"));
                    }
                    photos(staff, p);
                    powers(s, staff, p);
                    return StandInServer.ok(staff);
                }
            }
            return StandInServer.fail("404", "记录不存在");
        });
        // the place's settings by config key
        // each key of a comma-separated configKey list: the catalog's item (place.configItem: label, default) with
        // the place's own status and value where it has set them; read by configType alone, the place's settings of
        // that type (the keys it begins: time_table_export is of the type time_table)
        s.rule("place.getPlaceConfigListV2", (p, u) -> {
            JSONArray out = new JSONArray();
            String type = p.getOrDefault("configType", "");
            if (!p.containsKey("configKey") && !type.isEmpty()) {
                for (Object o : s.records("place.config")) {
                    JSONObject c = (JSONObject) o;
                    String key = c.getString("configKey");
                    if (placeOf(s, u, p).equals(c.getString("placeId")) && (key.equals(type) || key.startsWith(type + "_"))) {
                        out.add(((JSONObject) c.clone()).fluentPut("configType", type));
                    }
                }
            }
            for (String key : p.getOrDefault("configKey", "").split(",\\s*")) {
                JSONObject c = config(s, placeOf(s, u, p), key);
                JSONObject item = StandInServer.find(s.records("place.configItem"), "configKey", key);
                if (item != null) {
                    JSONObject merged = (JSONObject) item.clone();
                    merged.remove("setType");
                    merged.remove("group");
                    if (c != null) {
                        merged.putAll(c);
                    }
                    c = merged;
                }
                if (c != null) {
                    out.add(c);
                }
            }
            return StandInServer.ok(out);
        });
        s.rule("place.editPlaceConfigV2", (p, u) -> {
            String placeId = placeOf(s, u, p);
            String key = p.getOrDefault("configKey", "");
            if (key.isEmpty()) {
                return StandInServer.fail("400", "缺少配置项");
            }
            JSONObject c = config(s, placeId, key);
            if (c == null) {
                c = s.add(s.records("place.config"), Map.of("placeId", placeId, "configKey", key));
            }
            c.put("status", p.getOrDefault("status", "0"));
            c.put("configValue", p.getOrDefault("configValue", ""));
            // the private-lesson business hours are the place's own field too
            JSONObject place = StandInServer.find(s.records("place"), "id", placeId);
            if (key.equals("place_daily_business_hours") && place != null) {
                place.put("dailyBusinessDate", JSON.parseObject(c.getString("configValue")));
            }
            return StandInServer.ok(c);
        });
        s.rule("place.accesscontrol.detail", (p, u) -> StandInServer.ok(door(s, u)));
        s.rule("place.accesscontrol.getDeviceDetail", (p, u) -> StandInServer.ok(door(s, u)));
        s.rule("place.accesscontrol.getFaceSetting", (p, u) -> StandInServer.ok(door(s, u)));
        s.rule("place.accesscontrol.setFace", (p, u) -> {
            JSONObject door = door(s, u);
            door.remove("openPrompt");
            door.putAll(p);
            return StandInServer.ok("");
        });
        // the remote opening is logged on the device record
        s.rule("place.accesscontrol.openDoor", (p, u) -> {
            JSONObject door = door(s, u);
            if (!"1".equals(door.getString("deviceOpen"))) {
                return StandInServer.fail("400", "门禁设备未激活");
            }
            door.put("lastRemoteOpen", StandInServer.now());
            return StandInServer.ok("");
        });
        // the device's admin password for the time its QR code shows: six digits of HMAC-SHA256(deviceSn, timeStamp),
        // which the device works out the same way
        s.rule("place.accesscontrol.getPassword", (p, u) -> {
            JSONObject door = door(s, u);
            if (!"1".equals(door.getString("deviceOpen")) || door.getString("deviceSn") == null) {
                return StandInServer.fail("400", "门禁设备未激活");
            }
            try {
                javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
                mac.init(new javax.crypto.spec.SecretKeySpec(door.getString("deviceSn").getBytes(java.nio.charset.StandardCharsets.UTF_8), "HmacSHA256"));
                byte[] h = mac.doFinal(p.getOrDefault("timeStamp", "").getBytes(java.nio.charset.StandardCharsets.UTF_8));
                long n = ((h[0] & 0x7fL) << 24 | (h[1] & 0xffL) << 16 | (h[2] & 0xffL) << 8 | (h[3] & 0xffL)) % 1000000;
                return StandInServer.ok(new JSONObject(Map.of("password", String.format("%06d", n))));
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        });
        // unbinding frees the place's device
        s.rule("place.accesscontrol.unbind", (p, u) -> {
            JSONObject door = door(s, u);
            door.put("deviceOpen", "0");
            door.remove("deviceId");
            door.remove("deviceSn");
            door.put("online", "0");
            return StandInServer.ok("");
        });
        // offline plan: date range, week days and periods, kept as arrays
        s.rule("place.accesscontrol.getDoorSetting", (p, u) -> {
            JSONObject door = door(s, u);
            JSONObject out = new JSONObject();
            out.put("beginDay", door.getOrDefault("beginDay", ""));
            out.put("endDay", door.getOrDefault("endDay", ""));
            out.put("openWeekDays", door.containsKey("openWeekDays") ? door.get("openWeekDays") : new JSONArray());
            out.put("groupPeriodList", door.containsKey("groupPeriodList") ? door.get("groupPeriodList") : new JSONArray());
            return StandInServer.ok(out);
        });
        s.rule("place.accesscontrol.setDoor", (p, u) -> {
            JSONObject door = door(s, u);
            door.put("beginDay", p.getOrDefault("beginDay", ""));
            door.put("endDay", p.getOrDefault("endDay", ""));
            door.put("openWeekDays", JSON.parseArray(p.getOrDefault("openWeekDays", "[]")));
            door.put("groupPeriodList", JSON.parseArray(p.getOrDefault("groupPeriodList", "[]")));
            return StandInServer.ok("");
        });
        // members' entries, newest first, by name/mobile keyword and createDate range, paged
        s.rule("place.accesscontrol.userEntryRecord", (p, u) -> {
            String keyword = p.getOrDefault("keyword", "");
            String start = p.getOrDefault("startDate", "");
            String end = p.getOrDefault("endDate", "");
            JSONArray hits = new JSONArray();
            for (Object o : s.records("place.accesscontrol.userEntryRecord")) {
                JSONObject r = (JSONObject) o;
                String day = r.getString("createDate").substring(0, 10);
                if ((keyword.isEmpty() || r.getString("trueName").contains(keyword) || r.getString("userMobile").contains(keyword))
                        && (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                    hits.add(0, r);
                }
            }
            int index = Integer.parseInt(p.getOrDefault("pageIndex", "1"));
            int size = Integer.parseInt(p.getOrDefault("pageSize", "20"));
            JSONArray page = new JSONArray();
            for (int i = (index - 1) * size; i < hits.size() && i < index * size; i++) {
                page.add(hits.get(i));
            }
            return StandInServer.ok(page);
        });
        // a feedback thread: the member's feedback first (replyType 0), then the replies (replyType 1)
        s.rule("placeFeedback.getFeedbackDetail", (p, u) -> {
            JSONObject fb = StandInServer.find(s.records("placeFeedback.feedback"), "id", p.get("feedbackId"));
            if (fb == null) {
                return StandInServer.fail("404", "记录不存在");
            }
            JSONArray replies = new JSONArray();
            JSONObject first = (JSONObject) fb.clone();
            first.put("replyType", "0");
            first.put("replyContent", fb.getString("content"));
            replies.add(first);
            for (Object o : s.records("placeFeedback.feedbackReply")) {
                if (fb.getString("id").equals(((JSONObject) o).getString("feedbackId"))) {
                    replies.add(o);
                }
            }
            JSONObject out = (JSONObject) fb.clone();
            out.put("replyList", replies);
            return StandInServer.ok(out);
        });
        s.rule("placeFeedback.addFeedbackReply", (p, u) -> {
            if (StandInServer.find(s.records("placeFeedback.feedback"), "id", p.get("feedbackId")) == null) {
                return StandInServer.fail("404", "记录不存在");
            }
            JSONObject reply = s.add(s.records("placeFeedback.feedbackReply"), p);
            reply.put("replyType", "1");
            reply.put("replyContent", p.get("content"));
            reply.put("createDate", StandInServer.now());
            return StandInServer.ok("");
        });
    }
}
