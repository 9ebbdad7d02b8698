// Stand-in for the Play services client: a handle with no connection.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
