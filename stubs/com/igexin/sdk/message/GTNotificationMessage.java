/*
 * Stand-in for the Getui push SDK's notification message (com.igexin.sdk.message), which no
 * package registry reachable here serves. The app only names the type; the stand-in never sends one.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
