/*
 * Turn stores MultiMas as JSON bytes: a round trip keeps the string, an empty Turn gives {}, and
 * null or non-JSON input yields a Turn whose MultiMas is null instead of an exception.
 */
package ru.torvetra.savecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TurnTest {
	@Test
	public void persistAndUnpersistRoundTrip() {
		Turn turn = new Turn();
		turn.MultiMas = "3//10";
		assertEquals("3//10", Turn.unpersist(turn.persist()).MultiMas);
		assertEquals("{}", new String(new Turn().persist(), StandardCharsets.UTF_8));
	}

	@Test
	public void unpersistOfNullOrBadJsonHasNoValues() {
		assertNull(Turn.unpersist(null).MultiMas);
		assertNull(Turn.unpersist("not json".getBytes(StandardCharsets.UTF_8)).MultiMas);
	}
}
