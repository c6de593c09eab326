// Plain stand-in for the JSR-184 (M3G) renderer, which no package registry serves.
// It holds only the members the game calls and draws nothing.
package javax.microedition.m3g;

/**
 * A 4x4 matrix, stored row-major as M3G takes it.
 */
public class Transform {
	final float[] m = new float[16];

	public Transform() {
		setIdentity();
	}

	public void setIdentity() {
		for (int i = 0; i < 16; i++) {
			m[i] = (i % 5 == 0) ? 1.0f : 0.0f;
		}
	}

	public void set(float[] matrix) {
		System.arraycopy(matrix, 0, m, 0, 16);
	}

	/** this = this * T(tx, ty, tz) */
	public void postTranslate(float tx, float ty, float tz) {
		for (int r = 0; r < 4; r++) {
			m[r * 4 + 3] += m[r * 4] * tx + m[r * 4 + 1] * ty + m[r * 4 + 2] * tz;
		}
	}

	/** this = this * transform */
	public void postMultiply(Transform transform) {
		float[] a = new float[16];
		System.arraycopy(m, 0, a, 0, 16);
		float[] b = transform.m;
		for (int r = 0; r < 4; r++) {
			for (int c = 0; c < 4; c++) {
				m[r * 4 + c] = a[r * 4] * b[c] + a[r * 4 + 1] * b[4 + c] + a[r * 4 + 2] * b[8 + c] + a[r * 4 + 3] * b[12 + c];
			}
		}
	}
}
