package com.qualerix.mobile.lib;

/**
 * This class represent the build info of the lib module.
 */
public final class LibBuildInfo {

	/**
	 * The package name of this module.
	 */
	public static final String packageName = "com.qualerix.mobile.lib";

	/**
	 * The <b>build type</b>.
	 */
	public static final String buildType = "release";

	/**
	 * The <b>flavor suffix</b>.
	 */
	public static final String flavorSuffix = "";

	/**
	 * The integer <b>version code</b>.
	 */
	public static final int versionCode = 180930001;
	/**
	 * The <b>version name</b>.
	 */
	public static final String versionName = "1.3.1";

	/**
	 * Whether this build is a debug build.
	 */
	public static final boolean debuggable = Boolean.parseBoolean("true");
}
