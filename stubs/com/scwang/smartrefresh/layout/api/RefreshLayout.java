// Stand-in for SmartRefreshLayout 1.1.x (not served): what the listeners are handed.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
