/*
 * Binds DefFgm's views for ButterKnife. The constructor finds img_back, tv_withdraw and
 * rl_mine_detail in the source view and stores imgBack on the fragment. Clicks on all three go to
 * onViewClicked. It keeps the three views so unbind can detach their listeners and drop every
 * reference.
 */
package com.zy.yeque.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zy.yeque.R;

public class DefFgm_ViewBinding implements Unbinder {
  private DefFgm target;

  private View imgBackView;
  private View tvWithdrawView;
  private View rlMineDetailView;

  @UiThread
  public DefFgm_ViewBinding(final DefFgm target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a listener but is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_detail, "method 'onViewClicked'");
    rlMineDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DefFgm target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes every later unbind call fail the check above before any view is
    // touched.
    this.target = null;

    target.imgBack = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    rlMineDetailView.setOnClickListener(null);
    rlMineDetailView = null;
  }
}
