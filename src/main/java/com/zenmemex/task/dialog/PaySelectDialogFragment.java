/*
 * Bottom sheet dialog offering three payment choices. onViewClicked routes each tap by view id to
 * the matching method of the OnPayClickListener set with setOnPayClickListener. It holds no
 * payment logic and does not dismiss itself after a choice, so closing the sheet is left to the
 * listener or the user.
 */
package com.zenmemex.task.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenmemex.task.R;
import com.zenmemex.task.base.BaseBottomDialogFragment;

public class PaySelectDialogFragment extends BaseBottomDialogFragment{
    Unbinder unbinder;
    private OnPayClickListener onPayClickListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragmen_pay_select, container, false);
        // Binding the click handlers here is why onDestroyView has to unbind them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.vgp_ali, R.id.vgp_wx, R.id.vgp_down_line})
    public void onViewClicked(View view) {
        // Each branch checks for a listener first, so taps made before setOnPayClickListener are
        // ignored.
        switch (view.getId()) {
            case R.id.vgp_ali:
                if(onPayClickListener!=null){
                    onPayClickListener.onAliPay();
                }
                break;
            case R.id.vgp_wx:
                if(onPayClickListener!=null){
                    onPayClickListener.onWxPay();
                }
                break;
            case R.id.vgp_down_line:
                if (onPayClickListener != null) {
                    onPayClickListener.onDownLinePay();
                }
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    /**
     * Callbacks for the three choices; the implementer decides what each payment path does.
     */
    public interface OnPayClickListener {
        void onWxPay();

        void onAliPay();

        void onDownLinePay();

        void onDismiss(DialogInterface dialog);
    }
}
