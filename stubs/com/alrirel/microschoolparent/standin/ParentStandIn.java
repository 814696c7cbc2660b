// Stand-in for the parent service (ApiManager.getApiSimpleService, BaseActivity/BaseFragment/LoginActivity, UrlConstants.BASE_URL) and its H5 pages: keeps parents, children, notices, homework, posts, uploads, cameras and 2G watch settings in memory.
package com.alrirel.microschoolparent.standin;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ParentStandIn extends HttpStandIn {

    /** Seeded students, by id and student number; the second wears a 2G watch. */
    public static final String STUDENT_ID = "1001";
    public static final String STUDENT_NO = "20190001";
    public static final String STUDENT_2_ID = "1002";
    public static final String STUDENT_2_NO = "20190002";
    public static final String WATCH_2G_IMEI = "862000000000201";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> parents = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> students = new LinkedHashMap<>();
    private final List<Map<String, Object>> cameras = new ArrayList<>();
    private final List<Map<String, Object>> schoolMessages = new ArrayList<>();
    private final List<Map<String, Object>> systemMessages = new ArrayList<>();
    private final List<Map<String, Object>> deviceMessages = new ArrayList<>();
    private final List<Map<String, Object>> homework = new ArrayList<>();
    private final List<Map<String, Object>> helpLogs = new ArrayList<>();
    private final Map<String, Map<String, Object>> teachers = new LinkedHashMap<>();
    private final List<Map<String, Object>> posts = new ArrayList<>();
    private final List<Map<String, Object>> slides = new ArrayList<>();
    private final Map<String, Watch2G> watches = new LinkedHashMap<>();
    private final Set<String> read = new LinkedHashSet<>();

    /** What the service keeps of one 2G watch. */
    static class Watch2G {
        final List<Map<String, Object>> positions = new ArrayList<>();
        final List<Map<String, Object>> alerts = new ArrayList<>();
        final List<Map<String, Object>> cautions = new ArrayList<>();
        final List<Map<String, Object>> rails = new ArrayList<>();
        final List<Map<String, Object>> reportPeriods = new ArrayList<>();
        final List<Map<String, Object>> allowedPhones = new ArrayList<>();
        final Map<String, Object> family = obj("key1", "", "keyname1", "", "key2", "", "keyname2", "", "key3", "", "keyname3", "");
        final Map<String, String> switches = new LinkedHashMap<>();
        final List<String[]> quietHours = new ArrayList<>();
        String quietDays = "62";
        int power = 80;
    }

    public ParentStandIn() {
        super("/parent/");
        addStudent(STUDENT_ID, STUDENT_NO, "Li Ming", "1", null);
        addStudent(STUDENT_2_ID, STUDENT_2_NO, "Wang Fang", "2", WATCH_2G_IMEI);
        cameras.add(obj("cameraCode", "CAM-C1-1", "name", "Classroom front", "classId", "C1", "picUrl", ""));
        cameras.add(obj("cameraCode", "CAM-C1-2", "name", "Playground", "classId", "C1", "picUrl", ""));
        schoolMessages.add(message("School trip on Friday", "Bring lunch and a raincoat.", "2026-12-15 09:00:00", "sendName", "Ms. Chen", "receiveRange", "Class 3, Grade 2"));
        schoolMessages.add(message("Winter holiday dates", "The term ends on 2027-01-20.", "2026-12-17 10:00:00", "sendName", "Office", "receiveRange", "Whole school"));
        systemMessages.add(message("Welcome", "Welcome to the parent app.", "2026-12-01 08:00:00"));
        deviceMessages.add(message("SOS", "The SOS button was pressed.", "2026-12-18 08:06:00", "imei", WatchStandIn.WATCH_4G_IMEI, "alarmId", "A2"));
        homework.add(obj("homeworkId", "H1", "id", "H1", "studentId", STUDENT_ID, "schoolId", "S1", "classId", "C1", "subjectName", "Maths",
                "title", "Exercises 3.1", "content", "Do exercises 1 to 5 on page 42.", "imgs", "", "audios", "", "teacherName", "Mr. Liu",
                "homeworkCreateName", "Mr. Liu", "studentName", "Li Ming", "createTime", "2026-12-17 15:00:00", "checkTime", "", "status", "1", "replyType", "1"));
        teachers.put("T1", obj("name", "Ms. Zhou", "mobile", "13900000001", "company", "Care centre", "helpCount", "12"));
        helpLogs.add(obj("id", "L1", "helpLogsId", "HL1", "cateTeacherId", "T1", "studentId", STUDENT_ID, "title", "Homework help", "content", "Help with maths",
                "createTime", "2026-12-16 17:00:00", "imgs", "", "place", "Care centre", "type", "5", "problem", "Fractions", "effect", "Understood"));
        slides.add(obj("id", "1", "title", "Open day", "imgUrl", ""));
        Watch2G watch = watch(WATCH_2G_IMEI);
        watch.positions.add(obj("lat", 39.9087, "lng", 116.3975, "time", "2026-12-18 07:30:00", "desc", "Home", "type", "1"));
        watch.positions.add(obj("lat", 39.9120, "lng", 116.4010, "time", "2026-12-18 08:00:00", "desc", "School gate", "type", "1"));
        watch.alerts.add(obj("alarmid", "A1", "lat", "39.9120", "lng", "116.4010", "type", "sos", "time", "2026-12-18 08:05:00", "desc", "School gate"));
        watch.quietHours.add(new String[]{"08:00", "11:30"});
    }

    /** The SMS code last sent to a phone, as the parent reads it from the message. */
    public synchronized String smsCode(String mobile) {
        return codes.get(mobile);
    }

    /** A seeded or stored student, by id. */
    public synchronized Map<String, Object> student(String id) {
        return students.get(id);
    }

    /** A parent, by phone number. */
    public synchronized Map<String, Object> parent(String mobile) {
        return parents.get(mobile);
    }

    /** Posts to the class circle, the principal's mailbox and feedback, oldest first. */
    public synchronized List<Map<String, Object>> posts() {
        return new ArrayList<>(posts);
    }

    /** The school notices, oldest first; each carries its comments. */
    public synchronized List<Map<String, Object>> schoolMessages() {
        return new ArrayList<>(schoolMessages);
    }

    /** A watch was bound to a student on the watch service: the child's record names it. */
    public synchronized void watchBound(String studentId, String imei) {
        if (students.containsKey(studentId)) students.get(studentId).put("imei", imei);
    }

    private void addStudent(String id, String stuNo, String name, String sex, String imei) {
        students.put(id, obj("id", id, "stuNo", stuNo, "name", name, "sex", sex, "schoolId", "S1", "schoolName", "Sunny Primary School",
                "classId", "C1", "className", "Class 3, Grade 2", "logoUrl", "", "imei", imei));
    }

    private Map<String, Object> message(String title, String context, String time, Object... more) {
        Map<String, Object> m = obj("id", id(), "title", title, "context", context, "createTime", time, "createTimeCN", time.substring(0, 16),
                "createTimeStr", time.substring(0, 16), "cnCreateTime", time.substring(0, 16), "comments", new ArrayList<Map<String, Object>>());
        m.putAll(obj(more));
        return m;
    }

    private Watch2G watch(String imei) {
        return watches.computeIfAbsent(imei, k -> new Watch2G());
    }

    @Override
    protected Object answer(String route, Request r) {
        if (route.startsWith("usi/")) return h5(route, r);
        Map<String, Object> parent = parentOf(r);
        switch (route) {
            case "getVerificationCode": {
                String mobile = r.get("mobile");
                if (mobile == null || !mobile.matches("1\\d{10}")) return fail("1", "Invalid phone number");
                codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
                return ok(null);
            }
            case "login":
                return login(r.get("mobile"), r.get("captcha"));
            case "getStudentInfo":
                for (Map<String, Object> s : students.values()) {
                    if (s.get("stuNo").equals(r.get("studentNo"))) return ok(obj("student", s));
                }
                return fail("1", "No student with this number");
            case "getSlideshow":
                return ok(obj("list", slides));
            case "uploadFile":
            case "uploadAudio":
                return r.uploads.isEmpty() ? fail("1", "No file") : ok(obj("url", String.join(",", r.uploads)));
            case "listMessageNew":
                return ok(obj("messageListInfoDtoList", latest(parent)));
            case "messageCount":
                return ok(obj("messageCountDto", counts(parent)));
            case "system/list":
                return ok(obj("systemMessageList", marked(parent, WatchStandIn.before(systemMessages, "createTime", r.get("limitTime")), false)));
            case "getUrl":
                return ok(obj("url", h5Root() + "parents/pages/jianjiao/" + r.get("type") + ".html"));
            default:
                break;
        }
        if (parent == null) return fail("0002", "Please log in");
        Map<String, Object> child = students.get(parent.get("chosen"));
        String userId = (String) parent.get("userId");
        switch (route) {
            case "exit":
                parent.remove("token");
                return ok(null);
            case "updatePhone":
                return updatePhone(parent, r.get("mobile"), r.get("captcha"));
            case "addStudent":
                return link(parent, r);
            case "getChoseInfo":
                return child == null ? fail("1009", "Please add a child") : ok(obj("choseStudent", childOf(parent, child)));
            case "listChoseInfo": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> link : links(parent)) list.add(childOf(parent, students.get(link.get("studentId"))));
                return ok(obj("studentList", list));
            }
            case "setChoseInfo":
                if (linkTo(parent, r.get("studentId")) == null) return fail("1", "Not your child");
                parent.put("chosen", r.get("studentId"));
                return ok(null);
            case "deleteRelation": {
                Map<String, Object> link = null;
                for (Map<String, Object> l : links(parent)) {
                    if (l.get("refId").equals(r.get("refId"))) link = l;
                }
                if (link == null) return fail("1", "No such child");
                links(parent).remove(link);
                if (link.get("studentId").equals(parent.get("chosen"))) {
                    parent.put("chosen", links(parent).isEmpty() ? null : links(parent).get(0).get("studentId"));
                }
                return ok(null);
            }
            case "addTalk":
            case "add":
            case "addFeedback": {
                Map<String, Object> post = new LinkedHashMap<String, Object>(r.form);
                post.put("kind", route);
                post.put("userId", userId);
                post.put("createTime", now());
                posts.add(post);
                return ok(null);
            }
            case "cameraList": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> c : cameras) {
                    if (child != null && c.get("classId").equals(child.get("classId"))) list.add(c);
                }
                return ok(obj("list", list));
            }
            case "getLiveAddress":
                for (Map<String, Object> c : cameras) {
                    if (c.get("cameraCode").equals(r.get("cameraSerial"))) {
                        return ok(obj("addressDto", obj("result", java.util.Collections.singletonList(obj("hlsHd", root() + "live/" + c.get("cameraCode") + ".m3u8")))));
                    }
                }
                return fail("1", "No such camera");
            case "school/list":
                return ok(obj("schoolMessageList", marked(parent, WatchStandIn.before(schoolMessages, "createTime", r.get("limitTime")), false)));
            case "getSchoolMessage": {
                Map<String, Object> m = WatchStandIn.find(schoolMessages, r.get("id"));
                return m == null ? fail("1", "No such notice") : ok(obj("schoolMessageComment", m.get("comments")));
            }
            case "insertSchoolMessageComment": {
                Map<String, Object> m = WatchStandIn.find(schoolMessages, r.get("schoolMessageId"));
                if (m == null) return fail("1", "No such notice");
                comments(m).add(obj("username", parent.get("mobile"), "relation", "Parent", "roleId", "3", "avatarUrl", "",
                        "className", child == null ? "" : child.get("className"), "createTime", now(), "content", r.get("content")));
                return ok(null);
            }
            case "school/read":
            case "system/read":
            case "homework/read":
                read.add(userId + ":" + r.get("messageId"));
                return ok(null);
            case "device/list":
                return ok(obj("deviceMessageList", marked(parent, WatchStandIn.before(devicesOf(child), "createTime", r.get("limitTime")), true)));
            case "device/info": {
                Map<String, Object> m = WatchStandIn.find(deviceMessages, r.get("messageId"));
                if (m == null) return fail("1", "No such message");
                read.add(userId + ":" + m.get("id"));
                return ok(obj("deviceMessage", m));
            }
            case "homework/list": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> h : marked(parent, WatchStandIn.before(homeworkOf(child), "createTime", r.get("limitTime")), false)) {
                    Map<String, Object> row = new LinkedHashMap<>(h);
                    row.put("createTimeCN", String.valueOf(h.get("createTime")).substring(0, 16));
                    list.add(row);
                }
                return ok(obj("homeworkMessageList", list));
            }
            case "parentHomeworkList":
                return ok(obj("homeworkPublishLogList", WatchStandIn.before(homeworkOf(students.get(r.get("studentId"))), "createTime", r.get("limitTime"))));
            case "getHomeworkDetails": {
                Map<String, Object> h = WatchStandIn.find(homework, r.get("homeworkId"));
                return h == null ? fail("1", "No such homework") : ok(obj("homeworkInfo", h));
            }
            case "insertFinishHomework": {
                Map<String, Object> h = WatchStandIn.find(homework, r.get("homeworkId"));
                if (h == null) return fail("1", "No such homework");
                h.put("replyContent", r.get("content"));
                h.put("replyImgs", r.get("imgUrl") == null ? "" : r.get("imgUrl"));
                h.put("replyAudios", r.get("audioUrl") == null ? "" : r.get("audioUrl"));
                h.put("replyTime", now());
                h.put("status", "2");
                return ok(null);
            }
            case "getStudentStatus":
                return ok(obj("status", helpOf(child).isEmpty() ? "0" : "1"));
            case "getHelpLogsMessages":
                return ok(obj("logsMessageList", marked(parent, helpOf(students.get(r.get("studentId"))), false)));
            case "readHelpLogsMessage": {
                Map<String, Object> log = WatchStandIn.find(helpLogs, r.get("messageId"));
                if (log == null) return fail("1", "No such message");
                read.add(userId + ":" + log.get("id"));
                return ok(obj("helpLogS", log, "helpTeacher", teachers.get(log.get("cateTeacherId"))));
            }
            case "getTeacherInfo": {
                Map<String, Object> teacher = teachers.get(r.get("careTeacherId"));
                return teacher == null ? fail("1", "No such teacher") : ok(obj("teacherInfo", teacher));
            }
            case "device/binding":
                if (child == null) return fail("1009", "Please add a child");
                child.put("imei", r.get("imei"));
                watch(r.get("imei"));
                return ok(null);
            case "getImei":
                return ok(obj("imei", child == null ? null : child.get("imei")));
            default:
                break;
        }
        Object imei = child == null ? null : child.get("imei");
        if (imei == null) return fail("1", "No watch bound");
        return secure(route, r, (String) imei, watch((String) imei));
    }

    /** The 2G watch's settings and records (parent/secure/v1/...), for the chosen child's watch. */
    private Object secure(String route, Request r, String imei, Watch2G w) {
        switch (route) {
            case "positionQuery":
                return w.positions.isEmpty() ? fail("1", "No position yet")
                        : ok(obj("resultInfo", obj("result", w.positions.get(w.positions.size() - 1))));
            case "trackQuery": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> p : w.positions) {
                    if (within((String) p.get("time"), r.get("startTime"), r.get("endTime"))) list.add(obj("lat", p.get("lat"), "lng", p.get("lng")));
                }
                return ok(obj("trackQuery", obj("result", list)));
            }
            case "alertLog": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> a : w.alerts) {
                    if (within((String) a.get("time"), r.get("startTime"), r.get("endTime"))) list.add(0, a);
                }
                return ok(obj("alertLog", obj("result", list)));
            }
            case "sendCaution":
                w.cautions.add(obj("alarmId", r.get("alarmId"), "content", r.get("content"), "time", now()));
                return ok(null);
            case "electronRailList":
                return ok(obj("electronRailList", obj("result", w.rails)));
            case "addElectronRail": {
                double lat = Double.parseDouble(r.get("lat"));
                double lng = Double.parseDouble(r.get("lng"));
                w.rails.add(obj("regionid", Integer.parseInt(id()), "name", r.get("name"), "distance", r.get("distance"),
                        "regionpoint", obj("lat", lat, "lng", lng, "point", r.get("distance"))));
                return ok(null);
            }
            case "updateElectronRail":
            case "deleteElectronRail": {
                Map<String, Object> rail = null;
                for (Map<String, Object> each : w.rails) {
                    if (String.valueOf(each.get("regionid")).equals(r.get("RID"))) rail = each;
                }
                if (rail == null) return fail("1", "No such fence");
                if (route.startsWith("delete")) {
                    w.rails.remove(rail);
                } else {
                    rail.put("name", r.get("name"));
                    rail.put("distance", r.get("distance"));
                    ((Map<String, Object>) rail.get("regionpoint")).put("point", r.get("distance"));
                }
                return ok(null);
            }
            case "locationSetList":
                return ok(obj("result", obj("result", w.reportPeriods)));
            case "addLocationSet":
            case "updateLocationSet": {
                String time = r.get("ReportTime");
                if (time == null || !time.matches("\\d{4}-\\d{4}\\+.*")) return fail("1", "Invalid period");
                Map<String, Object> period = route.startsWith("add") ? obj("id", id()) : WatchStandIn.find(w.reportPeriods, r.get("id"));
                if (period == null) return fail("1", "No such period");
                period.put("pt", time.substring(0, 2) + ":" + time.substring(2, 7) + ":" + time.substring(7) + "+" + period.get("id"));
                if (route.startsWith("add")) w.reportPeriods.add(period);
                return ok(null);
            }
            case "deleteLocationSet":
                return w.reportPeriods.remove(WatchStandIn.find(w.reportPeriods, r.get("id"))) ? ok(null) : fail("1", "No such period");
            case "listFamilyTelephoneNum":
                return ok(obj("familyTelephoneNum", obj("result", w.family)));
            case "updateMobileA":
                w.family.put("key1", r.get("newMobile"));
                w.family.put("keyname1", r.get("keyName1"));
                return ok(null);
            case "addKinshipNumber":
                for (String n : new String[]{"2", "3"}) {
                    String key = r.get("key" + n);
                    if (key != null && !key.isEmpty() && !key.matches("1\\d{10}")) return fail("1", "Invalid phone number");
                }
                for (String n : new String[]{"2", "3"}) {
                    if (r.get("key" + n) != null) w.family.put("key" + n, r.get("key" + n));
                    if (r.get("keyName" + n) != null) w.family.put("keyname" + n, r.get("keyName" + n));
                }
                return ok(null);
            case "allowPhoneNum":
                return ok(obj("allowPhoneNum", obj("result", w.allowedPhones)));
            case "addAllowTelephone":
                w.allowedPhones.add(obj("id", id(), "nm", r.get("name"), "pc", r.get("telephone")));
                return ok(null);
            case "updateAllowTelephone": {
                Map<String, Object> phone = WatchStandIn.find(w.allowedPhones, r.get("equipmentId"));
                if (phone == null) return fail("1", "No such number");
                phone.put("nm", r.get("name"));
                phone.put("pc", r.get("telephone"));
                return ok(null);
            }
            case "deleteAllowTelephone":
                return w.allowedPhones.remove(WatchStandIn.find(w.allowedPhones, r.get("id"))) ? ok(null) : fail("1", "No such number");
            case "telephoneAndDisturbSwitch":
                return ok(obj("result", obj("code", "1".equals(w.switches.getOrDefault(r.get("type"), "1")) ? "0" : "1")));
            case "telephoneAndDisturbSwitchUpdate":
                w.switches.put(r.get("type"), r.get("state"));
                return ok(null);
            case "listExemptDisturb":
                return ok(obj("listExemptDisturb", obj("code", "0", "result", java.util.Collections.singletonList(quietHours(w)))));
            case "updateExemptDisturb":
                return updateQuietHours(w, r);
            case "schoolState":
                return ok(obj("status", 0));
            case "powerQuery":
                return ok(obj("powerResultInfo", obj("result", w.power)));
            default:
                return null;
        }
    }

    private Map<String, Object> quietHours(Watch2G w) {
        Map<String, Object> row = obj("silencename", "Class time", "weekper", w.quietDays, "timedef",
                w.quietHours.isEmpty() ? "" : String.valueOf((1 << w.quietHours.size()) - 1));
        for (int i = 0; i < 8; i++) {
            row.put("stime" + (i + 1), i < w.quietHours.size() ? w.quietHours.get(i)[0] : "");
            row.put("etime" + (i + 1), i < w.quietHours.size() ? w.quietHours.get(i)[1] : "");
        }
        return row;
    }

    /** Slot "place" (from 1) gets the period when one is sent, or is removed when only a cancellation is; the days are kept when sent. */
    private Object updateQuietHours(Watch2G w, Request r) {
        int slot = WatchStandIn.parseInt(r.get("place"));
        String start = r.get("startTime");
        String end = r.get("endTime");
        if (r.get("weekper") != null && !r.get("weekper").isEmpty()) w.quietDays = r.get("weekper");
        if (start != null && end != null) {
            if (slot < 1 || slot > 8 || slot > w.quietHours.size() + 1) return fail("1", "No such slot");
            if (slot == w.quietHours.size() + 1) w.quietHours.add(new String[]{start, end});
            else w.quietHours.set(slot - 1, new String[]{start, end});
        } else if (r.get("cancellation") != null) {
            if (slot < 1 || slot > w.quietHours.size()) return fail("1", "No such slot");
            w.quietHours.remove(slot - 1);
        }
        return ok(null);
    }

    private Object login(String mobile, String captcha) {
        if (mobile == null || captcha == null || !captcha.equals(codes.get(mobile))) return fail("1", "Wrong verification code");
        codes.remove(mobile);
        Map<String, Object> parent = parents.get(mobile);
        if (parent == null) {
            parent = obj("userId", "P" + id(), "mobile", mobile, "avatarUrl", "", "links", new ArrayList<Map<String, Object>>(), "chosen", null);
            parents.put(mobile, parent);
        }
        parent.put("token", UUID.randomUUID().toString().replace("-", ""));
        return ok(obj("loginBaseReturnDto", obj("token", parent.get("token"), "userId", parent.get("userId"), "mobileNum", mobile, "avatarUrl", parent.get("avatarUrl"))));
    }

    private Object updatePhone(Map<String, Object> parent, String mobile, String captcha) {
        if (mobile == null || captcha == null || !captcha.equals(codes.get(mobile))) return fail("1", "Wrong verification code");
        if (parents.containsKey(mobile)) return fail("1", "This number is already in use");
        codes.remove(mobile);
        parents.remove(parent.get("mobile"));
        parent.put("mobile", mobile);
        parents.put(mobile, parent);
        return ok(null);
    }

    /** Links the parent to a student named by id or student number in any of the fields the app sends. */
    private Object link(Map<String, Object> parent, Request r) {
        Map<String, Object> student = null;
        for (String value : r.form.values()) {
            for (Map<String, Object> s : students.values()) {
                if (s.get("id").equals(value) || s.get("stuNo").equals(value)) student = s;
            }
        }
        if (student == null) return fail("1", "No such student");
        if (linkTo(parent, (String) student.get("id")) != null) return fail("1", "This child is already added");
        Map<String, Object> link = obj("refId", "R" + id(), "studentId", student.get("id"), "relation", r.get("relation"));
        links(parent).add(link);
        if (parent.get("chosen") == null) parent.put("chosen", student.get("id"));
        return ok(obj("result", link.get("refId")));
    }

    private Map<String, Object> parentOf(Request r) {
        String token = r.get("token");
        for (Map<String, Object> p : parents.values()) {
            if (token != null && token.equals(p.get("token"))) return p;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> links(Map<String, Object> parent) {
        return (List<Map<String, Object>>) parent.get("links");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> comments(Map<String, Object> message) {
        return (List<Map<String, Object>>) message.get("comments");
    }

    private static Map<String, Object> linkTo(Map<String, Object> parent, String studentId) {
        for (Map<String, Object> link : links(parent)) {
            if (link.get("studentId").equals(studentId)) return link;
        }
        return null;
    }

    private static Map<String, Object> childOf(Map<String, Object> parent, Map<String, Object> student) {
        Map<String, Object> child = new LinkedHashMap<>(student);
        Map<String, Object> link = linkTo(parent, (String) student.get("id"));
        child.put("refId", link.get("refId"));
        child.put("parentsId", parent.get("userId"));
        return child;
    }

    /** Copies of the rows with the parent's read mark in "status" ("1" read, "2" unread, as the lists' adapters read it), or as a number. */
    private List<Map<String, Object>> marked(Map<String, Object> parent, List<Map<String, Object>> rows, boolean numeric) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> copy = new LinkedHashMap<>(row);
            copy.remove("comments");
            boolean isRead = parent != null && read.contains(parent.get("userId") + ":" + row.get("id"));
            copy.put("status", numeric ? (Object) (isRead ? 1 : 2) : isRead ? "1" : "2");
            list.add(copy);
        }
        return list;
    }

    private int unread(Map<String, Object> parent, List<Map<String, Object>> rows) {
        int n = 0;
        for (Map<String, Object> row : rows) {
            if (!read.contains(parent.get("userId") + ":" + row.get("id"))) n++;
        }
        return n;
    }

    private Map<String, Object> counts(Map<String, Object> parent) {
        if (parent == null) return obj("count", 0, "systemCount", 0, "schoolCount", 0, "deviceCount", 0, "homeworkCount", 0, "checkCount", 0, "teachCount", 0);
        Map<String, Object> child = students.get(parent.get("chosen"));
        int system = unread(parent, systemMessages);
        int school = unread(parent, schoolMessages);
        int device = unread(parent, devicesOf(child));
        int work = unread(parent, homeworkOf(child));
        return obj("count", system + school + device + work, "systemCount", system, "schoolCount", school, "deviceCount", device,
                "homeworkCount", work, "checkCount", 0, "teachCount", 0);
    }

    /** The newest message of each kind: 1 system, 2 school, 3 device, 4 homework; only the system one without a parent. */
    private List<Map<String, Object>> latest(Map<String, Object> parent) {
        Map<String, Object> child = parent == null ? null : students.get(parent.get("chosen"));
        List<Map<String, Object>> list = new ArrayList<>();
        List<List<Map<String, Object>>> kinds = new ArrayList<>();
        kinds.add(systemMessages);
        if (parent != null) {
            kinds.add(schoolMessages);
            kinds.add(devicesOf(child));
            kinds.add(homeworkOf(child));
        }
        for (int i = 0; i < kinds.size(); i++) {
            List<Map<String, Object>> rows = WatchStandIn.before(kinds.get(i), "createTime", null);
            if (rows.isEmpty()) continue;
            Map<String, Object> newest = rows.get(0);
            Object text = newest.containsKey("context") ? newest.get("context") : newest.get("content");
            list.add(obj("type", String.valueOf(i + 1), "content", text, "date", newest.get("createTime")));
        }
        return list;
    }

    private List<Map<String, Object>> devicesOf(Map<String, Object> child) {
        return child == null || child.get("imei") == null ? new ArrayList<Map<String, Object>>() : WatchStandIn.of(deviceMessages, (String) child.get("imei"));
    }

    private List<Map<String, Object>> homeworkOf(Map<String, Object> child) {
        return byStudent(homework, child);
    }

    private List<Map<String, Object>> helpOf(Map<String, Object> child) {
        return byStudent(helpLogs, child);
    }

    private static List<Map<String, Object>> byStudent(List<Map<String, Object>> rows, Map<String, Object> child) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (child != null && child.get("id").equals(row.get("studentId"))) list.add(row);
        }
        return list;
    }

    private static boolean within(String time, String start, String end) {
        return (start == null || start.isEmpty() || time.compareTo(start) >= 0) && (end == null || end.isEmpty() || time.compareTo(end) <= 0);
    }

    private String h5Root() {
        return root() + "usi/";
    }

    /** The H5 pages: a small page that shows its name and the token it was given. */
    private Object h5(String route, Request r) {
        String page = route.substring("usi/".length());
        return page("Page " + page, "<p id=\"page\">" + page + "</p><p id=\"token\">" + r.get("token") + "</p>");
    }

    /** Where the H5 pages are served (the app's H5 base URL). */
    public String h5Url() {
        return h5Root();
    }
}
