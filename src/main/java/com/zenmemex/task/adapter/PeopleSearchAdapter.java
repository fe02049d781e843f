package com.zenmemex.task.adapter;

import android.content.Context;

/**
 * Search results without letter headers. In select mode the rows have check boxes and a click
 * toggles the user in the map given to setSelect, as in SelectPeopleAdapter.
 */
public class PeopleSearchAdapter extends PeopleAdapter {

    public PeopleSearchAdapter(Context context) {
        this(context, false);
    }

    public PeopleSearchAdapter(Context context, boolean selectMode) {
        super(context);
        showLetter = false;
        this.selectMode = selectMode;
    }
}
