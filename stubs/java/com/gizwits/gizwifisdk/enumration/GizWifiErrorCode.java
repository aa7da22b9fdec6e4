/* Stand-in for the Gizwits WiFi SDK: result codes of its calls (not the vendor's code). */
package com.gizwits.gizwifisdk.enumration;

public enum GizWifiErrorCode {
    GIZ_SDK_SUCCESS,
    GIZ_OPENAPI_TOKEN_INVALID,
    GIZ_OPENAPI_USERNAME_PASSWORD_ERROR,
    GIZ_OPENAPI_USERNAME_UNAVAILABLE,
    GIZ_OPENAPI_USER_NOT_EXIST,
    GIZ_OPENAPI_CODE_INVALID,
    GIZ_OPENAPI_DEVICE_NOT_FOUND,
    GIZ_OPENAPI_SHARING_NOT_EXIST
}
