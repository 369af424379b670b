// Stand-in for com.mapbox.bindgen.Value (Mapbox bindgen): not the real library; a boxed string, number or boolean.
package com.mapbox.bindgen;

public final class Value {
    private final Object contents;

    public Value(String value) { contents = value; }
    public Value(long value) { contents = value; }
    public Value(double value) { contents = value; }
    public Value(boolean value) { contents = value; }

    public Object getContents() { return contents; }

    @Override public boolean equals(Object o) { return o instanceof Value && java.util.Objects.equals(((Value) o).contents, contents); }
    @Override public int hashCode() { return java.util.Objects.hashCode(contents); }
    @Override public String toString() { return String.valueOf(contents); }
}
