/*
 * Gson data model for a JSON object with the keys linkson, linkbes, semt, bolge, drc, mtn and
 * ikon, each held as a String with a plain getter and setter. Keys missing from the JSON leave
 * their field null.
 */
package com.lanberel.ezanvaktinamazzamani.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HavaDurumuBilgileriSnf {
    @SerializedName("linkson")
    @Expose
    private String linkson;

    @SerializedName("linkbes")
    @Expose
    private String linkbes;

    public String getLinkson() {
        return linkson;
    }

    public String getLinkbes() {
        return linkbes;
    }

    public void setLinkson(String linkson) {
        this.linkson = linkson;
    }

    public void setLinkbes(String linkbes) {
        this.linkbes = linkbes;
    }

    /*
    * Veri nesnesinin veri modelimiz
    *
    * */

    @SerializedName("semt")
    @Expose
    private String semt;
    @SerializedName("bolge")
    @Expose
    private String bolge;
    /**
     * Every value is a String, so a JSON number arrives here as its text.
     */
    @SerializedName("drc")
    @Expose
    private String drc;
    @SerializedName("mtn")
    @Expose
    private String mtn;
    @SerializedName("ikon")
    @Expose
    private String ikon;

    public String getSemt() {
        return semt;
    }

    public void setSemt(String semt) {
        this.semt = semt;
    }

    public String getBolge() {
        return bolge;
    }

    public void setBolge(String bolge) {
        this.bolge = bolge;
    }

    public String getDrc() {
        return drc;
    }

    public void setDrc(String drc) {
        this.drc = drc;
    }

    public String getMtn() {
        return mtn;
    }

    public void setMtn(String mtn) {
        this.mtn = mtn;
    }

    public String getIkon() {
        return ikon;
    }

    public void setIkon(String ikon) {
        this.ikon = ikon;
    }

}
