/*
 * Gives every test class one shared base: static helpers reach the Robolectric application and its
 * preferences, switch the shadow network on or off, drive the main looper, and read texts and
 * drawables from views. A test calls startWeatherServer, which starts a MockWebServer on the
 * loopback address and puts its URL in the openweather.url system property. From then on the
 * dispatcher answers each request from the currentJson, forecastJson and responseCode fields, so a
 * test sets those before the app makes its request. The current, entry and forecast methods build
 * those JSON bodies. After each test, stopWeatherServer drains the main looper and shuts the
 * server down.
 */
package com.lorsaria.rainalert;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.module.storage.AppPref;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * What the tests share: the app, its network state, the main looper, and a local weather server
 * that answers /weather and /forecast with the JSON a test gives.
 */
public abstract class AppTestBase {

    protected MockWebServer server;
    /**
     * Read on the server's thread at each request, so changing it between requests changes the
     * next reply; by default it is a light-rain reading at 288.9 K.
     */
    protected String currentJson = current(288.9, "light rain", "10d");
    /**
     * Stays null until a test sets it; every path that does not start with /weather is answered
     * from it.
     */
    protected String forecastJson;
    /**
     * Any value but 200 replaces the body with {"cod":401}, whatever the code itself is.
     */
    protected int responseCode = 200;

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static AppPref pref() {
        return AppPref.getInstance(app());
    }

    protected static void online(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online makes a connected Wi-Fi network the active one; offline leaves no active network
        // at all, rather than a disconnected one.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, as replies from the server arrive. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Each of up to 500 rounds advances the main looper's clock by 10 ms, then sleeps 10 ms of
        // real time so the server and client threads can deliver; after about five seconds of real
        // time the test fails.
        for (int i = 0; i < 500; i++) {
            idleFor(10);
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String rowText(RecyclerView list, int position, int id) {
        // The row must already be laid out, since the holder lookup gives null for a position that
        // is not bound on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    protected static int drawableOf(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    protected void startWeatherServer() throws IOException {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getPath().startsWith("/weather") ? currentJson : forecastJson;
                return new MockResponse().setResponseCode(responseCode).setBody(responseCode == 200 ? body : "{\"cod\":401}");
            }
        });
        // Port 0 lets the system pick a free port, so repeated runs do not clash over a fixed one.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The base URL ends in a slash; it must be set before the app makes the request it is
        // meant to answer.
        System.setProperty("openweather.url", server.url("/").toString());
    }

    /** Also runs what the main looper still holds, such as re-enabling ButterKnife's clicks. */
    @After
    public void stopWeatherServer() throws IOException {
        idle();
        if (server != null) {
            server.shutdown();
        }
    }

    protected static String current(double kelvin, String description, String icon) {
        return "{\"weather\":[{\"description\":\"" + description + "\",\"icon\":\"" + icon + "\"}],"
                + "\"main\":{\"temp\":" + kelvin + ",\"temp_min\":287.0,\"temp_max\":290.0,\"pressure\":1012,\"humidity\":81},"
                + "\"wind\":{\"speed\":3.46},\"clouds\":{\"all\":40},"
                + "\"sys\":{\"sunrise\":1700000000,\"sunset\":1700040000},\"name\":\"Ahmedabad\"}";
    }

    /** One forecast entry at dt (seconds), in the form of OpenWeather's forecast list. */
    protected static String entry(long dt, double kelvin, String description, String icon) {
        // temp_min is two degrees below the given temperature, e.g. 290.0 gives 288.0; pressure,
        // humidity, clouds and wind are fixed.
        return "{\"dt\":" + dt + ",\"main\":{\"temp\":" + kelvin + ",\"temp_min\":" + (kelvin - 2)
                + ",\"pressure\":1009,\"humidity\":64},\"weather\":[{\"description\":\"" + description
                + "\",\"icon\":\"" + icon + "\"}],\"clouds\":{\"all\":75},\"wind\":{\"speed\":5.04}}";
    }

    protected static String forecast(String... entries) {
        // With no entries the result is an empty list: {"list":[]}.
        return "{\"list\":[" + String.join(",", entries) + "]}";
    }
}
