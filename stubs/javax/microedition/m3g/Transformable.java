// Plain stand-in for the JSR-184 (M3G) renderer, which no package registry serves.
// It holds only the members the game calls and draws nothing.
package javax.microedition.m3g;

/**
 * Keeps translation T, orientation R, scale S and a general matrix M; the composite is T R S M.
 */
public abstract class Transformable extends Object3D {
	private final float[] translation = new float[3];
	private final float[] scale = { 1.0f, 1.0f, 1.0f };
	private final Transform orientation = new Transform();
	private final Transform transform = new Transform();

	Transformable() {
	}

	public void getTranslation(float[] xyz) {
		System.arraycopy(translation, 0, xyz, 0, 3);
	}

	public void setTranslation(float tx, float ty, float tz) {
		translation[0] = tx;
		translation[1] = ty;
		translation[2] = tz;
	}

	/** Turns the orientation by angle degrees about the axis (ax, ay, az), applied after it. */
	public void postRotate(float angle, float ax, float ay, float az) {
		// A zero axis gives NaN here; M3G throws unless the angle is zero.
		float len = (float) Math.sqrt(ax * ax + ay * ay + az * az);
		float x = ax / len, y = ay / len, z = az / len;
		float rad = (float) Math.toRadians(angle);
		float c = (float) Math.cos(rad), s = (float) Math.sin(rad), t = 1.0f - c;
		Transform rotation = new Transform();
		rotation.set(new float[] {
			t * x * x + c, t * x * y - s * z, t * x * z + s * y, 0.0f,
			t * x * y + s * z, t * y * y + c, t * y * z - s * x, 0.0f,
			t * x * z - s * y, t * y * z + s * x, t * z * z + c, 0.0f,
			0.0f, 0.0f, 0.0f, 1.0f });
		orientation.postMultiply(rotation);
	}

	public void setScale(float sx, float sy, float sz) {
		scale[0] = sx;
		scale[1] = sy;
		scale[2] = sz;
	}

	public void getTransform(Transform out) {
		out.set(transform.m);
	}

	public void setTransform(Transform in) {
		transform.set(in.m);
	}

	public void getCompositeTransform(Transform out) {
		out.setIdentity();
		out.postTranslate(translation[0], translation[1], translation[2]);
		out.postMultiply(orientation);
		for (int r = 0; r < 4; r++) {
			for (int c = 0; c < 3; c++) {
				out.m[r * 4 + c] *= scale[c];
			}
		}
		out.postMultiply(transform);
	}
}
