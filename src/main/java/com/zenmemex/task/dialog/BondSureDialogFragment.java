/*
 * Bottom confirmation dialog that shows one string passed in through newInstance and closes when
 * its sure button is tapped. The string is kept in the fragment arguments, so the system can
 * restore it when it recreates the fragment, and it is written into tv_num each time the view is
 * created.
 */
package com.zenmemex.task.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

/**
 * Confirm step after BondSelectDialogFragment: shows the bond value it reported and closes on confirm.
 */
public class BondSureDialogFragment extends BaseBottomDialogFragment {
    @BindView(R.id.tv_num)
    TextView tvNum;
    Unbinder unbinder;

    /**
     * num is the string BondSelectDialogFragment hands to its OnItemSelectListenter.
     */
    public static BondSureDialogFragment newInstance(String num) {
        Bundle bundle = new Bundle();
        bundle.putString("num", num);
        BondSureDialogFragment fragment = new BondSureDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_bond_sure, container, false);
        // Binding must come first: tvNum is null until ButterKnife fills it.
        unbinder = ButterKnife.bind(this, view);
        // getArguments is null unless the fragment came from newInstance.
        tvNum.setText(getArguments().getString("num"));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so tvNum is null afterwards.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        dismiss();
    }
}
