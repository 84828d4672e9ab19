// Stand-in for a Smaato SDK consumer (renamed) that hands a touch position to the player view state.
package touch;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.b;

public final class TouchPositionConsumer implements Consumer<b.a_2> {
    public final float x;
    public final float y;

    public TouchPositionConsumer(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void accept(b.a_2 view) {
        view.onTouch(x, y);
    }
}
