/*
 * Callback that reports a page change by its integer position.
 */
package com.quanefen.app.interfs;

public interface PageChangeListener {
    void onPageChange(int postion);
}
