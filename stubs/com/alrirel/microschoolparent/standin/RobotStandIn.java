// Stand-in for the SmallU robot service (ApiManager.getApiMineSmallUService): keeps bindings, Wi-Fi names, sleep periods and alarm switches; reset, restart, shutdown and find are only acknowledged (and recorded): no robot is commanded.
package com.alrirel.microschoolparent.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RobotStandIn extends HttpStandIn {

    /** The robot the service knows from the start, by serial number and Bluetooth address. */
    public static final String ROBOT_SN = "QX20190001";
    public static final String ROBOT_BT_MAC = "A4:50:46:00:00:01";

    private final Map<String, Map<String, Object>> robots = new LinkedHashMap<>();
    private final Map<String, String> bindings = new LinkedHashMap<>();
    private final List<String> commands = new ArrayList<>();

    public RobotStandIn() {
        super("/miu-service-web/");
        robots.put(ROBOT_SN, obj("sn", ROBOT_SN, "btmac", ROBOT_BT_MAC, "online", true, "power", 76, "wifiName", "School-WiFi",
                "serverName", "miu-service", "alarm", "2", "versionNo", "1.2.0", "releaseTime", "2026-11-30", "descript", "Wake word and alarm fixes",
                // Sleep periods: one digit a slot (on if above 0), one a weekday from Monday, and the slots' times split by "|".
                "timeList", Collections.singletonList(obj("title", "午休", "timeStatus", "11000000", "dayStatus", "1111100",
                        "time", "12:00-12:30|12:30-13:30|00:00-00:00|00:00-00:00|00:00-00:00|00:00-00:00|00:00-00:00|00:00-00:00"))));
    }

    /** The commands sent to robots, each as "command sn". */
    public synchronized List<String> commands() {
        return new ArrayList<>(commands);
    }

    /** The robot goes off or on line. */
    public synchronized void setOnline(String sn, boolean online) {
        robots.get(sn).put("online", online);
    }

    @Override
    protected Object answer(String route, Request r) {
        String sn = r.get("sn");
        Map<String, Object> robot = sn == null ? null : robots.get(sn);
        switch (route) {
            case "getRokidSn":
                for (Map<String, Object> each : robots.values()) {
                    if (each.get("btmac").equals(r.get("btmac"))) return ok(each.get("sn"));
                }
                return fail("1", "No robot with this address");
            case "binding":
                if (robot == null) return fail("1", "No such robot");
                bindings.put(r.get("studentId"), sn);
                return ok(null);
            case "getIfBinding":
                return ok(obj("status", bindings.containsKey(r.get("studentId")) ? "1" : "2"));
            case "rokidInfo": {
                Map<String, Object> bound = robots.get(bindings.get(r.get("userId", "studentId")));
                return bound == null ? fail("1", "No robot bound") : ok(obj("SN", bound.get("sn"), "WIFIName", bound.get("wifiName")));
            }
            case "updateWifiName": {
                Map<String, Object> bound = robots.get(bindings.get(r.get("studentId")));
                if (bound == null) return fail("1", "No robot bound");
                bound.put("wifiName", r.get("wifiName"));
                return ok(null);
            }
            default:
                break;
        }
        if (!isRobotRoute(route)) return null;
        if (robot == null) return fail("1", "No such robot");
        if (!Boolean.TRUE.equals(robot.get("online"))) return fail("100006", "The robot is offline");
        switch (route) {
            case "rokidStatus":
                return ok(obj("wifiName", robot.get("wifiName"), "power", robot.get("power"), "status", "1"));
            case "rokidParams":
                return ok(obj("wifiName", robot.get("wifiName"), "serverName", robot.get("serverName"), "timeList", robot.get("timeList")));
            case "deviceVersionInfo":
                return ok(obj("versionNo", robot.get("versionNo"), "releaseTime", robot.get("releaseTime"), "descript", robot.get("descript")));
            case "witchState":
                return ok(obj("status", robot.get("alarm")));
            case "updateWitchState":
                robot.put("alarm", r.get("status"));
                return ok(null);
            case "reset":
            case "restart":
            case "shutdown":
            case "searchDevice":
                commands.add(route + " " + sn);
                return ok(null);
            default:
                return null;
        }
    }

    private static boolean isRobotRoute(String route) {
        return route.matches("rokidStatus|rokidParams|deviceVersionInfo|witchState|updateWitchState|reset|restart|shutdown|searchDevice");
    }
}
