// Stand-in for XPopup's OnSelectListener (not served by any registry): only the members this app calls.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
