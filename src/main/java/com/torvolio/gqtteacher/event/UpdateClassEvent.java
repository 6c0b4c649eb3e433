package com.torvolio.gqtteacher.event;

/**
 * Otto event with no payload: the coach's classes changed, so the class list reloads.
 */
public class UpdateClassEvent {
}
