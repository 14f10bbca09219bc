// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the status handed to
// the initialisation callback.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
