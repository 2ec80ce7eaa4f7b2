// The backend stand-in. The app's own server can't be had here, so this small HTTP server (the
// JDK's com.sun.net.httpserver, on a free port of 127.0.0.1) answers every endpoint the app calls
// under APIUrl.BASE_URL, doing the work itself from its data file sunucu/yerler.txt: the place
// lists, 30 days of prayer times from a sun-position calculation, the nearest place, the coming
// hijri special days, a plain weather line with an icon it serves, the helper page with a
// district's times, and the Mecca/Medina stream codes.
// Start: SahteSunucu.baslat() (once per class loader); it sets APIUrl.BASE_URL to its address.
package sunucu;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanberel.ezanvaktinamazzamani.api.APIUrl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Serves the app's API from memory. baslat loads the data rows once into YERLER, opens a loopback
 * server on a port the system picks, and keeps its address; each request then goes through isle,
 * which splits the path and asks cevapla for a JSON text, PNG bytes or null. Prayer times are
 * computed on each request: vakitler finds the sun's declination and the equation of time for the
 * district's longitude, latitude and zone, and aci turns each target altitude into hours from
 * solar noon. Hijri labels and the special-day list both come from java.time's HijrahDate.
 */
public final class SahteSunucu {

    /** One row of the data file: a country, a city or a district. */
    public static final class Yer {
        /**
         * tur is ulke, sehir or ilce, and ust holds the parent row's kod; countries get "0", so a
         * country list is asked for with parent 0.
         */
        public String tur, kod, ust, ad, drc, mtn;
        /**
         * Set only for ilce rows; other rows keep 0.0 here and null in bolge, drc and mtn.
         */
        public double enlem, boylam;
        public ZoneId bolge;
    }

    /**
     * Filled once by yukle before the server starts; the handler threads then only read it.
     */
    public static final List<Yer> YERLER = new ArrayList<>();
    /**
     * Stay empty strings unless the data file has mekke or medine rows.
     */
    private static String mekke = "", medine = "";
    /**
     * Null until the server is up, which is also what makes baslat start the server only once.
     */
    private static String adres;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TARIH = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    /**
     * Indexed by the hijri month minus one, so month 9 gives Ramazan.
     */
    private static final String[] AYLAR = {"Muharrem", "Safer", "Rebiülevvel", "Rebiülahir", "Cemaziyelevvel",
            "Cemaziyelahir", "Recep", "Şaban", "Ramazan", "Şevval", "Zilkade", "Zilhicce"};
    /** name, hijri month, hijri day (0: first Friday), 1 when the night before the day is meant. */
    private static final Object[][] GUNLER = {
            {"Hicri Yılbaşı", 1, 1, 0}, {"Aşure Günü", 1, 10, 0}, {"Mevlid Kandili", 3, 12, 1},
            {"Regaib Kandili", 7, 0, 1}, {"Miraç Kandili", 7, 27, 1}, {"Berat Kandili", 8, 15, 1},
            {"Ramazan Başlangıcı", 9, 1, 0}, {"Kadir Gecesi", 9, 27, 1}, {"Ramazan Bayramı", 10, 1, 0},
            {"Kurban Bayramı", 12, 10, 0}};

    private SahteSunucu() {}

    /** Starts the stand-in once per class loader, sets APIUrl.BASE_URL and returns the base URL. */
    public static synchronized String baslat() {
        // baslat is synchronized, so two tests calling it at the same time still get one server.
        if (adres == null) {
            try {
                yukle();
                // Port 0 lets the system pick a free port, read back once the server is running; a
                // backlog of 0 means the system default.
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
                // Each request runs on its own pooled thread, so a slow answer does not hold up
                // the others.
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "sahte-sunucu");
                    t.setDaemon(true);
                    return t;
                }));
                s.createContext("/", SahteSunucu::isle);
                // Started from a daemon thread, so its dispatcher thread is a daemon too.
                Thread t = new Thread(s::start);
                t.setDaemon(true);
                t.start();
                // Waiting for start to return means the server is listening before the address is
                // published.
                t.join();
                adres = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
            } catch (Exception e) {
                // A load or bind failure, including a missing data file (the reader gets a null
                // stream), comes out of baslat as IllegalStateException.
                throw new IllegalStateException(e);
            }
        }
        // Set on every call, not only the first, so a test that changed BASE_URL gets the server
        // back.
        APIUrl.BASE_URL = adres;
        return adres;
    }

    /**
     * Rows are semicolon separated: ulke;kod;ad, sehir;kod;ust;ad,
     * ilce;kod;ust;ad;latitude;longitude;zone id;drc;mtn, and mekke or medine followed by its
     * code.
     */
    private static void yukle() throws Exception {
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                SahteSunucu.class.getResourceAsStream("/sunucu/yerler.txt"), StandardCharsets.UTF_8))) {
            for (String satir; (satir = r.readLine()) != null; ) {
                if (satir.isBlank() || satir.startsWith("#")) continue;
                String[] a = satir.split(";");
                if (a[0].equals("mekke")) { mekke = a[1]; continue; }
                if (a[0].equals("medine")) { medine = a[1]; continue; }
                Yer y = new Yer();
                y.tur = a[0];
                y.kod = a[1];
                y.ust = a[0].equals("ulke") ? "0" : a[2];
                y.ad = a[0].equals("ulke") ? a[2] : a[3];
                // Only district rows carry coordinates, a zone and weather text; ZoneId.of throws
                // on an unknown zone id.
                if (a[0].equals("ilce")) {
                    y.enlem = Double.parseDouble(a[4]);
                    y.boylam = Double.parseDouble(a[5]);
                    y.bolge = ZoneId.of(a[6]);
                    y.drc = a[7];
                    y.mtn = a[8];
                }
                YERLER.add(y);
            }
        }
    }

    /**
     * Linear scan that returns the first row matching both type and code, or null.
     */
    public static Yer bul(String tur, String kod) {
        for (Yer y : YERLER) if (y.tur.equals(tur) && y.kod.equals(kod)) return y;
        return null;
    }

    private static void isle(HttpExchange ex) {
        try {
            // For example, /getv/1/34/9541 becomes {"getv","1","34","9541"}; a missing segment
            // throws ArrayIndexOutOfBoundsException in cevapla, which is answered with 500.
            String[] p = ex.getRequestURI().getPath().substring(1).split("/");
            String govde = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object cevap = cevapla(p, govde);
            // null becomes an empty body, and any text is sent as UTF-8 bytes.
            byte[] b = cevap instanceof byte[] ? (byte[]) cevap : cevap == null ? new byte[0]
                    : cevap.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", cevap instanceof byte[] ? "image/png"
                    : p[0].equals("sayfa") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
            // A length of -1 tells HttpServer there is no body, as with 404 or an empty string.
            ex.sendResponseHeaders(cevap == null ? 404 : 200, b.length == 0 ? -1 : b.length);
            ex.getResponseBody().write(b);
        } catch (Exception e) {
            e.printStackTrace();
            // If headers were already sent, this second send throws, and the exception is dropped
            // so that close still runs.
            try { ex.sendResponseHeaders(500, -1); } catch (Exception ignored) {}
        } finally {
            ex.close();
        }
    }

    /** The reply for a path: a JSON text, PNG bytes, or null for 404. */
    private static Object cevapla(String[] p, String govde) throws Exception {
        // Computed once per request with the JVM's default zone, so every date in the reply counts
        // from the same today.
        LocalDate bugun = LocalDate.now();
        switch (p[0]) {
            // Path getkodlarveadlar/{tur}/{parent kod}: every row of that type under that parent,
            // in file order.
            case "getkodlarveadlar": {
                JsonArray dizi = new JsonArray();
                for (Yer y : YERLER) {
                    if (!y.tur.equals(p[1]) || !y.ust.equals(p[2])) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("kod", y.kod);
                    o.addProperty("ad", y.ad);
                    dizi.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("getKodlarveAdlarResult", dizi);
                return GSON.toJson(o);
            }
            case "getv": {
                // Path getv/{country}/{city}/{district}: the whole chain must match, so a district
                // under a different city is refused.
                Yer ilce = bul("ilce", p[3]);
                Yer il = bul("sehir", p[2]);
                JsonArray dizi = new JsonArray();
                // An unknown place gets an empty array, which the app rejects.
                if (ilce == null || il == null || !ilce.ust.equals(il.kod) || !il.ust.equals(p[1])) return "[]";
                JsonObject bas = new JsonObject();
                bas.addProperty("ulke", bul("ulke", il.ust).ad);
                bas.addProperty("il", il.ad);
                bas.addProperty("ilce", ilce.ad);
                dizi.add(bas);
                String[] adlar = {"imsak", "gunes", "ogle", "ikindi", "aksam", "yatsi"};
                // One header object, then 30 days starting today, so the array always has 31
                // elements.
                for (int i = 0; i < 30; i++) {
                    LocalDate g = bugun.plusDays(i);
                    String[] v = vakitler(ilce, g);
                    JsonObject o = new JsonObject();
                    o.addProperty("tarih", g.format(TARIH));
                    for (int k = 0; k < 6; k++) o.addProperty(adlar[k], v[k]);
                    o.addProperty("tarih_h", hicriTarih(g));
                    dizi.add(o);
                }
                return GSON.toJson(dizi);
            }
            case "getkoordinattanyerAl": {
                // A decimal comma is accepted, so "41,01" parses as 41.01.
                double enlem = Double.parseDouble(p[1].replace(',', '.'));
                double boylam = Double.parseDouble(p[2].replace(',', '.'));
                Yer en = null;
                // A strict less-than keeps the earlier row on a tie.
                for (Yer y : YERLER)
                    if (y.tur.equals("ilce") && (en == null || uzaklik(y, enlem, boylam) < uzaklik(en, enlem, boylam))) en = y;
                Yer il = bul("sehir", en.ust);
                Yer ulke = bul("ulke", il.ust);
                JsonObject o = new JsonObject();
                o.addProperty("ulkekod", ulke.kod);
                o.addProperty("ilkod", il.kod);
                o.addProperty("ilcekod", en.kod);
                o.addProperty("ulkead", ulke.ad);
                o.addProperty("ilad", il.ad);
                o.addProperty("ilcead", en.ad);
                JsonObject s = new JsonObject();
                s.add("GetKoordinattanYerAlResult", o);
                return GSON.toJson(s);
            }
            case "getbelirligunler":
                return GSON.toJson(belirliGunler(bugun));
            case "gethava_mgm": {
                // Path gethava_mgm/{district}: an unknown code gives an empty array under the
                // result key rather than a 404.
                Yer ilce = bul("ilce", p[1]);
                JsonArray dizi = new JsonArray();
                if (ilce != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("semt", ilce.ad);
                    o.addProperty("bolge", bul("sehir", ilce.ust).ad);
                    o.addProperty("drc", ilce.drc);
                    o.addProperty("mtn", ilce.mtn);
                    // The icon URL points back at this server, answered by the ikon.png case.
                    o.addProperty("ikon", adres + "ikon.png");
                    o.addProperty("linkson", "");
                    o.addProperty("linkbes", "");
                    dizi.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("GetHava_mgmResult", dizi);
                return GSON.toJson(o);
            }
            case "ikon.png": {
                // A 32×32 image with a transparent background and one filled circle, encoded as
                // PNG.
                BufferedImage r = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
                Graphics2D g = r.createGraphics();
                g.setColor(new Color(0xF5B400));
                g.fillOval(4, 4, 24, 24);
                g.dispose();
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                ImageIO.write(r, "png", b);
                return b.toByteArray();
            }
            case "sayfa": {
                // The helper page: the app appends the district code to the address it was given.
                Yer ilce = p.length > 1 ? bul("ilce", p[1]) : null;
                if (ilce == null) return null;
                String[] v = vakitler(ilce, bugun);
                String[] adlar = {"İmsak", "Güneş", "Öğle", "İkindi", "Akşam", "Yatsı"};
                StringBuilder sb = new StringBuilder("<html><body><h1>" + ilce.ad + " " + bugun.format(TARIH)
                        + "</h1><div id=\"vakitler\">");
                for (int k = 0; k < 6; k++) sb.append("<div>").append(adlar[k]).append(" <span>").append(v[k]).append("</span></div>");
                return sb.append("</div></body></html>").toString();
            }
            case "guncelurlvetag":
            case "diyanet_kaynak":
            case "mekke_medine_kaynak": {
                // POST endpoints read a JSON object from the body; guvenlik decides whether any
                // real answer is given.
                JsonObject b = new JsonParser().parse(govde).getAsJsonObject();
                JsonElement guvenlik = b.get("guvenlik");
                String cevap;
                // Without guvenlik, diyanet_kaynak answers -999 and the other two answer 0; the
                // tag after the semicolon in the next branch names the div id used by the sayfa
                // page.
                if (guvenlik == null || guvenlik.getAsString().isEmpty()) cevap = p[0].equals("diyanet_kaynak") ? "-999" : "0";
                else if (p[0].equals("guncelurlvetag")) cevap = adres + "sayfa/;vakitler";
                else if (p[0].equals("mekke_medine_kaynak")) cevap = mekke + ";" + medine;
                else if (b.get("ilcekodu") == null || bul("ilce", b.get("ilcekodu").getAsString()) == null) cevap = "-1";
                else {
                    // Success when the posted html holds the six times.
                    Matcher m = Pattern.compile("\\b\\d{1,2}:\\d{2}\\b").matcher(b.get("html") == null ? "" : b.get("html").getAsString());
                    // The pattern counts h:mm or hh:mm tokens with word boundaries, so "12:345"
                    // does not count, while "05:12 06:40 12:10 15:30 18:05 19:30" counts 6.
                    int n = 0;
                    while (m.find()) n++;
                    cevap = n >= 6 ? "1" : "0";
                }
                // Serialized as a JSON string, so the body is "1" with its quotes.
                return GSON.toJson(cevap);
            }
            default:
                return null;
        }
    }

    /**
     * Central angle in radians from the spherical law of cosines; capping at 1 stops rounding from
     * making acos return NaN for identical points.
     */
    private static double uzaklik(Yer y, double enlem, double boylam) {
        double f1 = Math.toRadians(y.enlem), f2 = Math.toRadians(enlem), dl = Math.toRadians(boylam - y.boylam);
        return Math.acos(Math.min(1, Math.sin(f1) * Math.sin(f2) + Math.cos(f1) * Math.cos(f2) * Math.cos(dl)));
    }

    /** The six times (imsak, güneş, öğle, ikindi, akşam, yatsı) as HH:mm for a district code and day. */
    public static String[] vakitler(String ilceKodu, LocalDate gun) {
        // An unknown code passes null to the other overload, which throws NullPointerException on
        // y.bolge.
        return vakitler(bul("ilce", ilceKodu), gun);
    }

    static String[] vakitler(Yer y, LocalDate gun) {
        // The zone offset at local noon of that day, in hours; for example, +03:00 gives 3.0, and
        // on a daylight-saving change day the noon offset is used.
        double tz = y.bolge.getRules().getOffset(gun.atTime(12, 0)).getTotalSeconds() / 3600.0;
        // Days from J2000.0 to the local solar noon of the day.
        double d = gun.toEpochDay() + 2440588.0 - 2451545.0 - y.boylam / 360;
        // The mean anomaly (g) and mean longitude (q) in degrees, then the ecliptic longitude (l),
        // obliquity (e), right ascension in hours (ra) and declination in radians (dek).
        double g = Math.toRadians(357.529 + 0.98560028 * d);
        double q = 280.459 + 0.98564736 * d;
        double l = Math.toRadians(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g));
        double e = Math.toRadians(23.439 - 0.00000036 * d);
        double ra = Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l))) / 15;
        double dek = Math.asin(Math.sin(e) * Math.sin(l));
        // Mean longitude in hours minus right ascension; the rounding on the next line folds it
        // into about ±12 hours.
        double zd = q / 15 - ra;
        zd -= 24 * Math.round(zd / 24); // equation of time, hours
        // Local clock time of solar noon; for example, longitude 30 with zone offset 3 gives 12 +
        // 3 − 2 = 13 hours, minus the equation of time.
        double ogle = 12 + tz - y.boylam / 15 - zd;
        double f = Math.toRadians(y.enlem);
        // Altitude at which a shadow equals the object's length plus its noon shadow; for example,
        // |latitude − declination| = 45° gives atan(1/2) ≈ 26.57°.
        double ikindiAci = Math.toDegrees(Math.atan(1 / (1 + Math.tan(Math.abs(f - dek)))));
        return new String[]{saat(ogle - aci(-18, f, dek)), saat(ogle - aci(-0.833, f, dek)), saat(ogle),
                saat(ogle + aci(ikindiAci, f, dek)), saat(ogle + aci(-0.833, f, dek)), saat(ogle + aci(-17, f, dek))};
    }

    /** Hours from solar noon until the sun stands at the altitude; where it never gets there, midnight. */
    private static double aci(double yukseklik, double f, double dek) {
        // Cosine of the hour angle for the altitude; clamping to [-1, 1] keeps acos from returning
        // NaN, and -1 gives 180°, that is 12 hours.
        double c = (Math.sin(Math.toRadians(yukseklik)) - Math.sin(f) * Math.sin(dek)) / (Math.cos(f) * Math.cos(dek));
        return Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, c)))) / 15;
    }

    private static String saat(double h) {
        // Rounds to whole minutes and wraps into 0..1439; for example, 24.5 hours gives 00:30 and
        // -0.25 hours gives 23:45.
        long m = Math.floorMod(Math.round(h * 60), 1440);
        return String.format(Locale.ROOT, "%02d:%02d", m / 60, m % 60);
    }

    public static String hicriTarih(LocalDate g) {
        // Formats as day, Turkish month name and hijri year; dates outside HijrahDate's supported
        // range throw DateTimeException.
        HijrahDate h = HijrahDate.from(g);
        return h.get(ChronoField.DAY_OF_MONTH) + " " + AYLAR[h.get(ChronoField.MONTH_OF_YEAR) - 1] + " " + h.get(ChronoField.YEAR);
    }

    /** The next occurrence (from today) of each hijri-dated special day, in date order. */
    private static JsonArray belirliGunler(LocalDate bugun) {
        // Only this hijri year and the next are tried, so each special day appears at most once.
        int yil = HijrahDate.from(bugun).get(ChronoField.YEAR);
        List<Object[]> liste = new ArrayList<>();
        for (Object[] gun : GUNLER) {
            for (int y = yil; y <= yil + 1; y++) {
                int ay = (Integer) gun[1], ayinGunu = (Integer) gun[2];
                // Day 0 starts from the first of the month and the next line moves it to that
                // month's first Friday or the same day.
                LocalDate t = LocalDate.from(HijrahDate.of(y, ay, Math.max(ayinGunu, 1)));
                if (ayinGunu == 0) t = t.with(TemporalAdjusters.nextOrSame(DayOfWeek.FRIDAY));
                // Night-before days move back one day, so Regaib falls on the Thursday before that
                // Friday.
                if ((Integer) gun[3] == 1) t = t.minusDays(1);
                // Today itself still counts as coming; the first year that is not past ends the
                // search.
                if (!t.isBefore(bugun)) {
                    liste.add(new Object[]{t, gun[0]});
                    break;
                }
            }
        }
        // The rows are collected in table order and then sorted by date, so the earliest coming
        // day comes first.
        liste.sort((a, b) -> ((LocalDate) a[0]).compareTo((LocalDate) b[0]));
        JsonArray dizi = new JsonArray();
        for (Object[] o : liste) {
            JsonObject j = new JsonObject();
            j.addProperty("gun", (String) o[1]);
            j.addProperty("tarih", ((LocalDate) o[0]).format(TARIH));
            // Days sent by the server carry an empty tur, as the app stores them.
            j.addProperty("tur", "");
            dizi.add(j);
        }
        return dizi;
    }
}
