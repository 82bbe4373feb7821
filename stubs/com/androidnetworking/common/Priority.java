// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking): request priority
// (accepted, not used: every request gets its own thread).
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
