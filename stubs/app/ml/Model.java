// Stand-in for Facebook's on-device ML model: its weights, under the names the model file's keys map to.
package app.ml;

import java.util.Collections;
import java.util.Map;

public final class Model {
    public static final Map<String, String> weightsKeyMapping = Collections.emptyMap();
    public final Map<String, Tensor> weights;

    public Model(Map<String, Tensor> weights, Object unused) {
        this.weights = weights;
    }
}
