// Plain stand-in for the JSR-184 (M3G) renderer, which no package registry serves.
// It holds only the members the game calls and draws nothing.
package javax.microedition.m3g;

public class Background extends Object3D {
	private boolean colorClearEnabled = true;

	public Background() {
	}

	public void setColorClearEnable(boolean enable) {
		colorClearEnabled = enable;
	}
}
