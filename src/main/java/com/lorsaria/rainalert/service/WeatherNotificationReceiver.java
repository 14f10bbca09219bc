/*
 * Fetches the current weather for the saved location when its broadcast arrives and turns it into
 * a status notification. onReceive reads latitude and longitude from AppPref, falling back to
 * AppConstants defaults, and queues an OpenWeather request through Retrofit; the callback passes
 * any result that has a name to showWeatherNotification. That method converts temperature, wind
 * and pressure to the user's units via UnitConverter and builds the title and a detail line
 * separated by two spaces. It makes sure the notification channel exists and posts under one fixed
 * ID, so each update replaces the last. Errors are caught and handed to LogHelper or printed.
 */
package com.lorsaria.rainalert.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.common.module.storage.AppPref;
import com.lorsaria.rainalert.R;
import com.lorsaria.rainalert.activities.MainActivity;
import com.lorsaria.rainalert.model.CurrentWeather;
import com.lorsaria.rainalert.datalayers.retrofit.ApiInterface;
import com.lorsaria.rainalert.datalayers.retrofit.RetrofitProvider;
import com.lorsaria.rainalert.helper.AppConstants;
import com.lorsaria.rainalert.helper.UnitConverter;
import com.lorsaria.rainalert.helper.Utils;
import com.lorsaria.rainalert.util.log.LogHelper;

import java.text.DecimalFormat;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeatherNotificationReceiver extends BroadcastReceiver {

    /**
     * The title pairs the temperature with the first weather condition's description. Any
     * exception, such as an empty weather list, ends the method with no notification.
     */
    private void showWeatherNotification(CurrentWeather currentWeather, AppPref appPref, Context context) {
        try {

            Intent intent = new Intent(context, MainActivity.class);

            // Appended as-is after the number in the title, which is in this unit, e.g. 293.15 K
            // with "C°" formats as "20". Empty when never set.
            String currentTempUnit = appPref.getValue("TEMPERATURE_UNIT","");

            String windUnit = Utils.getWindSpeedUnitLabel(context);


            // Temperature arrives in Kelvin
            String temperature = context.getString(R.string.temperature_with_degree
                    , String.format(Locale.getDefault(), "%.0f", UnitConverter.convertTemperature(currentWeather.getMain().getTemp().floatValue(), appPref)));
            // Wind keeps one decimal, e.g. 3.46 becomes "3.5", using the default locale's decimal
            // separator.
            String windSpeed = context.getString(R.string.wind_label
                    , String.format(Locale.getDefault(), "%.1f", UnitConverter.convertWindSpeed(currentWeather.getWind().getSpeed(), appPref)), windUnit);
            String humidity = context.getString(R.string.humidity_label
                    , String.valueOf(currentWeather.getMain().getHumidity()), context.getString(R.string.percent_sign));
            // The "0.##" pattern drops trailing zeros and keeps at most two decimals, e.g. 1013.0
            // gives "1013" and 1013.256 gives "1013.26". The unit label is the saved PRESSURE_UNIT
            // or the resource default.
            String pressure = context.getString(R.string.pressure_label
                    , new DecimalFormat("0.##").format(UnitConverter.convertPressure(currentWeather.getMain().getPressure(), appPref))
                    , appPref.getValue("PRESSURE_UNIT", context.getString(R.string.pressure_measurement)));
            String cloudiness = context.getString(R.string.cloudiness_label
                    , String.valueOf(currentWeather.getClouds().getCloudiness()), context.getString(R.string.percent_sign));

            // Wind, humidity, pressure and cloudiness are joined by two spaces and used both as
            // the collapsed text and in the expanded big-text style.
            StringBuilder weatherDescription = new StringBuilder(windSpeed);
            weatherDescription.append("  ");
            weatherDescription.append(humidity);
            weatherDescription.append("  ");
            weatherDescription.append(pressure);
            weatherDescription.append("  ");
            weatherDescription.append(cloudiness);

            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager == null) {
                return;
            }

            // FLAG_ONE_SHOT lets this PendingIntent be used only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            int color = ContextCompat.getColor(context, R.color.colorPrimary);

            // Fixed channel ID for these notifications, apart from the package-based IDs the push
            // and connectivity receivers use.
            String id = "ANDROIDs";

            // Channels exist only from Android 8.0. Calling createNotificationChannel again with
            // the same ID does not create a duplicate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel(id, context.getString(R.string.scheduled_notification), importance);
                mChannel.setDescription(context.getString(R.string.scheduled_notification));

                mChannel.enableLights(true);
                mChannel.setLightColor(Color.BLUE);
                mChannel.enableVibration(true);
                mChannel.setShowBadge(true);

                mNotificationManager.createNotificationChannel(mChannel);
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, id);
            builder.setSmallIcon(R.mipmap.ic_launcher_round);

            builder.setContentTitle(temperature + currentTempUnit + "  " + currentWeather.getWeather().get(0).getDescription())
                    .setContentText(weatherDescription);

            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(weatherDescription));
            builder.setAutoCancel(true);
            builder.setSound(defaultSound);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setColor(color);
            builder.setVibrate(buildVibrationPattern(appPref));
            builder.setContentIntent(pendingIntent);

            mNotificationManager.notify(123, builder.build());

        } catch (Exception ex) {

            LogHelper.logMessage("WeatherReceiver", "exce >>>" + ex.getMessage());

        }
    }

    /**
     * With vibration enabled, the pattern waits 500 ms, vibrates 500 ms, then pauses 500 ms. When
     * disabled, null sets no custom pattern.
     */
    private long[] buildVibrationPattern(AppPref appPref){

        boolean isVibrateEnable = appPref.getValue("VIBRATION_ENABLE",false);

       if(isVibrateEnable){
           return new long[]{500, 500, 500};
       }

       return null;
    }



    @Override
    public void onReceive(Context context, Intent intent) {

        // Without a connection nothing is fetched and no notification is shown.
        if (!Utils.isInternetConnected(context)) {
            return;
        }

        final AppPref appPref = AppPref.getInstance(context);

        String latitude = appPref.getValue("LOCATION_LATITUDE", AppConstants.defaultLatitude);
        String longitude = appPref.getValue("LOCATION_LONGITUDE", AppConstants.defaultLongitude);

        try {

            if (Utils.isInternetConnected(context)) {

                // enqueue runs the request asynchronously, so onReceive returns before the
                // response arrives, and the callback uses the captured context and appPref.
                RetrofitProvider.getOpenWeather(ApiInterface.class).getCurrentWeather(latitude
                        , longitude, "YOUR_OPENWEATHER_API_KEY").enqueue(new Callback<CurrentWeather>() {
                    @Override
                    public void onResponse(Call<CurrentWeather> call, Response<CurrentWeather> response) {
                        // Retrofit leaves body null for unsuccessful HTTP responses, which are
                        // skipped without a notification.
                        if (response.body() != null) {
                            try {
                                CurrentWeather currentWeather = response.body();

                                // A result without a location name shows no notification.
                                if (currentWeather.getName() != null) {
                                    showWeatherNotification(currentWeather, appPref, context);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CurrentWeather> call, Throwable t) {
                        // Network or parsing failures end here with no notification.
                        LogHelper.logMessage("WeatherReceiver", "onFailure >> " + t.getMessage());
                    }
                });
            }

        } catch (Exception ex) {

            Log.e("WeatherReceiver", "Error ", ex);
        }

    }
}
