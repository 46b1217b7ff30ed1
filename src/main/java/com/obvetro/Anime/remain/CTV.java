/*
 * Text view that applies the extra-bold typeface the application class loads once, so it relies on
 * yastat.onCreate having run before any instance is built.
 */
package com.obvetro.Anime.remain;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.obvetro.Anime.yastat;

public class CTV extends AppCompatTextView {

    public CTV(Context context) {
        this(context, null);
    }

    public CTV(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CTV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(yastat.canaroExtraBold);
    }
}
