// Stand-in for the Baidu navigation SDK's SubViewHost: the screen that hosts the route-guide sub-views.
package com.baidu.navisdk.ui.routeguide.subview;

public interface SubViewHost {
}
