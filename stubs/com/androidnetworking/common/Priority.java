// Stand-in for Fast Android Networking's Priority (accepted, not used).
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
