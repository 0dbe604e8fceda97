/*
 * Constant names of the app's own permissions, for cloud-to-device messaging and maps receipt.
 */
package com.zenvevia.amp.pbn_wyoming;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.zenvevia.amp.pbn_wyoming.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="com.zenvevia.amp.pbn_wyoming.permission.MAPS_RECEIVE";
    }
}
