/*
 * Drives DeviceManager.fetchDeviceList against a scripted RAPI answer. rapi returns the JSON in
 * linkedRobots for the linked-robots API and an error in every other case, and fetch blocks until
 * one of the two callbacks has run. The first test follows the list through three fetches,
 * checking the in-memory cache, the stored settings and which device is current. The second test
 * shows that a failed fetch leaves the cache as it was and sets DeviceManager.lastUpdateTime back
 * to 0.
 */
package com.qualerix.mobile.lib.xbase.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualerix.mobile.lib.base.protobuf.RapiReqPBWrap;
import com.qualerix.mobile.lib.base.protobuf.RapiResPBWrap;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDeviceListCallback;
import com.qualerix.mobile.lib.xbase.storage.PreferenceHelper;
import com.qualerix.mobile.sdk.SdkHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class DeviceListTest {

    /** The robots bound to the user as the cloud answers them; null makes the cloud fail. */
    private volatile String linkedRobots;

    @Before
    public void setUp() throws Exception {
        // Hands rapi to SdkHarness before each test, so every RAPI request the SDK sends in that
        // test is answered by it.
        SdkHarness.startLibrary(this::rapi);
    }

    private RapiResPBWrap.RapiResPB.Builder rapi(RapiReqPBWrap.RapiReqPB request) {
        // Read once into a local, so the null check and the answer use the same value even if a
        // test writes the field in between.
        String robots = linkedRobots;
        // Any other API name, or a null list, gets a failed response with code 503 and message
        // "unavailable", which the failure test expects as "503 unavailable".
        if (!"com.qualerix.service.phone.getLinkedrokis".equals(request.getApiName()) || robots == null) {
            return RapiResPBWrap.RapiResPB.newBuilder().setSuccess(false).setErrorCode(503).setErrorMsg("unavailable");
        }
        return SdkHarness.rapiResult(robots);
    }

    /**
     * Returns the device list on success, or "code message" on failure. Either callback fills the
     * AtomicReference and await polls it, so fetch returns only after a callback has run.
     */
    private Object fetch() throws Exception {
        final AtomicReference<Object> result = new AtomicReference<>();
        DeviceManager.getInstance().fetchDeviceList(new IGetDeviceListCallback() {
            @Override
            public void onGetDeviceListSucceed(List<RKDevice> deviceList) {
                result.set(deviceList);
            }

            @Override
            public void onGetDeviceListFailed(String errorCode, String errorMsg) {
                result.set(errorCode + " " + errorMsg);
            }
        });
        SdkHarness.await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void theFetchedListIsCachedStoredAndMergedAndAnEmptyListClearsIt() throws Exception {
        // Two robots, and only the first has basic_info; that is why getBasicInfo is checked on
        // robot-1.
        linkedRobots = "[{\"rokiId\":\"robot-1\",\"qualerixNick\":\"Kitchen\",\"basic_info\":{\"device_type_id\":\"mini\"}},"
                + "{\"rokiId\":\"robot-2\",\"qualerixNick\":\"Study\"}]";
        List<?> devices = (List<?>) fetch();
        assertEquals(2, devices.size());
        assertEquals("Kitchen", DeviceManager.getInstance().getCachedDevice("robot-1").getQualerixNick());
        assertEquals("mini", DeviceManager.getInstance().getBasicInfo("robot-1").getDevice_type_id());
        List<RKDevice> stored = PreferenceHelper.getSettingsStore().loadDevices();
        assertEquals(2, stored.size());
        // The stored list keeps the order the cloud sent, so index 1 is robot-2.
        assertEquals("Study", stored.get(1).getQualerixNick());
        // With no device chosen before, the first one becomes the current device.
        assertEquals("robot-1", DeviceManager.getInstance().getCurrentDeviceId());

        // A refresh keeps what only the phone knows, such as a device's online state.
        DeviceManager.getInstance().getCachedDevice("robot-2").setState("online");
        // robot-2 comes back alone and renamed: the merge takes the new nick, keeps the state set
        // locally and drops robot-1, and the current device is then robot-2.
        linkedRobots = "[{\"rokiId\":\"robot-2\",\"qualerixNick\":\"Study room\"}]";
        fetch();
        assertEquals("online", DeviceManager.getInstance().getCachedDevice("robot-2").getState());
        assertEquals("Study room", DeviceManager.getInstance().getCachedDevice("robot-2").getQualerixNick());
        assertEquals(null, DeviceManager.getInstance().getCachedDevice("robot-1"));
        assertEquals("robot-2", DeviceManager.getInstance().getCurrentDeviceId());

        // An empty list still succeeds. The store may end up null or empty, and the check accepts
        // either.
        linkedRobots = "[]";
        assertTrue(((List<?>) fetch()).isEmpty());
        assertEquals(null, DeviceManager.getInstance().getCachedDevice("robot-1"));
        assertTrue(PreferenceHelper.getSettingsStore().loadDevices() == null
                || PreferenceHelper.getSettingsStore().loadDevices().isEmpty());
    }

    @Test
    public void aFailedFetchKeepsTheCacheAndLiftsTheRefreshThrottle() throws Exception {
        linkedRobots = "[{\"rokiId\":\"robot-1\",\"qualerixNick\":\"Kitchen\"}]";
        fetch();
        // Marks a refresh as just done, so the failed fetch can be seen resetting the mark to 0.
        DeviceManager.lastUpdateTime.set(System.currentTimeMillis());

        linkedRobots = null;
        // linkedRobots is null, so rapi fails and the failure callback joins the code and the
        // message.
        assertEquals("503 unavailable", fetch());
        assertEquals(0L, DeviceManager.lastUpdateTime.get());
        assertEquals("Kitchen", DeviceManager.getInstance().getCachedDevice("robot-1").getQualerixNick());
    }
}
