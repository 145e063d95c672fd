// Stand-in for the Baidu navigation SDK's RoutePlanNode: one node of a planned route.
package com.baidu.navisdk.model.datastruct;

public class RoutePlanNode {
}
