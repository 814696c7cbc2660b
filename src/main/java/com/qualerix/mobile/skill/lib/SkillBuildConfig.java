/*
 * Build constants for the skill library: debug flag, application id, build type, flavor, version
 * code and version name, all fixed at build time.
 */
package com.qualerix.mobile.skill.lib;

public final class SkillBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.qualerix.mobile.skill.lib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 180930001;
  public static final String VERSION_NAME = "1.3.1";
}
