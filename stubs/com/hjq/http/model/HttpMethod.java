// Stands in for EasyHttp's (com.hjq.http) HTTP verb enum, which no reachable registry serves.
// Called members only.
package com.hjq.http.model;

public enum HttpMethod {
    GET
}
