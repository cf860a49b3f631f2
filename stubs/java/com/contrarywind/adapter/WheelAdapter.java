// Stand-in for com.contrarywind WheelAdapter (not served): the items a WheelView shows.
package com.contrarywind.adapter;

/**
 * Items of a {@link com.contrarywind.view.WheelView}.
 *
 * @param <T> item type; the wheel shows each item's {@code toString()}
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
