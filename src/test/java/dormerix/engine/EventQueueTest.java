/*
 * Drives EventQueue's static queues directly. pollKey(false) peeks at the oldest key, while
 * removeKey or pollKey(true) drops it. beginBatch and endBatch bound a batch of pointer events: an
 * empty batch discards what was pending, and a batch that polls keeps what it did not remove. The
 * queues are shared between tests, so each test's final null check confirms it leaves the queue it
 * used empty.
 */
package dormerix.engine;

import static org.junit.Assert.*;

import org.junit.Test;

public class EventQueueTest
{
	@Test
	public void keysComeOutOldestFirst()
	{
		EventQueue.onKey(1, true);
		EventQueue.onKey(1, false);
		EventQueue.onKey(8, true);

		// Two peeks give the same event object, so pollKey(false) leaves the head in place.
		assertSame(EventQueue.pollKey(false), EventQueue.pollKey(false));
		assertTrue(EventQueue.pollKey(false).pressed);
		EventQueue.removeKey();
		assertFalse(EventQueue.pollKey(true).pressed);
		assertEquals(8, EventQueue.pollKey(true).code);
		assertNull(EventQueue.pollKey(false));
	}

	@Test
	public void anEmptyBatchDropsPendingPointerEvents()
	{
		EventQueue.onPointer(10, 20, true);
		EventQueue.beginBatch();
		EventQueue.endBatch();
		assertNull(EventQueue.pollPointer(false));
	}

	@Test
	public void aPolledBatchKeepsWhatItDidNotRemove()
	{
		EventQueue.onPointer(10, 20, true);
		EventQueue.onPointer(30, 40, false);
		EventQueue.beginBatch();
		ConfigStore first = EventQueue.pollPointer(false);
		EventQueue.removePointer();
		EventQueue.endBatch();

		assertEquals(10, first.x);
		assertEquals(20, first.y);
		ConfigStore second = EventQueue.pollPointer(true);
		assertEquals(30, second.x);
		assertFalse(second.pressed);
		assertNull(EventQueue.pollPointer(false));
	}
}
