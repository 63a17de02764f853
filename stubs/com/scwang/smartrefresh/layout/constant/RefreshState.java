// Stand-in for SmartRefreshLayout 1.x's RefreshState (that library is not served): the states a refresh layout
// passes through, as the project's refresh interfaces hand them on.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    IDLE, PULLING, REFRESHING, FINISHED
}
