/*
 * Fragment base that calls loadData only once the fragment is really visible, and once per view
 * lifetime. Visibility combines four signals: hidden state, the user visible hint, pause and
 * resume, and whether a BaseLazyFragment parent is itself visible. Each change goes through
 * setUserVisible, which runs the show and hide hooks and passes the state on to visible child
 * BaseLazyFragments. Each resume also checks the stored login token.
 */
package com.albedor.android.container;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.albedor.android.session.SessionManager;

public abstract class BaseLazyFragment<V extends ViewDataBinding> extends Fragment {

    protected V binding;
    protected int startCount = 0;
    /**
     * True between onCreateView and onDestroyView; hint and hidden changes before that are ignored
     * here and picked up in onCreateView.
     */
    private boolean viewCreated = false;
    private boolean userVisible = false; // 用户实际可见状态（根据层级）
    /**
     * Cleared when loadData runs and set again in onDestroyView, so a recreated view loads afresh.
     */
    private boolean firstLoad = true;
    protected String pageTitle;

    public abstract int getLayoutId();

    protected abstract void loadData();

    protected abstract void initViews();

    public abstract String getPageTitle();

    /**
     * Groups rows in pages of ten: setRowCount(23) gives pageCount 2 and offset 3. step starts at
     * 1, and reset() returns to step 1 and rowCount 0.
     */
    public class PageTracker {
        public int step = 1;
        public int rowCount;
        public int pageCount;

        public int getPageOffset() {
            return rowCount % 10;
        }

        public int getPageCount() {
            return pageCount;
        }

        public boolean isFirstStep() {
            return step == 1;
        }

        public void advanceStep() {
            step++;
        }

        public void reset() {
            step = 1;
            rowCount = 0;
            pageCount = 0;
        }

        /**
         * Overrides the value derived by setRowCount without touching rowCount.
         */
        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setRowCount(int rowCount) {
            this.rowCount = rowCount;
            this.pageCount = rowCount / 10;
        }
    }

    /**
     * Only a BaseLazyFragment parent can block; with no parent or any other parent type this is
     * false.
     */
    private boolean isParentHidden() {
        Fragment parent = getParentFragment();
        if (parent instanceof BaseLazyFragment) {
            return !((BaseLazyFragment<?>) parent).isUserVisible();
        }
        return false;
    }

    private boolean isUserVisible() {
        return userVisible;
    }

    protected void onUserShown() {
    }

    protected void onUserHidden() {
    }

    /**
     * Hidden children and children with a false hint are skipped and keep their current state.
     */
    protected void dispatchVisibilityToChildren(boolean visible) {
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BaseLazyFragment &&
                    !child.isHidden() &&
                    child.getUserVisibleHint()) {
                ((BaseLazyFragment<?>) child).setUserVisible(visible);
            }
        }
    }

    protected void setUserVisible(boolean visible) {
        // A child cannot become visible while its parent is not; hiding is not blocked by the
        // parent.
        if (visible && isParentHidden()) {
            return;
        }
        // Repeated calls with the same state do nothing, so the hooks and loadData are not re-run.
        if (userVisible == visible) {
            return;
        }
        userVisible = visible;
        if (visible) {
            if (firstLoad) {
                firstLoad = false;
                // Runs before onUserShown and before children are shown, so both can rely on the
                // first load having started.
                loadData();
            }
            onUserShown();
            dispatchVisibilityToChildren(true);
        } else {
            onUserHidden();
            dispatchVisibilityToChildren(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment added hidden is shown later by a transaction; this is its first show.
        if (viewCreated && getUserVisibleHint()) {
            setUserVisible(!hidden);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageTitle = getPageTitle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // initViews runs before visibility is set, so the views exist when loadData first runs
        // from here.
        initViews();
        viewCreated = true;
        // For a fragment added visible, this is where loadData first runs; onResume only re-shows
        // after a first load.
        if (!isHidden() && getUserVisibleHint()) {
            setUserVisible(true);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        firstLoad = true;
        viewCreated = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a fragment that counts as visible is hidden on pause, so onUserHidden is not fired
        // twice.
        if (userVisible && getUserVisibleHint()) {
            setUserVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SessionManager session = SessionManager.getInstance();
        // Checks the token on every resume, whether or not the fragment is visible.
        session.verifyTokenOrLogout(requireActivity());
        // Requires firstLoad to be false, so the initial show comes from onCreateView, not from
        // here.
        if (!firstLoad && !isHidden() && !userVisible && getUserVisibleHint()) {
            setUserVisible(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Counts starts over the fragment's lifetime; onDestroyView does not reset it.
        startCount++;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, the hint is only stored by super; onCreateView reads it later.
        if (viewCreated) {
            if (isVisibleToUser && !userVisible) {
                setUserVisible(true);
            } else if (!isVisibleToUser && userVisible) {
                setUserVisible(false);
            }
        }
    }


}
