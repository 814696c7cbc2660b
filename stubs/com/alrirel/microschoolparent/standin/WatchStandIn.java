// Stand-in for the 4G watch service (ApiManager.getApiWatch4GService): keeps bindings, SIM numbers, contacts, fences, alarms, SOS records and tracks in memory.
package com.alrirel.microschoolparent.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WatchStandIn extends HttpStandIn {

    /** A 4G watch the service knows from the start; any other IMEI is a 2G watch. */
    public static final String WATCH_4G_IMEI = "8650000000004010";

    private final Set<String> watches4G = new LinkedHashSet<>();
    private final Map<String, Map<String, Object>> bindings = new LinkedHashMap<>();
    private final Map<String, String> simNumbers = new LinkedHashMap<>();
    private final List<Map<String, Object>> contacts = new ArrayList<>();
    private final List<Map<String, Object>> fences = new ArrayList<>();
    private final List<Map<String, Object>> fenceAlarms = new ArrayList<>();
    private final List<Map<String, Object>> sosRecords = new ArrayList<>();
    private final List<Map<String, Object>> positions = new ArrayList<>();
    private final List<Map<String, Object>> accidentTypes = new ArrayList<>();

    private final ParentStandIn parentService;

    /** @param parentService the parent service, which shares the children's watches with this one (may be null) */
    public WatchStandIn(ParentStandIn parentService) {
        super("/watch-service-web-1.0/");
        this.parentService = parentService;
        watches4G.add(WATCH_4G_IMEI);
        String[] types = {"摔倒", "走失", "身体不适", "被欺负", "其他"};
        for (int i = 0; i < types.length; i++) accidentTypes.add(obj("id", String.valueOf(i + 1), "name", types[i]));
        addPosition(WATCH_4G_IMEI, "2026-12-18 07:30:00", 39.9087, 116.3975, "Home");
        addPosition(WATCH_4G_IMEI, "2026-12-18 08:00:00", 39.9120, 116.4010, "School gate");
        fenceAlarms.add(obj("id", id(), "imei", WATCH_4G_IMEI, "title", "Left fence School", "content", "The watch left the fence School",
                "time", "2026-12-18 08:05:00", "status", "2"));
        sosRecords.add(obj("id", id(), "imei", WATCH_4G_IMEI, "SOSSessionId", "S" + id(), "accidentId", "1", "content", "SOS pressed on the watch",
                "desc", "School gate", "sources", "1", "status", "2", "time", "2026-12-18 08:10:00", "lat", "39.9120", "lng", "116.4010",
                "dealList", new ArrayList<Map<String, Object>>()));
    }

    /** The IMEIs of the 4G watches that the parent with this phone number bound. */
    public synchronized List<String> watchesOf(String mobile) {
        Map<String, Object> parent = parentService == null ? null : parentService.parent(mobile);
        List<String> list = new ArrayList<>();
        for (Map<String, Object> b : bindings.values()) {
            if (parent != null && watches4G.contains(b.get("imei")) && parent.get("userId").equals(b.get("userId"))) list.add((String) b.get("imei"));
        }
        return list;
    }

    /** Adds a fix to a watch's track (the watch reporting its position). */
    public synchronized void addPosition(String imei, String time, double lat, double lng, String desc) {
        positions.add(obj("imei", imei, "time", time, "lat", lat, "lng", lng, "desc", desc));
    }

    @Override
    protected Object answer(String route, Request r) {
        String imei = r.get("imei");
        switch (route) {
            case "deviceType":
                return ok(obj("type", watches4G.contains(imei) ? "1" : "0", "imei", imei));
            case "deviceBinding":
                watches4G.add(imei);
                bindings.put(imei, obj("imei", imei, "userId", r.get("userId"), "studentId", r.get("studentId")));
                if (parentService != null) parentService.watchBound(r.get("studentId"), imei);
                return ok(null);
            case "deviceAddMobile":
                simNumbers.put(imei, r.get("mobile"));
                if (r.get("studentId") != null) bindingOf(imei).put("studentId", r.get("studentId"));
                return ok(null);
            case "judgeMobile":
                for (Map<String, Object> b : bindings.values()) {
                    if (b.get("studentId") != null && b.get("studentId").equals(r.get("studentId"))) {
                        return ok(obj("status", simNumbers.containsKey(b.get("imei")) ? "1" : "0", "imei", b.get("imei")));
                    }
                }
                return ok(obj("status", "0"));
            case "mobile":
                return ok(obj("mobile", simNumbers.get(imei)));
            case "userMobile":
                return ok(obj("mobile", imei == null ? null : simNumbers.get(imei)));
            case "getStudentLocation": {
                List<Map<String, Object>> track = track(imei, null, null);
                return track.isEmpty() ? fail("1", "No position yet") : ok(obj("result", track.get(track.size() - 1)));
            }
            case "trackQuery":
            case "parent/track/data": {
                List<Map<String, Object>> track = track(imei, r.get("startTime"), r.get("endTime"));
                Collections.reverse(track);
                return ok(obj("trackList", track));
            }
            case "uploadFile":
                return r.uploads.isEmpty() ? fail("1", "No file") : ok(obj("url", String.join(",", r.uploads)));
            case "list":
                return ok(obj("contactList", of(contacts, imei)));
            case "add":
                contacts.add(obj("id", id(), "imei", imei, "name", r.get("name"), "phone", r.get("phone")));
                return ok(null);
            case "update": {
                Map<String, Object> c = find(contacts, r.get("id"));
                if (c == null) return fail("1", "No such contact");
                c.put("name", r.get("name"));
                c.put("phone", r.get("phone"));
                return ok(null);
            }
            case "delete":
                return contacts.remove(find(contacts, r.get("id"))) ? ok(null) : fail("1", "No such contact");
            case "monitor":
                return ok(obj("imei", imei, "mobile", simNumbers.get(imei)));
            case "getFenceList":
                return ok(before(of(fences, imei), "createTime", r.get("limitTime")));
            case "setFence": {
                Map<String, Object> fence = find(fences, r.get("fenceId"));
                if (fence == null) {
                    fence = obj("fenceId", id(), "imei", imei, "isOpen", 1, "createTime", now());
                    fences.add(fence);
                }
                for (String key : new String[]{"fenceName", "fenceSize", "lat", "lng", "des", "imgUrl", "stayTime"}) {
                    if (r.get(key) != null) fence.put(key, r.get(key));
                }
                fence.put("fenceType", parseInt(r.get("fenceType")));
                fence.put("fenceAuthor", parseInt(r.get("fenceAuthor")));
                return ok(obj("fenceId", fence.get("fenceId")));
            }
            case "getFenceInfo": {
                Map<String, Object> fence = find(fences, r.get("fenceId"));
                return fence == null ? fail("1", "No such fence") : ok(fence);
            }
            case "openFence": {
                Map<String, Object> fence = find(fences, r.get("fenceId"));
                if (fence == null) return fail("1", "No such fence");
                fence.put("isOpen", parseInt(r.get("isOpen")));
                return ok(null);
            }
            case "deleteFence":
                return fences.remove(find(fences, r.get("fenceId"))) ? ok(null) : fail("1", "No such fence");
            case "getFenceRemindList":
                return ok(before(of(fenceAlarms, imei), "time", r.get("limitTime")));
            case "getRemindCount":
                return ok(obj("fenceCount", unread(of(fenceAlarms, imei)), "sosCount", unread(of(sosRecords, imei))));
            case "setMessageStatus": {
                Map<String, Object> message = find(fenceAlarms, r.get("msgId"));
                if (message == null) message = find(sosRecords, r.get("msgId"));
                if (message == null) return fail("1", "No such message");
                message.put("status", "1");
                return ok(null);
            }
            case "device/getSosAlarmList":
                return ok(before(of(sosRecords, imei), "time", r.get("limitTime")));
            case "device/sosAlarmInfo": {
                Map<String, Object> sos = find(sosRecords, r.get("msgId"));
                return sos == null ? fail("1", "No such SOS") : ok(sos);
            }
            case "getSOSOperateListInfo": {
                Map<String, Object> sos = find(sosRecords, r.get("msgId"));
                return sos == null ? fail("1", "No such SOS") : ok(obj("dealList", sos.get("dealList")));
            }
            case "device/fillSosAlarm":
                return fillSos(r);
            case "device/sosAccidentType":
                return ok(obj("list", accidentTypes));
            default:
                return null;
        }
    }

    /** Adds the parent's account (text, pictures, recordings, place) to an SOS, opening a new one when the session is unknown. */
    @SuppressWarnings("unchecked")
    private Object fillSos(Request r) {
        Map<String, Object> sos = null;
        for (Map<String, Object> s : sosRecords) {
            if (s.get("SOSSessionId").equals(r.get("SOSSessionId"))) sos = s;
        }
        String time = r.get("time") == null || r.get("time").isEmpty() ? now() : r.get("time");
        if (sos == null) {
            sos = obj("id", id(), "imei", r.get("imei"), "SOSSessionId", "S" + id(), "accidentId", r.get("accidentId"), "content", r.get("content"),
                    "desc", r.get("locationDesc"), "sources", r.get("initiatorRole"), "status", "1", "time", time, "lat", r.get("lat"), "lng", r.get("lng"),
                    "dealList", new ArrayList<Map<String, Object>>());
            sosRecords.add(sos);
        }
        ((List<Map<String, Object>>) sos.get("dealList")).add(obj("operateTime", time, "descrebe", r.get("content"),
                "imgs", r.get("imgs"), "audios", r.get("audios"), "location", r.get("locationDesc")));
        return ok(obj("SOSSessionId", sos.get("SOSSessionId")));
    }

    private Map<String, Object> bindingOf(String imei) {
        return bindings.computeIfAbsent(imei, k -> obj("imei", k));
    }

    private List<Map<String, Object>> track(String imei, String start, String end) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : of(positions, imei)) {
            String time = (String) p.get("time");
            if ((start == null || time.compareTo(start) >= 0) && (end == null || time.compareTo(end) <= 0)) list.add(p);
        }
        return list;
    }

    static List<Map<String, Object>> of(List<Map<String, Object>> rows, String imei) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (imei == null || imei.equals(row.get("imei"))) list.add(row);
        }
        return list;
    }

    static Map<String, Object> find(List<Map<String, Object>> rows, String id) {
        for (Map<String, Object> row : rows) {
            for (String key : new String[]{"id", "fenceId"}) {
                if (id != null && id.equals(String.valueOf(row.get(key)))) return row;
            }
        }
        return null;
    }

    /** Newest first, and only those older than the cursor when one is given (a time, or milliseconds). */
    static List<Map<String, Object>> before(List<Map<String, Object>> rows, String timeKey, String limit) {
        if (limit != null && limit.matches("\\d{10,}")) {
            limit = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(Long.parseLong(limit)));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (limit == null || limit.isEmpty() || String.valueOf(row.get(timeKey)).compareTo(limit) < 0) list.add(0, row);
        }
        return list;
    }

    private static int unread(List<Map<String, Object>> rows) {
        int n = 0;
        for (Map<String, Object> row : rows) {
            if ("2".equals(row.get("status"))) n++;
        }
        return n;
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
