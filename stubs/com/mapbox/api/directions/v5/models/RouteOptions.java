// Stand-in for mapbox-java directions (com.mapbox.api.directions.v5): not the real library; what a route request asks for.
package com.mapbox.api.directions.v5.models;

import com.mapbox.geojson.Point;
import java.util.List;

public final class RouteOptions {
    /**
     * Getters read the live builder, so later builder calls change an already built RouteOptions;
     * the real one is immutable.
     */
    private final Builder b;

    private RouteOptions(Builder b) { this.b = b; }

    public List<Point> coordinatesList() { return b.coordinatesList; }
    public String profile() { return b.profile; }
    public Boolean alternatives() { return b.alternatives; }
    public Boolean voiceInstructions() { return b.voiceInstructions; }
    public String voiceUnits() { return b.voiceUnits; }
    public List<Bearing> bearingsList() { return b.bearingsList; }
    public List<Integer> layersList() { return b.layersList; }
    public Boolean bannerInstructions() { return b.bannerInstructions; }
    public String language() { return b.language; }
    public Boolean steps() { return b.steps; }
    public String overview() { return b.overview; }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private List<Point> coordinatesList;
        private String profile = "driving", voiceUnits, language = "en", overview;
        private Boolean alternatives, voiceInstructions, bannerInstructions, steps;
        private List<Bearing> bearingsList;
        private List<Integer> layersList;

        public Builder coordinatesList(List<Point> value) { coordinatesList = value; return this; }
        public Builder profile(String value) { profile = value; return this; }
        public Builder alternatives(Boolean value) { alternatives = value; return this; }
        public Builder voiceInstructions(Boolean value) { voiceInstructions = value; return this; }
        public Builder voiceUnits(String value) { voiceUnits = value; return this; }
        public Builder bearingsList(List<Bearing> value) { bearingsList = value; return this; }
        public Builder layersList(List<Integer> value) { layersList = value; return this; }
        public Builder bannerInstructions(Boolean value) { bannerInstructions = value; return this; }
        public Builder language(String value) { language = value; return this; }
        public Builder steps(Boolean value) { steps = value; return this; }
        public Builder overview(String value) { overview = value; return this; }
        /**
         * Checks nothing: missing coordinates stay null and profile falls back to driving, where
         * the real builder throws on missing required properties.
         */
        public RouteOptions build() { return new RouteOptions(this); }
    }
}
