/*
 * Checks the Requires helpers: each passing check hands its argument back, and each failing one
 * throws IllegalStateException, with the caller's message where one is given.
 */
package com.rentaren.cloud.platform.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class RequiresTest {

    @Test
    void passingValuesComeBackAndFailuresThrowIllegalStateWithTheMessage() {
        // A whitespace-only string passes requireNotEmpty but fails requireNotBlank below, so the
        // two checks treat blanks differently.
        assertEquals("  ", Requires.requireNotEmpty("  "));
        assertEquals(List.of(1), Requires.requireNotEmpty(List.of(1)));
        assertEquals(Map.of("k", 1), Requires.requireNotEmpty(Map.of("k", 1)));
        assertEquals(5, Requires.require(5, n -> n > 3, "too small"));
        // Two nulls count as equal, and requireEquals returns the value, here null.
        assertNull(Requires.requireEquals(null, null));

        assertEquals("too small", assertThrows(IllegalStateException.class, () -> Requires.require(2, n -> n > 3, "too small")).getMessage());
        assertThrows(IllegalStateException.class, () -> Requires.requireNotBlank("  "));
        // The casts pick the String and List overloads, so each overload is checked with null.
        assertThrows(IllegalStateException.class, () -> Requires.requireNotEmpty((String) null));
        assertThrows(IllegalStateException.class, () -> Requires.requireNotEmpty((List<?>) null));
        assertThrows(IllegalStateException.class, () -> Requires.requireNotEmpty(Collections.emptyMap()));
        assertThrows(IllegalStateException.class, () -> Requires.requireNotNull(null, "null"));
        assertThrows(IllegalStateException.class, () -> Requires.requireEquals("a", "b"));
    }
}
