/*
 * Tests the untyped list, map and set, the ListFunction helpers for ArrayList, a counting
 * semaphore and a long counter. UntypedList gets its ordering and equality from use, and sort,
 * sortWith and indexOf rely on them. Errors are checked through throwsFatal, which requires the
 * exact FatalException subclass. The tests show that get, set and indexOf reject negative indexes,
 * while insertAll, slice and removeRange count a negative index from the end.
 */
package com.sap.xscript.core;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class CollectionsTest
{
    /** Orders strings by their first char only, so "b2" and "b1" tie. */
    static final Comparer BY_FIRST_CHAR = new Comparer()
    {
        @Override
        public int compare(Object left, Object right)
        {
            // Only the sign matters to the sort. Subtracting two chars cannot overflow an int.
            return ((String) left).charAt(0) - ((String) right).charAt(0);
        }
    };

    /**
     * Lets indexOf and lastIndexOf match strings that differ only in case.
     */
    static final Equality IGNORE_CASE = new Equality()
    {
        @Override
        public boolean equal(Object left, Object right)
        {
            return ((String) left).equalsIgnoreCase((String) right);
        }
    };

    private static void throwsFatal(Class<? extends FatalException> type, Runnable call)
    {
        try
        {
            call.run();
            fail("no " + type.getSimpleName());
        }
        catch (FatalException ex)
        {
            // Comparing classes exactly means a subclass of the expected exception fails the test.
            assertEquals(type, ex.getClass());
        }
    }

    @Test
    public void usesListsMapsSetsAndCounters()
    {
        UntypedList list = new UntypedList(2);
        for (String s : new String[] { "c", "b2", "a", "b1" })
            list.push(s);
        list.use(BY_FIRST_CHAR, IGNORE_CASE);
        // b2 stays ahead of b1 because they tie on the first char and the sort keeps the push
        // order.
        list.sort();
        assertEquals("[\"a\",\"b2\",\"b1\",\"c\"]", list.toString());
        // The equality ignores case, so B1 finds b1 at index 2.
        assertEquals(2, list.indexOf("B1"));
        assertEquals("c", list.get(3));

        UntypedMap map = new UntypedMap(4);
        map.set("k", 1);
        map.set("n", null);
        assertEquals(1, map.getRequired("k"));
        // A key with a null value still counts toward the size.
        assertEquals(2, map.size());
        UntypedSet set = new UntypedSet(4);
        set.add("x");
        set.add("x");
        assertTrue(set.has("x"));
        assertEquals(1, set.size());

        ArrayList<String> items = ListFunction.add(new ArrayList<String>(), "p");
        ListFunction.insert(items, 1, "q");
        assertEquals("q", ListFunction.get(items, 1));
        assertEquals("[\"p\",\"q\"]", ListFunction.toString(items));

        // With one permit held, the timed tryAcquire runs out and returns false until release.
        CountingSemaphore permits = new CountingSemaphore(1);
        permits.acquire();
        assertFalse(permits.tryAcquire(10));
        permits.release();
        assertTrue(permits.tryAcquire(10));

        LongCounter counter = new LongCounter();
        counter.add(Integer.MAX_VALUE);
        counter.add(Integer.MAX_VALUE);
        // The sum 4294967294 exceeds the int range, so the counter must add in long.
        assertEquals(2L * Integer.MAX_VALUE, counter.getCount());
    }

    @Test
    public void untypedListRulesAndErrors()
    {
        // Many items with ties: the merge sort keeps tied items in their first order.
        UntypedList list = new UntypedList(0);
        for (int i = 0; i < 26; i++)
        {
            // The letter cycles a, b, c as (i * 7) % 3 goes 0, 1, 2, e.g. a0, b1, c2, a3. The
            // rising number suffix then checks that the sort kept the order.
            list.add((char) ('a' + (i * 7) % 3) + "" + i);
        }
        list.sortWith(BY_FIRST_CHAR);
        for (int i = 1; i < 26; i++)
        {
            String prev = (String) list.get(i - 1), next = (String) list.get(i);
            assertTrue(list.toString(), prev.charAt(0) < next.charAt(0)
                || prev.charAt(0) == next.charAt(0) && Integer.parseInt(prev.substring(1)) < Integer.parseInt(next.substring(1)));
        }

        UntypedList l = new UntypedList(0);
        // A list without use has no equality or ordering, so indexOf and sort throw.
        throwsFatal(UndefinedException.class, () -> l.indexOf("a"));
        throwsFatal(UndefinedException.class, () -> l.sort());
        throwsFatal(EmptyListException.class, () -> l.first());
        throwsFatal(EmptyListException.class, () -> l.pop());
        // single on an empty list reports NotUniqueException here, while ListFunction.single
        // reports EmptyListException.
        throwsFatal(NotUniqueException.class, () -> l.single());
        l.use(BY_FIRST_CHAR, IGNORE_CASE);
        // Setting index 2 on an empty list fills indexes 0 and 1 with null.
        l.set(2, "C");
        assertEquals("[null,null,\"C\"]", l.toString());
        l.set(0, "a");
        l.set(1, "A");
        assertEquals(1, l.lastIndexOf("a"));
        // lastIndexOf with 1 finds index 0, so it searches only below index 1; indexOf with 1
        // starts at index 1 itself.
        assertEquals(0, l.lastIndexOf("a", 1));
        assertEquals(1, l.indexOf("a", 1));
        assertEquals(-1, l.indexOf("b"));
        try
        {
            l.get(3);
            fail();
        }
        catch (ListIndexException ex)
        {
            assertEquals("get: index = 3, length = 3", ex.getMessage());
        }
        throwsFatal(ListIndexException.class, () -> l.get(-1));
        throwsFatal(ListIndexException.class, () -> l.set(-1, "x"));
        throwsFatal(ListIndexException.class, () -> l.indexOf("x", -1));

        UntypedList two = new UntypedList(2);
        two.add(1);
        two.add(2);
        // -1 counts from the end of the three items, so the new items go in before C.
        l.insertAll(-1, two);
        assertEquals("[\"a\",\"A\",1,2,\"C\"]", l.toString());
        // Start -2 becomes index 3, and end 99 is cut to the length of 5.
        assertEquals("[2,\"C\"]", l.slice(-2, 99).toString());
        // End -1 becomes index 4, so A, 1 and 2 are removed.
        l.removeRange(1, -1);
        assertEquals("[\"a\",\"C\"]", l.toString());
        assertEquals("C", l.pop());
        assertEquals("a", l.shift());
        // removeLast on the now empty list does not throw.
        l.removeLast();
        assertEquals(0, l.length());
    }

    @Test
    public void mapSetListFunctionAndSemaphoreRules() throws Exception
    {
        UntypedMap map = new UntypedMap(0);
        map.set("a", null);
        map.set("b", 2);
        assertTrue(map.has("a"));
        // A key mapped to null counts as present for has but as missing for getRequired.
        throwsFatal(MissingEntryException.class, () -> map.getRequired("a"));
        throwsFatal(MissingEntryException.class, () -> map.getRequired("z"));
        UntypedList entries = map.entries();
        assertEquals(4, entries.length());
        // entries alternates key and value, so index 2 is key b and index 3 is its value.
        assertEquals(map.get(entries.get(2)), entries.get(3));
        assertTrue(map.delete("a"));
        assertFalse(map.delete("a"));
        assertEquals("{\"b\":2}", map.toString());
        UntypedList keys = new UntypedList(0);
        map.copyKeysTo(keys);
        // Keys and values both append to the same list.
        map.copyValuesTo(keys);
        assertEquals("[\"b\",2]", keys.toString());

        UntypedSet set = new UntypedSet(0);
        set.add(null);
        set.add(1);
        assertTrue(set.has(null));
        assertEquals("[null,1]", set.toString());
        assertTrue(set.delete(null));
        assertFalse(set.has(null));
        assertFalse(set.delete(2));
        assertTrue(set.delete(1));
        assertEquals("[]", set.toString());

        ArrayList<String> items = new ArrayList<String>(Arrays.asList("a", "b", "c", "b"));
        assertEquals(3, ListFunction.lastIndexOf(items, "b"));
        assertEquals("[\"b\",\"c\"]", ListFunction.toString(ListFunction.slice(items, 1, 3)));
        // Start past end gives an empty list, while an end past the length throws, as below.
        assertEquals("[]", ListFunction.toString(ListFunction.slice(items, 3, 1)));
        ListFunction.removeRange(items, 1, 3);
        assertEquals("[\"a\",\"b\"]", ListFunction.toJSON(items));
        // unshift returns the new length.
        assertEquals(3, ListFunction.unshift(items, "z"));
        assertEquals("z", ListFunction.shift(items));
        throwsFatal(ListIndexException.class, () -> ListFunction.get(items, 2));
        // Index 3 is past the length of 2, so insert refuses it, although inserting at the length
        // itself is allowed.
        throwsFatal(ListIndexException.class, () -> ListFunction.insert(items, 3, "x"));
        throwsFatal(ListIndexException.class, () -> ListFunction.slice(items, 0, 3));
        throwsFatal(NotUniqueException.class, () -> ListFunction.single(items));
        ArrayList<String> empty = new ArrayList<String>();
        throwsFatal(EmptyListException.class, () -> ListFunction.single(empty));
        throwsFatal(EmptyListException.class, () -> ListFunction.last(empty));
        throwsFatal(EmptyListException.class, () -> ListFunction.removeFirst(empty));
        assertEquals(ListFunction.hashCode(items), ListFunction.hashCode(ListFunction.copy(items)));

        // A waiting acquire gets the permit that another thread gives back.
        CountingSemaphore semaphore = new CountingSemaphore(2);
        semaphore.acquire();
        semaphore.acquire();
        Thread releaser = new Thread(() -> semaphore.release());
        releaser.start();
        // No permits are left, so this waits until the other thread releases one.
        assertTrue(semaphore.tryAcquire(5000));
        releaser.join();
        // The released permit was taken above, so a zero wait fails at once.
        assertFalse(semaphore.tryAcquire(0));
        throwsFatal(UsageException.class, () -> new CountingSemaphore(0));
    }
}
