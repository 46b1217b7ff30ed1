// Stand-in for the animated circle loader (stubs/, see README): a plain view that shows the
// percent it is given as text, with no animation.
package com.github.jlmd.animatedcircleloadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AnimatedCircleLoadingView extends TextView {

    public AnimatedCircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startDeterminate() {
        setPercent(0);
    }

    public void setPercent(int percent) {
        setText(percent + "%");
    }
}
