/*
 * Implements the tab-screen binding. mapBindings fills six slots: slot 0 is the root LinearLayout,
 * kept privately, and slots 1–5 are found by id. With no variables, a binding pass only clears
 * pendingFlags. The constructor ends with invalidateAll, so hasPendingBindings stays true until
 * that pass has run.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.albedor.android.R;
import com.google.android.material.tabs.TabLayout;

public class MainTabsBindingImpl extends MainTabsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The slot numbers set here are the indices the private constructor reads. Changing one
    // without the other hands the wrong view to the base class.
    sViewsWithIds.put(R.id.rl_main_select_button, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tl_layout, 3);
    sViewsWithIds.put(R.id.iv_main_search, 4);
    sViewsWithIds.put(R.id.vp_content, 5);
  }

  /**
   * Holds slot 0, the layout root. It is not exposed on MainTabsBinding.
   */
  @NonNull
  private final LinearLayout tabRoot;

  /**
   * Replaced by 1 when the constructor calls invalidateAll.
   */
  private long pendingFlags = -1L;

  public MainTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so clearing the flags is the whole pass.
      pendingFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 1 is the only dirty bit used.
      pendingFlags = 1;
    }
    requestRebind();
  }

  private MainTabsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Base order is back image (2), search image (4), select-button layout (1), tabs (3) and pager
    // (5).
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ImageView) bindings[4]
        , (RelativeLayout) bindings[1]
        , (TabLayout) bindings[3]
        , (ViewPager) bindings[5]
        );
    this.tabRoot = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root.
    this.tabRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
