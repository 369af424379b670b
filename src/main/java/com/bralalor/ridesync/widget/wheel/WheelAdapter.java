package com.bralalor.ridesync.widget.wheel;

/**
 * Items of a wheel: how many there are, the item at an index and the index of an item.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
