/*
 * Interface with no methods, used as the callback type that getSkuList accepts for prices.
 */
package com.dranelio.launcherios.apple.rm.a_pro;

public interface PriceResult {
}
