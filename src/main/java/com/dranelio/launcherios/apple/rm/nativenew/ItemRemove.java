/*
 * One remove entry: a pkg string paired with a list of app strings.
 */
package com.dranelio.launcherios.apple.rm.nativenew;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemRemove {

    @SerializedName("pkg")
    public String pkg;

    @SerializedName("app")
    public ArrayList<String> app;

}
