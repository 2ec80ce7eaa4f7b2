/*
 * A plain holder for one day's name, date text and type.
 */
package com.lanberel.ezanvaktinamazzamani;

public class BelirligunbilgileriSnf {
    public String gunadi;
    public String tarih;
    public String tur;
}
