/*
 * Data binding mapper for a module with no bound layouts. It chains to the library's base adapters
 * mapper through collectDependencies and otherwise answers every lookup with null or zero.
 */
package com.albedor.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty and never filled, so get returns its default of 0 for every layout id.
     */
    private static final SparseIntArray tagIds = new SparseIntArray(0);


    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> mappers = new ArrayList<>(1);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = tagIds.get(layoutId);
        // Always false with the empty table, so both getDataBinder overloads return null. The tag
        // check inside would throw only for a view that has no tag.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the table is read. Otherwise only the first
        // view's tag would be checked.
        if (views != null && views.length != 0) {
            int localizedLayoutId = tagIds.get(layoutId);
            if (localizedLayoutId > 0) {
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * This module has no layouts of its own, so no tag names one of them.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /**
     * This module declares no binding variables.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
