/*
 * Lookup from a ScaleType ordinal to a small switch label: CenterInside maps to 1, CenterCrop to
 * 2, and every other scale type keeps 0.
 */
package camera;

import io.fotoapparat.parameter.ScaleType;

public final class ScaleTypeMap {
    public static final int[] $SwitchMap$io$fotoapparat$parameter$ScaleType = new int[ScaleType.values().length];

    static {
        $SwitchMap$io$fotoapparat$parameter$ScaleType[ScaleType.CenterInside.ordinal()] = 1;
        $SwitchMap$io$fotoapparat$parameter$ScaleType[ScaleType.CenterCrop.ordinal()] = 2;
    }
}
