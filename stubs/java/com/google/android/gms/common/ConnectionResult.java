// Stand-in for Google Play services (a device service, not rebuilt here): a failed connection.
package com.google.android.gms.common;

public final class ConnectionResult {
}
