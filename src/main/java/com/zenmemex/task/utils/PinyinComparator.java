/*
 * Sorts UserModel entries for an alphabetical contact list.
 */
package com.zenmemex.task.utils;

import com.zenmemex.task.model.UserModel;

import java.util.Comparator;

/**
 * Orders people by letter, then pinyin; the "#" group comes last.
 */
public class PinyinComparator implements Comparator<UserModel> {

    @Override
    public int compare(UserModel o1, UserModel o2) {
        boolean other1 = "#".equals(o1.getLetter());
        boolean other2 = "#".equals(o2.getLetter());
        // When exactly one of the two letters is "#", that entry sorts after the other. Otherwise
        // the pinyin strings decide, compared case-sensitively with String.compareTo.
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        return o1.getPinyin().compareTo(o2.getPinyin());
    }
}
