// Stand-in for mapbox-java directions (com.mapbox.api.directions.v5): not the real library; a spoken instruction.
package com.mapbox.api.directions.v5.models;

public final class VoiceInstructions {
    private final double distanceAlongGeometry;
    private final String announcement;

    public VoiceInstructions(double distanceAlongGeometry, String announcement) { this.distanceAlongGeometry = distanceAlongGeometry; this.announcement = announcement; }

    public Double distanceAlongGeometry() { return distanceAlongGeometry; }
    public String announcement() { return announcement; }
    /**
     * Wraps the plain announcement; the real class returns the response's own SSML.
     */
    public String ssmlAnnouncement() { return "<speak>" + announcement + "</speak>"; }
}
