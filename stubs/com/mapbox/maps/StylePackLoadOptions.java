// Stand-in for the Mapbox Maps SDK v10 offline API (com.mapbox.maps): not the real library; how a style pack loads.
package com.mapbox.maps;

import com.mapbox.bindgen.Value;

public final class StylePackLoadOptions {
    private final GlyphsRasterizationMode glyphsRasterizationMode;
    private final Value metadata;

    private StylePackLoadOptions(Builder b) { glyphsRasterizationMode = b.mode; metadata = b.metadata; }

    public GlyphsRasterizationMode getGlyphsRasterizationMode() { return glyphsRasterizationMode; }
    public Value getMetadata() { return metadata; }

    public static final class Builder {
        private GlyphsRasterizationMode mode;
        private Value metadata;

        public Builder glyphsRasterizationMode(GlyphsRasterizationMode mode) { this.mode = mode; return this; }
        public Builder metadata(Value metadata) { this.metadata = metadata; return this; }
        public StylePackLoadOptions build() { return new StylePackLoadOptions(this); }
    }
}
