/*
 * Exposes a string-named API: call reads the "__method__" entry, finds a public static void method
 * taking (LSNContext, JSONObject, LSNCallback) and invokes it with the remaining arguments. The
 * handlers persist and read key/value settings, report the current Wi-Fi SSID, and start, poll and
 * stop two Wi-Fi provisioning modes, Esptouch and AirKiss. Each mode keeps one static state object
 * with an atomic running flag and a serial number that fences off callbacks from older runs. Each
 * handler reports through dispatchResult, which builds a code/message/data object and delivers it
 * on the main thread.
 */
package com.calvoria.ha.webapp.scorpio;

import android.content.Context;
import android.util.Log;

import com.calvoria.ha.webapp.scorpio.util.AsyncTaskExecutor;
import com.calvoria.ha.webapp.scorpio.util.CommonUtils;
import com.calvoria.ha.webapp.scorpio.util.PreferenceStore;
import com.calvoria.ha.webapp.scorpio.airkiss.AirKissConfig;
import com.calvoria.ha.webapp.scorpio.airkiss.AirKissTask;
import com.calvoria.ha.webapp.scorpio.esptouch.EspWifiAdminSimple;
import com.calvoria.ha.webapp.scorpio.esptouch.EsptouchTask;
import com.calvoria.ha.webapp.scorpio.esptouch.IEsptouchResult;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class LSNStub implements Serializable {

	public static final String TAG = "LSNStub";

	/**
	 * Volatile so a toggle from enableDebug is seen by the background threads that run the
	 * provisioning tasks.
	 */
	public static volatile boolean DEBUG;

	/**
	 * Values for the "code" field of every result; zero is success and each failure code is
	 * negative.
	 */
	public static final int ErrCode_Success = 0;
	public static final int ErrCode_Failed = -1;
	public static final int ErrCode_InvalidArgument = -2;
	public static final int ErrCode_IllegalState = -3;
	public static final int ErrCode_DataNotExist = -4;
	public static final int ErrCode_MethodNotExist = -5;


	/**
	 * Initializes the stub with the application context.
	 *
	 */
	public static void initialize(Context context) {
		// Call this before handlers that read the application context or main handler through
		// CommonUtils.
		CommonUtils.init(context);
	}

	/**
	 * <p>
	 * Turns debug logging on or off.
	 *
	 */
	public static void enableDebug(boolean enabled) {
		DEBUG = enabled;
	}


	/**
	 * Example: {"__method__":"getSSID"} resolves to getSSID, the key is removed and the same
	 * object is passed on. A missing or unknown name, or a null args (the lookup's exception is
	 * caught and yields null), produces code -5 rather than an exception. Exceptions raised inside
	 * the handler are printed and rethrown, wrapped by reflection in InvocationTargetException.
	 */
	public static void call(LSNContext context, JSONObject args, LSNCallback callback) throws Exception {
		String functionName = getStringParam(args, "__method__");
		Method method = findMethod(functionName);
		if (method != null) {
			// Removes the key from the caller's own JSONObject before the handler sees it.
			args.remove("__method__");
			// Static invocation with a null receiver; the array order must match the signature
			// that findMethod checks.
			Object[] params = new Object[3];
			params[0] = context;
			params[1] = args;
			params[2] = callback;
			try {
				method.invoke(null, params);
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		} else {
			dispatchResult(callback, ErrCode_MethodNotExist,
					"Method (" + (functionName == null ? "NULL" : functionName)
							+ ") in this class (" + LSNStub.class + ") not found!",
					null);
		}
	}

	/**
	 * Copies every key not starting with "__" into one preference group in a single batch. A null
	 * args writes nothing but still reports success. Example: {"host":"a","port":80,"__x":1}
	 * stores host and port only.
	 */
	public static void savePersistentConfig(LSNContext context, JSONObject args, LSNCallback callback) throws Exception {
		if (args != null) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			Iterator<String> iterator = args.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				if (key.startsWith("__") == false) {
					map.put(key, args.get(key));
				}
			}
			PreferenceStore.getInstance().putAll("LifeSmart", map);
		}
		dispatchResult(callback, ErrCode_Success, null, null);
	}

	/**
	 * Each key in args maps to a type name ("string", "long", "int" or "float"), and the value
	 * stored under that key is read with the matching getter. Keys with another type name, a "__"
	 * prefix or no stored value are omitted. Example: {"port":"int"} yields data {"port":80} if 80
	 * is stored, else an empty data object.
	 */
	public static void retrievePersistentConfig(LSNContext context, JSONObject args, LSNCallback callback) throws Exception {
		if (args == null) {
			dispatchResult(callback, ErrCode_InvalidArgument, null, null);
			return;
		}

		JSONObject data = new JSONObject();
		Iterator<String> iterator = args.keys();
		while (iterator.hasNext()) {
			String key = iterator.next();
			if (key.startsWith("__") == false) {
				String type = getStringParam(args, key);
				if ("string".equals(type)) {
					String string = PreferenceStore.getInstance().getString("LifeSmart", key);
					if (string != null) {
						data.put(key, string);
					}
				} else if ("long".equals(type)) {
					long value = PreferenceStore.getInstance().getLong("LifeSmart", key);
					// -1 is treated as absent, so a stored value of exactly -1 is left out as
					// well.
					if (value != -1) {
						data.put(key, value);
					}
				} else if ("int".equals(type)) {
					int value = PreferenceStore.getInstance().getInt("LifeSmart", key);
					if (value != -1) {
						data.put(key, value);
					}
				} else if ("float".equals(type)) {
					float value = PreferenceStore.getInstance().getFloat("LifeSmart", key);
					if (value != -1) {
						data.put(key, value);
					}
				}
			}
		}
		dispatchResult(callback, ErrCode_Success, null, data);
	}

	public static void getSSID(LSNContext context, JSONObject args, LSNCallback callback) throws Exception {
		EspWifiAdminSimple espWifiAdminSimple = new EspWifiAdminSimple(getContext());
		String ssid = espWifiAdminSimple.getSsid();
		// A null SSID yields code -1 with a message and no data.
		if (ssid == null) {
			dispatchResult(callback, ErrCode_Failed, "获取Wi-Fi设备的SSID失败！", null);
			return;
		}
		JSONObject data = new JSONObject();
		data.put("ssid", ssid);
		dispatchResult(callback, ErrCode_Success, null, data);
	}

	/**
	 * Missing wifiSsid fails with -2, and a missing password becomes the empty string. With
	 * forceStart 1 a running session is stopped first. Any other value, including an absent one
	 * that reads as -1, leaves a running session alone and fails with -3.
	 */
	public static void startWifiEspTouchConfig(LSNContext context, JSONObject args, LSNCallback callback) throws Exception {
		String ssid = getStringParam(args, "wifiSsid");
		String password = getStringParam(args, "wifiPassword");
		int forceStart = getIntParam(args, "forceStart");
		if (password == null) {
			password = "";
		}
		if (ssid == null) {
			dispatchResult(callback, ErrCode_InvalidArgument, "开启Wi-Fi配网失败，参数错误！", null);
			return;
		}
		if (esptouchState.isRunning() && forceStart == 1) {
			esptouchState.stopEsptouch();
		}
		if (esptouchState.isRunning()) {
			dispatchResult(callback, ErrCode_IllegalState, "当前已经处于配网模式！", null);
			return;
		}
		// The start only schedules background work, so success means the run began, not that a
		// device was configured; poll retrieveWifiEspTouchConfig for the BSSID. A concurrent start
		// can still win tryStart, and then this returns -3.
		int code = esptouchState.startEsptouch(ssid, password);
		if (code != ErrCode_Success) {
			dispatchResult(callback, code, "开启Wi-Fi配网失败，请重新尝试！", null);
		} else {
			dispatchResult(callback, ErrCode_Success, null, null);
		}
	}

	/**
	 * A new start resets the result to null, so this returns -4 until the current run reports a
	 * device. Example: no result gives "NotExistResult"; a result without a BSSID gives
	 * "NotExistBssid".
	 */
	public static void retrieveWifiEspTouchConfig(LSNContext context, JSONObject args, LSNCallback callback) throws Exception {
		IEsptouchResult result = esptouchState.getResult();
		if (DEBUG) {
			Log.d(TAG, "LSNStub-Wifi-retrieveEsptouchConfig: " + (result == null ? null : result.getBssid()));
		}
		if (result == null) {
			dispatchResult(callback, ErrCode_DataNotExist, "NotExistResult", null);
			return;
		}
		String bssid = result.getBssid();
		if (bssid == null) {
			dispatchResult(callback, ErrCode_DataNotExist, "NotExistBssid", null);
			return;
		}
		JSONObject data = new JSONObject();
		data.put("wifiBssid", bssid);
		dispatchResult(callback, ErrCode_Success, null, data);
	}

	/**
	 * Reports success even when nothing was running.
	 */
	public static void stopWifiEspTouchConfig(LSNContext context, JSONObject args, LSNCallback callback) throws Exception {
		esptouchState.stopEsptouch();
		dispatchResult(callback, ErrCode_Success, null, null);
	}

	/**
	 * Same validation and forceStart rules as the Esptouch start, applied to the AirKiss state.
	 */
	public static void startWifiAirKissConfig(LSNContext context, JSONObject args, LSNCallback callback) throws Exception {
		String ssid = getStringParam(args, "wifiSsid");
		String password = getStringParam(args, "wifiPassword");
		int forceStart = getIntParam(args, "forceStart");
		if (password == null) {
			password = "";
		}
		if (ssid == null) {
			dispatchResult(callback, ErrCode_InvalidArgument, "开启Wi-Fi配网失败，参数错误！", null);
			return;
		}
		if (airKissState.isRunning() && forceStart == 1) {
			airKissState.stopAirKiss();
		}
		if (airKissState.isRunning()) {
			dispatchResult(callback, ErrCode_IllegalState, "当前已经处于配网模式！", null);
			return;
		}
		int code = airKissState.startAirKiss(ssid, password);
		if (code != ErrCode_Success) {
			dispatchResult(callback, code, "开启Wi-Fi配网失败，请重新尝试！", null);
		} else {
			dispatchResult(callback, ErrCode_Success, null, null);
		}
	}

	public static void retrieveWifiAirKissConfig(LSNContext context, JSONObject args, LSNCallback callback) throws Exception {
		// Holds the last message received by the current AirKiss run; it is cleared whenever a run
		// starts.
		String uuid = airKissState.getUuid();
		if (DEBUG) {
			Log.d(TAG, "LSNStub-Wifi-retrieveAirKissConfig: " + uuid);
		}
		if (uuid == null) {
			dispatchResult(callback, ErrCode_DataNotExist, "NotExistResult", null);
		} else {
			JSONObject data = new JSONObject();
			data.put("uuid", uuid);
			dispatchResult(callback, ErrCode_Success, null, data);
		}
	}

	public static void stopWifiAirKissConfig(LSNContext context, JSONObject args, LSNCallback callback) throws Exception {
		// If no task was ever started, the stop call inside throws; stopAirKiss catches and logs
		// it, clears the flag and success is still reported.
		airKissState.stopAirKiss();
		dispatchResult(callback, ErrCode_Success, null, null);
	}


	/**
	 * A null callback drops the result. On the main thread the callback runs at once; from any
	 * other thread it is posted to the main handler, so callbacks always execute on the main
	 * thread. Callback exceptions are swallowed on both paths.
	 */
	private static void dispatchResult(LSNCallback callback, int code, String message, JSONObject data) {
		if (callback == null) {
			return;
		}
		if (CommonUtils.isOnMainThread()) {
			try {
				callback.onFinish(buildResult(code, message, data));
			} catch (Exception e) {

			}
			return;
		}
		CommonUtils.getMainHandler().post(new CallbackDispatcher(callback, code, message, data));
	}

	private static Method findMethod(String functionName) {
		if (functionName == null) {
			return null;
		}
		try {
			// Declared methods include private helpers, so the checks below admit only public
			// static void methods with exactly (LSNContext, JSONObject, LSNCallback); names such
			// as "getContext" or "buildResult" are rejected. The first match in reflection order
			// wins.
			Method[] methods = LSNStub.class.getDeclaredMethods();
			for (int i = 0; i < methods.length; i++) {
				Method method = methods[i];
				if (functionName.equals(method.getName())) {
					int modifiers = method.getModifiers();
					if ((Modifier.PUBLIC & modifiers) != 0 && (Modifier.STATIC & modifiers) != 0) {
						if (method.getReturnType() == void.class) {
							Class[] params = method.getParameterTypes();
							if (params != null && params.length == 3) {
								Class pCtx = params[0];
								if (LSNContext.class == pCtx) {
									Class pArgs = params[1];
									if (JSONObject.class == pArgs) {
										Class pCbk = params[2];
										if (LSNCallback.class == pCbk) {
											return method;
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	private static Context getContext() {
		return CommonUtils.getAppContext();
	}


	/**
	 * Returns null when the key is missing, args is null or the value cannot be read as a string.
	 */
	private static String getStringParam(JSONObject args, String name) {
		try {
			if (args.has(name)) {
				return args.getString(name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * -1 stands for missing or unreadable, so callers cannot tell it apart from an explicit -1.
	 */
	private static int getIntParam(JSONObject args, String name) {
			try {
				if (args.has(name)) {
					return args.getInt(name);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		return -1;
	}

	/**
	 * Same contract as getIntParam, for long values.
	 */
	private static long getLongParam(JSONObject args, String name) {
		try {
			if (args.has(name)) {
				return args.getLong(name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Code and message are always present, with message as "" when it is null or empty; data is
	 * added only when non-null. Example: (0, null, null) gives {"code":0,"message":""}.
	 */
	static JSONObject buildResult(int code, String message, JSONObject data) {
		JSONObject result = new JSONObject();
		try {
			result.put("code", code);
			if (message != null && message.length() > 0) {
				result.put("message", message);
			} else {
				result.put("message", "");
			}
			if (data != null) {
				result.put("data", data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Process-wide singletons: at most one Esptouch and one AirKiss session run at a time, shared
	 * by all callers.
	 */
	private static EsptouchConfigState esptouchState = new EsptouchConfigState();
	private static AirKissConfigState airKissState = new AirKissConfigState();

	/**
	 * Running flag plus a serial number; callbacks from an older run are ignored
	 * once the serial has moved on.
	 */
	private static class ConfigState {
		/**
		 * Guarded by this object's monitor; each successful start increments it, which invalidates
		 * listeners and runnables created for earlier runs.
		 */
		private int serial;
		private AtomicBoolean running;

		private ConfigState() {
			this.serial = 1;
			this.running = new AtomicBoolean(false);
		}

		protected final int getSerial() {
			synchronized (this) {
				return serial;
			}
		}

		protected final void incrementSerial() {
			synchronized (this) {
				serial++;
			}
		}

		/**
		 * Runs r while holding the lock, so the serial check and r's state change cannot
		 * interleave with incrementSerial. Returns false and skips r for a stale run. Example: run
		 * 2 is active and a forced restart stops it and bumps the serial to 3; run 2's final stop
		 * then calls runIfSerial(2, ...) and does nothing, so run 3's flag stays set.
		 */
		protected final boolean runIfSerial(int sn, Runnable r) {
			synchronized (this) {
				if (serial == sn) {
					r.run();
					return true;
				}
			}
			return false;
		}

		public final boolean isRunning() {
			return running.get();
		}

		/**
		 * Atomic check-and-set, so of two concurrent starts only one succeeds and the other gets
		 * -3.
		 */
		protected final boolean tryStart() {
			return running.compareAndSet(false, true);
		}

		/**
		 * Not serial-checked itself: the stop methods call it directly, while task callbacks reach
		 * it only through runIfSerial.
		 */
		protected final void markStopped() {
			running.set(false);
		}
	}

	static final class AirKissConfigState extends ConfigState {
		private volatile AirKissTask airKissTask;
		private volatile String uuid;

		private AirKissConfigState() {
		}

		/**
		 * Order matters: tryStart claims the flag, then the serial is bumped before the listener
		 * captures it, so the new listener matches and older ones do not. Clearing the uuid keeps
		 * a poll from returning the previous run's value.
		 */
		public final int startAirKiss(String ssid, String password) {
			if (tryStart()) {
				incrementSerial();
				setUuid(null);
				// A value from 0 to 126, handed to the encoder together with the SSID and
				// password.
				char random = (char) (Math.random() * 127);
				int sn = getSerial();
				if (LSNStub.DEBUG) {
					Log.d(TAG, "LSNStub-Wifi-startAirKiss: ssid=" + ssid + ", password=***");
				}
				airKissTask = new AirKissTask();
				airKissTask.setDebug(LSNStub.DEBUG)
						.setEncoder(new AirKissConfig(ssid, password, random))
						.setListener(new AirKissListener(this, sn)).start();
				return ErrCode_Success;
			} else {
				return ErrCode_IllegalState;
			}
		}

		public final int stopAirKiss() {
			if (LSNStub.DEBUG) {
				Log.d(TAG, "LSNStub-Wifi-stopAirKiss");
			}
			try {
				airKissTask.stop();
			} catch (Exception e1) {
				e1.printStackTrace();
			} finally {
				// Runs even if stopping the task throws, so a later start is never blocked.
				markStopped();
			}
			return ErrCode_Success;
		}

		public final String getUuid() {
			synchronized (this) {
				return uuid;
			}
		}

		final void setUuid(String uuid) {
			synchronized (this) {
				this.uuid = uuid;
			}
		}
	}


	static final class EsptouchConfigState extends ConfigState {
		/**
		 * Set by the background runnable and read by stopEsptouch on another thread, hence
		 * volatile; the stop skips the interrupt while it is still null.
		 */
		volatile EsptouchTask task;
		private volatile IEsptouchResult result;

		private EsptouchConfigState() {
		}

		public final int startEsptouch(String ssid, String password) {
			if (tryStart()) {
				incrementSerial();
				setResult(null);
				if (LSNStub.DEBUG) {
					Log.d(TAG, "LSNStub-Wifi-startEsptouch: ssid=" + ssid + ", password=***");
				}
				// Returns before the task is even built; the work runs on AsyncTaskExecutor.
				AsyncTaskExecutor.execute(new EsptouchStartRunnable(this, ssid, password));
				return ErrCode_Success;
			} else {
				return ErrCode_IllegalState;
			}
		}

		/**
		 * Interrupts whichever task is currently published, then clears the flag whether or not
		 * the interrupt threw.
		 */
		public final int stopEsptouch() {
			if (LSNStub.DEBUG) {
				Log.d(TAG, "LSNStub-Wifi-stopEsptouch");
			}
			try {
				if (task != null) {
					task.interrupt();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			} finally {
				markStopped();
			}
			return ErrCode_Success;
		}

		public final IEsptouchResult getResult() {
			// Uses the same monitor as setResult and runIfSerial, so a read never overlaps a
			// guarded write.
			synchronized (this) {
				return result;
			}
		}

		final void setResult(IEsptouchResult result) {
			synchronized (this) {
				this.result = result;
			}
		}
	}
}
