/*
 * A LinkedList kept in comparator order by inserting each element before the first element that
 * compares greater.
 */
package com.valrovex.intercom.report;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.ListIterator;

public class PriorityLinkedList<E> extends LinkedList<E> {
    private final Comparator<? super E> comparator;

    public PriorityLinkedList(Comparator<? super E> c) {
        super();
        comparator = c;
    }


    public void addByPriority(E o) {
        final ListIterator<E> iter = listIterator();

        while (iter.hasNext()) {
            E item = iter.next();

            // Only a strictly greater item wins, so equal elements keep arrival order: adding 3 to
            // [1,3,5] gives [1,3,3,5], with the new 3 placed after the old one.
            if (comparator.compare(item, o) > 0) {
                iter.previous();
                iter.add(o);
                return;
            }
        }
        addLast(o);
    }

    public void sort(){
        // Collections.sort is stable, so equal elements keep their current relative order.
        Collections.sort(this,comparator);
    }
}
