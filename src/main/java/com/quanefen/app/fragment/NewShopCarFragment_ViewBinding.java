/*
 * Connects NewShopCarFragment's annotated fields to views in an inflated layout and routes clicks
 * on the checkout and delete-all views to its onclick method. ButterKnife.bind(this, view) in
 * onCreateView ends up running this constructor, which looks up each id in source, checks its type
 * and assigns the field. It keeps the two clickable views so unbind can detach their listeners
 * after nulling every field and the target.
 */
package com.quanefen.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class NewShopCarFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then fails at the guard below.
   */
  private NewShopCarFragment target;

  /**
   * Kept only so unbind can clear this view's click listener.
   */
  private View view2131689950;

  private View view2131689952;

  @UiThread
  public NewShopCarFragment_ViewBinding(final NewShopCarFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the layout lacks this id or the view has a
    // different type.
    target.tvEditAll = Utils.findRequiredViewAsType(source, R.id.tv_edit_all, "field 'tvEditAll'", TextView.class);
    target.rlPbtitlebarGuanli = Utils.findRequiredViewAsType(source, R.id.rl_pbtitlebar_guanli, "field 'rlPbtitlebarGuanli'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", LinearLayout.class);
    target.idRlCartIsEmptyImage = Utils.findRequiredViewAsType(source, R.id.id_rl_cart_is_empty_image, "field 'idRlCartIsEmptyImage'", ImageView.class);
    target.idRlCartIsEmptyText = Utils.findRequiredViewAsType(source, R.id.id_rl_cart_is_empty_text, "field 'idRlCartIsEmptyText'", TextView.class);
    target.idRlCartIsEmpty = Utils.findRequiredViewAsType(source, R.id.id_rl_cart_is_empty, "field 'idRlCartIsEmpty'", RelativeLayout.class);
    target.idElvListview = Utils.findRequiredViewAsType(source, R.id.id_elv_listview, "field 'idElvListview'", ExpandableListView.class);
    target.idCbSelectAll = Utils.findRequiredViewAsType(source, R.id.id_cb_select_all, "field 'idCbSelectAll'", CheckBox.class);
    target.idTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.id_tv_totalPrice, "field 'idTvTotalPrice'", TextView.class);
    target.tvPostPrice = Utils.findRequiredViewAsType(source, R.id.tvPostPrice, "field 'tvPostPrice'", TextView.class);
    // A view that is both a field and a click target is found once, then cast, stored and given
    // its listener.
    view = Utils.findRequiredView(source, R.id.id_tv_totalCount_jiesuan, "field 'idTvTotalCountJiesuan' and method 'onclick'");
    target.idTvTotalCountJiesuan = Utils.castView(view, R.id.id_tv_totalCount_jiesuan, "field 'idTvTotalCountJiesuan'", TextView.class);
    view2131689950 = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread runs its re-enable
    // step, so a fast double tap on checkout calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.idLlNormalAllState = Utils.findRequiredViewAsType(source, R.id.id_ll_normal_all_state, "field 'idLlNormalAllState'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_tv_delete_all, "field 'idTvDeleteAll' and method 'onclick'");
    target.idTvDeleteAll = Utils.castView(view, R.id.id_tv_delete_all, "field 'idTvDeleteAll'", TextView.class);
    view2131689952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.idLlEditingAllState = Utils.findRequiredViewAsType(source, R.id.id_ll_editing_all_state, "field 'idLlEditingAllState'", LinearLayout.class);
    target.shopFrgmet = Utils.findRequiredViewAsType(source, R.id.shop_frgmet, "field 'shopFrgmet'", RelativeLayout.class);
    target.idRlFoot = Utils.findRequiredViewAsType(source, R.id.id_rl_foot, "field 'idRlFoot'", RelativeLayout.class);
    // Last field assignment; any field missing from the layout would already have stopped the
    // constructor above.
    target.idRlCartIsNologin = Utils.findRequiredViewAsType(source, R.id.id_rl_cart_is_nologin, "field 'idRlCartIsNologin'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewShopCarFragment target = this.target;
    // Guards against unbinding twice, since target is the only record that bindings are live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout that has been torn
    // down.
    target.tvEditAll = null;
    target.rlPbtitlebarGuanli = null;
    target.topTitle = null;
    target.idRlCartIsEmptyImage = null;
    target.idRlCartIsEmptyText = null;
    target.idRlCartIsEmpty = null;
    target.idElvListview = null;
    target.idCbSelectAll = null;
    target.idTvTotalPrice = null;
    target.tvPostPrice = null;
    target.idTvTotalCountJiesuan = null;
    target.idLlNormalAllState = null;
    target.idTvDeleteAll = null;
    target.idLlEditingAllState = null;
    target.shopFrgmet = null;
    target.idRlFoot = null;
    target.idRlCartIsNologin = null;

    // Removing the listeners means the views no longer reference the fragment through the click
    // callbacks.
    view2131689950.setOnClickListener(null);
    view2131689950 = null;
    view2131689952.setOnClickListener(null);
    view2131689952 = null;
  }
}
