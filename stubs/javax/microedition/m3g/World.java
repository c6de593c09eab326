// Plain stand-in for the JSR-184 (M3G) renderer, which no package registry serves.
// It holds only the members the game calls and draws nothing.
package javax.microedition.m3g;

public class World extends Group {
	public World() {
	}
}
