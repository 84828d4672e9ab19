// Stand-in for Fotoapparat's ScaleType: how the camera preview fits its view.
package io.fotoapparat.parameter;

public enum ScaleType {
    CenterCrop,
    CenterInside
}
