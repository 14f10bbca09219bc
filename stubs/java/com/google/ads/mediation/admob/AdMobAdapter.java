// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the key for AdMob's
// network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
