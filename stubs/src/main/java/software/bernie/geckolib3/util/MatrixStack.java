// Stand-in for GeckoLib 3 (software.bernie.geckolib3.util.MatrixStack): no registry serves GeckoLib.
package software.bernie.geckolib3.util;

import java.util.ArrayDeque;
import java.util.Deque;
import javax.vecmath.Matrix3f;
import javax.vecmath.Matrix4f;
import javax.vecmath.Vector3f;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.geo.render.built.GeoCube;

/** Model and normal matrices of the bone walk; bone and cube pivots and positions are in pixels. */
public class MatrixStack {
    private final Deque<Matrix4f> model = new ArrayDeque<>();
    private final Deque<Matrix3f> normal = new ArrayDeque<>();
    /** Yaw (degrees) the renderer turned the model by, used for the bones' world offsets. */
    public float worldYaw;

    public MatrixStack() {
        Matrix4f m = new Matrix4f();
        m.setIdentity();
        Matrix3f n = new Matrix3f();
        n.setIdentity();
        model.push(m);
        normal.push(n);
    }

    public void push() {
        model.push(new Matrix4f(model.peek()));
        normal.push(new Matrix3f(normal.peek()));
    }

    public void pop() {
        // Popping a one-level stack does nothing in this stub, while GeckoLib's MatrixStack throws
        // IllegalStateException.
        if (model.size() > 1) {
            model.pop();
            normal.pop();
        }
    }

    public Matrix4f getModelMatrix() {
        return model.peek();
    }

    public Matrix3f getNormalMatrix() {
        return normal.peek();
    }

    public void translate(GeoBone bone) {
        translate(-bone.positionX / 16f, bone.positionY / 16f, bone.positionZ / 16f);
    }

    public void moveToPivot(GeoBone bone) {
        translate(bone.pivotX / 16f, bone.pivotY / 16f, bone.pivotZ / 16f);
    }

    public void moveBackFromPivot(GeoBone bone) {
        translate(-bone.pivotX / 16f, -bone.pivotY / 16f, -bone.pivotZ / 16f);
    }

    public void moveToPivot(GeoCube cube) {
        translate(cube.pivot.x / 16f, cube.pivot.y / 16f, cube.pivot.z / 16f);
    }

    public void moveBackFromPivot(GeoCube cube) {
        translate(-cube.pivot.x / 16f, -cube.pivot.y / 16f, -cube.pivot.z / 16f);
    }

    public void rotate(GeoBone bone) {
        rotate(bone.rotationX, bone.rotationY, bone.rotationZ);
    }

    public void rotate(GeoCube cube) {
        rotate(cube.rotation.x, cube.rotation.y, cube.rotation.z);
    }

    public void scale(GeoBone bone) {
        Matrix4f s = new Matrix4f();
        s.setIdentity();
        s.m00 = bone.scaleX;
        s.m11 = bone.scaleY;
        s.m22 = bone.scaleZ;
        model.peek().mul(s);
        Matrix3f n = new Matrix3f();
        n.setIdentity();
        n.m00 = bone.scaleX == 0 ? 1 : 1 / bone.scaleX;
        n.m11 = bone.scaleY == 0 ? 1 : 1 / bone.scaleY;
        n.m22 = bone.scaleZ == 0 ? 1 : 1 / bone.scaleZ;
        normal.peek().mul(n);
    }

    public void translate(float x, float y, float z) {
        Matrix4f t = new Matrix4f();
        t.setIdentity();
        t.setTranslation(new Vector3f(x, y, z));
        model.peek().mul(t);
    }

    private void rotate(float x, float y, float z) {
        Matrix3f r = new Matrix3f();
        if (z != 0) {
            r.rotZ(z);
            apply(r);
        }
        if (y != 0) {
            r.rotY(y);
            apply(r);
        }
        if (x != 0) {
            r.rotX(x);
            apply(r);
        }
    }

    private void apply(Matrix3f r) {
        Matrix4f m = new Matrix4f();
        m.setIdentity();
        m.setRotationScale(r);
        model.peek().mul(m);
        normal.peek().mul(r);
    }
}
