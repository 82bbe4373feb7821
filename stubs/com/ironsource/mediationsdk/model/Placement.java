// Stand-in for IronSource's Placement (type of the rewarded-video callbacks' argument).
package com.ironsource.mediationsdk.model;

public class Placement {
}
