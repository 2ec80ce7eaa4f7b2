/*
 * Mutable holder with public fields in seven groups of six, one field per time from imsak to
 * yatsi. The fields are boolean on/off flags and int minute, sound and sound-index values.
 * Bildirim_once reads fields with the *_bildir_o, *_dk_o and *_ses_oindeks names through
 * StatiklerSinifi.bildirimSnf.
 */
package com.lanberel.ezanvaktinamazzamani;

public class BildirimlerBilgiSnf {


    public boolean imsak_bildir_o;
    public boolean gunes_bildir_o;
    public boolean ogle_bildir_o;
    public boolean ikindi_bildir_o;
    public boolean aksam_bildir_o;
    public boolean yatsi_bildir_o;

    public boolean imsak_bildir;
    public boolean gunes_bildir;
    public boolean ogle_bildir;
    public boolean ikindi_bildir;
    public boolean aksam_bildir;
    public boolean yatsi_bildir;

    public int imsak_dk_o;
    public int gunes_dk_o;
    public int ogle_dk_o;
    public int ikindi_dk_o;
    public int aksam_dk_o;
    public int yatsi_dk_o;

    public int imsak_ses_o;
    public int gunes_ses_o;
    public int ogle_ses_o;
    public int ikindi_ses_o;
    public int aksam_ses_o;
    public int yatsi_ses_o;

    public int imsak_ses;
    public int gunes_ses;
    public int ogle_ses;
    public int ikindi_ses;
    public int aksam_ses;
    public int yatsi_ses;

    /**
     * Bildirim_once uses these as indexes into R.array.sesadlari, so each must stay within that
     * array.
     */
    public int imsak_ses_oindeks;
    public int gunes_ses_oindeks;
    public int ogle_ses_oindeks;
    public int ikindi_ses_oindeks;
    public int aksam_ses_oindeks;
    public int yatsi_ses_oindeks;

    public int imsak_sesindeks;
    public int gunes_sesindeks;
    public int ogle_sesindeks;
    public int ikindi_sesindeks;
    public int aksam_sesindeks;
    public int yatsi_sesindeks;
}
