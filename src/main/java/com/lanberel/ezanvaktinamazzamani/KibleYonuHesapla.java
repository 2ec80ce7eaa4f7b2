/*
 * Computes the great-circle bearing from a given latitude and longitude to the Kaaba, in degrees
 * clockwise from north, using the standard qibla tangent formula. Because atan only returns values
 * between -90 and 90, branches add 180 depending on whether the point is north or south of the
 * Kaaba's latitude and on which side its longitude falls. A fixed 5-degree subtraction is applied
 * last.
 */
package com.lanberel.ezanvaktinamazzamani;

public class KibleYonuHesapla {

        // Kabe koordinatları
        public static final double QIBLA_LATITUDE = Math.toRadians(21.42333); // Radyan cinsinden
        public static final double QIBLA_LONGITUDE = Math.toRadians(39.82333); // Radyan cinsinden

        // Kuzeyden Kıble yönünü hesaplayan metot
        public static double getQiblaDirectionFromNorth(double lat, double longi) {
            // Radyana dönüştürülmüş coğrafi koordinatlar
            double lat_r = Math.toRadians(lat);
            double long_r = Math.toRadians(longi);

            // Kıble açısını hesapla
            double qibla_atn = Math.toDegrees(
                    Math.atan(Math.sin(QIBLA_LONGITUDE - long_r)
                            / (Math.cos(lat_r) * Math.tan(QIBLA_LATITUDE) - Math.sin(lat_r) * Math.cos(QIBLA_LONGITUDE - long_r)))
            );

            // Dönen yönü DERECE cinsinden kuzeyden saat yönünde döndür
            if (lat_r > QIBLA_LATITUDE && ((long_r > QIBLA_LONGITUDE) || (long_r < Math.toRadians(-180) + QIBLA_LONGITUDE))
                    && qibla_atn > 0 && qibla_atn <= 90) {
                qibla_atn += 180;
            } else if (lat_r > QIBLA_LATITUDE && !(long_r > QIBLA_LONGITUDE) && !(long_r < Math.toRadians(-180) + QIBLA_LONGITUDE)
                    && qibla_atn > -90 && qibla_atn < 0) {
                qibla_atn += 180;
            }

            // South of the Kaaba the same flips apply to the opposite signs; at exactly its
            // latitude no branch changes the value.
            if (lat_r < QIBLA_LATITUDE) {
                if (((long_r > QIBLA_LONGITUDE) || (long_r < Math.toRadians(-180) + QIBLA_LONGITUDE))
                        && qibla_atn > 0 && qibla_atn < 90) {
                    qibla_atn += 180;
                }

                if (!(long_r > QIBLA_LONGITUDE) && !(long_r < Math.toRadians(-180) + QIBLA_LONGITUDE)
                        && qibla_atn > -90 && qibla_atn <= 0) {
                    qibla_atn += 180;
                }
            }

            // Düzeltme yapın
            qibla_atn -= 5;

            return qibla_atn;
        }
    }
