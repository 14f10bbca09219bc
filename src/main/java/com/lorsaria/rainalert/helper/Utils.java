/*
 * Gathers static helpers for the app's screens and background work: sorting saved locations,
 * reverse geocoding, reading rain volume and icon codes from forecast data, time formatting,
 * notifications, connectivity and service checks, and intents for settings, sharing and store
 * pages. The helpers keep no state of their own. The exception is cacheScreenSize, which writes
 * the display size into AppConstants for other code to read. Two switches read the same icon
 * codes, one to pick a drawable and one to pick a "Rain" or "None" category. Several methods
 * return early or fall back to a default when a system service or lookup fails, rather than
 * throwing.
 */
package com.lorsaria.rainalert.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.common.module.storage.AppPref;
import com.lorsaria.rainalert.R;
import com.lorsaria.rainalert.activities.SplashActivity;
import com.lorsaria.rainalert.database.TblLocation;
import com.lorsaria.rainalert.util.log.LogHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class Utils {

    /**
     * Sorts locations by creation time in descending order, so passing it to a list sort puts the
     * most recently created location first.
     */
    public static Comparator<TblLocation> newestFirst = (TblLocation c1, TblLocation c2)
            -> Utils.compareNewestFirst(c1, c2);

    private static int compareNewestFirst(TblLocation c1, TblLocation c2) {
        // Comparing c2 against c1 reverses the natural order, so create times 100 and 200 put the
        // 200 entry first. Long.compareTo avoids the overflow that subtracting two longs and
        // casting to int could cause.
        return Long.valueOf(c2.getCreateTime()).compareTo(c1.getCreateTime());
    }

    public static String reverseGeocodeLocality(Context context, Double lat, Double lng) {
        // Returns "Unknown" whenever the lookup throws, including when no address comes back and
        // get(0) fails. An address found without a locality gives null instead.
        String ret = "Unknown";
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            ret = addresses.get(0).getLocality();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Reads the rain volume, preferring the "3h" key and falling back to "1h". A null object,
     * or one with neither key, yields "0".
     */
    public static String getRainVolume(JSONObject forecastHour) {
        String ret = "0";
        if (forecastHour != null) {
            // The "fail" default tells a missing "3h" key apart from a present one, so a stored
            // "3h" value is kept even when it is "0".
            ret = forecastHour.optString("3h", "fail");
            if (ret.equals("fail")) {
                ret = forecastHour.optString("1h", "0");
            }
        }
        return ret;
    }

    public static void applyImmersiveWindow(Activity context) {
        Window window = context.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(context.getResources().getColor(R.color.background_color));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This tints status bar icons dark. setSystemUiVisibility replaces the decor view's
            // existing flags rather than adding to them.
            context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void openAppSettings(Activity activity, int requestcode) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI built from this app's own name opens its details page in system
        // settings.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // A positive request code delivers the result to the caller's onActivityResult; zero or
        // less starts the page without expecting a result.
        if (requestcode > 0) {
            activity.startActivityForResult(intent, requestcode);
        } else {
            activity.startActivity(intent);
        }
    }

    public static void shareText(Context context, String textToShare) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        // Appends the app's store listing address, built from the package name, after a blank
        // line.
        sharingIntent.putExtra(Intent.EXTRA_TEXT,
                textToShare + "\n\n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        sharingIntent.setType("text/plain");
        // The chooser asks the user to pick a target app each time, even when a default handler is
        // set.
        context.startActivity(Intent.createChooser(sharingIntent, "Share"));
    }

    public static void showNotification(Context context, String CHANNEL_ID, int currentID, String title,
                                        String content, Intent intent) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Nothing is posted when the system gives no notification service.
        if (notificationManager == null) {
            return;
        }


        // The notification ID is the request code, so each notification has its own
        // PendingIntent. FLAG_ONE_SHOT lets it be sent only once.
        PendingIntent contentIntent = PendingIntent.getActivity(
                context, currentID, intent, PendingIntent.FLAG_ONE_SHOT);

        // The sound set on the builder applies on versions before O; from O on, the channel's
        // settings decide sound.
        Uri defaultSoundNotification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        int color = ContextCompat.getColor(context, R.color.colorPrimary);

        // Channels are required from O on. Creating a channel whose ID already exists does not
        // reset it, so the importance, lights and vibration set here take effect only the first
        // time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = context.getString(R.string.scheduled_notification);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, channelName, importance);
            mChannel.setDescription(context.getString(R.string.scheduled_notification));
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableVibration(true);
            mChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context, CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.ic_launcher_round);

        builder.setContentTitle(title).setContentText(content);
        // BigTextStyle lets long content expand instead of being cut to one line.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(content));

        builder.setAutoCancel(true);
        builder.setSound(defaultSoundNotification);

        // DEFAULT_ALL asks for the default sound, vibration and lights on versions that do not use
        // channels.
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setColor(color);
        builder.setContentIntent(contentIntent);

        // Posting again with an ID already in use replaces that notification rather than adding
        // another.
        notificationManager.notify(currentID, builder.build());
    }

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager connectivityManager = null;
        try {
            // The application context is tried first; if that throws, the given context is asked
            // directly.
            connectivityManager =
                    (ConnectivityManager) context.getApplicationContext().getSystemService(
                            Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            try {
                e.printStackTrace();
                connectivityManager = (ConnectivityManager) context.getSystemService(Context
                        .CONNECTIVITY_SERVICE);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        try {
            if (connectivityManager != null) {
                // On Lollipop and later only the active network counts, and one still connecting
                // is accepted. Older versions scan every network and need one in the CONNECTED
                // state.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                    return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                } else {
                    //noinspection deprecation
                    NetworkInfo[] netInfos = connectivityManager.getAllNetworkInfo();
                    if (netInfos != null) {
                        for (NetworkInfo netInfo : netInfos) {
                            if (netInfo.getState() == NetworkInfo.State.CONNECTED) {
                                LogHelper.logInfo("Utils", "isConnectingToInternet: NETWORKNAME=" +
                                        netInfo.getTypeName());
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached when no connectivity manager could be obtained or a query threw.
        return false;
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }

        // Matches on fully qualified class names. From Android O on, getRunningServices lists only
        // the caller's own services, so a service belonging to another app is not found.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a weather icon code to a drawable resource.
     */
    public static int getWeatherIconRes(Context context, String iconId) {
        // iconId must not be null, since a switch on a null String throws NullPointerException.
        // Codes are matched exactly, and day and night forms of the same number map to the same
        // drawable. Every branch assigns, including the default, which gives ic_only_sun.
        int idImage = R.drawable.ic_normal_cloud;
        switch (iconId) {
            case "01d":
                idImage = R.drawable.ic_only_sun;
                break;
            case "02d":
                idImage = R.drawable.ic_no_cloud;
                break;
            case "03d":
                idImage = R.drawable.ic_normal_cloud;
                break;
            case "04d":
                idImage = R.drawable.ic_normal_cloud;
                break;
            case "09d":
                idImage = R.drawable.ic_cloud_rain_sun;
                break;
            case "10d":
                idImage = R.drawable.ic_cloud_rain;
                break;
            case "11d":
                idImage = R.drawable.ic_normal_cloud;
                break;
            case "13d":
                idImage = R.drawable.ic_cloud_rain;
                break;
            case "50d":
                idImage = R.drawable.ic_cloud_rain_sun;
                break;
            case "01n":
                idImage = R.drawable.ic_only_sun;
                break;
            case "02n":
                idImage = R.drawable.ic_no_cloud;
                break;
            case "03n":
                idImage = R.drawable.ic_normal_cloud;
                break;
            case "04n":
                idImage = R.drawable.ic_normal_cloud;
                break;
            case "09n":
                idImage = R.drawable.ic_cloud_rain_sun;
                break;
            case "10n":
                idImage = R.drawable.ic_cloud_rain;
                break;
            case "11n":
                idImage = R.drawable.ic_normal_cloud;
                break;
            case "13n":
                idImage = R.drawable.ic_cloud_rain;
                break;
            case "50n":
                idImage = R.drawable.ic_cloud_rain_sun;
                break;
            default:
                idImage = R.drawable.ic_only_sun;
                break;
        }
        return idImage;
    }

    public static String formatMillisTime(Context context, long millis) {
        Date date = new Date(millis);
        // The context supplies the user's 12- or 24-hour clock preference.
        return DateFormat.getTimeFormat(context).format(date);
    }

    public static long intervalToMillis(String selected) {
        // Labels are matched exactly, and any other label keeps the 15-minute default; null
        // throws, as with any String switch. "3 hours" gives 3 × 3,600,000 = 10,800,000 ms.
        long ret = AlarmManager.INTERVAL_FIFTEEN_MINUTES;
        switch (selected) {
            case "15 minutes":
                ret = AlarmManager.INTERVAL_FIFTEEN_MINUTES;
                break;
            case "30 minutes":
                ret = AlarmManager.INTERVAL_HALF_HOUR;
                break;
            case "Every hour":
                ret = AlarmManager.INTERVAL_HOUR;
                break;
            case "3 hours":
                ret = 3 * AlarmManager.INTERVAL_HOUR;
                break;
            case "6 hours":
                ret = 6 * AlarmManager.INTERVAL_HOUR;
                break;
            case "12 hours":
                ret = AlarmManager.INTERVAL_HALF_DAY;
                break;
            case "24 hours":
                ret = AlarmManager.INTERVAL_DAY;
                break;
        }
        return ret;
    }

    public static String formatUnixTime(Context context, long unixTime) {
        // Converts Unix seconds to milliseconds. The formatter accepts the resulting Long as a
        // Number holding a date.
        long timestampLong = unixTime * 1000L;
        return DateFormat.getTimeFormat(context).format(timestampLong);
    }

    public static String formatDayMonth(long unixTime) {
        // Appending "000" as text multiplies the seconds by 1000, so 1600000000 becomes
        // 1600000000000.
        String dt = unixTime + "" + "000";

        Calendar cal = Calendar.getInstance(); // creates calendar
        cal.setTimeInMillis(Long.parseLong(dt)); // sets calendar time/date
        Date date = new Date(cal.getTimeInMillis());
        // The formatter uses the default locale, so day and month names follow the device
        // language.
        return new SimpleDateFormat("EEE, dd MMM").format(date);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static void cacheScreenSize(Context context) {
        // Writes the pixel size into shared static fields, so it must run before code that reads
        // AppConstants.screenWidth or screenHeight. getSize reports the area available to apps,
        // which can leave out system bars.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return;
        }
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        AppConstants.screenWidth = size.x;
        AppConstants.screenHeight = size.y;
    }

    public static String getWeatherCategory(Context context, String iconId) {
        String ret = "None";
        // The same null precondition applies. Only the 09, 10, 13 and 50 codes, day or night, give
        // "Rain"; every other code, including unknown ones, gives "None".
        switch (iconId) {
            case "01d":
                ret = "None";
                break;
            case "02d":
                ret = "None";
                break;
            case "03d":
                ret = "None";
                break;
            case "04d":
                ret = "None";
                break;
            case "09d":
                ret = "Rain";
                break;
            case "10d":
                ret = "Rain";
                break;
            case "11d":
                ret = "None";
                break;
            case "13d":
                ret = "Rain";
                break;
            case "50d":
                ret = "Rain";
                break;
            case "01n":
                ret = "None";
                break;
            case "02n":
                ret = "None";
                break;
            case "03n":
                ret = "None";
                break;
            case "04n":
                ret = "None";
                break;
            case "09n":
                ret = "Rain";
                break;
            case "10n":
                ret = "Rain";
                break;
            case "11n":
                ret = "None";
                break;
            case "13n":
                ret = "Rain";
                break;
            case "50n":
                ret = "Rain";
                break;
            default:
                ret = "None";
                break;
        }
        return ret;
    }

    public static void openPlayStore(Context context) {
        // The market scheme opens the store app directly; if no activity handles it, the catch
        // opens the web listing instead.
        Uri marketUri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // NEW_DOCUMENT exists only from Lollipop, so older versions get the same flags without
            // it. NEW_TASK allows starting from a non-activity context, and NO_HISTORY keeps the
            // store page off the back stack once the user leaves.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            );
        }

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    public static Intent createSplashIntent(Context context) {
        Intent launchIntent = new Intent(context, SplashActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK; the pair discards any existing task
        // so the splash screen starts a fresh one.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The extra marks this launch as coming from a notification, so the splash screen can tell
        // it apart from a normal start.
        launchIntent.putExtra(AppConstants.launchedFromNotifKey, true);
        return launchIntent;
    }

    public static boolean isInstalledFromStore(Context context) {
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));
        // The installer name is null when the system does not know it, which counts as not from
        // the store; only the two listed installers count.
        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null && validInstallers.contains(installer);
    }

    public static String getWindSpeedUnitLabel(Context context) {
        // The label is the unit saved under "WIND_UNIT", the m/s label when none is saved.
        return AppPref.getInstance(context).getValue("WIND_UNIT", context.getString(R.string.wind_speed_meters));
    }

    /**
     * Function to check if GPS is enabled
     *
     * @param context Context
     * @return true if the GPS provider exists and is enabled
     */
    public static boolean isGpsEnabled(Context context) {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Checking that the provider exists first makes a device with no GPS provider return false
        // before isProviderEnabled is asked.
        return manager.getAllProviders().contains(LocationManager.GPS_PROVIDER) && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

}
