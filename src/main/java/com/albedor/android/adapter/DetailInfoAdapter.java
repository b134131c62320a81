/*
 * Shows detail label-value pairs in a grid and sizes each cell's height from its value text, so
 * long values get extra lines. The value is classed as all Chinese, all letters and digits, or
 * mixed. That class sets the assumed characters per line: 4, 8 or 6. The rounded-up line count
 * then sets the height to 40 dp plus 16 dp for each line after the first.
 */
package com.albedor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.binding.DetailInfoItemBinding;
import com.albedor.android.model.DetailInfoItemModel;
import com.albedor.base.utils.DensityUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DetailInfoAdapter extends BaseQuickAdapter<DetailInfoItemModel, DetailInfoAdapter.DetailInfoViewHolder> {

    @Override
    protected void onBindViewHolder(DetailInfoViewHolder holder, int position, DetailInfoItemModel item) {
        // The cast requires the list to be laid out by a GridLayoutManager.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.binding.root.getLayoutParams();
        if (item == null) return;
        try {
            // Values of up to 4 characters get the fixed 40 dp. A null value throws, the catch
            // below takes it, and the height and the model are left unchanged.
            if (item.getValue().length() > 4) {
                boolean isChinese = isChinese(item.getValue());
                boolean isEnglish = isAlphanumeric(item.getValue());
                int h;
                // The Chinese check runs first. With 8 characters per line, a 20-letter value
                // needs 3 lines, which gives 72 dp. A mixed value of 7 characters needs 2 lines at
                // 6 per line, which gives 56 dp.
                if (isChinese) {
                    h = item.getValue().length() / 4;
                    if (item.getValue().length() % 4 != 0) {
                        h = h + 1;
                    }
                } else if (isEnglish) {
                    h = item.getValue().length() / 8;
                    if (item.getValue().length() % 8 != 0) {
                        h = h + 1;
                    }
                } else {
                    h = item.getValue().length() / 6;
                    if (item.getValue().length() % 6 != 0) {
                        h = h + 1;
                    }
                }
                // h is the line count, rounded up. Each line beyond the first adds 16 dp. For
                // example, 10 Chinese characters give 10/4 = 2, plus 1 for the rest = 3, minus 1 =
                // 2, so 72 dp. An exact multiple such as 8 gives 2-1 = 1, so 56 dp.
                h -= 1;
                layoutParams.height = DensityUtils.dp2px(16 * h + 40);
                holder.binding.root.setLayoutParams(layoutParams);
            } else {
                layoutParams.height = DensityUtils.dp2px(40.0F);
                holder.binding.root.setLayoutParams(layoutParams);
            }
            holder.binding.setModel(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole string must lie in the range U+4E00 to U+9FA5. A single space or punctuation mark
     * makes it fail, and so does an empty string, because "+" needs at least one character.
     */
    public boolean isChinese(String text) {
        // 正则表达式
        String pattern = "[\\u4e00-\\u9fa5]+";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(text);
        return m.matches();
    }

    /**
     * Only ASCII letters and digits pass, and the whole string must match, so any space or symbol
     * fails.
     */
    public boolean isAlphanumeric(String text) {
        // 正则表达式
        String pattern = "[a-zA-Z0-9]+";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(text);
        return m.matches();
    }


    class DetailInfoViewHolder extends RecyclerView.ViewHolder {
        public DetailInfoItemBinding binding;

        public DetailInfoViewHolder(DetailInfoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    protected DetailInfoViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        DetailInfoItemBinding binding = DetailInfoItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new DetailInfoViewHolder(binding);
    }
}
