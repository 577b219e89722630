/*
 * Binds the item_pay_commodities layout, a RelativeLayout root holding ten children that show a
 * commodity's title, description, prefix, tag, current and original money, an arrow and an
 * auto-sign tip. inflate builds the tree and passes the root to bind. bind looks up each child by
 * id in declaration order. It returns a binding only when all ten are found, and otherwise throws
 * a NullPointerException that names the first missing id.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPayCommoditiesBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView line;

  public final ImageView payCommodityArrow;

  public final RelativeLayout payCommodityContainer;

  public final TextView payCommodityDesc;

  public final TextView payCommodityMoney;

  public final TextView payCommodityMoneyOri;

  public final TextView payCommodityPrefix;

  public final TextView payCommodityTag;

  public final TextView payCommodityTitle;

  public final TextView payTipAutoSign;

  private ItemPayCommoditiesBinding(RelativeLayout rootView, TextView line,
      ImageView payCommodityArrow, RelativeLayout payCommodityContainer,
      TextView payCommodityDesc, TextView payCommodityMoney,
      TextView payCommodityMoneyOri, TextView payCommodityPrefix,
      TextView payCommodityTag, TextView payCommodityTitle,
      TextView payTipAutoSign) {
    this.rootView = rootView;
    this.line = line;
    this.payCommodityArrow = payCommodityArrow;
    this.payCommodityContainer = payCommodityContainer;
    this.payCommodityDesc = payCommodityDesc;
    this.payCommodityMoney = payCommodityMoney;
    this.payCommodityMoneyOri = payCommodityMoneyOri;
    this.payCommodityPrefix = payCommodityPrefix;
    this.payCommodityTag = payCommodityTag;
    this.payCommodityTitle = payCommodityTitle;
    this.payTipAutoSign = payTipAutoSign;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemPayCommoditiesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPayCommoditiesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when requested. The caller gets the
    // item root either way, but a null parent together with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.item_pay_commodities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPayCommoditiesBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because the lookups are ordered, the reported id is the earliest missing one. For example,
    // if line and pay_commodity_arrow exist but pay_commodity_container does not, id holds
    // R.id.pay_commodity_container at the break, and the remaining seven ids are not tried.
    missingId: {
      id = R.id.line;
      // line is bound as a TextView, so the view with this id must be a TextView or the cast
      // throws ClassCastException.
      TextView line = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pay_commodity_arrow;
      ImageView payCommodityArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (payCommodityArrow == null) {
        break missingId;
      }

      id = R.id.pay_commodity_container;
      // payCommodityContainer is a descendant distinct from rootView. It is looked up and
      // null-checked like the other children, and it is not aliased to the root.
      RelativeLayout payCommodityContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (payCommodityContainer == null) {
        break missingId;
      }

      id = R.id.pay_commodity_desc;
      TextView payCommodityDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payCommodityDesc == null) {
        break missingId;
      }

      id = R.id.pay_commodity_money;
      TextView payCommodityMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payCommodityMoney == null) {
        break missingId;
      }

      id = R.id.pay_commodity_money_ori;
      TextView payCommodityMoneyOri = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payCommodityMoneyOri == null) {
        break missingId;
      }

      id = R.id.pay_commodity_prefix;
      TextView payCommodityPrefix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payCommodityPrefix == null) {
        break missingId;
      }

      id = R.id.pay_commodity_tag;
      TextView payCommodityTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payCommodityTag == null) {
        break missingId;
      }

      id = R.id.pay_commodity_title;
      TextView payCommodityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payCommodityTitle == null) {
        break missingId;
      }

      id = R.id.pay_tip_auto_sign;
      TextView payTipAutoSign = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payTipAutoSign == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, so every public field is non-null. The root
      // cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemPayCommoditiesBinding((RelativeLayout) rootView, line, payCommodityArrow,
          payCommodityContainer, payCommodityDesc, payCommodityMoney, payCommodityMoneyOri,
          payCommodityPrefix, payCommodityTag, payCommodityTitle, payTipAutoSign);
    }
    // Only a break reaches this line, and id then holds the view that was not found.
    // getResourceName gives the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
