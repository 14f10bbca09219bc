/*
 * Converts raw readings into the units chosen in app preferences: wind from metres per second,
 * temperature from kelvin, rain from millimetres and pressure from hectopascals. Each convert
 * method reads its own preference key with a default. An unrecognised unit returns the input
 * unchanged, except for rain, where any value other than "mm" is treated as inches.
 */
package com.lorsaria.rainalert.helper;

import com.common.module.storage.AppPref;

public class UnitConverter {

    public static double convertWindSpeed(double speedMetersPerSecond, AppPref appPref) {
        if(appPref.getValue("WIND_UNIT","m/s").equals("kph")) {
            // Each speed branch scales by a fixed factor, so 10 m/s gives 36 kph, about 22.37 mph
            // or about 19.44 kn.
            return speedMetersPerSecond * 3.6;
        } else if(appPref.getValue("WIND_UNIT","m/s").equals("mph")) {
            return speedMetersPerSecond * 2.23693629205;
        } else if(appPref.getValue("WIND_UNIT","m/s").equals("kn")) {
            return speedMetersPerSecond * 1.943844;
        } else if(appPref.getValue("WIND_UNIT","m/s").equals("bft")) {

            // The "bft" mode returns a whole-number step from 0 to 12 rather than a speed. Each
            // bound is the exclusive upper limit of its step, so 5.5 m/s falls through to 4 and 40
            // m/s reaches 12.
            double bwf = 0;
            if (speedMetersPerSecond < 0.3){
                bwf = 0;
            }else if (speedMetersPerSecond < 1.5){
                bwf = 1;
            }else if (speedMetersPerSecond < 3.3){
                bwf = 2;
            }else if (speedMetersPerSecond < 5.5){
                bwf = 3;
            }else if (speedMetersPerSecond < 7.9){
                bwf = 4;
            }else if (speedMetersPerSecond < 10.7){
                bwf = 5;
            }else if (speedMetersPerSecond < 13.8){
                bwf = 6;
            }else if (speedMetersPerSecond < 17.1){
                bwf = 7;
            }else if (speedMetersPerSecond < 20.7){
                bwf = 8;
            }else if (speedMetersPerSecond < 24.4){
                bwf = 9;
            }else if (speedMetersPerSecond < 28.4){
                bwf = 10;
            }else if (speedMetersPerSecond < 32.6){
                bwf = 11;
            }else {
                bwf = 12;
            }
            return bwf;
        }
         return speedMetersPerSecond;
    }

    public static float kelvinToCelsius(float kelvin) {
        return kelvin - 273.15f;
    }

    public static float convertTemperature(float kelvin, AppPref appPref) {
        // Any label other than the two listed returns kelvin unchanged, so 300 K stays 300.
        if(appPref.getValue("TEMPERATURE_UNIT","C°").equals("C°")) {
            return kelvinToCelsius(kelvin);
        } else if(appPref.getValue("TEMPERATURE_UNIT","C°").equals("F°")) {
            return kelvinToFahrenheit(kelvin);
        } else {
            return kelvin;
        }
    }

    public static float kelvinToFahrenheit(float kelvin) {
        // For example, 300 K gives 26.85 °C, which is 80.33 °F.
        return (kelvinToCelsius(kelvin) * 9 / 5) + 32;
    }

    public static float convertRain(float mm, AppPref appPref) {
        if(appPref.getValue("RAIN_UNIT","mm").equals("mm")) {
            return mm;
        } else  {
            // Divides by 25.4 mm per inch, so 12.7 mm becomes 0.5.
            return mm / 25.4f;
        }
    }

    public static float convertPressure(float hPa, AppPref appPref) {
        if(appPref.getValue("PRESSURE_UNIT","hPa").equals("kPa")) {
            // For example, 1013 hPa gives 101.3 kPa, about 759.8 mm Hg or about 29.91 in Hg.
            return hPa / 10;
        } else if(appPref.getValue("PRESSURE_UNIT","hPa").equals("mm Hg")) {
            return (float)(hPa * 0.750061561303);
        } else if(appPref.getValue("PRESSURE_UNIT","hPa").equals("in Hg")) {
            return (float)(hPa * 0.0295299830714);
        } else {
            return hPa;
        }
    }

}
