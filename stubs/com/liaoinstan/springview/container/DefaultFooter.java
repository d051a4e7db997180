/*
 * Stand-in for liaoinstan's SpringView DefaultFooter (not served by a reachable registry): the
 * line shown below the content while it is pulled up.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultFooter extends TextView {
    public DefaultFooter(Context context) {
        super(context);
        setText("松开加载更多");
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
    }
}
