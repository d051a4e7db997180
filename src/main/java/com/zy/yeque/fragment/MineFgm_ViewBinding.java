/*
 * Connects MineFgm's ten clickable views to onViewClicked. Each view is found by id, which must
 * exist, and gets a debouncing click listener that passes the tapped view on, so the fragment can
 * tell them apart by id. Every bound view is kept in its own field. unbind then removes each
 * listener and drops the references; a second call to unbind throws.
 */
package com.zy.yeque.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zy.yeque.R;

public class MineFgm_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private MineFgm target;

  /**
   * Each bound view is kept in a field so that unbind can remove its listener.
   */
  private View imgMsgView;

  private View tvDetailView;

  private View tvGuizeView;

  private View tvMineView;

  private View tvEwmView;

  private View tvFansView;

  private View tvWuliuView;

  private View tvTeamView;

  private View tvAboutView;

  private View tvSetView;

  @UiThread
  public MineFgm_ViewBinding(final MineFgm target, View source) {
    this.target = target;

    // One local reused for each lookup before its view is stored in its field.
    View view;
    // Throws, naming the method in its message, if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.img_msg, "method 'onViewClicked'");
    imgMsgView = view;
    // The debouncing listener drops a second tap that comes while the first is still being
    // handled, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guize, "method 'onViewClicked'");
    tvGuizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine, "method 'onViewClicked'");
    tvMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ewm, "method 'onViewClicked'");
    tvEwmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "method 'onViewClicked'");
    tvFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // In onViewClicked, this id opens WuLiuAty.
    view = Utils.findRequiredView(source, R.id.tv_wuliu, "method 'onViewClicked'");
    tvWuliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // In onViewClicked, this id opens AgreementAty with a type extra.
    view = Utils.findRequiredView(source, R.id.tv_team, "method 'onViewClicked'");
    tvTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the ten; unbind clears them in this same order.
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'onViewClicked'");
    tvSetView = view;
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
    MineFgm target = this.target;
    // Guards against a second unbind, which would find the target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the listener removed, a later tap on this view no longer reaches the fragment.
    imgMsgView.setOnClickListener(null);
    imgMsgView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    tvGuizeView.setOnClickListener(null);
    tvGuizeView = null;
    tvMineView.setOnClickListener(null);
    tvMineView = null;
    tvEwmView.setOnClickListener(null);
    tvEwmView = null;
    tvFansView.setOnClickListener(null);
    tvFansView = null;
    tvWuliuView.setOnClickListener(null);
    tvWuliuView = null;
    tvTeamView.setOnClickListener(null);
    tvTeamView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvSetView.setOnClickListener(null);
    tvSetView = null;
  }
}
