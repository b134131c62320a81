/*
 * Small replacement for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip), written for this
 * project: keeps one tab of the bar selected and, once set up with a ViewPager, keeps the tab and
 * the pager's page in step both ways.
 */
package me.majiajie.pagerbottomtabstrip;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

public class NavigationController {

    private final List<BaseTabItem> items;
    private int selected = -1;
    private ViewPager viewPager;

    NavigationController(List<BaseTabItem> items) {
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            items.get(i).setOnClickListener(v -> setSelect(index));
        }
        if (!items.isEmpty()) {
            setSelect(0);
        }
    }

    public void setupWithViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelect(position);
            }
        });
        if (selected >= 0 && pager.getAdapter() != null && selected < pager.getAdapter().getCount()) {
            pager.setCurrentItem(selected, false);
        } else {
            setSelect(pager.getCurrentItem());
        }
    }

    /**
     * Selecting a tab here calls no listeners. The PagerBottomTabStrip library's
     * NavigationController passes a selection on to the tab-selected listeners added to it.
     */
    public void setSelect(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        if (index != selected) {
            if (selected >= 0) {
                items.get(selected).setChecked(false);
            }
            selected = index;
            items.get(index).setChecked(true);
        }
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
    }
}
