// Stand-in for Facebook's on-device ML tensor: a shape and its float data.
package app.ml;

public final class Tensor {
    public final int[] shape;
    public final float[] data;

    public Tensor(int[] shape) {
        this.shape = shape;
        int size = 1;
        for (int d : shape) size *= d;
        this.data = new float[size];
    }
}
