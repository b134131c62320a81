/*
 * Fills the agent list item's text views from an agent-list value. Dirty bits live in
 * pendingFlags: setAgentList sets bit 1, and invalidateAll sets it to 2. Both setAgentList and
 * invalidateAll request a rebind. executeBindings then takes and clears the bits, reads the
 * agent's name, description and id, and writes the name, id and description texts. Empty values
 * are replaced by "" for name and description, and the id becomes "-" when the name is empty. All
 * access to pendingFlags is synchronized on the instance, so setters and the binding pass do not
 * lose each other's bits.
 */
package com.albedor.android.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albedor.android.BR;
import com.albedor.android.R;
import com.albedor.android.model.SpaceModel;

public class AgentListItemBindingImpl extends AgentListItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only tv_enter is located by id, into slot 4. Slots 0–3 are views found by their binding
    // tags.
    sViewsWithIds.put(R.id.tv_enter, 4);
  }

  /**
   * Receives slot 1. It is kept here rather than in the base class, so callers cannot reach it
   * through AgentListItemBinding.
   */
  @NonNull
  private final TextView agentNameText;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 before any
   * pass runs.
   */
  private long pendingFlags = -1L;

  public AgentListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree under root and fills a five-slot array: the root, three tagged
    // text views and the id-mapped view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  public void setAgentList(@Nullable SpaceModel.DataDTO.AgentListDTO agentList) {
    this.mAgentList = agentList;
    synchronized(this) {
      pendingFlags |= 1L;
    }
    // Listeners registered for BR.agentList are told of the change. requestRebind schedules
    // executeBindings instead of running it here.
    notifyPropertyChanged(BR.agentList);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long flags;
    // Reads and clears the bits in one locked step, so a setter called after this point marks a
    // fresh pass instead of being lost.
    synchronized(this) {
      flags = pendingFlags;
      pendingFlags = 0;
    }
    String agentListAgentName = null;
    String agentListAgentDescription = null;
    String descriptionText = null;
    SpaceModel.DataDTO.AgentListDTO agentList = mAgentList;
    boolean agentListAgentNameEmpty = false;
    boolean agentListAgentDescriptionEmpty = false;
    java.lang.String nameText = null;
    java.lang.String agentListAgentId = null;

    // 0x3 combines bit 1 (setAgentList) and bit 2 (invalidateAll). Either one means all three
    // texts must be recomputed.
    if ((flags & 0x3L) != 0) {
      // With a null agentList, the name and description stay null, and TextUtils.isEmpty counts
      // null as empty.
      if (agentList != null) {
        // read agentList.agentName
        agentListAgentName = agentList.getAgentName();
        // read agentList.agentDescription
        agentListAgentDescription = agentList.getAgentDescription();
      }
        // read TextUtils.isEmpty(agentList.agentName)
        agentListAgentNameEmpty = TextUtils.isEmpty(agentListAgentName);
        // read TextUtils.isEmpty(agentList.agentDescription)
        agentListAgentDescriptionEmpty = TextUtils.isEmpty(agentListAgentDescription);

      // These bits only record which side of each conditional below applies. 0x40 marks a
      // non-empty name and is what allows the agentId read further down.
      if((flags & 0x3L) != 0) {
        if(agentListAgentNameEmpty) {
                flags |= 0x20L;
                flags |= 0x80L;
        }
        else {
                flags |= 0x10L;
                flags |= 0x40L;
        }
      }
      if((flags & 0x3L) != 0) {
        if(agentListAgentDescriptionEmpty) {
                flags |= 0x8L;
        }
        else {
                flags |= 0x4L;
        }
      }
    }

    // Example: a description of null or "" becomes "", and any other description is shown as it
    // is.
    if ((flags & 0x3L) != 0) {
      // read TextUtils.isEmpty(agentList.agentDescription) ? "" : agentList.agentDescription
      descriptionText = agentListAgentDescriptionEmpty ? "" : agentListAgentDescription;
      // read TextUtils.isEmpty(agentList.agentName) ? "" : agentList.agentName
      nameText = agentListAgentNameEmpty ? "" : agentListAgentName;
    }
    // The id is read only when the name is non-empty, because an empty name shows "-" instead.
    if ((flags & 0x40L) != 0) {

        if (agentList != null) {
          // read agentList.agentId
          agentListAgentId = agentList.getAgentId();
        }
    }
    // read TextUtils.isEmpty(agentList.agentName) ? "-" : agentList.agentId
    java.lang.String idText = (agentListAgentNameEmpty) ? "-" : agentListAgentId;

    // enterText is not written here, so it keeps the text from the layout.
    if ((flags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.agentNameText, nameText);
      TextViewBindingAdapter.setText(this.agentIdText, idText);
      TextViewBindingAdapter.setText(this.agentDescriptionText, descriptionText);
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
      // Sets 2, the invalidate bit, which is separate from bit 1 set by setAgentList. Both bits
      // fall inside the 0x3 mask.
      pendingFlags = 2;
    }
    requestRebind();
  }

  private AgentListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // The slot order comes from mapBindings: 0 is the root container, 2 and 3 are the id and
    // description texts, and 4 is tv_enter.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        );
    this.agentNameText = (TextView) bindings[1];
    // Clearing each tag removes the marker that mapBindings used to find the view, leaving the
    // tags free for other use.
    this.agentNameText.setTag(null);
    this.container.setTag(null);
    this.agentIdText.setTag(null);
    this.agentDescriptionText.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first pass shows "", "-" and "" until an agent list is set.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only BR.agentList is handled. A value of another type makes the cast throw
    // ClassCastException. Returning false tells the caller the id is unknown.
    if (BR.agentList == variableId) {
      setAgentList((SpaceModel.DataDTO.AgentListDTO) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, no observable fields are watched, so there is no change to
    // react to.
    return false;
  }
}
