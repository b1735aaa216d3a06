/*
 * Callback through which the bottom-sheet adapter reports the chosen entry to its popup.
 */
package com.quanefen.app.activity;

import com.quanefen.app.bean.MessageEvent;

public interface PopwindowInterface {

    void popinterface(MessageEvent messageEvent);
}
