/*
 * Event type for EventBus whose constructor takes a message string and stores nothing.
 */
package com.torvirel.meconnect.pd;

public class AsyncTestedMessage {
    public AsyncTestedMessage(String msg) {
         }
}
