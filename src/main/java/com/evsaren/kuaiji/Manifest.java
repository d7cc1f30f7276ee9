/*
 * Holds the app's push message permission name as a string constant.
 */
package com.evsaren.kuaiji;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.evsaren.kuaiji.permission.JPUSH_MESSAGE";
    }
}
