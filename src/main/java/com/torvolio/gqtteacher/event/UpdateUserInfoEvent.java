/*
 * Empty event type; an instance carries no fields, only its type.
 */
package com.torvolio.gqtteacher.event;

public class UpdateUserInfoEvent {
}
