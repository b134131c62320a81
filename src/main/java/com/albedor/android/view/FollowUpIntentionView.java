/*
 * Shows selectable intention items in a two-column grid and sends the selection as a JSON array on
 * a bus channel the caller names. The constructor seeds the selection with the names of the first
 * two items, then setupGrid fills the grid and the listeners are bound. Tapping an item flips its
 * selected flag and adds or removes its name in selectedIds. Reset restores the first-two default,
 * and submit posts {"customerClassifyId": [names]} on eventKey and then dismisses. selectedIds
 * holds item names; getId() is not read in this class.
 */
package com.albedor.android.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;
import com.albedor.android.adapter.SelectableItemAdapter;
import com.albedor.base.bus.LiveDataBus;
import com.albedor.base.decoration.GridSpacingDecoration;
import com.albedor.base.utils.DensityUtils;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.bigkoo.pickerview.view.BasePickerView;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FollowUpIntentionView extends BasePickerView {

    /**
     * Row model for SelectableItemAdapter; toggle, reset and setSelectedIds change its selected
     * flag in place.
     */
    public static class IntentionItem {
        private String id;
        private String name;
        private boolean selected;

        public IntentionItem(String id, String name, boolean selected) {
            this.id = id;
            this.name = name;
            this.selected = selected;
        }

        public String getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public boolean isSelected() {
            return this.selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Names of the selected items in the order they were picked; the toggle's existence check
     * keeps each name at most once.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();
    private ArrayList<IntentionItem> items;
    private SelectableItemAdapter intentionAdapter;
    /**
     * Bus channel key that receives the submitted JSON.
     */
    private final String eventKey;

    public FollowUpIntentionView(Activity activity, String eventKey, ArrayList<IntentionItem> items) {
        super(activity);

        this.eventKey = eventKey;
        this.items = items;
        // Needs at least two items, or get(1) throws; only the names are seeded, and each item
        // keeps whatever selected flag the caller gave it.
        this.selectedIds.add(this.items.get(0).getName());
        this.selectedIds.add(this.items.get(1).getName());

        initBase(activity);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setupGrid(Activity activity) {
        LayoutInflater.from(activity).inflate(R.layout.follow_up_intention, this.contentContainer);

        // A span count of 2 matches the span of 2 given to GridSpacingDecoration below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        intentionAdapter = new SelectableItemAdapter();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_frequency);
        recyclerView.setNestedScrollingEnabled(false);
        // The frozen layout and disabled nested scrolling keep the grid from scrolling inside the
        // sheet.
        recyclerView.setLayoutFrozen(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(intentionAdapter);
        recyclerView.addItemDecoration(new GridSpacingDecoration(2, DensityUtils.dp2px(10.0F), false));

        intentionAdapter.submitList(this.items);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onSubmitClick(View view) {
        submitIntention();
    }

    private void onResetClick(View view) {
        clearSelection();
    }

    private void onItemToggled(int position, IntentionItem item) {
        // The flag is flipped first, then the name list follows the new state. Example: items A,
        // B, C with A and B selected. Tapping C appends "C", giving [A, B, C]. Tapping A then
        // removes "A", giving [B, C].
        item.setSelected(!item.isSelected());
        if (item.isSelected()) {
            if (!selectedIds.isEmpty()) {
                boolean exist = false;
                for (String s : selectedIds) {
                    if (s.equals(item.getName())) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    selectedIds.add(item.getName());
                }

            } else {
                selectedIds.add(item.getName());
            }
        } else {
            if (!selectedIds.isEmpty()) {
                // Finds the first entry equal to the item's name and removes it by index.
                int removeIndex = -1;
                for (int i = 0; i < selectedIds.size(); i++) {
                    if (selectedIds.get(i).equals(item.getName())) {
                        removeIndex = i;
                        break;
                    }
                }
                this.selectedIds.remove(removeIndex);
            }
        }
        // Stores the same object back; the change was already applied to it in place.
        this.items.set(position, item);
        this.intentionAdapter.notifyDataSetChanged();
    }

    private JsonArray toJson(ArrayList<String> selectedIds) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures ArrayList<String>, so Gson builds a JSON array
        // of strings, which getAsJsonArray returns as a tree.
        Type type = new com.google.gson.reflect.TypeToken<ArrayList<String>>() {

        }.getType();
        return gson.toJsonTree(selectedIds, type).getAsJsonArray();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void clearSelection() {
        // A new list rather than clear(), so a list the caller passed to setSelectedIds is not
        // emptied.
        this.selectedIds = new ArrayList<>();
        if (this.items.size() >= 2) {
            this.selectedIds.add(this.items.get(0).getName());
            this.selectedIds.add(this.items.get(1).getName());
        }
        for (int i = 0; i < this.items.size(); i++) {
            // Marks indices 0 and 1 selected and the rest unselected, matching the names added
            // above; with a single item, that item is marked but no name is added.
            this.items.get(i).setSelected(i <= 1);
        }

        this.intentionAdapter.setItems(this.items);
        this.intentionAdapter.notifyDataSetChanged();
    }

    private void submitIntention() {
        JsonObject qaMapJson = new JsonObject();
        // Example: with A and C selected, the payload is {"customerClassifyId":["A","C"]}.
        qaMapJson.add("customerClassifyId", toJson(this.selectedIds));

        LiveDataBus.getInstance()
                .getChannel(this.eventKey, JsonObject.class)
                .setValue(qaMapJson);

        // dismiss() runs only after the payload has been posted.
        dismiss();
    }

    private void initBase(Activity activity) {
        this.mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        this.mPickerOptions.context = activity;

        initAll(activity);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void bindListeners() {
        findViewById(R.id.iv_more_cancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.tv_search_subscribe_dialog).setOnClickListener(this::onSubmitClick);
        findViewById(R.id.tv_search_reset).setOnClickListener(this::onResetClick);
        this.intentionAdapter.setListener(this::onItemToggled);
    }

    private void initAll(Activity activity) {
        setDialogOutSideCancelable();
        setOutSideCancelable(false);
        initViews();
        initAnim();
        initEvents();

        setupGrid(activity);
        bindListeners();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedIds(ArrayList<String> frequencyList) {
        if(null == frequencyList){
            return;
        }
        selectedIds = frequencyList;
        for (IntentionItem item : this.items){
            item.setSelected(false);
        }
        for (IntentionItem item : this.items){
            for (String id : frequencyList) {
                if(id.equals(item.getName())){
                    item.setSelected(true);
                }
            }
        }
        intentionAdapter.setItems(this.items);
        intentionAdapter.notifyDataSetChanged();

    }

    /**
     * Only delegates to the base method.
     */
    @Override
    public void setDialogOutSideCancelable() {
        super.setDialogOutSideCancelable();
    }
}
