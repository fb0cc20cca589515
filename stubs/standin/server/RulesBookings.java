/*
 * Part of the server stand-in (see StandInServer): the rules of the methods that bookings, timetable, reviews, follow-ups call, where the
 * general rules don't do the work. Follow-ups are the records of "place.follow" (status 1 open, 2 done, 0 abandoned).
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

final class RulesBookings {
    private static final String FOLLOWS = "place.follow";
    /** Group classes on the timetable (planId) and their bookings (reserveId, planId, status 1 booked, 2 signed, 0 cancelled). */
    private static final String SCHEDULE = "place.schedule";
    private static final String BOOKINGS = "reserve.group";
    /** Wait-listed bookings of full classes (as reserve.addGroupLineup keeps them: reserveId, planId, status 3 waiting). */
    private static final String LINEUP = "reserve.groupLineup";
    /** Private-lesson bookings (reserveId, employeId the coach, reserveDate, reserveStartTime, courseId, status as above). */
    private static final String PRIVATE = "reserve.coach";
    /** Members' reviews of a class (courseId, employeId, scheduleDate, items: [{reviewLibId, score}], isDisplay 1 shown). */
    private static final String REVIEWS = "place.reviewContent";
    /** Classrooms, as ClassRoomManagerActivity keeps them (place.addPlaceClassroom). */
    private static final String ROOMS = "place.placeClassroom";

    private RulesBookings() {
    }

    static void register(StandInServer s) {
        s.rule("place.getFollowList", (p, u) -> follows(s, p, p.get("employeId")));
        s.rule("place.getFollowMyList", (p, u) -> follows(s, p, staffOf(s, u).getString("puserId")));
        // a member's or visitor's follow-ups (the 跟进记录 tab of their detail), paged
        s.rule("place.getFollowListByUser", (p, u) -> {
            JSONArray mine = new JSONArray();
            for (Object o : s.records(FOLLOWS)) {
                if (p.getOrDefault("puserId", "").equals(((JSONObject) o).getString("puserId"))) {
                    mine.add(o);
                }
            }
            return StandInServer.ok(StandInServer.page(mine, p));
        });
        s.rule("place.getFollowCreate", (p, u) -> {
            JSONObject type = StandInServer.find(s.records("place.followType"), "id", p.get("typeId"));
            if (type == null) {
                return StandInServer.fail("400", "请选择类目");
            }
            JSONArray employes = new JSONArray();
            for (String id : p.getOrDefault("employeIds", "").split(",\\s*")) {
                JSONObject staff = StandInServer.find(s.records("staff"), "puserId", id);
                if (staff != null) {
                    employes.add(person(id, staff.getString("trueName")));
                }
            }
            JSONObject me = staffOf(s, u);
            JSONArray ids = new JSONArray();
            for (String puserId : p.getOrDefault("puserIds", "").split(",\\s*")) {
                JSONObject member = StandInServer.find(s.records("placeUser.placeUser"), "puserId", puserId);
                if (member == null) {
                    continue;
                }
                JSONObject r = new JSONObject(new LinkedHashMap<>());
                r.put("placeId", member.getString("placeId"));
                r.put("puserId", puserId);
                r.put("typeId", type.getString("id"));
                r.put("typeStr", type.getString("name"));
                r.put("remark", p.get("remark"));
                r.put("status", "1");
                r.put("statusStr", "待跟进");
                r.put("createDate", LocalDate.now().toString());
                r.put("createEmploye", person(me.getString("puserId"), me.getString("trueName")));
                r.put("user", person(puserId, member.getString("trueName")));
                r.put("employeList", employes);
                ids.add(s.add(s.records(FOLLOWS), Map.of()).fluentPutAll(r).getString("id"));
            }
            return ids.isEmpty() ? StandInServer.fail("400", "请选择会员") : StandInServer.ok(ids);
        });
        s.rule("place.getFollowPost", (p, u) -> {
            JSONObject r = StandInServer.find(s.records(FOLLOWS), "id", p.get("followId"));
            if (r == null || !"1".equals(r.getString("status"))) {
                return StandInServer.fail("400", "跟进不存在或已处理");
            }
            JSONObject me = staffOf(s, u);
            r.put("status", p.get("status"));
            r.put("statusStr", "2".equals(p.get("status")) ? "已完成" : "已放弃");
            r.put("operateRemark", p.get("operateRemark"));
            r.put("operateDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            r.put("operateEmploye", person(me.getString("puserId"), me.getString("trueName")));
            return StandInServer.ok(r);
        });
        // the follow-ups of a status (of one staff member when named): how many, and their average days from made to handled
        s.rule("place.getFollowListTotal", (p, u) -> {
            Map<String, String> all = new LinkedHashMap<>(p);
            all.remove("pageIndex");
            all.remove("pageSize");
            JSONObject list = follows(s, all, p.get("employeId"));
            long days = 0;
            int handled = 0;
            for (Object o : list.getJSONArray("retData")) {
                JSONObject r = (JSONObject) o;
                if (r.getString("operateDate") != null) {
                    days += java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(r.getString("createDate").substring(0, 10)),
                            LocalDate.parse(r.getString("operateDate").substring(0, 10)));
                    handled++;
                }
            }
            JSONObject out = new JSONObject(new LinkedHashMap<>());
            out.put("totalNum", list.getString("retCount"));
            out.put("cycleDay", handled == 0 ? "0" : new java.math.BigDecimal(days).divide(new java.math.BigDecimal(handled), 1,
                    java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
            return StandInServer.ok(out);
        });
        // the booking settings of a page (group, coach, common) by group: the items of the catalog "place.configItem"
        // with the place's own status and value of each (place.config, as place.editPlaceConfigV2 keeps them)
        s.rule("place.getPlaceConfigListV3", (p, u) -> {
            String placeId = placeOf(s, u, p);
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            for (Object o : s.records("place.configItem")) {
                JSONObject item = (JSONObject) o;
                if (!item.getString("setType").equals(p.get("type"))) {
                    continue;
                }
                JSONObject out = (JSONObject) item.clone();
                out.remove("setType");
                out.remove("group");
                for (Object c : s.records("place.config")) {
                    JSONObject mine = (JSONObject) c;
                    if (placeId.equals(mine.getString("placeId")) && item.getString("configKey").equals(mine.getString("configKey"))) {
                        out.put("status", mine.getString("status"));
                        out.put("configValue", mine.getString("configValue"));
                    }
                }
                groups.computeIfAbsent(item.getString("group"), g -> new JSONObject(Map.of("group", g, "list", new JSONArray())))
                        .getJSONArray("list").add(out);
            }
            return StandInServer.ok(new JSONArray(new java.util.ArrayList<>(groups.values())));
        });
        // a classroom of the logged-in staff member's place
        s.rule("place.addPlaceClassroom", (p, u) -> {
            JSONObject room = s.add(s.records(ROOMS), p);
            room.put("placeId", placeOf(s, u, p));
            return StandInServer.ok(new JSONObject(Map.of("id", room.getString("id"))));
        });
        // the place's review switch and questions, one record per place
        s.rule("place.reviewLibDetail", (p, u) -> StandInServer.ok(reviewLib(s, placeOf(s, u, p))));
        s.rule("place.reviewLibBatch", (p, u) -> {
            JSONArray questions = JSON.parseArray(p.getOrDefault("contentData", "[]"));
            if (questions.isEmpty()) {
                return StandInServer.fail("400", "至少添加一个问题");
            }
            // each question keeps its reviewLibId (the reviews' scores name it); a new one gets a new id
            for (int i = 0; i < questions.size(); i++) {
                JSONObject q = questions.getJSONObject(i);
                if (q.getString("reviewLibId") == null || q.getString("reviewLibId").isEmpty()) {
                    q.put("reviewLibId", s.add(new JSONArray(), Map.of()).getString("id"));
                }
            }
            JSONObject lib = reviewLib(s, placeOf(s, u, p));
            lib.put("isOpen", p.getOrDefault("isOpen", "0"));
            lib.put("libList", questions);
            return StandInServer.ok(lib);
        });
        // a course's (rlType 1) or coach's (2) reviews in a date range: the questions with their average scores
        s.rule("place.reviewDetailNew", (p, u) -> {
            java.util.List<JSONObject> reviews = reviews(s, p);
            JSONArray items = new JSONArray();
            double sum = 0;
            int n = 0;
            for (Object o : reviewLib(s, placeOf(s, u, p)).getJSONArray("libList")) {
                JSONObject q = (JSONObject) o;
                if (!q.getString("rlType").equals(p.get("rlType"))) {
                    continue;
                }
                double qSum = 0;
                int qn = 0;
                for (JSONObject r : reviews) {
                    for (Object sc : r.getJSONArray("items")) {
                        if (q.getString("reviewLibId").equals(((JSONObject) sc).getString("reviewLibId"))) {
                            qSum += ((JSONObject) sc).getDoubleValue("score");
                            qn++;
                        }
                    }
                }
                JSONObject item = new JSONObject(new LinkedHashMap<>());
                item.put("reviewLibId", q.getString("reviewLibId"));
                item.put("content", q.getString("content"));
                item.put("rlType", q.getString("rlType"));
                item.put("scoreNum", String.valueOf(qn));
                item.put("compoundScore", qn == 0 ? "0" : String.format("%.1f", qSum / qn));
                items.add(item);
                sum += qSum;
                n += qn;
            }
            JSONObject out = new JSONObject(new LinkedHashMap<>());
            out.put("compoundScore", n == 0 ? "0" : String.format("%.1f", sum / n));
            out.put("amount", String.valueOf(reviews.size()));
            out.put("commented", String.valueOf(reviews.size()));
            out.put("ratio", reviews.isEmpty() ? "0" : "100");
            out.put("items", items);
            return StandInServer.ok(out);
        });
        // the courses (rlType 1) or coaches (2) that have reviews, each with its displayed reviews' count and their
        // average score on the questions of that kind
        s.rule("place.reviewList", (p, u) -> {
            String placeId = placeOf(s, u, p);
            boolean course = !"2".equals(p.get("rlType"));
            java.util.Set<String> questions = new java.util.HashSet<>();
            for (Object o : reviewLib(s, placeId).getJSONArray("libList")) {
                if ((course ? "1" : "2").equals(((JSONObject) o).getString("rlType"))) {
                    questions.add(((JSONObject) o).getString("reviewLibId"));
                }
            }
            Map<String, JSONObject> rows = new LinkedHashMap<>();
            Map<String, double[]> sums = new LinkedHashMap<>();
            for (Object o : s.records(REVIEWS)) {
                JSONObject r = (JSONObject) o;
                String id = r.getString(course ? "courseId" : "employeId");
                if (id == null || !placeId.equals(r.getString("placeId"))) {
                    continue;
                }
                rows.computeIfAbsent(id, k -> new JSONObject(new LinkedHashMap<>()).fluentPut(course ? "courseId" : "employeId", k)
                        .fluentPut(course ? "courseName" : "coachTrueName", r.getString(course ? "courseName" : "coachTrueName"))
                        .fluentPut(course ? "avatarUrl" : "coachAvatarUrl", ""));
                double[] sum = sums.computeIfAbsent(id, k -> new double[3]); // displayed reviews, score sum, scores
                if ("1".equals(r.getString("isDisplay"))) {
                    sum[0]++;
                    for (Object sc : r.getJSONArray("items")) {
                        if (questions.contains(((JSONObject) sc).getString("reviewLibId"))) {
                            sum[1] += ((JSONObject) sc).getDoubleValue("score");
                            sum[2]++;
                        }
                    }
                }
            }
            JSONArray out = new JSONArray();
            for (Map.Entry<String, JSONObject> e : rows.entrySet()) {
                double[] sum = sums.get(e.getKey());
                e.getValue().put("scoreNum", String.valueOf((int) sum[0]));
                e.getValue().put("compoundScore", sum[2] == 0 ? "0" : String.format("%.1f", sum[1] / sum[2]));
                out.add(e.getValue());
            }
            return StandInServer.ok(out);
        });
        s.rule("place.reviewContentList", (p, u) -> {
            java.util.List<JSONObject> reviews = reviews(s, p);
            int index = StandInServer.parse(p.get("pageIndex"), 1);
            int size = StandInServer.parse(p.get("pageSize"), Math.max(1, reviews.size()));
            JSONArray page = new JSONArray();
            page.addAll(reviews.subList(Math.min(reviews.size(), (index - 1) * size), Math.min(reviews.size(), index * size)));
            return StandInServer.ok(page);
        });
        s.rule("place.reviewSetDisplay", (p, u) -> {
            JSONObject r = StandInServer.find(s.records(REVIEWS), "id", p.get("reviewId"));
            if (r == null) {
                return StandInServer.fail("404", "评价不存在");
            }
            r.put("isDisplay", "1".equals(p.get("isDisplay")) ? "1" : "0");
            return StandInServer.ok(r);
        });
        // group classes ("place.schedule", id = planId) by day and type, with their booking counts
        s.rule("place.getScheduleInfo", (p, u) -> {
            String from = p.getOrDefault("startDate", "");
            String to = p.getOrDefault("endDate", "");
            if ("1".equals(p.get("homeToday"))) {
                from = LocalDate.now().toString();
                to = from;
            }
            JSONArray out = new JSONArray();
            for (Object o : s.records(SCHEDULE)) {
                JSONObject plan = (JSONObject) o;
                String date = plan.getString("scheduleDate");
                String type = p.getOrDefault("courseType", "");
                if ((from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0)
                        && (type.isEmpty() || type.equals(plan.getString("courseType")))) {
                    out.add(withCounts(s, plan));
                }
            }
            return StandInServer.ok(out);
        });
        // a coach's classes from today on, by day (the coach's records at each place of the brand; the session user's
        // without employeId)
        s.rule("brandPersonal.getScheduleInfo", (p, u) -> {
            String id = p.getOrDefault("employeId", "");
            JSONObject coach = id.isEmpty() ? staffOf(s, u) : StandInServer.find(s.records("staff"), "id", id);
            coach = coach != null ? coach : StandInServer.find(s.records("staff"), "employeId", id);
            if (coach == null || coach.isEmpty()) {
                return StandInServer.fail("404", "员工不存在");
            }
            java.util.Set<String> ids = new java.util.HashSet<>();
            for (Object o : s.records("staff")) {
                JSONObject staff = (JSONObject) o;
                if (staff == coach || staff.getString("puserId") != null && staff.getString("puserId").equals(coach.getString("puserId"))) {
                    ids.add(staff.getString("id"));
                    ids.add(staff.getString("employeId"));
                }
            }
            java.util.List<JSONObject> plans = new java.util.ArrayList<>();
            for (Object o : s.records(SCHEDULE)) {
                JSONObject plan = (JSONObject) o;
                if (ids.contains(plan.getString("employeId")) && plan.getString("scheduleDate").compareTo(LocalDate.now().toString()) >= 0) {
                    plans.add(plan);
                }
            }
            plans.sort(java.util.Comparator.comparing(plan -> plan.getString("scheduleDate") + plan.getString("scheduleStartTime")));
            Map<String, JSONObject> days = new LinkedHashMap<>();
            for (JSONObject plan : plans) {
                JSONObject row = withCounts(s, plan);
                JSONObject place = StandInServer.find(s.records("place"), "id", plan.getString("placeId"));
                JSONObject type = StandInServer.find(s.records("course.courseType"), "type", plan.getString("courseType"));
                row.put("placeName", place == null ? "" : place.getString("placeName"));
                row.putIfAbsent("courseTypeStr", type == null ? "" : type.getString("title"));
                days.computeIfAbsent(plan.getString("scheduleDate"), d -> new JSONObject(Map.of("date", d, "childs", new JSONArray())))
                        .getJSONArray("childs").add(row);
            }
            return StandInServer.ok(new JSONArray(new java.util.ArrayList<>(days.values())));
        });
        // clearing a week removes its classes that no live booking holds
        s.rule("place.removeScheduleByDate", (p, u) -> {
            int removed = 0;
            for (JSONObject plan : classesIn(s, p.get("startDate"), p.get("endDate"))) {
                if (bookedCount(s, plan) == 0) {
                    s.records(SCHEDULE).remove(plan);
                    removed++;
                }
            }
            return StandInServer.ok(String.valueOf(removed));
        });
        // copyOption 1: the week to the next week; 2: to the rest of this month; 3: to the next month (by weekday);
        // 4: the range to the days from targetDate on; replacing the target days' classes that no live booking holds
        s.rule("place.copySchedule", (p, u) -> {
            LocalDate start = LocalDate.parse(p.get("startDate"));
            LocalDate end = LocalDate.parse(p.get("endDate"));
            LocalDate from;
            LocalDate to;
            switch (p.getOrDefault("copyOption", "")) {
                case "1":
                    from = start.plusDays(7);
                    to = end.plusDays(7);
                    break;
                case "2":
                    from = end.plusDays(1);
                    to = LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth());
                    break;
                case "3":
                    from = LocalDate.now().plusMonths(1).withDayOfMonth(1);
                    to = from.withDayOfMonth(from.lengthOfMonth());
                    break;
                case "4":
                    from = LocalDate.parse(p.get("targetDate"));
                    to = from.plusDays(java.time.temporal.ChronoUnit.DAYS.between(start, end));
                    break;
                default:
                    return StandInServer.fail("400", "请选择复制方式");
            }
            java.util.List<JSONObject> week = classesIn(s, start.toString(), end.toString());
            int copied = 0;
            for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                for (JSONObject old : classesIn(s, day.toString(), day.toString())) {
                    if (bookedCount(s, old) == 0) {
                        s.records(SCHEDULE).remove(old);
                    }
                }
                boolean byOffset = "4".equals(p.get("copyOption"));
                for (JSONObject plan : week) {
                    LocalDate source = LocalDate.parse(plan.getString("scheduleDate"));
                    if (byOffset ? source.equals(start.plusDays(java.time.temporal.ChronoUnit.DAYS.between(from, day)))
                            : source.getDayOfWeek() == day.getDayOfWeek()) {
                        JSONObject copy = s.add(s.records(SCHEDULE), Map.of());
                        String id = copy.getString("id");
                        copy.putAll(plan);
                        copy.put("id", id);
                        copy.put("planId", id);
                        copy.put("scheduleDate", day.toString());
                        copied++;
                    }
                }
            }
            return StandInServer.ok(String.valueOf(copied));
        });
        // AI timetable: on the chosen weekdays (1 Monday .. 7 Sunday) of the range, dayNum classes a day, the place's
        // group courses in turn, one an hour from 09:00
        s.rule("place.generateAutoGroupPlan", (p, u) -> {
            java.util.List<JSONObject> courses = new java.util.ArrayList<>();
            for (Object o : s.records("course.course")) {
                if ("1".equals(((JSONObject) o).getString("courseType"))) {
                    courses.add((JSONObject) o);
                }
            }
            int perDay = Math.min(12, StandInServer.parse(p.get("dayNum"), 0));
            java.util.List<String> weekdays = java.util.Arrays.asList(p.getOrDefault("week", "").split(","));
            if (courses.isEmpty() || perDay <= 0 || weekdays.isEmpty()) {
                return StandInServer.fail("400", "没有可排的团课");
            }
            JSONObject me = staffOf(s, u);
            int made = 0;
            for (LocalDate day = LocalDate.parse(p.get("startDate")); !day.isAfter(LocalDate.parse(p.get("endDate"))); day = day.plusDays(1)) {
                if (!weekdays.contains(String.valueOf(day.getDayOfWeek().getValue()))) {
                    continue;
                }
                for (int i = 0; i < perDay; i++) {
                    JSONObject course = courses.get(i % courses.size());
                    java.time.LocalTime start = java.time.LocalTime.of(9, 0).plusHours(i);
                    JSONObject plan = s.add(s.records(SCHEDULE), Map.of());
                    plan.put("planId", plan.getString("id"));
                    plan.put("placeId", placeOf(s, u, p));
                    for (String f : new String[] {"courseId", "courseName", "courseType", "courseColor", "peopleNum"}) {
                        plan.put(f, course.getString(f));
                    }
                    plan.put("newPeopleNum", course.getString("peopleNum"));
                    plan.put("courseDifficult", course.getOrDefault("courseDifficult", "1"));
                    courseRules(s, plan, course);
                    plan.put("lessonTime", course.getString("lessonTime"));
                    plan.put("employeId", me.getString("puserId"));
                    plan.put("coachTrueName", me.getString("trueName"));
                    plan.put("roomId", "");
                    plan.put("roomName", "");
                    plan.put("status", "1");
                    plan.put("labelId", "");
                    plan.put("scheduleDate", day.toString());
                    plan.put("scheduleStartTime", start.toString());
                    plan.put("scheduleEndTime", start.plusMinutes(StandInServer.parse(course.getString("lessonTime"), 60)).toString());
                    made++;
                }
            }
            return StandInServer.ok(String.valueOf(made));
        });
        s.rule("reserve.getGroupDetail", (p, u) -> {
            JSONObject plan = StandInServer.find(s.records(SCHEDULE), "planId", p.get("planId"));
            if (plan == null) {
                return StandInServer.fail("404", "课程不存在");
            }
            JSONObject detail = withCounts(s, plan);
            JSONArray list = new JSONArray();
            for (JSONObject r : bookings(s, plan.getString("planId"))) {
                list.add(RulesReports.withCard(s, r));
            }
            detail.put("reserveList", list);
            int free = StandInServer.parse(plan.getString("peopleNum"), 0) - StandInServer.parse(detail.getString("reserveNum"), 0);
            detail.put("useNum", String.valueOf(Math.max(0, free)));
            detail.putIfAbsent("enablePosition", "0");
            return StandInServer.ok(detail);
        });
        // a class's wait-list: its reserve.groupLineup records in queue order, each named by joinId (joinStatus 0 waiting,
        // 1 booked, 2 failed); cancelling one removes it, moving one to the top puts it before the class's others
        s.rule("place.getGroupLineupsV2", (p, u) -> {
            JSONArray out = new JSONArray();
            for (JSONObject r : lineups(s, p.get("planId"))) {
                JSONObject row = (JSONObject) r.clone();
                String status = r.getString("status");
                row.put("joinId", r.getString("reserveId"));
                row.put("joinStatus", "3".equals(status) ? "0" : "0".equals(status) ? "2" : "1");
                out.add(row);
            }
            return StandInServer.ok(out);
        });
        s.rule("place.removeGroupLineups", (p, u) -> {
            JSONObject r = StandInServer.find(s.records(LINEUP), "reserveId", p.get("joinId"));
            if (r == null) {
                return StandInServer.fail("404", "排队不存在");
            }
            s.records(LINEUP).remove(r);
            return StandInServer.ok("");
        });
        s.rule("place.topGroupLineups", (p, u) -> {
            JSONObject r = StandInServer.find(s.records(LINEUP), "reserveId", p.get("joinId"));
            if (r == null) {
                return StandInServer.fail("404", "排队不存在");
            }
            JSONObject first = lineups(s, r.getString("planId")).get(0);
            if (first != r) {
                s.records(LINEUP).remove(r);
                s.records(LINEUP).add(s.records(LINEUP).indexOf(first), r);
            }
            return StandInServer.ok("");
        });
        // status 2 signs a booking in, 0 cancels it (or undoes its sign-in)
        s.rule("reserve.cancelOrSignGroup", (p, u) -> {
            JSONObject r = StandInServer.find(s.records(BOOKINGS), "reserveId", p.get("reserveId"));
            if (r == null || "0".equals(r.getString("status"))) {
                return StandInServer.fail("400", "预约不存在或已取消");
            }
            sign(s, r, StandInServer.find(s.records(SCHEDULE), "planId", r.getString("planId")), p.getOrDefault("status", ""), u);
            return StandInServer.ok(r);
        });
        // seats of a class: its room's grid (rowTotal x columnTotal, numbered row by row), those of disablePositionList
        // not usable, those that live bookings hold chosen
        s.rule("reserve.getGroupPosition", (p, u) -> {
            JSONObject plan = StandInServer.find(s.records(SCHEDULE), "planId", p.get("planId"));
            JSONObject room = plan == null ? null : StandInServer.find(s.records(ROOMS), "id", plan.getString("roomId"));
            if (room == null) {
                return StandInServer.fail("404", "教室不存在");
            }
            JSONArray disabled = JSON.parseArray(room.getString("disablePositionList") == null ? "[]" : room.getString("disablePositionList"));
            int rows = StandInServer.parse(room.getString("rowTotal"), 0);
            int columns = StandInServer.parse(room.getString("columnTotal"), 0);
            JSONArray positions = new JSONArray();
            for (int row = 1; row <= rows; row++) {
                JSONArray seats = new JSONArray();
                for (int column = 1; column <= columns; column++) {
                    String number = String.valueOf((row - 1) * columns + column);
                    JSONObject seat = new JSONObject(new LinkedHashMap<>());
                    seat.put("column", String.valueOf(column));
                    seat.put("number", number);
                    seat.put("state", disabled.contains(JSON.parseArray("[" + row + "," + column + "]")) ? "0" : "1");
                    seat.put("choose", seatHolder(s, plan.getString("planId"), number) == null ? "0" : "1");
                    seats.add(seat);
                }
                positions.add(new JSONObject(Map.of("row", String.valueOf(row), "columns", seats)));
            }
            JSONObject mine = StandInServer.find(s.records(BOOKINGS), "reserveId", p.get("reserveId"));
            JSONObject out = new JSONObject(new LinkedHashMap<>());
            out.put("currentPosition", mine == null || mine.getString("positionNumber") == null ? ""
                    : new JSONObject(Map.of("positionNumber", mine.getString("positionNumber"))));
            out.put("positions", positions);
            return StandInServer.ok(out);
        });
        s.rule("reserve.getPositionList", (p, u) -> {
            JSONArray out = new JSONArray();
            for (JSONObject r : bookings(s, p.get("planId"))) {
                if (r.getString("positionNumber") != null && !"0".equals(r.getString("status"))) {
                    JSONObject seat = new JSONObject(new LinkedHashMap<>());
                    for (String f : new String[] {"reserveId", "puserId", "trueName", "planId", "positionNumber"}) {
                        seat.put(f, r.getString(f));
                    }
                    seat.put("positionNumberStr", r.getString("positionNumber") + "号");
                    out.add(seat);
                }
            }
            return StandInServer.ok(out);
        });
        s.rule("reserve.choosePosition", (p, u) -> {
            JSONObject r = StandInServer.find(s.records(BOOKINGS), "reserveId", p.get("reserveId"));
            if (r == null) {
                return StandInServer.fail("404", "预约不存在");
            }
            JSONObject holder = seatHolder(s, r.getString("planId"), p.get("positionNumber"));
            if (holder != null && holder != r) {
                return StandInServer.fail("400", "该座位已被选");
            }
            r.put("positionNumber", p.get("positionNumber"));
            return StandInServer.ok(r);
        });
        // the place's coaches (its active staff) with their private lessons of the day and the counts
        s.rule("place.getCoachPlanInfo", (p, u) -> {
            JSONArray out = new JSONArray();
            for (JSONObject coach : coaches(s, placeOf(s, u, p))) {
                String employeId = coach.getString("employeId");
                int reserved = 0;
                int signed = 0;
                JSONArray plans = new JSONArray();
                for (Object d : coachDay(s, p.get("nowDate"), employeId)) {
                    JSONObject slot = (JSONObject) d;
                    reserved += StandInServer.parse(slot.getString("reserveNum"), 0);
                    signed += StandInServer.parse(slot.getString("signNum"), 0);
                    plans.add(new JSONObject(Map.of("planDate", p.get("nowDate"), "planStartTime", slot.getString("scheduleStartTime"),
                            "planEndTime", slot.getString("scheduleEndTime"))));
                }
                coach.put("reserveNum", String.valueOf(reserved));
                coach.put("signNum", String.valueOf(signed));
                coach.put("planList", plans);
                out.add(coach);
            }
            return StandInServer.ok(out);
        });
        s.rule("reserve.getCoachDetailV2", (p, u) -> StandInServer.ok(coachDay(s, p.get("reserveDate"), p.get("employeId"))));
        s.rule("reserve.cancelOrSignCoach", (p, u) -> {
            JSONObject r = StandInServer.find(s.records(PRIVATE), "reserveId", p.get("reserveId"));
            if (r == null || "0".equals(r.getString("status"))) {
                return StandInServer.fail("400", "预约不存在或已取消");
            }
            sign(s, r, r, p.getOrDefault("status", ""), u);
            return StandInServer.ok(r);
        });
        // a coach's day for booking: the place's business hours, the private courses, the coach's booked times
        s.rule("reserve.confirmCoach", (p, u) -> {
            JSONObject place = StandInServer.find(s.records("place"), "id", placeOf(s, u, p));
            JSONObject hours = place == null ? null : place.getJSONObject("dailyBusinessDate");
            JSONObject out = new JSONObject(new LinkedHashMap<>());
            out.put("timeAdjust", "30");
            out.put("dailyBusinessDate", hours != null ? hours : new JSONObject(Map.of("start", "09:00", "end", "21:00")));
            JSONArray courses = new JSONArray();
            for (Object o : s.records("course.course")) {
                if ("2".equals(((JSONObject) o).getString("courseType"))) {
                    courses.add(o);
                }
            }
            out.put("courseList", courses);
            JSONArray booked = new JSONArray();
            for (Object o : coachDay(s, p.get("reserveDate"), p.get("employeId"))) {
                JSONObject slot = (JSONObject) o;
                if ("1".equals(slot.getString("status"))) {
                    booked.add(new JSONObject(Map.of("startTime", slot.getString("scheduleStartTime"), "endTime", slot.getString("scheduleEndTime"))));
                }
            }
            out.put("consumeList", booked);
            out.put("leaveList", new JSONArray());
            return StandInServer.ok(out);
        });
        s.rule("reserve.editRemark", (p, u) -> {
            JSONObject r = StandInServer.find(s.records(PRIVATE), "reserveId", p.get("reserveId"));
            if (r == null) {
                return StandInServer.fail("404", "预约不存在");
            }
            r.put("remark", p.getOrDefault("remark", ""));
            if (p.get("roomId") != null) {
                JSONObject room = StandInServer.find(s.records(ROOMS), "id", p.get("roomId"));
                r.put("roomId", p.get("roomId"));
                r.put("roomName", room == null ? r.getString("roomName") : room.getString("roomName"));
            }
            return StandInServer.ok(r);
        });
        s.rule("reserve.confirmCoachTip", (p, u) -> StandInServer.ok(new JSONObject(Map.of("msg", ""))));
        // a private lesson booked for a member with one of the member's cards
        s.rule("reserve.addCoach", (p, u) -> {
            JSONObject r = addPrivate(s, p, p.get("reserveDate"), u);
            return r == null ? StandInServer.fail("400", "课程、会员或会员卡不存在")
                    : StandInServer.ok(new JSONObject(Map.of("reserveId", r.getString("id"))));
        });
        // the same private lesson on each day of reserveDates
        s.rule("reserve.addBatchCoach", (p, u) -> {
            JSONArray ids = new JSONArray();
            for (Object day : JSON.parseArray(p.getOrDefault("reserveDates", "[]"))) {
                JSONObject r = addPrivate(s, p, day.toString(), u);
                if (r == null) {
                    return StandInServer.fail("400", "课程、会员或会员卡不存在");
                }
                ids.add(r.getString("id"));
            }
            return ids.isEmpty() ? StandInServer.fail("400", "请选择预约日期") : StandInServer.ok(ids);
        });
        // the day's live bookings of group classes (courseType 0) and private lessons (1), by member name or phone
        s.rule("reserve.getSignList", (p, u) -> {
            String day = p.getOrDefault("reserveDate", "");
            String keyword = p.getOrDefault("keyword", "");
            JSONArray out = new JSONArray();
            for (Object o : s.records(BOOKINGS)) {
                JSONObject r = (JSONObject) o;
                JSONObject plan = StandInServer.find(s.records(SCHEDULE), "planId", r.getString("planId"));
                if (plan != null && day.equals(plan.getString("scheduleDate"))) {
                    JSONObject row = (JSONObject) r.clone();
                    row.put("courseType", "0");
                    row.put("courseName", plan.getString("courseName"));
                    row.put("scheduleStartTime", plan.getString("scheduleStartTime"));
                    out.add(row);
                }
            }
            for (Object o : s.records(PRIVATE)) {
                JSONObject r = (JSONObject) o;
                if (day.equals(r.getString("reserveDate"))) {
                    JSONObject row = (JSONObject) r.clone();
                    row.put("courseType", "1");
                    row.put("scheduleStartTime", r.getString("reserveStartTime"));
                    out.add(row);
                }
            }
            out.removeIf(o -> "0".equals(((JSONObject) o).getString("status")) || !keyword.isEmpty()
                    && !(((JSONObject) o).getString("trueName") + " " + ((JSONObject) o).getString("userMobile")).contains(keyword));
            return StandInServer.ok(StandInServer.page(out, p));
        });
        // a group class on the timetable from a course, or a class's day, times, coach and places changed
        s.rule("place.addGroupPlan", (p, u) -> {
            JSONObject course = StandInServer.find(s.records("course.course"), "courseId", p.get("courseId"));
            if (course == null) {
                return StandInServer.fail("404", "课程不存在");
            }
            JSONObject plan = s.add(s.records(SCHEDULE), Map.of());
            plan.put("planId", plan.getString("id"));
            plan.put("placeId", placeOf(s, u, p));
            for (String f : new String[] {"courseId", "courseName", "courseType", "courseColor", "lessonTime"}) {
                plan.put(f, course.getString(f));
            }
            plan.put("courseDifficult", course.getOrDefault("courseDifficult", "1"));
            courseRules(s, plan, course);
            plan.put("status", "1");
            plan.put("roomId", "");
            plan.put("roomName", "");
            return planSet(s, plan, p);
        });
        s.rule("place.editGroupPlan", (p, u) -> {
            JSONObject plan = StandInServer.find(s.records(SCHEDULE), "planId", p.get("planId"));
            return plan == null ? StandInServer.fail("404", "课程不存在") : planSet(s, plan, p);
        });
        // coaches (the place's active staff) with their latest leave, and one coach's leaves
        // (place.employeLeave, as place.employeLeaveAdd keeps them)
        s.rule("place.employeLeaveList", (p, u) -> {
            JSONArray out = new JSONArray();
            for (JSONObject coach : coaches(s, placeOf(s, u, p))) {
                String employeId = coach.getString("employeId");
                JSONObject last = null;
                for (JSONObject leave : leaves(s, employeId)) {
                    if (last == null || (leave.getString("startDate") + leave.getString("startTime"))
                            .compareTo(last.getString("startDate") + last.getString("startTime")) > 0) {
                        last = leave;
                    }
                }
                coach.put("leaveLast", last == null ? "" : last); // "" reads as no leave (a null would be left out)
                out.add(coach);
            }
            return StandInServer.ok(out);
        });
        // a coach's leave as the leave screen sends it (timeWeek "[1, 3]", placeIds a JSON list), with who set it
        for (String method : new String[] {"place.employeLeaveAdd", "place.employeLeaveEdit"}) {
            s.rule(method, (p, u) -> {
                JSONObject leave = method.endsWith("Add") ? s.add(s.records("place.employeLeave"), Map.of())
                        : StandInServer.find(s.records("place.employeLeave"), "id", p.get("leaveId"));
                if (leave == null) {
                    return StandInServer.fail("404", "请假不存在");
                }
                leave.putAll(p);
                leave.put("leaveId", leave.getString("id"));
                leave.put("timeWeek", JSON.parseArray(p.getOrDefault("timeWeek", "[]")));
                JSONArray places = new JSONArray();
                for (Object id : JSON.parseArray(p.getOrDefault("placeIds", "[]"))) {
                    JSONObject place = StandInServer.find(s.records("place"), "id", id.toString());
                    if (place != null) {
                        places.add(place);
                    }
                }
                leave.put("placeIds", JSON.parseArray(p.getOrDefault("placeIds", "[]")));
                leave.put("placeList", places);
                leave.put("operateTrueName", staffOf(s, u).getString("trueName"));
                leave.put("operateDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                return StandInServer.ok(leave);
            });
        }
        s.rule("place.employeLeaveDates", (p, u) -> {
            JSONArray out = new JSONArray();
            out.addAll(leaves(s, p.getOrDefault("employeId", "")));
            return StandInServer.ok(out);
        });
        s.rule("reserve.batchSignGroup", (p, u) -> {
            int n = 0;
            for (JSONObject r : bookings(s, p.get("planId"))) {
                if ("1".equals(r.getString("status"))) {
                    sign(s, r, StandInServer.find(s.records(SCHEDULE), "planId", r.getString("planId")), "2", u);
                    n++;
                }
            }
            return StandInServer.ok(String.valueOf(n));
        });
    }

    /** The place's coaches (its active staff), each as a row with employeId, coachTrueName and coachAvatarUrl. */
    private static java.util.List<JSONObject> coaches(StandInServer s, String placeId) {
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        for (Object o : s.records("staff")) {
            JSONObject staff = (JSONObject) o;
            if (placeId.equals(staff.getString("placeId")) && "1".equals(staff.getString("status"))) {
                JSONObject coach = new JSONObject(new LinkedHashMap<>());
                coach.put("employeId", staff.getString("employeId") != null ? staff.getString("employeId") : staff.getString("puserId"));
                coach.put("coachTrueName", staff.getString("trueName"));
                coach.put("coachAvatarUrl", "");
                out.add(coach);
            }
        }
        return out;
    }

    /** A class's day, times, coach and places as the edit screen sends them. */
    private static JSONObject planSet(StandInServer s, JSONObject plan, Map<String, String> p) {
        // the coach picker hands back the staff record's id, a class keeps the coach's employeId
        JSONObject coach = StandInServer.find(s.records("staff"), "employeId", p.get("employeId"));
        if (coach == null) {
            coach = StandInServer.find(s.records("staff"), "id", p.get("employeId"));
        }
        if (coach == null) {
            return StandInServer.fail("404", "教练不存在");
        }
        plan.put("employeId", coach.getString("employeId") != null ? coach.getString("employeId") : coach.getString("id"));
        plan.put("coachTrueName", coach.getString("trueName"));
        for (String f : new String[] {"scheduleDate", "scheduleStartTime", "scheduleEndTime", "peopleNum"}) {
            plan.put(f, p.getOrDefault(f, ""));
        }
        plan.put("newPeopleNum", plan.getString("peopleNum"));
        return StandInServer.ok(new JSONObject(Map.of("planId", plan.getString("planId"))));
    }

    /** What a class keeps of its course: its booking limit (peopleLimitOption 0 none) and its course type's name. */
    private static void courseRules(StandInServer s, JSONObject plan, JSONObject course) {
        for (String f : new String[] {"peopleLimitOption", "peopleLimitNum", "peopleLimitCancel"}) {
            plan.put(f, course.getString(f) == null ? "0" : course.getString(f));
        }
        plan.put("courseTypeStr", "");
        for (Object o : s.records("course.courseType")) {
            JSONObject type = (JSONObject) o;
            if (type.getString("type").equals(course.getString("courseType")) && type.getString("placeId").equals(plan.getString("placeId"))) {
                plan.put("courseTypeStr", type.getString("title"));
            }
        }
    }

    /** A class's wait-listed bookings, in queue order. */
    private static java.util.List<JSONObject> lineups(StandInServer s, String planId) {
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        for (Object o : s.records(LINEUP)) {
            if (((JSONObject) o).getString("planId").equals(planId)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /** A coach's leaves, each with its leaveId. */
    private static java.util.List<JSONObject> leaves(StandInServer s, String employeId) {
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        for (Object o : s.records("place.employeLeave")) {
            JSONObject leave = (JSONObject) o;
            if (employeId.equals(leave.getString("employeId"))) {
                leave.putIfAbsent("leaveId", leave.getString("id"));
                out.add(leave);
            }
        }
        return out;
    }

    /** The reviews of the course (rlType 1, rlValId a courseId) or coach (2, an employeId) whose class day is in the range. */
    private static java.util.List<JSONObject> reviews(StandInServer s, Map<String, String> p) {
        String key = "1".equals(p.get("rlType")) ? "courseId" : "employeId";
        String from = p.getOrDefault("scheduleDateStart", "");
        String to = p.getOrDefault("scheduleDateEnd", "");
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        for (Object o : s.records(REVIEWS)) {
            JSONObject r = (JSONObject) o;
            String day = r.getString("scheduleDate");
            if (r.getString(key) != null && r.getString(key).equals(p.get("rlValId"))
                    && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                out.add(r);
            }
        }
        return out;
    }

    private static JSONObject reviewLib(StandInServer s, String placeId) {
        JSONObject lib = StandInServer.find(s.records("place.reviewLib"), "placeId", placeId);
        if (lib == null) {
            lib = s.add(s.records("place.reviewLib"), Map.of("placeId", placeId == null ? "" : placeId));
            lib.put("isOpen", "0");
            lib.put("libList", new JSONArray());
        }
        return lib;
    }

    /** The live booking of a class that holds a seat, or null. */
    private static JSONObject seatHolder(StandInServer s, String planId, String number) {
        for (JSONObject r : bookings(s, planId)) {
            if (number != null && number.equals(r.getString("positionNumber")) && !"0".equals(r.getString("status"))) {
                return r;
            }
        }
        return null;
    }

    /**
     * A private lesson booked for a member with one of the member's cards on a day (opening a card sold to open at its
     * first booking), or null when one of them is unknown.
     */
    private static JSONObject addPrivate(StandInServer s, Map<String, String> p, String date, JSONObject user) {
        JSONObject course = StandInServer.find(s.records("course.course"), "courseId", p.get("courseId"));
        JSONObject member = StandInServer.find(s.records("placeUser.placeUser"), "puserId", p.get("puserId"));
        JSONObject card = StandInServer.find(s.records("placeUser.userCard"), "userCardId", p.get("userCardId"));
        if (course == null || member == null || card == null || !p.get("puserId").equals(card.getString("puserId"))) {
            return null;
        }
        RulesMembers.open(card, "2");
        JSONObject r = s.add(s.records(PRIVATE), Map.of());
        r.put("reserveId", r.getString("id"));
        r.put("planId", r.getString("id"));
        for (String f : new String[] {"placeId", "employeId", "roomId", "peopleNum", "remark", "puserId", "userCardId"}) {
            r.put(f, p.getOrDefault(f, ""));
        }
        r.put("reserveDate", date);
        String start = p.getOrDefault("reserveHourMin", "");
        int minutes = StandInServer.parse(course.getString("lessonTime"), 60);
        r.put("reserveStartTime", start);
        r.put("reserveEndTime", java.time.LocalTime.parse(start).plusMinutes(minutes).toString());
        r.put("courseId", course.getString("courseId"));
        r.put("courseName", course.getString("courseName"));
        r.put("lessonTime", String.valueOf(minutes));
        JSONObject room = StandInServer.find(s.records(ROOMS), "id", p.get("roomId"));
        r.put("roomName", room == null ? "" : room.getString("roomName"));
        for (String f : new String[] {"trueName", "isMember", "userMobile"}) {
            r.put(f, member.getString(f));
        }
        for (String f : new String[] {"cardName", "cardType"}) {
            r.put(f, card.getString(f));
        }
        RulesCards.keepGroup(r, card, course.getString("courseId"));
        r.put("feeValue", RulesReports.bookingFee(s, course.getString("courseId"), card, r.getString("peopleNum")));
        r.put("isPay", "1");
        r.put("isOutside", "0");
        r.put("isNotesStatus", "0");
        r.put("reserveTrueName", staffOf(s, user).getString("trueName"));
        setStatus(r, "1", "");
        return r;
    }

    /** A coach's private lessons of a day: the bookings grouped by start time and course, each with its counts. */
    private static JSONArray coachDay(StandInServer s, String date, String employeId) {
        Map<String, JSONObject> slots = new LinkedHashMap<>();
        for (Object o : s.records(PRIVATE)) {
            JSONObject r = (JSONObject) o;
            if (!r.getString("reserveDate").equals(date) || !r.getString("employeId").equals(employeId)) {
                continue;
            }
            JSONObject slot = slots.computeIfAbsent(r.getString("reserveStartTime") + "/" + r.getString("courseId"), k -> {
                JSONObject n = new JSONObject(new LinkedHashMap<>());
                n.put("planId", r.getString("planId"));
                n.put("coachPlanId", r.getString("planId"));
                n.put("employeId", employeId);
                n.put("scheduleDate", date);
                n.put("scheduleStartTime", r.getString("reserveStartTime"));
                n.put("scheduleEndTime", r.getString("reserveEndTime"));
                for (String f : new String[] {"courseId", "courseName", "lessonTime", "roomId", "roomName", "peopleNum"}) {
                    n.put(f, r.getString(f));
                }
                n.put("reserveList", new JSONArray());
                return n;
            });
            slot.getJSONArray("reserveList").add(RulesReports.withCard(s, r));
        }
        JSONArray out = new JSONArray();
        for (JSONObject slot : slots.values()) {
            int reserved = 0;
            int signed = 0;
            for (Object o : slot.getJSONArray("reserveList")) {
                String status = ((JSONObject) o).getString("status");
                reserved += "0".equals(status) ? 0 : 1;
                signed += "2".equals(status) ? 1 : 0;
            }
            slot.put("reserveNum", String.valueOf(reserved));
            slot.put("signNum", String.valueOf(signed));
            slot.put("status", reserved == 0 ? "0" : "1");
            out.add(slot);
        }
        return out;
    }

    private static java.util.List<JSONObject> classesIn(StandInServer s, String from, String to) {
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        for (Object o : s.records(SCHEDULE)) {
            String day = ((JSONObject) o).getString("scheduleDate");
            if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    private static int bookedCount(StandInServer s, JSONObject plan) {
        return StandInServer.parse(withCounts(s, plan).getString("reserveNum"), 0);
    }

    /** A class with the counts of its live bookings and signed-in ones. */
    private static JSONObject withCounts(StandInServer s, JSONObject plan) {
        int reserved = 0;
        int signed = 0;
        for (JSONObject r : bookings(s, plan.getString("planId"))) {
            reserved += "0".equals(r.getString("status")) ? 0 : 1;
            signed += "2".equals(r.getString("status")) ? 1 : 0;
        }
        JSONObject out = (JSONObject) plan.clone();
        out.put("reserveNum", String.valueOf(reserved));
        out.put("signNum", String.valueOf(signed));
        // a full class takes a wait-list while the place's booking setting 排队预约 is on
        JSONObject lineup = RulesPlaces.config(s, String.valueOf(plan.getString("placeId")), "reserve_group_lineup_open");
        out.put("isLineup", lineup != null && "1".equals(lineup.getString("status")) ? "1" : "0");
        return out;
    }

    private static java.util.List<JSONObject> bookings(StandInServer s, String planId) {
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        for (Object o : s.records(BOOKINGS)) {
            if (((JSONObject) o).getString("planId").equals(planId)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /**
     * Signs a booking in (status 2) or cancels it (0). A sign-in charges the booking's card its fee: a charge record
     * (cardRecord) of the lesson (the group class, or the private booking itself), the fee taken off a count (1) or
     * stored-value (3) card's balance, or off a package card's booked group's count (never below zero; the record names
     * the group and its count left). Cancelling a signed-in booking undoes that: the fee goes back onto the card, with a
     * credit record (feeOption 1) of the lesson. A sign-in opens a card sold to open at its first sign-in.
     */
    private static void sign(StandInServer s, JSONObject booking, JSONObject lesson, String status, JSONObject user) {
        JSONObject card = StandInServer.find(s.records("placeUser.userCard"), "userCardId", booking.getString("userCardId"));
        boolean signing = "2".equals(status) && !"2".equals(booking.getString("status"));
        boolean undoing = "0".equals(status) && "2".equals(booking.getString("status"));
        if ((signing || undoing) && card != null && lesson != null) {
            java.math.BigDecimal fee = RulesReports.decimal(booking.getString("feeValue"));
            JSONObject group = RulesCards.bookedGroup(card, booking);
            if (group != null) {
                java.math.BigDecimal left = RulesReports.decimal(group.getString("validNum")).add(signing ? fee.negate() : fee);
                RulesCards.groupLeft(card, group, RulesReports.money(left.max(java.math.BigDecimal.ZERO)));
            } else if ("1".equals(card.getString("cardType")) || "3".equals(card.getString("cardType"))) {
                card.put("validValue", RulesReports.money(RulesReports.decimal(card.getString("validValue")).add(signing ? fee.negate() : fee)));
            }
            JSONObject r = cardRecord(s, card, "1", signing ? "2" : "1", fee, signing ? "签到" : "取消签到", user);
            if (group != null) {
                r.put("setmealName", group.getString("name"));
                r.put("feeLater", group.getString("validNum"));
            }
            for (String f : new String[] {"placeId", "puserId", "trueName", "userMobile", "reserveId", "planId"}) {
                r.put(f, booking.getString(f));
            }
            for (String f : new String[] {"courseId", "courseName", "employeId"}) {
                r.put(f, lesson.getString(f));
            }
            r.put("courseType", lesson.getString("courseType") == null ? "2" : lesson.getString("courseType"));
            r.put("reserveDate", lesson == booking ? booking.getString("reserveDate") : lesson.getString("scheduleDate"));
            r.put("reserveStartTime", lesson == booking ? booking.getString("reserveStartTime") : lesson.getString("scheduleStartTime"));
        }
        if (signing && card != null) {
            RulesMembers.open(card, "4");
        }
        setStatus(booking, status, staffOf(s, user).getString("trueName"));
    }

    /**
     * A record of what changed a card's value (RulesReports.CHARGES, what the card's 余额明细 and 刷卡扣费记录 list), by the
     * logged-in staff member: type (and recordType) 1 a lesson's, 2 a manual adjustment; feeOption 1 the fee put onto the
     * card, 2 taken off it; feeLater the card's balance after it (the caller has changed the balance).
     */
    static JSONObject cardRecord(StandInServer s, JSONObject card, String type, String option, java.math.BigDecimal fee, String remark,
            JSONObject user) {
        JSONObject r = s.add(s.records(RulesReports.CHARGES), Map.of());
        for (String f : new String[] {"placeId", "puserId", "trueName", "userMobile", "userCardId", "cardNo", "cardName", "cardType"}) {
            r.put(f, card.getString(f));
        }
        r.put("type", type);
        r.put("recordType", type);
        r.put("feeOption", option);
        r.put("feeValue", RulesReports.money(fee));
        r.put("feeLater", card.getString("validValue"));
        r.put("remark", remark);
        r.put("operateTrueName", staffOf(s, user).getString("trueName"));
        r.put("createTime", r.getString("createDate"));
        return r;
    }

    /** A booking's status; a sign-in or cancel keeps when (signDate, cancelDate) and by which staff member (operator) it was. */
    private static void setStatus(JSONObject booking, String status, String operator) {
        booking.put("status", status);
        booking.put("statusStr", "2".equals(status) ? "已签到" : "0".equals(status) ? "已取消" : "已预约");
        if ("0".equals(status)) {
            booking.put("cancelRemark", "已取消");
            booking.put("cancelDate", StandInServer.now());
            booking.put("cancelTrueName", operator);
        } else if ("2".equals(status)) {
            booking.put("signDate", StandInServer.now());
            booking.put("signTrueName", operator);
        }
    }

    /** The follow-ups of a status (and of one staff member when named), a page with the whole count. */
    private static JSONObject follows(StandInServer s, Map<String, String> p, String employeId) {
        JSONArray all = new JSONArray();
        for (Object o : s.records(FOLLOWS)) {
            JSONObject r = (JSONObject) o;
            boolean mine = employeId == null || employeId.isEmpty()
                    || r.getJSONArray("employeList").stream().anyMatch(e -> employeId.equals(((JSONObject) e).getString("employeId")));
            if (mine && (p.getOrDefault("status", "").isEmpty() || p.get("status").equals(r.getString("status")))) {
                all.add(r);
            }
        }
        int index = StandInServer.parse(p.get("pageIndex"), 1);
        int size = StandInServer.parse(p.get("pageSize"), Math.max(1, all.size()));
        JSONArray page = new JSONArray();
        for (int i = (index - 1) * size; i >= 0 && i < all.size() && i < index * size; i++) {
            page.add(all.get(i));
        }
        JSONObject reply = StandInServer.ok(page);
        reply.put("retCount", String.valueOf(all.size()));
        return reply;
    }

    /** The place a request is for: its placeId param, else the logged-in staff member's place. */
    private static String placeOf(StandInServer s, JSONObject user, Map<String, String> p) {
        String placeId = p.getOrDefault("placeId", "");
        return placeId.isEmpty() ? staffOf(s, user).getString("placeId") : placeId;
    }

    /** The staff record of the logged-in user (the first place's). */
    private static JSONObject staffOf(StandInServer s, JSONObject user) {
        JSONObject staff = user == null ? null : StandInServer.find(s.records("staff"), "puserId", user.getString("id"));
        return staff == null ? new JSONObject() : staff;
    }

    private static JSONObject person(String employeId, String trueName) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("employeId", employeId);
        o.put("trueName", trueName);
        o.put("avatarUrl", "");
        return o;
    }

}
