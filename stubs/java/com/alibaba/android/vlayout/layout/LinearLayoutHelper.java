/*
 * Stand-in for vlayout's LinearLayoutHelper (com.alibaba.android.vlayout is not served): a
 * section of full-width items, one under the other.
 */
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {
}
