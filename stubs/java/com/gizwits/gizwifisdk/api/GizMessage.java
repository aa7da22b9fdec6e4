/* Stand-in for the Gizwits WiFi SDK: a cloud message; only its type is used (not the vendor's code). */
package com.gizwits.gizwifisdk.api;

public class GizMessage {
}
