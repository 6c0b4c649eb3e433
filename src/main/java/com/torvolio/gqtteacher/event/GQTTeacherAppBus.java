/*
 * Holds the single shared Otto event bus, main, that components register with.
 */
package com.torvolio.gqtteacher.event;

import com.squareup.otto.Bus;

public class GQTTeacherAppBus extends Bus {

    public static final GQTTeacherAppBus main = new GQTTeacherAppBus();

}
