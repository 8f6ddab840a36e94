/*
 * Video view whose measuring step drops the size VideoView works out from the video's aspect
 * ratio. The superclass measures first, then that result is overwritten with the two measure spec
 * values passed down by the parent.
 */
package centra.com.srigurugranthsahibji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {

    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Set the new measurements
        this.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

    }
}
