// Plain stand-in for the JSR-184 (M3G) renderer, which no package registry serves.
// It holds only the members the game calls and draws nothing.
package javax.microedition.m3g;

public class Camera extends Node {
	private float fovy, aspectRatio, near, far;

	public Camera() {
	}

	/**
	 * Takes any values, unlike M3G, which rejects zero or negative ones.
	 */
	public void setPerspective(float fovy, float aspectRatio, float near, float far) {
		this.fovy = fovy;
		this.aspectRatio = aspectRatio;
		this.near = near;
		this.far = far;
	}
}
