/*
 * Stand-in for CYRVAdapter's VerticalRecyclerView (not served by a reachable registry): a
 * RecyclerView that lays its rows out in a vertical list.
 */
package com.cy.cyrvadapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class VerticalRecyclerView extends RecyclerView {
    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }
}
