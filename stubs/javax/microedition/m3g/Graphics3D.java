// Plain stand-in for the JSR-184 (M3G) renderer, which no package registry serves.
// It holds only the members the game calls and draws nothing.
package javax.microedition.m3g;

public class Graphics3D {
	private static Graphics3D instance;

	private Camera camera;
	private Transform cameraTransform;
	private Object target;

	private Graphics3D() {
	}

	public static Graphics3D getInstance() {
		if (instance == null) {
			instance = new Graphics3D();
		}
		return instance;
	}

	public void setCamera(Camera camera, Transform transform) {
		this.camera = camera;
		this.cameraTransform = transform;
	}

	/**
	 * Ignores depthBuffer and hints and allows a second bind, which M3G rejects.
	 */
	public void bindTarget(Object target, boolean depthBuffer, int hints) {
		this.target = target;
	}

	public void releaseTarget() {
		target = null;
	}

	/** Clears nothing: this stand-in has no render target to clear. */
	public void clear(Background background) {
	}

	/** Draws nothing: this stand-in has no renderer. */
	public void render(Node node, Transform transform) {
	}
}
