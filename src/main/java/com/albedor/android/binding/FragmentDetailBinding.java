/*
 * Holds every view of the customer detail page, plus the customer item shown there, for an
 * implementation class to fill. The current and next cards are laid out as twin view sets: each
 * field ending in Next matches a field without it. The tabs, pager, header and action buttons
 * exist once. Callers set the customer through setItem, and the implementation decides how and
 * when the views are filled.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.albedor.android.model.ListCustomersInPageModel;
import com.albedor.android.view.DfRelativeLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Base for the customer detail page: two swipeable customer cards (current and next), the tabs
 * with their pager, and the follow-up and call buttons. The bound item fills the name, sex, star
 * and overdue views of both cards.
 */
public abstract class FragmentDetailBinding extends ViewDataBinding {
    public final ImageView ivReturn;
    public final ImageView ivAvatar;
    public final ImageView ivAvatarNext;
    public final ImageView ivSex;
    public final ImageView ivSexNext;
    public final ImageView ivKeyCustomer;
    public final ImageView ivKeyCustomerNext;
    public final RelativeLayout headerLayout;
    public final LinearLayout layoutSwipeHint;
    /**
     * Containers of the current and the next card; their children are the paired fields named with
     * and without Next.
     */
    public final DfRelativeLayout layoutCurrent;
    public final DfRelativeLayout layoutNext;
    public final TabLayout tabLayout;
    public final TextView tvLastAnswer;
    public final TextView tvLastAnswerNext;
    public final TextView btnCall;
    public final TextView btnFollow;
    public final TextView tvTitle;
    public final TextView tvName;
    public final TextView tvNameNext;
    /**
     * The status and case-extra rows each pair a label view with a value view, once per card.
     */
    public final TextView tvStatusValue;
    public final TextView tvStatusValueNext;
    public final TextView tvStatusLabel;
    public final TextView tvStatusLabelNext;
    public final TextView caseExtraValue;
    public final TextView caseExtraValueNext;
    public final TextView caseExtraLabel;
    public final TextView caseExtraLabelNext;
    public final TextView tvPhone;
    public final TextView tvPhoneNext;
    public final ViewPager viewPager;

    /**
     * Item last given to setItem, kept for the implementation's binding pass; may be null.
     */
    @Nullable
    protected ListCustomersInPageModel.DataDTO.DataDTOItem item;

    /**
     * The thirty views arrive in a fixed positional order and are stored as passed. Most share a
     * type, so an implementation that swaps two TextView or ImageView arguments still compiles but
     * shows data in the wrong view. Keep the order of parameters, fields and assignments in step.
     */
    protected FragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivReturn, ImageView ivAvatar, ImageView ivAvatarNext, ImageView ivSex
        , ImageView ivSexNext, ImageView ivKeyCustomer, ImageView ivKeyCustomerNext
        , RelativeLayout headerLayout, LinearLayout layoutSwipeHint, DfRelativeLayout layoutCurrent
        , DfRelativeLayout layoutNext, TabLayout tabLayout, TextView tvLastAnswer
        , TextView tvLastAnswerNext, TextView btnCall, TextView btnFollow, TextView tvTitle
        , TextView tvName, TextView tvNameNext, TextView tvStatusValue, TextView tvStatusValueNext
        , TextView tvStatusLabel, TextView tvStatusLabelNext, TextView caseExtraValue
        , TextView caseExtraValueNext, TextView caseExtraLabel, TextView caseExtraLabelNext
        , TextView tvPhone, TextView tvPhoneNext, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivReturn = ivReturn;
        this.ivAvatar = ivAvatar;
        this.ivAvatarNext = ivAvatarNext;
        this.ivSex = ivSex;
        this.ivSexNext = ivSexNext;
        this.ivKeyCustomer = ivKeyCustomer;
        this.ivKeyCustomerNext = ivKeyCustomerNext;
        this.headerLayout = headerLayout;
        this.layoutSwipeHint = layoutSwipeHint;
        this.layoutCurrent = layoutCurrent;
        this.layoutNext = layoutNext;
        this.tabLayout = tabLayout;
        this.tvLastAnswer = tvLastAnswer;
        this.tvLastAnswerNext = tvLastAnswerNext;
        this.btnCall = btnCall;
        this.btnFollow = btnFollow;
        this.tvTitle = tvTitle;
        this.tvName = tvName;
        this.tvNameNext = tvNameNext;
        this.tvStatusValue = tvStatusValue;
        this.tvStatusValueNext = tvStatusValueNext;
        this.tvStatusLabel = tvStatusLabel;
        this.tvStatusLabelNext = tvStatusLabelNext;
        this.caseExtraValue = caseExtraValue;
        this.caseExtraValueNext = caseExtraValueNext;
        this.caseExtraLabel = caseExtraLabel;
        this.caseExtraLabelNext = caseExtraLabelNext;
        this.tvPhone = tvPhone;
        this.tvPhoneNext = tvPhoneNext;
        this.viewPager = viewPager;
    }

    /**
     * Accepts null, as the annotation states, so an implementation has to handle an absent item.
     */
    public abstract void setItem(@Nullable ListCustomersInPageModel.DataDTO.DataDTOItem item);
}
