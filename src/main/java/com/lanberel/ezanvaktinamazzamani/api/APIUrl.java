/*
 * Holds static server address settings: two fixed base URLs, plus mutable fields for the current
 * base URL, an activated URL and a flag.
 */
package com.lanberel.ezanvaktinamazzamani.api;

public class APIUrl {

    public static final String BASE_URL_ANA = "https://primary.service.example/service1.svc/";
    public static final String BASE_URL_YEDEK = "http://backup.service.example/service1.svc/";
    public static  String BASE_URL ="https://primary.service.example/service1.svc/";

    public static String AKTIFLESTIRILEN_URL ="";
    public static boolean SUNUCU_SECILDI =false;
}
