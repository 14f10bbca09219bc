/*
 * Gives each screen a common start: onCreate sets the layout from getLayoutId and binds its views.
 * When the device is online and the subclass supplies an ad callback, it also initialises the ads
 * SDK and fires that callback when initialisation completes. Helpers start screens with a fade,
 * make the status bar transparent and read its height. Another helper checks the store for the
 * ad-free purchase and writes the answer to AppPref, where AdHelper reads "REMOVE_ADS_KEY".
 */
package com.lorsaria.rainalert.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.common.module.storage.AppPref;
import com.google.android.gms.ads.MobileAds;
import com.lorsaria.rainalert.callback.UpdateListener;
import com.lorsaria.rainalert.helper.Utils;

import java.util.List;

/**
 * Sets each screen's layout and binds its views. Online, the screen's ad callback runs once the
 * ads SDK reports that it is initialised, which is after the screen's own onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String REMOVE_ADS_SKU = "remove_ads";

    /**
     * Subclasses can read or replace this list, for example to pass it to
     * PermissionDialogHelper.hasPermissions.
     */
    protected String[] requiredPermissions = {Manifest.permission.READ_PHONE_STATE};

    protected abstract Integer getLayoutId();

    /**
     * Returning null, the default, skips ads SDK initialisation for the screen.
     */
    protected UpdateListener getAdCallback() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since the binding looks up its views in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        if (Utils.isInternetConnected(this) && getAdCallback() != null) {
            // getAdCallback is called again inside the lambda, so it must still return a non-null
            // listener when initialisation completes.
            MobileAds.initialize(this, status -> getAdCallback().onUpdate());
        }
    }

    protected void startActivityWithAnimation(Intent intent) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Lets the screen draw under a transparent status bar.
     */
    protected void setupStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    protected static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no status_bar_height dimension.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Asks the store whether the ad-free purchase is owned or pending and stores both answers.
     */
    protected void checkPurchaseStatus() {
        AppPref appPref = AppPref.getInstance(this);
        BillingClient billingClient = BillingClient.newBuilder(this)
                .setListener((billingResult, purchases) -> {
                })
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // When setup fails, both stored flags keep their previous values.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                // With no matching purchase both flags stay false, and the stores below overwrite
                // any earlier true values.
                boolean owned = false;
                boolean pending = false;
                List<Purchase> purchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
                for (Purchase purchase : purchases) {
                    if (REMOVE_ADS_SKU.equals(purchase.getSku())) {
                        // Several purchases with this SKU are combined with OR, so one purchased
                        // entry is enough to set owned.
                        owned |= purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
                        pending |= purchase.getPurchaseState() == Purchase.PurchaseState.PENDING;
                    }
                }
                appPref.setValue("REMOVE_ADS_KEY", owned);
                appPref.setValue("IS_PURCHASE_PENDING", pending);
                billingClient.endConnection();
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
}
