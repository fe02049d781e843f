/*
 * Drives a fixed grid of COUNT amount buttons with no backing data: the position is both the
 * amount and the label, so position 3 reads "3元". A click highlights the tapped item through
 * setSelectPosition, which rebinds every item, and then reports the position to the listener. An
 * owner can also preselect or clear the highlight by calling setSelectPosition itself.
 */
package com.zenmemex.task.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmemex.task.R;

/**
 * Amount grid: each item's amount in yuan is its position (0 to COUNT - 1).
 */
public class SetMoneyAdapter extends RecyclerView.Adapter<SetMoneyAdapter.ViewHolder> {
    /**
     * With 9 items the amounts run from 0 to 8 yuan.
     */
    private static final int COUNT = 9;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    /** Highlighted item, -1 for none. */
    private int selectPosition = -1;

    public SetMoneyAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // A full refresh repaints both the old and the new highlight. A value outside 0 to 8
        // leaves every item gray.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.rv_item_money_set, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.itemView.setBackgroundResource(position == selectPosition ? R.drawable.btn_money_theme : R.drawable.btn_money_gray);
        holder.tvMoney.setText(position + "元");
    }

    @Override
    public int getItemCount() {
        return COUNT;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvMoney;

        ViewHolder(View view) {
            super(view);
            tvMoney = view.findViewById(R.id.tv_money);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // If the holder is no longer attached, this is RecyclerView.NO_POSITION (-1), which
            // clears the highlight and is passed on to the listener as is.
            int position = getAdapterPosition();
            setSelectPosition(position);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        }
    }
}
