/*
 * Stand-in for ajax4jsf's LRUMap: a serializable map that evicts its least recently used entry
 * once it holds more than its capacity.
 */
package org.ajax4jsf.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class LRUMap<K, V> extends LinkedHashMap<K, V> {

    private static final long serialVersionUID = 6184378418416395736L;

    private final int capacity;

    public LRUMap(int capacity) {
        super(16, 0.75f, true);
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > capacity;
    }
}
