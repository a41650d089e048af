// Stand-in for com.zcx.helper (not served by any registry): only the members this app calls.
package com.zcx.helper.adapter;

import java.io.Serializable;

/** 列表条目的基类（app 只继承它）。 */
public class Item implements Serializable {
}
