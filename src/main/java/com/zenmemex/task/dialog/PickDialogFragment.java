/*
 * Bottom-anchored dialog that shows a list of strings in a wheel picker and reports the chosen
 * entry. newInstance stores the list on the fragment, onCreateView hands it to the picker, and a
 * confirm tap reads the picker's current position and looks up the string in that same list.
 * Cancel only closes the dialog.
 */
package com.zenmemex.task.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zenmemex.task.R;

import java.util.List;

public class PickDialogFragment extends DialogFragment {

    Unbinder unbinder;
    @BindView(R.id.wheel_picker)
    WheelPicker wheelPicker;
    private List<String> list;
    private ItemSelectorListener itemSelectorListener;

    public static PickDialogFragment newInstance(List<String> list) {
        PickDialogFragment pickDialogFragment = new PickDialogFragment();
        // The list is kept in a plain field rather than in the arguments bundle, and the caller's
        // list is used directly, not copied.
        pickDialogFragment.list = list;
        return pickDialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can be null, so the window setup runs only when a dialog exists.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Pins the window to the bottom of the screen at full width and content height.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar and applies the app's dialog theme; this has to happen in
        // onCreate, before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_picker, container, false);
        unbinder = ButterKnife.bind(this, view);
        wheelPicker.setData(list);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                if (itemSelectorListener != null) {
                    // The position indexes the same list that was passed to setData, so the two
                    // stay in step. If no listener is set, confirm does nothing and the dialog
                    // stays open.
                    int position = wheelPicker.getCurrentItemPosition();
                    itemSelectorListener.onItemSelector(position, list.get(position));
                    dismiss();
                }
                break;
        }
    }

    public void setItemSelectorListener(ItemSelectorListener itemSelectorListener) {
        this.itemSelectorListener = itemSelectorListener;
    }

    public interface ItemSelectorListener {
        void onItemSelector(int position, String content);
    }

}
