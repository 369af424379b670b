// Stand-in for mapbox-java directions (com.mapbox.api.directions.v5): not the real library; the text of a banner instruction.
package com.mapbox.api.directions.v5.models;

public final class BannerText {
    private final String text, type, modifier;

    public BannerText(String text, String type, String modifier) { this.text = text; this.type = type; this.modifier = modifier; }

    public String text() { return text; }
    public String type() { return type; }
    public String modifier() { return modifier; }

    @Override public String toString() { return "BannerText{" + type + " " + modifier + " " + text + "}"; }
}
