/*
 * Plain holder for one row of ezan_tbl; Ekle_vakitdizi copies each field into its same-named
 * column.
 */
package com.lanberel.ezanvaktinamazzamani;

public class VakitBilgisiSinif
{
	public String kimlikno;
	public String tarih;
	public String ulke;
	public String sehir;
	public String imsak;
	public String gunes;
	public String ogle;
	public String ikindi;
	public String aksam;
	public String yatsi;
	public String songuncelleme;
	//Hicri tarih
	public String tarih_h;
}
