package com.lorsaria.rainalert.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.module.storage.AppPref;
import com.lorsaria.rainalert.R;
import com.lorsaria.rainalert.callback.UpdateListener;
import com.lorsaria.rainalert.helper.PermissionDialogHelper;
import com.lorsaria.rainalert.helper.Utils;
import com.lorsaria.rainalert.util.log.LogHelper;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Splash flow. The countdown end, an ad load, or a failed ad load leads to
 * checkPermissionsAndNavigate. The navigated and permissionRequested flags make later triggers do
 * nothing.
 */
public class SplashActivity extends BaseActivity implements UpdateListener {

    @BindView(R.id.tvAppVersion)
    TextView tvAppVersion;
    InterstitialAd interstitialAd;
    int delayMillis;
    CountDownTimer countDownTimer;
    /**
     * navigated allows navigateNext to run only once. splashFinished stops onStop and
     * onBackPressed from killing the process. permissionRequested allows only one system
     * permission request per launch.
     */
    boolean navigated = false;
    boolean splashFinished = false;
    boolean permissionRequested = false;

    // Called when the user presses Retry in the permission dialog.
    private void onPermissionRetryClick(int requestCode, View view) {
        // If permissions are still missing, open settings so user can enable them.
        if (!PermissionDialogHelper.hasPermissions(this, requiredPermissions)) {
            // open app settings; the app must not be killed while the user is in settings
            Utils.openAppSettings(this, requestCode);
            // The settings screen moves this activity into onStop, and onStop kills the process
            // while this flag is false.
            splashFinished = true;
            return;
        }

        // Reached only when the permissions are already granted. The request then returns at once
        // through onRequestPermissionsResult, which navigates.
        PermissionDialogHelper.requestPermissionsCompat(this, requiredPermissions, requestCode);
    }

    // Shows the permission dialog after a permission was denied.
    private void showPermissionDialog(int requestCode, String title, String message) {
        // always dismiss any previous dialog first
        PermissionDialogHelper.dismissDialog();

        // Provide retry and cancel listeners (cancel -> proceed to next screen)
        PermissionDialogHelper.showPermissionDialog(
                this,
                title,
                message,
                view -> onPermissionRetryClick(requestCode, view),
                this::onPermissionDialogCancel
        );
    }

    // Called when the user presses Cancel in the permission dialog.
    private void onPermissionDialogCancel(View view) {
        // If user chooses cancel, just continue
        proceedToNext();
    }

    private void startSplashCountdown() {
        // Without the version view, nothing here runs and no countdown starts.
        if (tvAppVersion != null) {
            setVersionText();
            initInterstitialAd();
            loadInterstitialAd();
            computeDelay();

            // The countdown only matters through onFinish. onTick is empty, so the 1000 ms tick
            // interval has no effect.
            countDownTimer = new CountDownTimer(delayMillis, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    // timer finished -> navigate using the common flow
                    checkPermissionsAndNavigate();
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected UpdateListener getAdCallback() {
        return this;
    }

    @Override
    public void onUpdate() {
        startSplashCountdown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1210 is shared with checkPermissionsAndNavigate, and the retry handler also passes
        // it on to openAppSettings.
        if (requestCode == 1210) {
            if (PermissionDialogHelper.hasPermissions(this, requiredPermissions)) {
                proceedToNext();
            } else {
                String message = getString(R.string.allow_read_phone_state_permission_text_2);
                showPermissionDialog(requestCode, getString(R.string.contact_permission_msg), message);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back before navigation kills the process. After navigation, it falls through to the
        // normal back handling.
        if (!splashFinished) {
            exitApp();
        }
        super.onBackPressed();
    }

    /**
     * The countdown is the fallback when no ad callback arrives. Each later check can only lower
     * the delay to 3000 ms, never raise it.
     */
    private void computeDelay() {
        boolean adsFree = AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false);
        if (true || adsFree) {
            delayMillis = 3000;
        } else {
            delayMillis = 15000;
        }

        if (!Utils.isInternetConnected(this)) {
            delayMillis = 3000;
        }

        if (!AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
            // fallback to a small delay when not installed from play store
            delayMillis = 3000;
        }
    }

    private void initInterstitialAd() {
        // Without the consent flag, interstitialAd stays null, and both loadInterstitialAd and
        // navigateNext skip it.
        if (AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY", false)) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            interstitialAd.setAdListener(new AdListener() {
                private void proceedAfterFailure() {
                    cancelCountdown();
                    checkPermissionsAndNavigate();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // The countdown is cancelled at once, and navigation happens 3000 ms later, so
                    // the timer cannot also call checkPermissionsAndNavigate.
                    cancelCountdown();
                    new Handler().postDelayed(() -> proceedAfterFailure(), 3000);
                }

                @Override
                public void onAdLoaded() {
                    // The countdown is cancelled first, so onFinish cannot run the permission
                    // check a second time.
                    cancelCountdown();
                    // navigate immediately once the interstitial is loaded
                    checkPermissionsAndNavigate();
                }
            });
        }
    }

    /**
     * Opens the next screen (DemoActivity, MainActivity or RegionActivity). This method guards against
     * multiple invocations using navigated flag and sets splashFinished so back-press won't call exit.
     */
    private void navigateNext() {
        // The flag is set before any work, so calls coming later from the timer, the ad listener
        // or a permission result return immediately.
        if (navigated) return;
        navigated = true;

        if (!Utils.isInternetConnected(this)) {
            if (AppPref.getInstance(this).getValue("isStatusChanged", false)) {
                // This path uses startActivity plus finish, not startActivityWithAnimation like
                // the other branches.
                startActivity(new Intent(this, DemoActivity.class));
                finish();
            } else {
                if (AppPref.getInstance(this).getValue("FIRST_TIME_SHOW_REGION", false)) {
                    startActivityWithAnimation(new Intent(this, MainActivity.class));
                } else {
                    startActivityWithAnimation(new Intent(this, RegionActivity.class));
                }
            }
        } else {
            if (AppPref.getInstance(this).getValue("FIRST_TIME_SHOW_REGION", false)) {
                startActivityWithAnimation(new Intent(this, MainActivity.class));
            } else {
                startActivityWithAnimation(new Intent(this, RegionActivity.class));
            }
        }

        // Show interstitial only if it is loaded and from play store
        if (AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
            // The interstitial is shown after the next screen has been launched, so it appears
            // over that screen.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }

        // Mark splash as finished so back or stop won't kill the app.
        splashFinished = true;

        // finish this activity to avoid duplicate flows
        finish();
    }

    /**
     * Setting the field to null makes repeated calls harmless. It also lets the ad listener cancel
     * a timer that may already be gone.
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void setVersionText() {
        // The version number is a fixed "1.0.0" appended to the string resource. It is not read
        // from the package.
        tvAppVersion.setText(getString(R.string.version).concat("1.0.0"));
    }

    private void loadInterstitialAd() {
        if (AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
            if (interstitialAd != null) {
                AdRequest adRequest;
                Bundle extras = new Bundle();
                // The "npa" = "1" extras are only attached when SHOW_NON_PERSONALIZE_ADS_KEY is
                // set. Otherwise the request is a plain build.
                extras.putString("npa", "1");

                if (AppPref.getInstance(this).getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false)) {
                    adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                    LogHelper.logMessage("Non personalize", "Non personalize");
                } else {
                    adRequest = new AdRequest.Builder().build();
                }

                interstitialAd.loadAd(adRequest);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean adsFree = AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false);
        if (true || adsFree || AppPref.getInstance(this).getValue("IS_PURCHASE_PENDING", false)) {
            checkPurchaseStatus();
        }
        // This is written before any countdown starts, because computeDelay, loadInterstitialAd
        // and navigateNext all read IS_FROM_PLAY_STORE.
        AppPref.getInstance(this).setValue("IS_FROM_PLAY_STORE", Utils.isInstalledFromStore(this));

        // When offline, the countdown starts here directly. Otherwise the same start can also come
        // from onUpdate.
        if (!Utils.isInternetConnected(this)) {
            startSplashCountdown();
        } else if (AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY", false)
                || true || adsFree) {
            startSplashCountdown();
        }
    }

    private void checkPermissionsAndNavigate() {
        // Once the request has been sent, navigation can only come from the permission result or
        // the dialog buttons.
        if (permissionRequested) return; // already handled in this session
        // An empty requiredPermissions array goes straight to navigation.
        if (requiredPermissions.length > 0) {
            if (!PermissionDialogHelper.hasPermissions(this, requiredPermissions)) {
                permissionRequested = true;
                PermissionDialogHelper.dismissDialog();
                PermissionDialogHelper.requestPermissionsCompat(this, requiredPermissions, 1210);
            } else {
                navigateNext();
            }
        } else {
            navigateNext();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1210) {
            List<String> granted = new ArrayList<>();

            for (int i = 0; i < grantResults.length; ++i) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                }
            }

            // Navigation happens only when every permission was granted. An empty result array,
            // which is what an interrupted request returns, shows the dialog.
            if (grantResults.length > 0 && granted.size() == grantResults.length) {
                proceedToNext();
            } else {
                String message = getString(R.string.allow_read_phone_state_permission_text_2);
                showPermissionDialog(requestCode, getString(R.string.contact_permission_msg), message);
            }
        }
    }

    private void proceedToNext() {
        // Proceed with app flow
        navigateNext();
    }

    // Closes the app and kills its process.
    private void exitApp() {
        // The task is moved to the back and finished before the process is killed, so no
        // half-drawn screen remains visible.
        moveTaskToBack(true);  // minimize to background first
        finish();
        android.os.Process.killProcess(android.os.Process.myPid()); // force close process
        System.exit(0);
    }

    @Override
    protected void onStop() {
        // Leaving the splash before navigation, for example through Home or another app, ends the
        // whole process. splashFinished must be set before any intentional switch to another
        // screen.
        if (!splashFinished) {
            exitApp();
        }
        super.onStop();
    }
}
