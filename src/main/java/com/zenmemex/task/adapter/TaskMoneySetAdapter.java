/*
 * Supplies a RecyclerView with a fixed set of money amounts plus one trailing row for a custom
 * amount, and reports the user's choice through OnItemClickListener. The constructor fills list
 * with 0, 18 and 88, and getItemCount adds one row, so positions 0 to 2 map to list entries and
 * position 3 is the custom row. The adapter and every holder share selectPosition: bindData reads
 * it to choose the highlighted background, and onItemClick writes it and then redraws every row.
 */
package com.zenmemex.task.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmemex.task.R;
import com.zenmemex.task.utils.PriceUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskMoneySetAdapter extends RecyclerView.Adapter<TaskMoneySetAdapter.ViewHolder> {

    private List<Integer> list;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    /**
     * -1 matches no row, so nothing is highlighted until a preset amount is tapped or set here.
     */
    private int selectPosition = -1;

    public TaskMoneySetAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        list.add(0);
        list.add(18);
        list.add(88);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the index. The highlight changes the next time the rows are bound.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.rv_item_money_set, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        // The extra row past the end of list is the custom-amount entry, so three amounts give
        // four rows.
        return list.size() + 1;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onEditMoney();

        void onSelectMoney(int money);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.item)
        ViewGroup item;
        /**
         * Holds the position from the latest bind so onItemClick knows which row was tapped.
         */
        private int position;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(int position) {
            this.position = position;
            if (selectPosition == position) {
                item.setBackgroundResource(R.drawable.btn_money_theme);
            } else {
                item.setBackgroundResource(R.drawable.btn_money_gray);
            }
            ivIcon.setVisibility(View.GONE);
            // Every row before the last one is a preset amount. For example, position 2 reads
            // list.get(2) = 88, which is formatted by PriceUtil.format2Digits and given the
            // currency suffix. The last row shows the fixed custom label.
            if (position < getItemCount() - 1) {
                int money = list.get(position);
                tvMoney.setText(PriceUtil.format2Digits(money) + "元");
            } else {
                tvMoney.setText("自定义");
            }
        }

        @OnClick(R.id.item)
        public void onItemClick() {
            // Tapping a preset selects it and passes its amount, so position 1 reports 18. Tapping
            // the custom row resets the selection to -1 and asks the listener to open editing.
            if (position < getItemCount() - 1) {
                selectPosition = position;
                if (onItemClickListener != null)
                    onItemClickListener.onSelectMoney(list.get(position));
            } else {
                selectPosition = -1;
                if (onItemClickListener != null)
                    onItemClickListener.onEditMoney();
            }
            // Rebinds all rows so the old highlight is cleared and the new one is drawn.
            notifyDataSetChanged();
        }
    }
}
