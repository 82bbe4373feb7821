/*
 * Single-method callback that hands a new name string to its listener.
 */
package com.dranelio.launcherios.apple.dialog;

public interface NameResult {
    void onNameChange(String name);
}
