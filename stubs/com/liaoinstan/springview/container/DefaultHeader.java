/*
 * Stand-in for liaoinstan's SpringView DefaultHeader (not served by a reachable registry): the
 * line shown above the content while it is pulled down.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultHeader extends TextView {
    public DefaultHeader(Context context) {
        super(context);
        setText("松开刷新");
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
    }
}
