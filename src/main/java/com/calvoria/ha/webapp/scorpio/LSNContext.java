/*
 * Serializable, stateless context passed first to every dispatched stub call.
 */
package com.calvoria.ha.webapp.scorpio;

import java.io.Serializable;

public class LSNContext implements Serializable {

	public LSNContext() {
		super();
	}
}
