package com.calvoria.ha.webapp.scorpio;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * <p>
 * Receives the result of a call as an object with code, message and optional data.
 *
 */
public interface LSNCallback extends Serializable {
	/**
	 * Called once per call with the object built by buildResult; exceptions it throws are
	 * swallowed by the dispatcher.
	 */
	public void onFinish(JSONObject result);
}
