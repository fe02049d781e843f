/*
 * Binds the amount field when the view is built and applies afterDotTwo to it there, so each new
 * view gets the limit. The view's bindings are dropped in onDestroyView. The listener lives only
 * in this fragment object and is not put in the arguments, so it must be set on each instance that
 * is shown.
 */
package com.zenmemex.task.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenmemex.task.R;
import com.zenmemex.task.base.BaseBottomDialogFragment;
import com.zenmemex.task.utils.EditTextUtils;

/**
 * Bottom dialog for typing an amount (two decimals at most). Confirm hands the raw text to the
 * listener; both buttons close the dialog.
 */
public class MoneyEditDialogFragment extends BaseBottomDialogFragment {
    @BindView(R.id.tv_content)
    EditText tvContent;
    Unbinder unbinder;
    private OnDailgClickListener onDailgClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_money_edit, container, false);
        unbinder = ButterKnife.bind(this, view);
        EditTextUtils.afterDotTwo(tvContent);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        // Only the sure button reaches the listener, with the text unparsed and possibly empty.
        if (view.getId() == R.id.tv_sure && onDailgClickListener != null) {
            onDailgClickListener.onSureClick(tvContent.getText().toString());
        }
        // Runs for both buttons, after the listener returns.
        dismiss();
    }

    public void setOnDailgClickListener(OnDailgClickListener onDailgClickListener) {
        this.onDailgClickListener = onDailgClickListener;
    }

    public interface OnDailgClickListener {
        void onSureClick(String money);
    }
}
