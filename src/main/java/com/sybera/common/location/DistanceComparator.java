/*
 * Orders venues farthest-first from a fixed origin, using Android's computed distance in metres,
 * so the priority queue in LocationUtils.prioritize keeps its farthest venue at the head.
 */
package com.sybera.common.location;

import android.location.Location;

import java.util.Comparator;

final class DistanceComparator implements Comparator<VenueLocation> {

    final double originLatitude;
    final double originLongitude;

    DistanceComparator(double originLatitude, double originLongitude) {
        this.originLatitude = originLatitude;
        this.originLongitude = originLongitude;
    }

    private double distanceTo(VenueLocation l) {
        float[] results = new float[1];
        Location.distanceBetween(originLatitude, originLongitude, l.latitude, l.longitude, results);
        return results[0];
    }

    public int compareDistances(VenueLocation l1, VenueLocation l2) {
        // Positive when l1 is closer: l1 at 100 m and l2 at 300 m give 200, and gaps under half a
        // metre round to a tie.
        return (int) Math.round(distanceTo(l2) - distanceTo(l1));
    }

    @Override
    public int compare(VenueLocation l1, VenueLocation l2) {
        return compareDistances(l1, l2);
    }
}
