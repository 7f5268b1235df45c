/*
 * An empty interface with no methods, so implementing it adds no obligations.
 */
package com.brivovik.dat.models.chat;

public interface MyPresenceChatMessagesListener {
}
