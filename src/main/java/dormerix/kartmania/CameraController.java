/*
 * Drives one shared M3G camera from static state. createCamera builds the camera, setMode picks a
 * framing, and update recomputes the eye and look points for that framing each frame, scaling
 * motion by the value set through setDelta. update then passes those points to lookAt, which
 * writes the shared transform. All orbiting modes advance the same angle, so switching between
 * them resumes from wherever the last mode left it. createCamera must run before setFov or update,
 * because both dereference camera.
 */
package dormerix.kartmania;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Transform;

public final class CameraController
{

    public static void setMode(final int mode_)
    {
        // Only values above MODE_INTRO are clamped. A negative value, or 3, 4 or 5, is stored as
        // is; it matches no case in update, which then leaves the camera transform unchanged.
        if (mode_ > MODE_INTRO)
        {
            mode = MODE_INTRO;
        }
        else
        {
            mode = mode_;
        }
    }
    public static int getMode()
    {
        return mode;
    }
    public static Transform getTransform()
    {
        return transform;
    }
    public static Camera getCamera()
    {
        return camera;
    }
    public static void setFov(final float fov_)
    {
        // The near plane stays at 0.1, the far plane at 800, and the aspect ratio is recomputed
        // from the current screen size.
        camera.setPerspective(fov_, (float) Application.screenWidth / (float) Application.screenHeight, 0.1f, 800.0f);
    }
    public static Camera createCamera()
    {
        camera = new Camera();
        camera.setPerspective(110.0f, (float) Application.screenWidth / (float) Application.screenHeight, 0.1f, 800.0f);
        for (int i = 0; i < 3; i++)
        {
            position[i] = 0.0f;
        }
        return camera;
    }
    public static void setDelta(final float delta_)
    {
        // Scales each angle step in update; with delta 1, the MODE_MY_KART orbit turns 0.2 radians
        // per call.
        delta = delta_;
    }
    /**
     * camera must already exist, since every case calls camera.setTransform(). The chase modes
     * read the kart position into target first, so SceneRenderer's jumper model must be set up
     * before they run.
     */
    public static void update()
    {
        switch (mode)
        {
            case MODE_MY_KART:
                // Circles at radius 6 and height 15 around (30, 0, 0) while looking at that point;
                // at angle 0 the eye sits at (36, 15, 0).
                target[0] = 30.0f + 6.0f * (float) Math.cos(angle);
                target[1] = 15.0f;
                target[2] = 0.0f + 6.0f * (float) Math.sin(angle);
                lookAt(transform, target[0], target[1], target[2], 30.0f, 0.0f, 0.0f);
                angle -= 0.2f * delta;
                camera.setTransform(transform);
                break;
            case MODE_MY_KART_CHASE:
                SceneRenderer.getJumperModel().getPosition(target);
                lookAt(transform, target[0] + 2.0f, target[1] + 2.80f, target[2] + 1.6f, target[0], target[1], target[2]);
                camera.setTransform(transform);
                break;
            case MODE_MY_KART_NO_CHASE:
                SceneRenderer.getJumperModel().getPosition(target);
                lookAt(transform, target[0] - 0.3f, target[1] + 2.80f, target[2], target[0], target[1] + 2.0f, target[2]);
                camera.setTransform(transform);
                break;
            case MODE_MY_KART_PILOT:
                SceneRenderer.getJumperModel().getPosition(target);
                // cos(angle) stays between -1 and 1, so the orbit angle 3.14 + cos(angle) swings
                // between about 2.14 and 4.14 radians instead of circling fully, keeping the eye
                // 1.5 units from the kart.
                lookAt(transform, target[0] + 1.5f * (float) Math.cos(3.14f + Math.cos(angle)), target[1] + 2.5f, target[2] + 1.5f * (float) Math.sin(3.14f + Math.cos(angle)), target[0], target[1] + 1.8f, target[2]);
                angle -= 0.2f * delta;
                camera.setTransform(transform);
                break;
            case MODE_MY_KART_FRONT:
                SceneRenderer.getJumperModel().getPosition(target);
                lookAt(transform, target[0] + 4.0f + (float) Math.cos(3.14f + Math.cos(angle)), target[1] + 1.2f + (float) Math.cos(angle), target[2] + 2.0f + (float) Math.sin(3.14f + Math.cos(angle)), target[0], target[1] + 1.2f, target[2] + 0.5F);
                angle -= 0.2f * delta;
                camera.setTransform(transform);
                break;
            case MODE_INTRO:
                // Radius 20 at height 30 around (20, 0, 0), turning 0.3 rather than 0.2 radians
                // per unit of delta.
                target[0] = 20.0f + 20.0f * (float) Math.cos(angle);
                target[1] = 30.0f;
                target[2] = 0.0f + 20.0f * (float) Math.sin(angle);
                lookAt(transform, target[0], target[1], target[2], 20.0f, 0.0f, 0.0f);
                angle -= 0.3f * delta;
                camera.setTransform(transform);
                break;


        }

    }
    private static int mode = CameraController.MODE_MY_KART;
    private static Camera camera = null;
    private static float angle = 0.0f;
    private static float position[] = new float[3];
    /**
     * Reused and overwritten by every lookAt call, so no objects are allocated per frame.
     */
    private static float matrix[] = new float[16];
    private static Transform transform = new Transform();
    private static final Transform tempTransform = new Transform();
    private static float target[] = new float[3];
    private static float dirX = 0.0f, dirY = 0.0f, dirZ = 0.0f;
    private static float delta;

    // Builds the camera transform looking from (camX, camY, camZ) toward (lookX, lookY, lookZ)
    private static void lookAt(final Transform transform, final float camX, final float camY, final float camZ, final float lookX, final float lookY, final float lookZ)
    {
        float len;

        dirX = lookX - camX;
        dirY = lookY - camY;
        dirZ = lookZ - camZ;
        // len is zero when the eye and the look point coincide, which makes the direction
        // components NaN.
        len = (float) Math.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);
        dirX /= len;
        dirY /= len;
        dirZ /= len;

        transform.setIdentity();
        // The result is this translation times the matrix built below. The matrix maps the origin
        // to the look point, and adding eye minus look moves it to the eye, so the camera ends up
        // at (camX, camY, camZ).
        transform.postTranslate(camX - lookX, camY - lookY, camZ - lookZ);

        float forwardX = dirX, forwardY = dirY, forwardZ = dirZ;
        float upX = 0, upY = 1, upZ = 0;

        // right = forward × world up. It is zero for a straight vertical view, which makes ml
        // infinite.
        float rightX = forwardY * upZ - forwardZ * upY;
        float rightY = forwardZ * upX - forwardX * upZ;
        float rightZ = forwardX * upY - forwardY * upX;

        float ml = 1.0f / (float) Math.sqrt(rightX * rightX + rightY * rightY + rightZ * rightZ);
        rightX *= ml;
        rightY *= ml;
        rightZ *= ml;

        float correctUpX = rightY * forwardZ - rightZ * forwardY;
        float correctUpY = rightZ * forwardX - rightX * forwardZ;
        float correctUpZ = rightX * forwardY - rightY * forwardX;

        // Transform.set reads the array row by row, so right, up and negated forward become the
        // rotation's columns. The camera's local -Z axis therefore points along forward.
        matrix[0] = rightX;
        matrix[1] = correctUpX;
        matrix[2] = -forwardX;
        matrix[3] = lookX;
        matrix[4] = rightY;
        matrix[5] = correctUpY;
        matrix[6] = -forwardY;
        matrix[7] = lookY;
        matrix[8] = rightZ;
        matrix[9] = correctUpZ;
        matrix[10] = -forwardZ;
        matrix[11] = lookZ;
        matrix[12] = 0.0f;
        matrix[13] = 0.0f;
        matrix[14] = 0.0f;
        matrix[15] = 1.0f;

        tempTransform.set(matrix);
        transform.postMultiply(tempTransform);


    }
    private static final int MODE_MY_KART = 0;
    private static final int MODE_MY_KART_CHASE = 1;
    private static final int MODE_MY_KART_NO_CHASE = 2;
    private static final int MODE_MY_KART_PILOT = 6;
    private static final int MODE_MY_KART_FRONT = 7;

    private static final int MODE_INTRO = 8;
}
