/*
 * Bottom sheet dialog offering four bond options, 0%, 10%, 20% and 30% of a total count passed in
 * as a string, laid out in a four-column grid. onCreateView parses the total and builds the
 * adapter. Each row shows its percent and the resulting count, and a tap computes a bond value
 * string and hands it to the listener set through setOnItemSelectListenter. The inner adapter and
 * holder read allNum and the listener straight from the fragment.
 */
package com.zenmemex.task.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenmemex.task.R;
import com.zenmemex.task.base.BaseBottomDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class BondSelectDialogFragment extends BaseBottomDialogFragment {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    Unbinder unbinder;
    /**
     * Total count parsed from the "allNum" argument; every row uses it both for display and for
     * the bond value.
     */
    private long allNum;
    private MyAdapter myAdapter;
    private OnItemSelectListenter onItemSelectListenter;

    /**
     * The total is carried as a string in the arguments bundle, so it is kept when the fragment is
     * recreated; it must parse as a long.
     */
    public static BondSelectDialogFragment newInstance(String allNum) {
        Bundle bundle = new Bundle();
        bundle.putString("allNum", allNum);
        BondSelectDialogFragment bondSelectDialogFragment = new BondSelectDialogFragment();
        bondSelectDialogFragment.setArguments(bundle);
        return bondSelectDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_bond_select, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Throws NumberFormatException if the argument is not a whole number, e.g. "12.5".
        allNum = Long.parseLong(getArguments().getString("allNum"));
        myAdapter = new MyAdapter(getContext());
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recycleView.setAdapter(myAdapter);
        // Takes the grid out of nested scrolling with the scrolling views around it.
        recycleView.setNestedScrollingEnabled(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private LayoutInflater inflater;
        private Context context;
        private List<Integer> list;

        public MyAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            // Fixed percent options; their order is the order of cells in the grid.
            list = new ArrayList<>();
            list.add(0);
            list.add(10);
            list.add(20);
            list.add(30);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.rv_item_bound, parent, false));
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
            private int position;
            @BindView(R.id.tv_num)
            TextView tvNum;
            @BindView(R.id.tv_des)
            TextView tvDes;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bindData(int position) {
                // The position is stored so that the click handler knows which option this holder
                // shows at the moment of the tap.
                this.position = position;
                int percent = list.get(position);
                tvNum.setText(percent + "%");
                // The shown count is truncated toward zero, e.g. allNum 55 at 10% gives 55*10*0.01
                // = 5.5, shown as 5.
                tvDes.setText(((long) (allNum * percent * 0.01)) + "个妹妹");

            }

            @OnClick(R.id.item)
            public void onItemSelect() {
                // The value is percent times allNum times 100, computed as a long, e.g. 20% of 50
                // gives "100000", and the 0% option always gives "0". If no listener is set, the
                // tap is ignored.
                String bondValue = "" + list.get(position) * allNum * 100;
                if (onItemSelectListenter != null) {
                    onItemSelectListenter.onItemSelect(bondValue);
                }
            }
        }

    }

    public void setOnItemSelectListenter(OnItemSelectListenter onItemSelectListenter) {
        this.onItemSelectListenter = onItemSelectListenter;
    }

    public interface OnItemSelectListenter {
        void onItemSelect(String bondValue);
    }
}
