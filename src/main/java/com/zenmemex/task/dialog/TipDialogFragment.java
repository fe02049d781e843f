/*
 * TITLES and TEXTS are parallel arrays indexed by the type that newInstance stores in the
 * arguments. The chosen pair fills the title and content views, and the sure button closes the
 * dialog.
 */
package com.zenmemex.task.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmemex.task.R;
import com.zenmemex.task.base.BaseBottomDialogFragment;

/**
 * Explanation dialog: type 0 the wallet, type 1 arranging members and rewards.
 */
public class TipDialogFragment extends BaseBottomDialogFragment {
    /**
     * Each type needs an entry at the same index in both arrays.
     */
    private static final String[] TITLES = {"钱包说明", "安排成员说明"};
    private static final String[] TEXTS = {
            "可提现余额：可以提现到支付宝的金额。\n累计收入：完成任务获得的全部奖励。\n已提现：已经提现成功的金额。\n线下收入：线下支付任务的奖励，随当月绩效发放，不计入可提现余额。",
            "可为每位执行人单独设置奖励，也可选一个金额一次设置给全部执行人。\n成员完成任务后奖励发放给执行人；若未按时完成任务，奖励将退还至您的钱包。"};

    public static TipDialogFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        TipDialogFragment fragment = new TipDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_tip, container, false);
        // Only 0 and 1 are valid: any other value throws ArrayIndexOutOfBoundsException on the
        // next line. A fragment not made by newInstance has null arguments.
        int type = getArguments().getInt("type");
        ((TextView) view.findViewById(R.id.tv_title)).setText(TITLES[type]);
        ((TextView) view.findViewById(R.id.tv_content)).setText(TEXTS[type]);
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
