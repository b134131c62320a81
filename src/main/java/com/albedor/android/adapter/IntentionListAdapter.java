/*
 * Paints the customer list rows. Each bind sets the selection highlight, avatar, gender icon and
 * class tag, and in business mode "1" also the overdue amount. It then wires throttled click
 * streams for the row, the dial icon and the star icon to one OnCustomerActionListener. Selection
 * state lives in two fields shared by onBindViewHolder, the row click handler and setSelectedId:
 * selectedId decides which row is blue, and selectedPosition locates the previously highlighted
 * row so its background can be reset to white. The tag's style comes from the session's classify
 * list, whose order picks shape and colour.
 */
package com.albedor.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;
import com.albedor.android.binding.IntentionListItemBinding;
import com.albedor.android.model.ClassifyModel;
import com.albedor.android.model.ListCustomersInPageModel.DataDTO.DataDTOItem;
import com.albedor.android.session.SessionManager;

import com.jakewharton.rxbinding4.view.RxView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 客户列表适配器
 */
public class IntentionListAdapter extends BaseQuickAdapter<DataDTOItem, IntentionListAdapter.CustomerViewHolder> {
    /**
     * Read when a click fires, not when a row binds. While it is null a row click neither
     * highlights the row nor records a selection.
     */
    private OnCustomerActionListener listener;

    /**
     * -1 means no row is recorded. During bind it is refreshed from selectedId, since the id, not
     * the position, decides which row is highlighted.
     */
    private int selectedPosition = -1;
    /**
     * Compared with each item's getDfxId() on every bind. Only a row click or setSelectedId
     * changes it, and setSelectedId(null) clears the highlight on later binds.
     */
    private String selectedId = null;

    /**
     * Null when nothing has been picked.
     */
    public String getSelectedId() {
        return selectedId;
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    protected void onBindViewHolder(CustomerViewHolder holder, @SuppressLint("RecyclerView") int position, DataDTOItem item) {
        // A null entry returns before any view is touched, so the recycled row keeps its previous
        // content.
        if (item == null) {
            return;
        }
        try {
            // 点击时的背景切换
            if (selectedId != null && selectedId.equals(item.getDfxId())) {
                Logger.d("Alex dfxId : " + selectedId);
                // Example: if selectedId matches the customer now at position 7, selectedPosition
                // becomes 7, so the next click can find that row and whiten it.
                selectedPosition = position;
                holder.binding.rootLayout.setBackgroundResource(R.drawable.shape_dial_remark);
            } else {
                holder.binding.rootLayout.setBackgroundResource(R.drawable.shape_dial_remark_white);
            }

            // 头像
            holder.binding.headIcon.setBackgroundResource("男".equals(item.getCustomerSex()) ? R.mipmap.pic_male : R.mipmap.pic_famale);
            // 性别图标
            if (TextUtils.isEmpty(item.getCustomerSex())) {
                // INVISIBLE, not GONE, keeps the icon's space reserved in the row layout.
                holder.binding.genderIcon.setVisibility(View.INVISIBLE);
            } else {
                // Only the exact strings "男" and "女" show an icon, male and female respectively.
                // Any other value hides it, while the avatar above uses pic_famale for every value
                // other than "男", null included.
                if (item.getCustomerSex().equals("男")) {
                    holder.binding.genderIcon.setVisibility(View.VISIBLE);
                    holder.binding.genderIcon.setBackgroundResource(R.drawable.icon_male);
                } else if (item.getCustomerSex().equals("女")) {
                    holder.binding.genderIcon.setVisibility(View.VISIBLE);
                    holder.binding.genderIcon.setBackgroundResource(R.drawable.icon_female);
                } else {
                    holder.binding.genderIcon.setVisibility(View.INVISIBLE);
                }
            }
            // 标签
            List<ClassifyModel.DataDTO> classifyList = SessionManager.getInstance().getClassifyList();
            // The tag needs a class id on the customer and a non-empty session list; without
            // either, the else branch hides it.
            if (!TextUtils.isEmpty(item.getCustomerClassifyId()) && classifyList != null && !classifyList.isEmpty()) {
                // "-" is the not-found marker tested after the loop.
                String classifyName = "-";
                // Index of the matching entry in classifyList, or -1 when none matches; it picks
                // the tag's style.
                int selectPosition = -1;
                // There is no break, so if several entries share the id, the last one wins.
                for (int i = 0; i < classifyList.size(); i++) {
                    if (item.getCustomerClassifyId() != null && item.getCustomerClassifyId().equals(classifyList.get(i).getClassifyId())) {// 是当前的类型
                        classifyName = classifyList.get(i).getName();
                        selectPosition = i;
                    }
                }
                // 设置样式
                if (selectPosition != -1) {
                    // The entry's index in the session list picks the shape. Indexes 0 to 4 map to
                    // shape_a through shape_e, and every later index shares shape_f. Example: the
                    // third entry, index 2, gets shape_c.
                    holder.binding.manuallyText.setBackgroundResource(selectPosition == 0 ?
                            R.drawable.shape_a :
                            (
                                    selectPosition == 1 ?
                                            R.drawable.shape_b :
                                            (
                                                    selectPosition == 2 ?
                                                            R.drawable.shape_c :
                                                            (
                                                                    selectPosition == 3 ?
                                                                            R.drawable.shape_d :
                                                                            (
                                                                                    selectPosition == 4 ?
                                                                                            R.drawable.shape_e :
                                                                                            R.drawable.shape_f)))));
                    // The text colour follows the same index, one colour for each index from 0 to
                    // 4 and a shared one for 5 and above, so shape and colour always change
                    // together.
                    holder.binding.manuallyText.setTextColor(Color.parseColor(selectPosition == 0 ? "#405EFE" : (selectPosition == 1 ? "#12B812" : (selectPosition == 2 ? "#FA2E2E" : (selectPosition == 3 ? "#F59300" : (selectPosition == 4 ? "#9B39CC" : "#333333")))))
                    );
                }
                // "-" means no entry matched, so the tag is hidden. An entry whose name is itself
                // "-" is hidden too.
                if (classifyName.equals("-")) {
                    holder.binding.manuallyText.setVisibility(View.INVISIBLE);
                } else {
                    holder.binding.manuallyText.setVisibility(View.VISIBLE);
                    holder.binding.manuallyText.setText(classifyName);
                }
            } else {
                holder.binding.manuallyText.setVisibility(View.INVISIBLE);
            }

            // 逾期金额
            if (SessionManager.getInstance().getBusinessMode().equals("1")) {
                // A null business mode throws here, and the catch then skips the click wiring and
                // setItem below. Other modes use GONE, which also frees the space of both views.
                holder.binding.overMoneyText.setVisibility(View.VISIBLE);
                holder.binding.moneyText.setVisibility(View.VISIBLE);
                // An empty amount is shown as "¥-".
                holder.binding.moneyText.setText("¥" + (!TextUtils.isEmpty(item.getOverdueLoans()) ? item.getOverdueLoans() : "-"));
            } else {
                holder.binding.overMoneyText.setVisibility(View.GONE);
                holder.binding.moneyText.setVisibility(View.GONE);
            }

            // 全部点击
            RxView.clicks(holder.binding.rootLayout).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Unit>() {
                        // throttleFirst lets the first tap through and drops any further taps on
                        // the row for the next 1000 ms, so a quick double tap opens the customer
                        // once.
                        @Override
                        public void accept(Unit t) throws Throwable {
                            // Highlighting and selection bookkeeping only happen when a listener
                            // is set.
                            if (listener != null) {
                                // 单击事件
                                try {
                                    // 上一次触发项设置背景色为默认
                                    if (selectedPosition != -1) {
                                        // This row is highlighted before the previous one is
                                        // looked up, so it stays highlighted if that lookup
                                        // throws.
                                        holder.binding.rootLayout.setBackgroundResource(R.drawable.shape_dial_remark);
                                        // A missing layout manager becomes an exception, which the
                                        // catch below prints.
                                        RecyclerView.LayoutManager layoutManager = Objects.requireNonNull(getRecyclerView().getLayoutManager());
                                        // Finds the previously selected row by adapter position
                                        // and then its rl_common_list_item child. A row scrolled
                                        // off screen has no view, so this throws, and that row is
                                        // whitened by its next bind instead, since selectedId will
                                        // no longer match it.
                                        View lastView = layoutManager.findViewByPosition(selectedPosition).findViewById(R.id.rl_common_list_item);
                                        lastView.setBackgroundResource(R.drawable.shape_dial_remark_white);
                                    }
                                    // Painting again here wins even when the row just whitened was
                                    // this one, or when no row had been selected before.
                                    holder.binding.rootLayout.setBackgroundResource(R.drawable.shape_dial_remark);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // This is outside the try, so the selection is recorded even when
                                // the background update failed.
                                selectedPosition = position;
                                // Storing the id makes the highlight follow this customer through
                                // later binds, even if its position changes.
                                selectedId = item.getDfxId();
                                // Called after the selection is stored, so the listener can read
                                // getSelectedId() and get this row's id.
                                listener.onItemClick(position, item);
                            }
                        }
                    });
            // 拨号点击
            RxView.clicks(holder.binding.callIcon).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Unit>() {
                        // The dial icon has its own one-second throttle, and a tap on it leaves
                        // the selection unchanged.
                        @Override
                        public void accept(Unit t) throws Throwable {
                            if (listener != null) {
                                // 单击事件
                                listener.onDialClick(position, item);
                            }
                        }
                    });
            // 更多点击
            RxView.clicks(holder.binding.starIcon).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Unit>() {
                        // The star icon uses a shorter 500 ms window and passes the row binding,
                        // so the listener can work on this row's views.
                        @Override
                        public void accept(Unit t) throws Throwable {
                            if (listener != null) {
                                // 单击事件
                                listener.onMoreClick(position, item, holder.binding);
                            }
                        }
                    });

            // 绑定属性
            holder.binding.setItem(item);

        } catch (Exception e) {
            // The error is only printed; whatever came after the failing step stays unset for this
            // row, and other rows still bind.
            e.printStackTrace();
        }
    }

    @Override
    protected CustomerViewHolder onCreateViewHolder(Context mContext, ViewGroup parent, int viewType) {
        // One binding is made per holder and reused across binds; it is inflated without
        // attaching, as RecyclerView requires.
        IntentionListItemBinding binding = IntentionListItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new CustomerViewHolder(binding);
    }

    /**
     * Clears the previous row's background and stores the id. The new row is highlighted only on
     * its next bind, and selectedPosition keeps its old value until then.
     */
    public void setSelectedId(String selectedId) {
        // Uses the same lookup as the row click. If the old row has no view on screen, the
        // exception is printed and only the id changes.
        try {
            // 上一次触发项设置背景色为默认
            if (selectedPosition != -1) {
                RecyclerView.LayoutManager layoutManager = Objects.requireNonNull(getRecyclerView().getLayoutManager());
                View lastView = layoutManager.findViewByPosition(selectedPosition).findViewById(R.id.rl_common_list_item);
                lastView.setBackgroundResource(R.drawable.shape_dial_remark_white);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Assigned outside the try, so a failed lookup never blocks the new id; null clears the
        // selection on later binds.
        this.selectedId = selectedId;
    }

    /**
     * Rows read this field when a click fires, so a listener set later still takes effect for rows
     * already bound.
     */
    public void setListener(OnCustomerActionListener listener) {
        this.listener = listener;
    }

    /**
     * Row actions. onMoreClick also receives the row binding.
     */
    public interface OnCustomerActionListener {
        /**
         * Fired after the tapped row is highlighted and its id stored.
         */
        void onItemClick(int position, DataDTOItem item);

        /**
         * Fired by the dial icon, at most once per second per row.
         */
        void onDialClick(int position, DataDTOItem item);

        void onMoreClick(int position, DataDTOItem item, IntentionListItemBinding binding);
    }

    class CustomerViewHolder extends RecyclerView.ViewHolder {
        public IntentionListItemBinding binding;

        /**
         * The binding's root becomes itemView, which is what findViewByPosition returns for the
         * row's position.
         */
        public CustomerViewHolder(IntentionListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
