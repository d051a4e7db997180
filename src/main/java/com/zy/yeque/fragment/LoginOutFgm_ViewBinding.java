/*
 * Connects LoginOutFgm to its layout: it fills tvTitle1 and imgSrc and gives both buttons
 * debouncing click listeners that call onViewClicked. unbind undoes this, and a second call
 * throws.
 */
package com.zy.yeque.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zy.yeque.R;

public class LoginOutFgm_ViewBinding implements Unbinder {
  private LoginOutFgm target;

  private View tvLoginOutView;

  private View tvGoLookView;

  @UiThread
  public LoginOutFgm_ViewBinding(LoginOutFgm target) {
    // Uses the dialog window's decor view as the search root, so the dialog's window must already
    // exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginOutFgm_ViewBinding(final LoginOutFgm target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted field name in its message if the id is missing or
    // has the wrong type.
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.imgSrc = Utils.findRequiredViewAsType(source, R.id.img_src, "field 'imgSrc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onViewClicked'");
    // Kept so that unbind can remove this listener later.
    tvLoginOutView = view;
    // The debouncing listener ignores a second tap that comes while the first is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_look, "method 'onViewClicked'");
    tvGoLookView = view;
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
    LoginOutFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that a second call to unbind hits the check above and throws.
    this.target = null;

    target.tvTitle1 = null;
    target.imgSrc = null;

    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
    tvGoLookView.setOnClickListener(null);
    tvGoLookView = null;
  }
}
