/*
 * Reports a clicked list row's view and its adapter position.
 */
package com.zenmemex.base_module.adapter;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
