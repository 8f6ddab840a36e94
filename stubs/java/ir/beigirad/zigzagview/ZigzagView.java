// Stand-in for ZigzagView (ir.beigirad.zigzagview), which no registry here serves: a frame that
// holds its children (the zigzag edge is not drawn).
package ir.beigirad.zigzagview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZigzagView extends FrameLayout {
    public ZigzagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
