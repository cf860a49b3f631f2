// Stand-in for com.contrarywind ArrayWheelAdapter (not served): a WheelAdapter over a list.
package com.contrarywind.adapter;

import java.util.List;

/**
 * Wheel items backed by a list.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return items.get(index);
    }

    @Override
    public int indexOf(T item) {
        return items.indexOf(item);
    }
}
