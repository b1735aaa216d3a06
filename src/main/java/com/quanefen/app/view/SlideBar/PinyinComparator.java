/*
 * Compares the two rows' group letters as strings, treating a null letter as "#", putting "#"
 * after every other letter and otherwise falling back to compareTo.
 */
package com.quanefen.app.view.SlideBar;

import java.util.Comparator;

/**
 * Orders directory rows by group letter: A to Z, with the "#" group (digits and other signs) after
 * Z. Rows of the same letter keep their order (Collections.sort is stable).
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        boolean other1 = "#".equals(l1);
        boolean other2 = "#".equals(l2);
        if (other1 && other2) {
            return 0;
        }
        if (other1) {
            return 1;
        }
        if (other2) {
            return -1;
        }
        // compareTo orders by character code, so capital letters sort A to Z, while a lower-case
        // letter would land after Z but still before "#".
        return l1.compareTo(l2);
    }
}
