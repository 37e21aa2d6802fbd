/*
 * Wires LockScreenActivity to its layout for ButterKnife. The constructor looks up every required
 * view in the source view, stores the typed ones in the activity's fields and gives each clickable
 * view a debouncing click listener that calls the matching activity method. It also keeps its own
 * reference to every clickable view, and unbind uses these to clear the activity fields and remove
 * the listeners.
 */
package com.zenrivo.catui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrivo.catlockscreen.R;
import com.zenrivo.catui.component.CatActivityViewImpl;
import com.zenrivo.catui.component.MyRecyclerView;

public class LockScreenActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private LockScreenActivity target;

  /**
   * Clickable views are held here as well as in the activity because unbind needs them to remove
   * the listeners. Some, such as the capture, refresh and share buttons, have no activity field at
   * all.
   */
  private View catViewClickTarget;

  private View captureBackgroundView;

  private View hatButtonView;

  private View glassesButtonView;

  private View toyButtonView;

  private View captureButtonView;

  private View freshButtonView;

  private View wechatButtonView;

  private View qqButtonView;

  private View momentsButtonView;

  private View weiboButtonView;

  /**
   * Every lookup uses a required-view helper, so the binding fails at once if the layout lacks an
   * id. The quoted description names the field or method in that failure message.
   */
  public LockScreenActivity_ViewBinding(final LockScreenActivity target, View source) {
    this.target = target;

    View view;
    target.mRvActivityLockscreen = Utils.findRequiredViewAsType(source, R.id.rv_activity_lockscreen, "field 'mRvActivityLockscreen'", RelativeLayout.class);
    target.mRvActivityLockscreenCatComb = Utils.findRequiredView(source, R.id.rv_activity_lockscreen_catcomb, "field 'mRvActivityLockscreenCatComb'");
    // Views that are both a field and a click target are first found as a plain View and then cast
    // to the field type. The plain reference is kept so the listener can be set and later removed.
    view = Utils.findRequiredView(source, R.id.catactivityview_activity_lockscreen, "field 'mCatActivityView' and method 'onCatViewClicked'");
    target.mCatActivityView = Utils.castView(view, R.id.catactivityview_activity_lockscreen, "field 'mCatActivityView'", CatActivityViewImpl.class);
    catViewClickTarget = view;
    // The debouncing listener passes clicks through doClick, which forwards here to the activity's
    // cat handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCatViewClicked();
      }
    });
    target.mRvActivityLockscreenCapture = Utils.findRequiredViewAsType(source, R.id.rv_activity_lockscreen_capture, "field 'mRvActivityLockscreenCapture'", RelativeLayout.class);
    // The backdrop is bound to the no-argument onViewClicked, while the capture and refresh
    // buttons further down use the overload that takes the View.
    view = Utils.findRequiredView(source, R.id.iv_activity_lockscreen_capture_background, "field 'mIvActivityLockscreenCaptureBackground' and method 'onViewClicked'");
    target.mIvActivityLockscreenCaptureBackground = Utils.castView(view, R.id.iv_activity_lockscreen_capture_background, "field 'mIvActivityLockscreenCaptureBackground'", ImageView.class);
    captureBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mIvActivityLockscreenCapture = Utils.findRequiredViewAsType(source, R.id.iv_activity_lockscreen_capture, "field 'mIvActivityLockscreenCapture'", ImageView.class);
    // All three prop tab buttons forward to the same handler with the clicked view, which then
    // switches on its id.
    view = Utils.findRequiredView(source, R.id.btn_activity_lockscreen_hat, "field 'mBtnActivityLockscreenHat' and method 'onViewClickedPropButton'");
    target.mBtnActivityLockscreenHat = Utils.castView(view, R.id.btn_activity_lockscreen_hat, "field 'mBtnActivityLockscreenHat'", ImageButton.class);
    hatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedPropButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activity_lockscreen_glasses, "field 'mBtnActivityLockscreenGlasses' and method 'onViewClickedPropButton'");
    target.mBtnActivityLockscreenGlasses = Utils.castView(view, R.id.btn_activity_lockscreen_glasses, "field 'mBtnActivityLockscreenGlasses'", ImageButton.class);
    glassesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedPropButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activity_lockscreen_toy, "field 'mBtnActivityLockscreenToy' and method 'onViewClickedPropButton'");
    target.mBtnActivityLockscreenToy = Utils.castView(view, R.id.btn_activity_lockscreen_toy, "field 'mBtnActivityLockscreenToy'", ImageButton.class);
    toyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedPropButton(v);
      }
    });
    target.mRecyclerViewActivityLockscreenProp = Utils.findRequiredViewAsType(source, R.id.myrecyclerview_activity_lockscreen_prop, "field 'mRecyclerViewActivityLockscreenProp'", MyRecyclerView.class);
    target.mTvActivityLockscreenPropTip = Utils.findRequiredViewAsType(source, R.id.tv_activity_lockscreen_prop_tip, "field 'mTvActivityLockscreenPropTip'", TextView.class);
    // The capture and refresh buttons share one handler with the view passed in; neither has a
    // field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_activity_lockscreen_capture, "method 'onViewClicked'");
    captureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activity_lockscreen_fresh, "method 'onViewClicked'");
    freshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four share buttons all forward to one handler that tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_activity_lockscreen_wechat, "method 'onViewClickedShareButtons'");
    wechatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedShareButtons(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activity_lockscreen_qq, "method 'onViewClickedShareButtons'");
    qqButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedShareButtons(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activity_lockscreen_moments, "method 'onViewClickedShareButtons'");
    momentsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedShareButtons(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activity_lockscreen_weibo, "method 'onViewClickedShareButtons'");
    weiboButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedShareButtons(v);
      }
    });
  }

  /**
   * Clears every bound activity field and detaches every click listener, so no view keeps calling
   * into the activity after this.
   */
  @Override
  public void unbind() {
    LockScreenActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvActivityLockscreen = null;
    target.mRvActivityLockscreenCatComb = null;
    target.mCatActivityView = null;
    target.mRvActivityLockscreenCapture = null;
    target.mIvActivityLockscreenCaptureBackground = null;
    target.mIvActivityLockscreenCapture = null;
    target.mBtnActivityLockscreenHat = null;
    target.mBtnActivityLockscreenGlasses = null;
    target.mBtnActivityLockscreenToy = null;
    target.mRecyclerViewActivityLockscreenProp = null;
    target.mTvActivityLockscreenPropTip = null;

    // Listeners are set to null before the references are dropped; otherwise the views would keep
    // the anonymous listeners, and through them the activity.
    catViewClickTarget.setOnClickListener(null);
    catViewClickTarget = null;
    captureBackgroundView.setOnClickListener(null);
    captureBackgroundView = null;
    hatButtonView.setOnClickListener(null);
    hatButtonView = null;
    glassesButtonView.setOnClickListener(null);
    glassesButtonView = null;
    toyButtonView.setOnClickListener(null);
    toyButtonView = null;
    captureButtonView.setOnClickListener(null);
    captureButtonView = null;
    freshButtonView.setOnClickListener(null);
    freshButtonView = null;
    wechatButtonView.setOnClickListener(null);
    wechatButtonView = null;
    qqButtonView.setOnClickListener(null);
    qqButtonView = null;
    momentsButtonView.setOnClickListener(null);
    momentsButtonView = null;
    weiboButtonView.setOnClickListener(null);
    weiboButtonView = null;
  }
}
