/*
 * Holds every view of the dial pad so the page can wire keys, input, icon and result list without
 * id lookups. The constructor only stores the views it is passed; a subclass maps them from the
 * inflated layout in the declared parameter order.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the dial pad page (fragment_dial): the number input with its delete icon, the matching
 * customer list, the twelve keypad buttons in their grid, and the two dial buttons (titleView
 * dials by SIM card, subtitleView by the in-line call service).
 */
public abstract class SearchPanelBinding extends ViewDataBinding {
  /** Keys "0" to "9": btnFirst is "0", btnSecond to btnTenth are "1" to "9". */
  public final Button btnFirst;
  public final Button btnSecond;
  public final Button btnThird;
  public final Button btnFourth;
  public final Button btnFifth;
  public final Button btnSixth;
  public final Button btnSeventh;
  public final Button btnEighth;
  public final Button btnNinth;
  public final Button btnTenth;
  /** Key "#". */
  public final Button btnEleventh;
  /** Key "*". */
  public final Button btnTwelfth;
  /**
   * Parent of the key buttons; each button is also held as a field of its own.
   */
  public final GridLayout gridButtons;
  public final ImageView icon;
  public final LinearLayout searchLayout;
  public final RecyclerView recyclerView;
  public final RelativeLayout mRootView;
  public final TextView titleView;
  public final TextView headerView;
  public final TextView subtitleView;
  public final EditText keywordInput;

  /**
   * A subclass must pass the views in exactly this order. The twelve Button parameters share one
   * type, so swapping two would compile but wire the wrong key, and the same holds for the three
   * TextViews.
   */
  protected SearchPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFirst, Button btnSecond, Button btnThird, Button btnFourth, Button btnFifth,
      Button btnSixth, Button btnSeventh, Button btnEighth, Button btnNinth, Button btnTenth,
      Button btnEleventh, Button btnTwelfth, GridLayout gridButtons, ImageView icon,
      LinearLayout searchLayout, RecyclerView recyclerView, RelativeLayout mRootView,
      TextView titleView, TextView headerView, TextView subtitleView, EditText keywordInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.btnThird = btnThird;
    this.btnFourth = btnFourth;
    this.btnFifth = btnFifth;
    this.btnSixth = btnSixth;
    this.btnSeventh = btnSeventh;
    this.btnEighth = btnEighth;
    this.btnNinth = btnNinth;
    this.btnTenth = btnTenth;
    this.btnEleventh = btnEleventh;
    this.btnTwelfth = btnTwelfth;
    this.gridButtons = gridButtons;
    this.icon = icon;
    this.searchLayout = searchLayout;
    this.recyclerView = recyclerView;
    this.mRootView = mRootView;
    this.titleView = titleView;
    this.headerView = headerView;
    this.subtitleView = subtitleView;
    this.keywordInput = keywordInput;
  }
}
