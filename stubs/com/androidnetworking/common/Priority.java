// Stand-in for Fast Android Networking's com.androidnetworking.common.Priority.
// OkHttp has no request priorities, so the value is kept on the request and nothing more.
package com.androidnetworking.common;

public enum Priority {
    MEDIUM,
    HIGH
}
