/*
 * Gives the great-circle distance between two points given in degrees, with each point's longitude
 * first. The result is in metres, rounded to 0.1 m.
 */
package top.valvanix.friendtrack.utils;

public class DistanceUtils {

    /**
     * In kilometres, since the product with the angle is later multiplied by 1000 to give metres.
     */
    private static final double EARTH_RADIUS = 6378.137;

    /**
     * Degrees to radians, for example 180 becomes π.
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     *
     * @param longitude1
     * @param latitude1
     * @param longitude2
     * @param latitude2
     * @return Meter
     */
    public static double calculateDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        // Arguments are longitude first, then latitude, for each point.
        double Lat1 = rad(latitude1); // latitude
        double Lat2 = rad(latitude2);
        double a = Lat1 - Lat2;//a is the difference of latitude
        double b = rad(longitude1) - rad(longitude2);//b is the difference of longitude
        // Haversine formula: s is the central angle in radians.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(Lat1) * Math.cos(Lat2) * Math.pow(Math.sin(b / 2), 2)));

        // Kilometres are rounded to four decimals (0.1 m) before scaling to metres. For example,
        // 1.23456 km becomes 1.2346 km, then 1234.6 m.
        s = Math.round(s * EARTH_RADIUS * 10000) / 10000.0;
        // The conversion to metres comes after rounding, so the 0.1 m step holds in the result.
        s = s * 1000;
        return s;
    }

}
