/*
 * Robolectric UI tests that walk the 2G watch's student-safety screens. Each test signs in and
 * opens the safety screen, then either reads its map fragment or switches to the function tab and
 * follows one menu entry into a screen. Helpers from JobTestSupport click, type, pick dates and
 * times, follow started activities and step back. Assertions check toasts, on-screen text and the
 * most recent form the parent server received for a named request. markers() reads the map's
 * overlay list by reflection, because the map draws nothing under Robolectric.
 */
package com.alrirel.microschoolparent.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.alrirel.microschoolparent.Activity.AddDianziEnclosureActivity;
import com.alrirel.microschoolparent.Activity.AddFreeTimeActivity;
import com.alrirel.microschoolparent.Activity.AddLocationActivity;
import com.alrirel.microschoolparent.Activity.CallPoliceActivity;
import com.alrirel.microschoolparent.Activity.DianziEnclosureActivity;
import com.alrirel.microschoolparent.Activity.ElectricityQuantityActivity;
import com.alrirel.microschoolparent.Activity.FamilyPhoneNumberActivity;
import com.alrirel.microschoolparent.Activity.FreeTimeActivity;
import com.alrirel.microschoolparent.Activity.MapActivity;
import com.alrirel.microschoolparent.Activity.PathInquireActivity;
import com.alrirel.microschoolparent.Activity.PermitCallActivity;
import com.alrirel.microschoolparent.Activity.ReviseCallNumberActivity;
import com.alrirel.microschoolparent.Activity.ReviseFamilyPhoneNumberActivity;
import com.alrirel.microschoolparent.Activity.QueryGaodeLocationActivity;
import com.alrirel.microschoolparent.Activity.SetLocationActivity;
import com.alrirel.microschoolparent.Activity.StudentSecurityActivity;
import com.alrirel.microschoolparent.Fragment.FunctionFragment;
import com.alrirel.microschoolparent.Fragment.MapFragment;
import com.alrirel.microschoolparent.JobTestSupport;
import com.alrirel.microschoolparent.R;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.autonavi.amap.mapcore.interfaces.IMarker;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the 2G watch: home page → student safety → the map and the function menu. */
public class Watch2GJobsTest extends JobTestSupport {

    /** Student safety, on the function tab: the screen that the menu entry opens. */
    private Activity function(int entry, Class<? extends Activity> screen) {
        // The expected class tells studentSafety which activity the home page must lead to;
        // securitygongneng_iv then switches that screen to its function tab.
        Activity safety = studentSafety(StudentSecurityActivity.class);
        click(safety, R.id.securitygongneng_iv);
        // The entry is clicked only after the parent server has recorded at least one schoolState
        // request.
        waitFor(() -> !servers.parent.received("schoolState").isEmpty());
        // The click goes to the view of the FunctionFragment found inside the safety screen, and
        // follow returns the activity of the expected class that this click started.
        click(fragment(safety, FunctionFragment.class), entry);
        return follow(screen);
    }

    /**
     * Returns the newest recorded form for one request name. On an empty list this is get(-1) and
     * throws IndexOutOfBoundsException, so callers either wait for the request first or rely on a
     * preceding step having sent it.
     */
    private static Map<String, String> last(java.util.List<Map<String, String>> forms) {
        return forms.get(forms.size() - 1);
    }

    /**
     * The markers that the code put on the map, in the order it added them. The map's engine keeps
     * them in its overlay view's list (b.f in map 6.9.2); under Robolectric it draws none, so
     * getMapScreenMarkers finds none.
     */
    private static List<Marker> markers(AMap map) {
        // Markers come back in list order, which is the order they were added. A list with no
        // IMarker entries gives an empty result rather than an error.
        List<Marker> markers = new ArrayList<>();
        try {
            Object owner = map;
            // Each name is one hop: the map object's field a, then that value's field b, then that
            // value's field f. After the last hop, owner is the overlay list.
            for (String name : new String[]{"a", "b", "f"}) {
                Field field = null;
                // getDeclaredField does not see inherited fields, so the loop walks up from the
                // runtime class until one class declares the name.
                for (Class<?> c = owner.getClass(); field == null; c = c.getSuperclass()) {
                    try {
                        field = c.getDeclaredField(name);
                    } catch (NoSuchFieldException e) {
                        // Object itself is never searched: once the class directly below Object
                        // lacks the field, the NoSuchFieldException propagates instead of the loop
                        // moving on to a null superclass.
                        if (c.getSuperclass() == Object.class) {
                            throw e;
                        }
                    }
                }
                // The fields need not be public, so access is forced before reading.
                field.setAccessible(true);
                owner = field.get(owner);
            }
            for (Object overlay : (List<?>) owner) {
                // Entries that are not IMarker are skipped, and each IMarker is wrapped in the
                // public Marker type so that its position and info-window state can be read.
                if (overlay instanceof IMarker) {
                    markers.add(new Marker((IMarker) overlay));
                }
            }
        } catch (ReflectiveOperationException e) {
            // Any reflective failure becomes an AssertionError that carries the cause, so the test
            // fails instead of throwing an unchecked reflective error.
            throw new AssertionError(e);
        }
        return markers;
    }

    @Test
    public void w3CurrentPosition() {
        signIn2G();
        Activity safety = studentSafety(StudentSecurityActivity.class);
        AMap map = map(fragment(safety, MapFragment.class), R.id.map);
        // The screen is read only once the position request has arrived and the loading dialog has
        // closed, so the markers are already on the map.
        waitFor(() -> !servers.parent.received("positionQuery").isEmpty() && !dialog().isShowing());
        Marker kept = null;
        for (Marker marker : markers(map)) {
            // Keeps the last marker whose info window is showing. If none is showing, kept stays
            // null and the next assertion fails.
            kept = marker.isInfoWindowShown() ? marker : kept;
        }
        assertNotNull(kept);
        // Compared with a 1e-6 tolerance, so the double coordinate must match to six decimal
        // places.
        assertEquals(39.9120, kept.getPosition().latitude, 1e-6);
        // The info window is built through the adapter the screen registered on the map, and its
        // texts are collected for the check below.
        String window = texts(mapListener(map, AMap.InfoWindowAdapter.class).getInfoWindow(kept));
        assertTrue(window, window.contains("2026-12-18 08:00:00") && window.contains("School gate"));
        // Exactly one positionQuery: the screen asked once, with no repeat after the dialog
        // closed.
        assertEquals(1, servers.parent.received("positionQuery").size());
    }

    @Test
    public void w4TrackReplay() {
        signIn2G();
        Activity track = function(R.id.inquirepath_tv, PathInquireActivity.class);
        // Querying with no time chosen gives the first toast.
        click(track, R.id.chaxun_tv);
        assertEquals("请选择时间！！！", toast());
        // Start 14:30 and end 09:00 on the same day puts the start after the end, which the second
        // toast rejects.
        click(track, R.id.startime_tv);
        pick(2026, 12, 18, 14, 30);
        click(track, R.id.endtime_tv);
        pick(2026, 12, 18, 9, 0);
        click(track, R.id.chaxun_tv);
        assertEquals("开始时间需要小于结束时间", toast());
        click(track, R.id.startime_tv);
        // Only the start is repicked, to 07:00; the end keeps 09:00, so 07:00–09:00 passes the
        // check and the query is sent.
        pick(2026, 12, 18, 7, 0);
        click(track, R.id.chaxun_tv);
        waitFor(() -> !servers.parent.received("trackQuery").isEmpty() && !dialog().isShowing());
        Map<String, String> query = last(servers.parent.received("trackQuery"));
        // The sent times use yyyy-MM-dd HH:mm, so the picked minutes survive and no seconds are
        // sent.
        assertEquals("2026-12-18 07:00", query.get("startTime"));
        assertEquals("2026-12-18 09:00", query.get("endTime"));
    }

    @Test
    public void w5AlarmLogAndHelp() {
        signIn2G();
        Activity alarms = function(R.id.police_tv, CallPoliceActivity.class);
        View list = alarms.findViewById(R.id.police_listview);
        // Waits until the list is visible and shows a School gate row, which means the alarm log
        // has loaded.
        waitFor(() -> list.isShown() && texts(list).contains("School gate"));
        click(alarms, R.id.chaxun_tv);
        // Querying without a start time gives this toast before any request is made.
        assertEquals("请输入开始时间！！！", toast());
        click(alarms, R.id.startime_tv);
        // This pick takes six values, seconds included. The window 08:00–09:00 on the 17th makes
        // aanot_tv visible; moving the end to 09:00 on the 18th brings the list back and hides
        // aanot_tv again.
        pick(2026, 12, 17, 8, 0, 0);
        click(alarms, R.id.endtime_tv);
        pick(2026, 12, 17, 9, 0, 0);
        click(alarms, R.id.chaxun_tv);
        waitFor(() -> alarms.findViewById(R.id.aanot_tv).isShown());
        click(alarms, R.id.endtime_tv);
        pick(2026, 12, 18, 9, 0, 0);
        click(alarms, R.id.chaxun_tv);
        waitFor(list::isShown);
        assertFalse(alarms.findViewById(R.id.aanot_tv).isShown());
        // The help button on the first row opens a dialog, and the message typed there becomes the
        // content of the sendCaution request.
        click(row(list, 0), R.id.qiuzhu_iv);
        type(dialog().getWindow().getDecorView(), R.id.message_et, "Please call me");
        click(dialog().getWindow().getDecorView(), R.id.enter_tv);
        waitFor(() -> "求助成功！！！".equals(toast()));
        Map<String, String> caution = last(servers.parent.received("sendCaution"));
        // A1 is the id of the first row's alarm, so the request is tied to the row that was
        // tapped.
        assertEquals("A1", caution.get("alarmId"));
        assertEquals("Please call me", caution.get("content"));
        // The map button on the same row opens MapActivity. The marker checked is the last one
        // added, and its info window must carry the sos prefix, the time and the place.
        click(row(list, 0), R.id.chakanditu_iv);
        Activity place = follow(MapActivity.class);
        AMap map = map(place.getWindow().getDecorView(), R.id.map);
        List<Marker> markers = markers(map);
        Marker kept = markers.get(markers.size() - 1);
        assertEquals(39.9120, kept.getPosition().latitude, 1e-6);
        String window = texts(mapListener(map, AMap.InfoWindowAdapter.class).getInfoWindow(kept));
        assertTrue(window, window.contains("sos 2026-12-18 08:05:00") && window.contains("School gate"));
    }

    @Test
    public void w6ReportPeriods() {
        signIn2G();
        Activity periods = function(R.id.locationset_tv, SetLocationActivity.class);
        click(periods, R.id.addlocation_iv);
        Activity add = follow(AddLocationActivity.class);
        click(add, R.id.startime_et);
        // With two values, pick sets hour and minute. An 08:00 start with a 07:00 end gives the
        // start-after-end toast, and nothing is saved.
        pick(8, 0);
        click(add, R.id.endtime_et);
        pick(7, 0);
        click(add, R.id.complete_tv);
        assertEquals("时间输入错误，开始时间大于结束时间！", toast());
        click(add, R.id.endtime_et);
        pick(12, 0);
        click(add, R.id.reporttime_et);
        // With one value, pick sets the report interval. Choosing 6 shows up below as 30 in
        // ReportTime and as a 30-minute frequency in the list.
        pick(6);
        click(add, R.id.complete_tv);
        // Completing closes the add screen, and back returns the period list underneath.
        periods = back();
        // ReportTime joins start and end as HHmm with a dash, 0800-1200, then appends +0+30.
        assertEquals("0800-1200+0+30", last(servers.parent.received("addLocationSet")).get("ReportTime"));
        View list = periods.findViewById(R.id.dinwei_smrv);
        waitFor(() -> texts(list).contains("08:00～12:00"));
        assertTrue(texts(list).contains("频率：30分钟"));
        click(periods, R.id.addlocation_iv);
        // 07:00–13:00 covers the saved 08:00–12:00, so saving it gives the conflict toast.
        Activity wider = follow(AddLocationActivity.class);
        click(wider, R.id.startime_et);
        pick(7, 0);
        click(wider, R.id.endtime_et);
        pick(13, 0);
        click(wider, R.id.reporttime_et);
        pick(6);
        click(wider, R.id.complete_tv);
        assertEquals("定位时段与以前的有冲突！！！", toast());
        // Closed but not popped: the list below is not resumed, so no reload races the delete.
        click(wider, R.id.back_iv);
        // Swiping the first row reveals its action buttons, and the one labelled 删除 is clicked by
        // text.
        click(swipe(row(list, 0)), "删除");
        waitFor(() -> !servers.parent.received("deleteLocationSet").isEmpty());
        // Once the delete request has been recorded, the period no longer appears in the list.
        assertFalse(texts(list).contains("08:00～12:00"));
    }

    @Test
    public void w7Geofences() {
        signIn2G();
        Activity fences = function(R.id.dianziweilan_tv, DianziEnclosureActivity.class);
        click(fences, R.id.adddianziweilan_iv);
        Activity add = follow(AddDianziEnclosureActivity.class);
        AMap map = map(add.getWindow().getDecorView(), R.id.map);
        type(add, R.id.weilanname_et, "School");
        // Confirming before any position exists gives the locating toast. The name is then cleared
        // so that the next confirm fails on the name instead.
        click(add, R.id.queding_tv);
        assertEquals("正在定位，请稍候或点击地图选择位置", toast());
        type(add, R.id.weilanname_et, "");
        // A map click is simulated through the click listener the screen registered, and it sets
        // the fence centre to 39.915, 116.404.
        mapListener(map, AMap.OnMapClickListener.class).onMapClick(new LatLng(39.915, 116.404));
        ((SeekBar) add.findViewById(R.id.tuodong_sb)).setProgress(200);
        click(add, R.id.queding_tv);
        // With a centre set but no name, the name toast comes next.
        assertEquals("请输入围栏名！", toast());
        type(add, R.id.weilanname_et, "School");
        click(add, R.id.queding_tv);
        fences = back();
        Map<String, String> rail = last(servers.parent.received("addElectronRail"));
        assertEquals("39.915", rail.get("lat"));
        assertEquals("116.404", rail.get("lng"));
        // Seek bar progress 200 is sent as distance 500 and listed as a 500-metre radius; lat and
        // lng are sent as strings of the clicked point.
        assertEquals("500", rail.get("distance"));
        View list = fences.findViewById(R.id.dianziweilan_smrv);
        waitFor(() -> texts(list).contains("School"));
        assertTrue(texts(list).contains("半径500米"));
    }

    @Test
    public void w15Numbers() {
        signIn2G();
        Activity family = function(R.id.qingqing_tv, FamilyPhoneNumberActivity.class);
        // The row opens the editor only once the stored numbers have arrived; the screen's own
        // permission request may already wait ahead of it.
        Activity numbers = family;
        // The row is clicked again on every poll until an activity start is recorded.
        waitFor(() -> {
            click(numbers, R.id.number02_rl);
            return started() != null;
        });
        Activity revise = follow(ReviseFamilyPhoneNumberActivity.class);
        type(revise, R.id.name_et, "Grandma");
        type(revise, R.id.number_et, "12345");
        click(revise, R.id.complete_tv);
        // A five-digit number is rejected with this toast, and the editor stays open.
        waitFor(() -> "Invalid phone number".equals(toast()));
        assertFalse(revise.isFinishing());
        type(revise, R.id.number_et, "13700000002");
        click(revise, R.id.complete_tv);
        family = back();
        Map<String, String> kin = last(servers.parent.received("addKinshipNumber"));
        // The edited row is number02_rl, so the form fills the second slot's keys, key2 and
        // keyName2.
        assertEquals("13700000002", kin.get("key2"));
        assertEquals("Grandma", kin.get("keyName2"));
        // Another copy that never changes, for the lambda below, because family was reassigned by
        // back().
        Activity shown = family;
        waitFor(() -> texts(shown.findViewById(R.id.number02_rl)).contains("13700000002"));
        click(family, R.id.back_iv);
        Activity safety = back();
        click(fragment(safety, FunctionFragment.class), R.id.permitcall_tv);
        Activity permitted = follow(PermitCallActivity.class);
        click(permitted, R.id.addto_iv);
        Activity number = follow(ReviseCallNumberActivity.class);
        click(number, R.id.complete_tv);
        // Completing with empty name and number fields gives this toast.
        assertEquals("请输入完整信息！", toast());
        type(number, R.id.name_et, "Uncle");
        type(number, R.id.number_et, "13700000003");
        click(number, R.id.complete_tv);
        permitted = back();
        Map<String, String> allowed = last(servers.parent.received("addAllowTelephone"));
        // The name is sent as the typed name followed by _爸爸; the number is sent as typed.
        assertEquals("Uncle_爸爸", allowed.get("name"));
        assertEquals("13700000003", allowed.get("telephone"));
        View list = permitted.findViewById(R.id.callnumber_listview);
        waitFor(() -> texts(list).contains("13700000003"));
        assertTrue(texts(list).contains("Uncle"));
        click(permitted, R.id.onoff_cb);
        waitFor(() -> !servers.parent.received("telephoneAndDisturbSwitchUpdate").isEmpty());
        // The switch's click sends state 0.
        assertEquals("0", last(servers.parent, "telephoneAndDisturbSwitchUpdate").get("state"));
        click(permitted, R.id.back_iv);
        safety = back();
        click(fragment(safety, FunctionFragment.class), R.id.permitcall_tv);
        Activity off = follow(PermitCallActivity.class);
        // After the switch is turned off, reopening the screen hides both the number list and the
        // add button.
        waitFor(() -> !off.findViewById(R.id.callnumber_listview).isShown());
        assertFalse(off.findViewById(R.id.addto_iv).isShown());
    }

    @Test
    public void w16QuietHours() {
        signIn2G();
        Activity quiet = function(R.id.freetime_tv, FreeTimeActivity.class);
        View periods = quiet.findViewById(R.id.shiduan_smrv);
        waitFor(() -> texts(periods).contains("08:00～11:30"));
        // Deleting the only quiet period is sent as an updateExemptDisturb request.
        click(swipe(row(periods, 0)), "删除");
        waitFor(() -> !servers.parent.received("updateExemptDisturb").isEmpty());
        click(quiet, R.id.back_iv);
        click(fragment(back(), FunctionFragment.class), R.id.freetime_tv);
        Activity none = follow(FreeTimeActivity.class);
        // The reopened screen is checked only once week_02 is selected; then no row may still
        // contain the range sign.
        waitFor(() -> none.findViewById(R.id.week_02).isSelected());
        assertFalse(texts(none.findViewById(R.id.shiduan_smrv)).contains("～"));
        click(none, R.id.addtime_iv);
        Activity add = follow(AddFreeTimeActivity.class);
        // Completing with no times gives the first toast. 14:00–13:00 then gives the order toast,
        // and 14:00–16:00 is saved.
        click(add, R.id.complete_tv);
        assertEquals("请选择开始时间和结束时间!", toast());
        click(add, R.id.startime_et);
        pick(14, 0);
        click(add, R.id.endtime_et);
        pick(13, 0);
        click(add, R.id.complete_tv);
        assertEquals("开始时间必须早于结束时间!", toast());
        click(add, R.id.endtime_et);
        pick(16, 0);
        click(add, R.id.complete_tv);
        // Completing lands on the safety screen, so the period list is reopened from the function
        // tab to see the new row.
        Activity safety = back();
        Map<String, String> slot = last(servers.parent.received("updateExemptDisturb"));
        assertEquals("1", slot.get("place"));
        assertEquals("14:00", slot.get("startTime"));
        assertEquals("16:00", slot.get("endTime"));
        click(fragment(safety, FunctionFragment.class), R.id.freetime_tv);
        Activity again = follow(FreeTimeActivity.class);
        waitFor(() -> texts(again.findViewById(R.id.shiduan_smrv)).contains("14:00～16:00"));
    }

    @Test
    public void w17Battery() {
        signIn2G();
        Activity battery = function(R.id.dianliang_tv, ElectricityQuantityActivity.class);
        // Waits for the battery text to show 80 percent, then checks that exactly one powerQuery
        // was sent.
        waitFor(() -> texts(battery.findViewById(R.id.dianliancontext_tv)).contains("剩余电量80%"));
        assertEquals(1, servers.parent.received("powerQuery").size());
    }

    @Test
    public void w18SafetyHub() {
        signIn2G();
        Activity safety = studentSafety(StudentSecurityActivity.class);
        // The map fragment is showing when the screen opens, before any tab is clicked.
        assertTrue(fragment(safety, MapFragment.class).isShown());
        click(safety, R.id.securitygongneng_iv);
        assertTrue(texts(fragment(safety, FunctionFragment.class)).contains("免扰时段"));
        // Switching back to the map shows the map fragment again and marks its tab icon as
        // selected.
        click(safety, R.id.securitymap_iv);
        assertTrue(fragment(safety, MapFragment.class).isShown());
        assertTrue(safety.findViewById(R.id.securitymap_iv).isSelected());
        // Nothing is asserted here; the test only needs the launch to finish without throwing.
        launch(QueryGaodeLocationActivity.class, null);
    }
}
