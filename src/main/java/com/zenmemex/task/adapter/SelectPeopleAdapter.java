package com.zenmemex.task.adapter;

import android.content.Context;

/**
 * Members with letter headers and check boxes; a row click toggles that member in the map given
 * to setSelect, then calls the listener.
 */
public class SelectPeopleAdapter extends PeopleAdapter {

    public SelectPeopleAdapter(Context context) {
        super(context);
        selectMode = true;
    }
}
