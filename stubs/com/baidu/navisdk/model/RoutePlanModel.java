// Stand-in for the Baidu navigation SDK's RoutePlanModel: the route's nodes (start, via points, destination).
package com.baidu.navisdk.model;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.ArrayList;

public class RoutePlanModel {
	public static ArrayList<RoutePlanNode> sNavNodeList = new ArrayList<RoutePlanNode>();
}
