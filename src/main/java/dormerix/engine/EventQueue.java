package dormerix.engine;

import java.util.Vector;

/**
 * Key and pointer events, queued by the canvas thread and taken oldest first by the game loop.
 */
public final class EventQueue {
	private static Vector keys = new Vector();
	private static Vector pointers = new Vector();
	/**
	 * Set by pollPointer and cleared by beginBatch.
	 */
	private static boolean pointerPolled;

	public static synchronized void onKey(int code, boolean pressed) {
		keys.addElement(new InputTimer(code, pressed));
	}

	public static synchronized void onPointer(int x, int y, boolean pressed) {
		pointers.addElement(new ConfigStore(x, y, pressed));
	}

	/**
	 * The oldest key event, or null; true also takes it off the queue.
	 */
	public static synchronized InputTimer pollKey(boolean remove) {
		if (keys.isEmpty()) {
			return null;
		}
		InputTimer event = (InputTimer) keys.firstElement();
		if (remove) {
			keys.removeElementAt(0);
		}
		return event;
	}

	public static synchronized void removeKey() {
		if (!keys.isEmpty()) {
			keys.removeElementAt(0);
		}
	}

	/**
	 * The oldest pointer event, or null; true also takes it off the queue.
	 */
	public static synchronized ConfigStore pollPointer(boolean remove) {
		// This is set even when the queue is empty, so any poll keeps the batch's events.
		pointerPolled = true;
		if (pointers.isEmpty()) {
			return null;
		}
		ConfigStore event = (ConfigStore) pointers.firstElement();
		if (remove) {
			pointers.removeElementAt(0);
		}
		return event;
	}

	public static synchronized void removePointer() {
		if (!pointers.isEmpty()) {
			pointers.removeElementAt(0);
		}
	}

	/**
	 * beginBatch must come before the polls it guards, because endBatch only looks at
	 * pointerPolled.
	 */
	public static synchronized void beginBatch() {
		pointerPolled = false;
	}

	/**
	 * A batch with no pointer polled drops the pending events, keys and pointer alike.
	 */
	public static synchronized void endBatch() {
		// If no pointer was polled since beginBatch, every pending event is dropped, including key
		// events.
		if (!pointerPolled) {
			keys.removeAllElements();
			pointers.removeAllElements();
		}
	}
}
