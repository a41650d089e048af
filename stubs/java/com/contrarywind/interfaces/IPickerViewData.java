// Stand-in for Android-PickerView's IPickerViewData (not served by any registry): only the members this app calls.
package com.contrarywind.interfaces;

/** An item a picker wheel can show: the text it displays for the item. */
public interface IPickerViewData {
    String getPickerViewText();
}
