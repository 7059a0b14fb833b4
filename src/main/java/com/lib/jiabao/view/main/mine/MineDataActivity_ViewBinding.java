/*
 * Connects MineDataActivity's annotated fields and click handler to its inflated layout. The
 * constructor looks up each view by id in a source view, assigns it to the activity field, and
 * attaches a debouncing click listener to the seven clickable rows, each of which forwards to
 * onViewClicked. unbind reverses this: it nulls the activity's fields and detaches the listeners,
 * and it may be called only once.
 */
package com.lib.jiabao.view.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.niv.NiceImageView;
import com.infrastructure.ui.TitleBar;
import com.lib.jiabao.R;

public class MineDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private MineDataActivity target;

  /**
   * Each of the seven saved click views keeps its own reference so unbind can remove the listener
   * after the activity's fields have been nulled.
   */
  private View rlayoutAvatarView;

  private View rlayoutNicknameView;

  private View rlayoutGenderView;

  private View rlayoutAgeView;

  private View txtExitView;

  private View rlPhoneView;

  private View llAuthenticationView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, as onCreate does before binding.
   */
  public MineDataActivity_ViewBinding(final MineDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineDataActivity_ViewBinding(final MineDataActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws an IllegalStateException whose message
    // names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.niceImageViewAvatar = Utils.findRequiredViewAsType(source, R.id.niceImageViewAvatar, "field 'niceImageViewAvatar'", NiceImageView.class);
    View view;
    // Clickable rows are looked up once, cast to the field type and kept here;
    // DebouncingOnClickListener drops a click that arrives immediately after one it has just
    // handled.
    view = Utils.findRequiredView(source, R.id.rlayoutAvatar, "field 'rlayoutAvatar' and method 'onViewClicked'");
    target.rlayoutAvatar = Utils.castView(view, R.id.rlayoutAvatar, "field 'rlayoutAvatar'", LinearLayout.class);
    rlayoutAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtNickname = Utils.findRequiredViewAsType(source, R.id.txtNickname, "field 'txtNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayoutNickname, "field 'rlayoutNickname' and method 'onViewClicked'");
    target.rlayoutNickname = Utils.castView(view, R.id.rlayoutNickname, "field 'rlayoutNickname'", LinearLayout.class);
    rlayoutNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txtGender, "field 'txtGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayoutGender, "field 'rlayoutGender' and method 'onViewClicked'");
    target.rlayoutGender = Utils.castView(view, R.id.rlayoutGender, "field 'rlayoutGender'", LinearLayout.class);
    rlayoutGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtAge = Utils.findRequiredViewAsType(source, R.id.txtAge, "field 'txtAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayoutAge, "field 'rlayoutAge' and method 'onViewClicked'");
    target.rlayoutAge = Utils.castView(view, R.id.rlayoutAge, "field 'rlayoutAge'", LinearLayout.class);
    rlayoutAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtExit, "field 'txtExit' and method 'onViewClicked'");
    target.txtExit = Utils.castView(view, R.id.txtExit, "field 'txtExit'", TextView.class);
    txtExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'tvAuthentication'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", LinearLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The verification row has no plain view lookup before it because its text and icon are bound
    // separately, on the lines around it.
    view = Utils.findRequiredView(source, R.id.ll_authentication, "field 'llAuthentication' and method 'onViewClicked'");
    target.llAuthentication = Utils.castView(view, R.id.ll_authentication, "field 'llAuthentication'", LinearLayout.class);
    llAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_authentication, "field 'ivAuthentication'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineDataActivity target = this.target;
    // The target is cleared before anything else, so a repeated call fails here instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen annotated fields are nulled so the activity no longer holds its views after
    // unbinding.
    target.titleBar = null;
    target.niceImageViewAvatar = null;
    target.rlayoutAvatar = null;
    target.txtNickname = null;
    target.rlayoutNickname = null;
    target.txtGender = null;
    target.rlayoutGender = null;
    target.txtAge = null;
    target.rlayoutAge = null;
    target.txtPhone = null;
    target.txtExit = null;
    target.tvAuthentication = null;
    target.rlPhone = null;
    target.llAuthentication = null;
    target.ivAuthentication = null;

    // Listeners are removed from the saved views, not the activity's fields, which are already
    // null at this point.
    rlayoutAvatarView.setOnClickListener(null);
    rlayoutAvatarView = null;
    rlayoutNicknameView.setOnClickListener(null);
    rlayoutNicknameView = null;
    rlayoutGenderView.setOnClickListener(null);
    rlayoutGenderView = null;
    rlayoutAgeView.setOnClickListener(null);
    rlayoutAgeView = null;
    txtExitView.setOnClickListener(null);
    txtExitView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    llAuthenticationView.setOnClickListener(null);
    llAuthenticationView = null;
  }
}
