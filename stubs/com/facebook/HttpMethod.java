// Stand-in for Facebook's HttpMethod: the verb of a Graph request.
package com.facebook;

public enum HttpMethod { GET, POST, DELETE }
