// Stand-in for Minecraft's DefaultedList (intermediary class_2371): a fixed-size list of stacks.
package net.minecraft;

import java.util.AbstractList;
import java.util.Arrays;

public class class_2371<E> extends AbstractList<E> {
    private final Object[] elements;

    private class_2371(int size, E fill) {
        elements = new Object[size];
        Arrays.fill(elements, fill);
    }

    public static <E> class_2371<E> ofSize(int size, E fill) {
        return new class_2371<>(size, fill);
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) { return (E) elements[index]; }

    @Override
    public E set(int index, E element) {
        E old = get(index);
        // A null element is stored here, while DefaultedList.set rejects null.
        elements[index] = element;
        return old;
    }

    @Override
    public int size() { return elements.length; }
}
