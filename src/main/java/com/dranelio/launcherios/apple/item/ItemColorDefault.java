/*
 * Holds four public ints; the one-argument constructor sets cC and cE to -1, and angle stays 0
 * until assigned.
 */
package com.dranelio.launcherios.apple.item;

public class ItemColorDefault {

    public int cS;
    public int cC;
    public int cE;
    public int angle;


    public ItemColorDefault(int cS, int cC, int cE) {
        this.cS = cS;
        this.cC = cC;
        this.cE = cE;
    }

    public ItemColorDefault(int cS) {
        this.cS = cS;
        this.cC = -1;
        this.cE = -1;
    }
}
