// Stand-in for Google Play services availability, a device service that the Robolectric device
// lacks: it reports the services present.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    /**
     * Always returns SUCCESS and ignores the context; the real method checks the device and may
     * return codes such as SERVICE_MISSING.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
