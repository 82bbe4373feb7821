/*
 * Exposes one shared instance through INSTANCE; the private constructor stops any other instance
 * from being created.
 */
package com.dranelio.launcherios.apple.rm.a_pro;

public final class MyBilling$$ExternalSyntheticLambda0 {
    public static final MyBilling$$ExternalSyntheticLambda0 INSTANCE = new MyBilling$$ExternalSyntheticLambda0();

    private MyBilling$$ExternalSyntheticLambda0() {
    }
}
