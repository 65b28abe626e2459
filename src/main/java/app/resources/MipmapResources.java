/*
 * Holds three int resource id constants, which Java copies into the code that uses them.
 */
package app.resources;

public final class MipmapResources {
     public static final int applogo = 2131558402;
  public static final int applogo_round = 2131558403;
  public static final int ic_launcher = 2131558406;
  }
