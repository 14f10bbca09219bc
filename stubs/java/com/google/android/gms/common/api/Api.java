// Stand-in for Google Play services (a device service, not rebuilt here): an API a client asks for.
package com.google.android.gms.common.api;

public final class Api {
}
