/*
 * Lists order records, each row showing its type as title, an amount coloured by whether money was
 * received or spent, a formatted time and a withdrawal status. A tap opens OrderDetailActivity for
 * the record. setData and addData copy items into the adapter's own list, and bindData reads it by
 * position. The click handler uses the model its holder last bound.
 */
package com.zenmemex.task.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmemex.base_module.utils.TimeUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.model.OrderModel;
import com.zenmemex.task.ui.my.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<OrderModel> list;
    private Context context;

    public OrderListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    /**
     * Replaces the contents by copying; the RecyclerView is not notified here.
     */
    public void setData(List<OrderModel> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    /**
     * Appends without removing duplicates.
     */
    public void addData(List<OrderModel> list) {
        this.list.addAll(list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.rv_item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_state)
        TextView tvState;

        /**
         * Model of the row last bound, read by the click handler.
         */
        private OrderModel orderModel;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * All four views are set on each bind, because holders are reused across rows.
         */
        public void bindData(int position) {
            orderModel = list.get(position);
            tvTitle.setText(orderModel.getType());
            tvNum.setText(orderModel.getAmountStr());
            // Business "get" and "spend" pick their own colours; any other value resets the colour
            // to black, so a recycled row does not keep an earlier row's colour.
            if (orderModel.getBusiness().equals("get")) {
                tvNum.setTextColor(context.getResources().getColor(R.color.font_order_get));
            } else if (orderModel.getBusiness().equals("spend")) {
                tvNum.setTextColor(context.getResources().getColor(R.color.font_order_pay));
            } else {
                tvNum.setTextColor(context.getResources().getColor(R.color.font_black));
            }

            // Formats with a 24-hour pattern down to seconds.
            tvTime.setText(TimeUtil.longToString(orderModel.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            // 1 shows processing, 2 success and 3 rejected. Other values only clear the text and
            // keep the colour left by an earlier bind.
            if (orderModel.getApplyCashWithdrawalStatus() == 1) {
                tvState.setText("处理中");
                tvState.setTextColor(context.getResources().getColor(R.color.font_order_withdraw_handle));
            } else if (orderModel.getApplyCashWithdrawalStatus() == 2) {
                tvState.setTextColor(context.getResources().getColor(R.color.font_order_withdraw_success));
                tvState.setText("提现成功");
            } else if (orderModel.getApplyCashWithdrawalStatus() == 3) {
                tvState.setText("被驳回");
                tvState.setTextColor(context.getResources().getColor(R.color.font_order_withdraw_fail));
            } else {
                tvState.setText("");
            }
        }

        /**
         * Opens the detail screen with the assets-detailed id of the last bound record.
         */
        @OnClick(R.id.item)
        public void onItemClick() {
            OrderDetailActivity.enter(context, orderModel.getAssetsDetailedId());
        }
    }
}
