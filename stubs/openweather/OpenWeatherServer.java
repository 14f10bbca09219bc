// Stand-in for the OpenWeather server (a server, not rebuilt here): answers GET /data/2.5/weather
// and /data/2.5/forecast with lat, lon and appid from the places and readings in places.csv.
// The nearest place to the requested point answers; the current weather uses the reading of the
// current hour, and the forecast has 40 entries 3 hours apart from the current time.
// Run: java stubs/openweather/OpenWeatherServer.java <port> [places.csv]

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OpenWeatherServer {

    static final class Place {
        String name;
        double latitude;
        double longitude;
        LocalTime sunrise;
        LocalTime sunset;
        final Map<Integer, String[]> readings = new HashMap<>();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        List<Place> places = load(Path.of(args.length > 1 ? args[1] : "stubs/openweather/places.csv"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/data/2.5/weather", exchange -> answer(exchange, places, false));
        server.createContext("/data/2.5/forecast", exchange -> answer(exchange, places, true));
        server.start();
        System.out.println("OpenWeather stand-in on http://127.0.0.1:" + port + "/data/2.5/");
    }

    static List<Place> load(Path file) throws IOException {
        List<Place> places = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String[] fields = line.split(",");
            if (fields[0].equals("place")) {
                Place place = new Place();
                place.name = fields[1];
                place.latitude = Double.parseDouble(fields[2]);
                place.longitude = Double.parseDouble(fields[3]);
                place.sunrise = LocalTime.parse(fields[4]);
                place.sunset = LocalTime.parse(fields[5]);
                places.add(place);
            } else if (fields[0].equals("reading")) {
                places.get(places.size() - 1).readings.put(Integer.parseInt(fields[1]), fields);
            }
        }
        return places;
    }

    static void answer(HttpExchange exchange, List<Place> places, boolean forecast) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        // Any non-empty appid passes; OpenWeather checks the key itself and answers 401 for an
        // unknown one.
        if (query.getOrDefault("appid", "").isEmpty()) {
            send(exchange, 401, "{\"cod\":401,\"message\":\"Invalid API key.\"}");
            return;
        }
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(query.get("lat"));
            longitude = Double.parseDouble(query.get("lon"));
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"cod\":\"400\",\"message\":\"wrong latitude or longitude\"}");
            return;
        }
        Place place = nearest(places, latitude, longitude);
        long now = Instant.now().getEpochSecond();
        if (!forecast) {
            // Sunrise and sunset are the place's fixed clock times read as UTC on today's UTC
            // date, not the day's real times that OpenWeather gives.
            LocalDate today = LocalDate.now(ZoneOffset.UTC);
            // Unlike OpenWeather's answer, this body has no cod or coord field.
            send(exchange, 200, "{" + entry(place, now) + ",\"sys\":{\"sunrise\":"
                    + today.atTime(place.sunrise).toEpochSecond(ZoneOffset.UTC) + ",\"sunset\":"
                    + today.atTime(place.sunset).toEpochSecond(ZoneOffset.UTC) + "},\"name\":\"" + place.name + "\"}");
            return;
        }
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            // Entries start at the current second, while OpenWeather's forecast entries fall on
            // whole three-hour marks in UTC.
            list.append(i == 0 ? "" : ",").append('{').append(entry(place, now + i * 3 * 3600L)).append('}');
        }
        send(exchange, 200, "{\"cod\":\"200\",\"cnt\":40,\"list\":[" + list + "],\"city\":{\"name\":\"" + place.name + "\"}}");
    }

    /** The place with the smallest distance, by the equirectangular approximation. */
    static Place nearest(List<Place> places, double latitude, double longitude) {
        Place nearest = null;
        double best = Double.MAX_VALUE;
        for (Place place : places) {
            double x = Math.toRadians(place.longitude - longitude) * Math.cos(Math.toRadians((place.latitude + latitude) / 2));
            double y = Math.toRadians(place.latitude - latitude);
            if (x * x + y * y < best) {
                best = x * x + y * y;
                nearest = place;
            }
        }
        return nearest;
    }

    /** The fields of one reading at the given time, in OpenWeather's JSON names. */
    static String entry(Place place, long epochSecond) {
        int hour = Instant.ofEpochSecond(epochSecond).atZone(ZoneOffset.UTC).getHour();
        String[] r = place.readings.get(hour / 3 * 3);
        // The units parameter is ignored, so temperatures are whatever places.csv holds, while
        // OpenWeather gives Kelvin by default and converts to metric or imperial on request.
        return String.format(Locale.US, "\"dt\":%d,\"main\":{\"temp\":%s,\"temp_min\":%s,\"temp_max\":%s,"
                        + "\"pressure\":%s,\"humidity\":%s},\"weather\":[{\"description\":\"%s\",\"icon\":\"%s\"}],"
                        + "\"clouds\":{\"all\":%s},\"wind\":{\"speed\":%s}",
                epochSecond, r[2], r[3], r[4], r[5], r[6], r[9], r[10], r[8], r[7]);
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
