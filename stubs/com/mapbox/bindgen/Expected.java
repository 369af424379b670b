// Stand-in for com.mapbox.bindgen.Expected (Mapbox bindgen): not the real library; holds either an error or a value.
package com.mapbox.bindgen;

public final class Expected<E, V> {
    public interface Transformer<T, R> { R invoke(T input); }
    public interface Action<T> { void run(T input); }

    private final E error;
    private final V value;
    private final boolean hasValue;

    private Expected(E error, V value, boolean hasValue) {
        this.error = error; this.value = value; this.hasValue = hasValue;
    }

    public static <E, V> Expected<E, V> ofValue(V value) { return new Expected<>(null, value, true); }
    public static <E, V> Expected<E, V> ofError(E error) { return new Expected<>(error, null, false); }

    public boolean isValue() { return hasValue; }
    public boolean isError() { return !hasValue; }
    public V getValue() { return value; }
    public E getError() { return error; }

    public <R> R fold(Transformer<E, R> onError, Transformer<V, R> onValue) {
        return hasValue ? onValue.invoke(value) : onError.invoke(error);
    }

    public Expected<E, V> onValue(Action<V> action) { if (hasValue) action.run(value); return this; }
    public Expected<E, V> onError(Action<E> action) { if (!hasValue) action.run(error); return this; }

    @Override public String toString() { return hasValue ? "Expected{value=" + value + "}" : "Expected{error=" + error + "}"; }
}
