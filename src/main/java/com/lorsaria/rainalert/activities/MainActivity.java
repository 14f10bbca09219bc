/*
 * Home screen: shows activity_main and starts one of three screens with a fade, chosen by the id
 * of the clicked view.
 */
package com.lorsaria.rainalert.activities;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.lorsaria.rainalert.R;

/**
 * Home: opens the weather, radar and settings screens.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_main;
    }

    @OnClick({R.id.tvWeather, R.id.tvRadar, R.id.tvSettings})
    public void onViewClicked(View view) {
        // Clicks arrive through MainActivity_ViewBinding; any other id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.tvWeather:
                startActivityWithAnimation(new Intent(this, WeatherActivity.class));
                break;
            case R.id.tvRadar:
                startActivityWithAnimation(new Intent(this, RadarActivity.class));
                break;
            case R.id.tvSettings:
                startActivityWithAnimation(new Intent(this, SettingActivity.class));
                break;
        }
    }
}
