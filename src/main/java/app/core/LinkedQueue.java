/*
 * Doubly linked queue of non-null items. add appends at the tail. remove unlinks the first equal
 * node and clears its item. The iterator walks from head and skips nodes whose item is null.
 * Example: after adding a, b and c, remove(b) links a to c, leaves size at 2, and iteration yields
 * a then c.
 */
package app.core;

import java.util.Iterator;

public final class LinkedQueue<E> implements Iterable<E>{
    public Node<E> head;
    public Node<E> tail;
    public int size = 0;

    public final void add(Object e){
        // Null items are dropped, so a null item always marks a removed node and can never be a
        // real entry.
        if(e == null) return;
        final Node<E> prev = tail;
        final Node<E> newNode = new Node<>(prev, e);
        tail = newNode;
        if(prev==null) head = newNode;
        else prev.next = newNode;
        size++;
    }

    @Override
    public final Iterator<E> iterator() {
        return new Itr();
    }

    public final boolean remove(E o) {
        // Returns false for null, since no null is ever stored.
        if (o == null)
            return false;
        for (Node<E> x = head; x != null; x = x.next) {
            if (o.equals(x.item)) {
                final Node<E> next = x.next;
                final Node<E> prev = x.prev;
                if (prev == null)
                    head = next;
                else
                    prev.next = next;
                if(next == null)
                    tail = prev;
                else
                    next.prev = prev;
                // Clearing the item while keeping the node's next link lets an iterator already
                // sitting on this node still move past it; hasNext and next skip such nodes.
                x.item = null;
                size--;
                return true;
            }
        }
        return false;
    }

    public final void clear() {
        // Only drops the list's ends; an iterator created earlier still holds its node and keeps
        // walking the old chain.
        head = null;
        tail = null;
        size = 0;
    }

    public static final class Node<E>{
        public E item;
        public Node<E> next;
        public Node<E> prev;

        public Node(Node<E> prev, Object item) {
            this.item = (E) item;
            this.next = null;
            this.prev = prev;
        }
    }

    public final class Itr implements Iterator<E>{

        /**
         * Captures head when the iterator is made. If the queue was empty at that moment, items
         * added later are not seen.
         */
        public Node<E> next = head;

        @Override
        public final boolean hasNext() {
            // Advances past nodes emptied by remove after the last next() call, so a removed item
            // is never reported.
            Node<E> nx = next;
            if(nx == null) return false;
            if(nx.item != null) return true;
            // skip removed entries
            do {
                nx = nx.next;
                next = nx;
                if(nx == null) return false;
            } while(nx.item == null);
            return true;
        }

        @Override
        public final E next() {
            // Call only after hasNext returned true: the current node is read without a null
            // check. It then moves ahead past any emptied nodes.
            Node<E> nx = next;
            E ret = nx.item;
            do {
                nx = nx.next;
                next = nx;
            } while (nx != null && nx.item == null);
            return ret;
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException("remove");
        }
    }
}
